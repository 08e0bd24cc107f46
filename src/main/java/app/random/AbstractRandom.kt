package app.random

import java.util.Random

public abstract class AbstractRandom : RandomSource() {

    final override fun nextInt(): Int = random.nextInt()

    /**
     * For bitCount 1..32, -bitCount shr 31 is all ones, so the top bitCount bits are kept, e.g. 4
     * gives 0..15. For 0, the mask is zero and so is the result.
     */
    final override fun nextBits(bitCount: Int): Int = (random.nextInt() ushr (32 - bitCount)).and(-bitCount shr 31)

    final override fun nextLong(): Long = random.nextLong()

    /** Returns an integer uniformly distributed between 0 (inclusive) and the specified [until] bound (exclusive) using [random]. */
    fun nextInt(until: Int): Int = random.nextInt(until)

    abstract val random: Random
}
