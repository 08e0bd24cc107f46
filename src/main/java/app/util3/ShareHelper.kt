/*
 * Shares files through a FileProvider uri, opens store pages and links, and runs a looping pulse
 * animation on image views. It also holds the lastClickTime that ActionClickListener reads and
 * updates to debounce file clicks.
 */
package app.util3

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.example.photorecovery.R
import java.io.File

object ShareHelper {
    fun Context.openMarket(packageName: String) {
        // An empty package name falls back to this app's own package. The market scheme is tried
        // first, and the web page is used when no store app handles it.
        val pkg = packageName.ifEmpty { this.packageName }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$pkg".toUri()))
        } catch (_: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$pkg".toUri()))
        }
    }
    /**
     * Shared with ActionClickListener; it is kept separately from AppUtils.lastClickTime.
     */
    var lastClickTime: Long = 0

    /**
     * Opens a link (the promotion link of remote config) in whatever app handles it; a blank or
     * unhandled link does nothing.
     */
    fun openLink(context: Context, link: String) {
        // Links that are empty or only whitespace return at once, and a link no app can open is
        // ignored silently.
        if (link.isBlank()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, link.toUri()))
        } catch (_: ActivityNotFoundException) {
        }
    }
    fun shareFile(context: Context, file: File): Boolean {
        return try {
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
                ?: "*/*"

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_SUBJECT, file.name.ifEmpty { context.getString(R.string.app_name) })
                val previewText = context.getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=${context.packageName}"

                putExtra(Intent.EXTRA_TEXT, previewText)

                // getUriForFile throws for a file outside the provider's configured paths. That
                // exception is caught below, and the method returns false.
                val fileUri = FileProvider.getUriForFile(
                    context,
                    "com.example.photorecovery.fileprovider",
                    file
                )
                putExtra(Intent.EXTRA_STREAM, fileUri)
            }

            // Returns true once the intent is started; any exception along the way gives false.
            context.startActivity(shareIntent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
    /**
     * One cycle grows the view to 1.1x while fading it to half alpha over 1200 ms, then reverses
     * over another 1200 ms, for 2.4 s in total. The end listener calls this again, so each cycle
     * builds fresh animators.
     */
    fun pulseView(view: ImageView) {
        val scaleXUp = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.1f)
        val scaleYUp = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.1f)
        val fadeDown = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.5f)

        val scaleXDown = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.1f, 1f)
        val scaleYDown = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.1f, 1f)
        val fadeUp = ObjectAnimator.ofFloat(view, View.ALPHA, 0.5f, 1f)

        val scaleUp = AnimatorSet().apply {
            playTogether(scaleXUp, scaleYUp, fadeDown)
            duration = 1200
        }
        val scaleDown = AnimatorSet().apply {
            playTogether(scaleXDown, scaleYDown, fadeUp)
            duration = 1200
        }

        val pulseSet = AnimatorSet().apply {
            playSequentially(scaleUp, scaleDown)
            interpolator = AccelerateDecelerateInterpolator()
        }
        // This is what keeps the pulse repeating, because ScaleEndListener calls pulseView again
        // when the cycle ends.
        pulseSet.addListener(ScaleEndListener(view))
        pulseSet.start()
    }
}
