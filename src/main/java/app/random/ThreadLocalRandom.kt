/*
 * Gives AbstractRandom a separate java.util.Random for each thread, created on that thread's first
 * use.
 */
package app.random

import java.util.Random

class ThreadLocalRandom : AbstractRandom() {
    // one generator per thread
    @JvmField
    val randomStorage: ThreadLocal<Random> = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val random: Random
        get() = randomStorage.get()
}
