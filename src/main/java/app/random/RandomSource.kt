package app.random

import app.platform.PlatformInfo
import app.random.platform.PlatformRandom
import java.io.Serializable

/** 
 * Base class for pseudo-random number generators.
 */
public abstract class RandomSource {
    /**
     * Generates a uniformly distributed random [Int] number.
     */
    public abstract fun nextInt(): Int

    /**
     * Generates a random bit sequence of length [bitCount], and returns an [Int] number composed of them.
     */
    public abstract fun nextBits(bitCount: Int): Int

    /**
     * Generates a uniformly distributed random [Long] number.
     */
    public abstract fun nextLong(): Long

    /**
     * Generates a uniformly distributed random [Long] number between [from] (inclusive) and [until] (exclusive).
     */
    public open fun nextLong(from: Long, until: Long): Long {
        // The range is half-open, so from == until is empty and is rejected like an inverted
        // range.
        if(from >= until) throw IllegalArgumentException("Random range is empty: [$from, $until).")
        val n = until - from
        // If n is not positive, until - from overflowed because the span exceeds Long.MAX_VALUE.
        // In that case full random longs are drawn until one lands in range.
        if(n > 0) {
            if(-n and n == n) {
                // n == 2^k
                val nLow = n.toInt()
                val nHigh = (n ushr 32).toInt()
                // For n = 16, nLow is 16 with 27 leading zeros, so nextBits(4) yields 0..15. For n
                // = 2^32, all 32 low bits are used. Larger powers combine high bits with 32 low
                // bits.
                val m = if(nLow != 0) {
                    nextBits(31 - nLow.countLeadingZeroBits()).toLong() and 0xFF_FF_FF_FFL
                } else if(nHigh == 1) {
                    nextInt().toLong() and 0xFF_FF_FF_FFL
                } else {
                    val highBits = nextBits(31 - nHigh.countLeadingZeroBits()).toLong() shl 32
                    val lowBits = nextInt().toLong() and 0xFF_FF_FF_FFL
                    highBits + lowBits
                }

                return from + m
            } else {
                // Rejection sampling to avoid modulo bias
                while(true) {
                    // ushr 1 keeps the value non-negative. If the draw falls in the final partial
                    // block of size n, rejectBound overflows negative and the draw is retried.
                    val nextLong = nextLong() ushr 1
                    val result = nextLong % n
                    val rejectBound = nextLong - result + (n - 1)
                    if(rejectBound >= 0) {
                        return from + result
                    }
                }
            }
        } else {
            while(true) {
                val nextLong = nextLong()
                if(from <= nextLong && nextLong < until) {
                    return nextLong
                }
            }
        }
    }

    public companion object {
        /**
         * Default random source; delegates to [Implementation].
         */
        @JvmField
        public val Default: DefaultRandom = DefaultRandom()

        /**
         * Underlying generator, chosen by the platform SDK version.
         */
        @JvmField
        public val Implementation: AbstractRandom = run {
            // Below SDK 34, each thread gets a java.util.Random. A null or higher version uses
            // PlatformRandom.
            val sdkVersion = PlatformInfo.SdkVersion.value
            if (sdkVersion != null && sdkVersion < 34) ThreadLocalRandom() else PlatformRandom()
        }
    }

    /**
     * Every method forwards to Implementation, so behaviour follows whichever generator the SDK
     * check picked.
     */
    public class DefaultRandom : RandomSource(), Serializable {
        override fun nextInt(): Int {
            return Implementation.nextInt()
        }

        override fun nextBits(bitCount: Int): Int {
            return Implementation.nextBits(bitCount)
        }

        override fun nextLong(): Long {
            return Implementation.nextLong()
        }

        override fun nextLong(from: Long, until: Long): Long {
            return Implementation.nextLong(from, until)
        }

        // deserializes back to the shared Default instance
        object DefaultRandomHolder : Serializable {
            private const val serialVersionUID: Long = 0L
            private fun readResolve(): Any = Default
        }

        /**
         * This is serialized as the holder, so a deserialized copy resolves to the shared Default.
         */
        private fun writeReplace(): Any = DefaultRandomHolder
    }
}
