/*
 * A one-argument callback keyed by s. Value 1 returns a DuplicateImageState's deleteCount; 0 and
 * any other value cast the argument to Boolean or File and return Unit. Null or wrongly typed
 * arguments throw.
 */
package app.listeners

import com.example.photorecovery.ui.component.splash.view.SplashActivity

internal class SplashCallback(val s: Int) : (Any?) -> Any? {
    override fun invoke(param1: Any?): Any? {
        when (s) {
            0 -> {
                (param1 as Boolean)
                SplashActivity.DEFAULT_VALUE
                return Unit
            }
            1 -> {
                val data = param1 as app.scan.duplicate.DuplicateImageState
                return data.deleteCount
            }
            else -> {
                param1 as java.io.File
                return Unit
            }
        }
    }
}
