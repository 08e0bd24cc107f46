package insets

import android.os.Build
import android.view.Window
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

/** Immersive screens and sheets (Android 11 and up): hidden system bars come back with a swipe. */
@RequiresApi(Build.VERSION_CODES.R)
object WindowInsetsHelper {
    fun applyBehavior(controller: WindowInsetsController) {
        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    // Onboarding names the same step so.
    fun configure(controller: WindowInsetsController) = applyBehavior(controller)

    /** Lets the window's content draw under the system bars. */
    fun applyToWindow(window: Window) {
        window.setDecorFitsSystemWindows(false)
    }
}
