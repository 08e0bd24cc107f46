/*
 * Holds a process-wide started flag and a private, lazily created cached thread pool.
 */
package gps

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {

    private val TAG = GpsTopicsManager::class.java.toString()

    // Пул потоков создаётся лениво
    private val executor by lazy { Executors.newCachedThreadPool() }

    @JvmField
    val started = AtomicBoolean(false)

}
