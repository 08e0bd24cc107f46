/*
 * When a pulse animation ends, this starts the next one on the same image view, so
 * ShareHelper.pulseView keeps looping.
 */
package app.util3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView

class ScaleEndListener(private val imageView: ImageView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        ShareHelper.pulseView(imageView)
    }
}
