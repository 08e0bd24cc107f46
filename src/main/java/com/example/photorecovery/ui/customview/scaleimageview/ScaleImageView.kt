/*
 * Keeps the image centred and fitted through its image matrix. Each change of view size, drawable,
 * pinch zoom or rotation calls fitImage, which rebuilds the matrix from zoom and imageRotation.
 */
package com.example.photorecovery.ui.customview.scaleimageview

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import zoom.ZoomListener
import kotlin.math.min

/**
 * The previewed image, fitted to the view: a pinch zooms it (1x to 5x) and rotateBy turns it
 * about its centre; listener hears the pinch start and end.
 */
class ScaleImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var listener: ZoomListener? = null
    /** The image's turn in degrees, 0 to 359. */
    var imageRotation = 0f
        private set
    /**
     * Multiplies the fit-to-view scale; onScale keeps it between 1 and 5.
     */
    private var zoom = 1f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            listener?.onInteractionStart()
            // Returning true lets the detector go on sending onScale calls for this gesture.
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Example: zoom 4 with a factor of 1.5 gives 6, which is held at 5.
            zoom = (zoom * detector.scaleFactor).coerceIn(1f, 5f)
            fitImage()
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            listener?.onInteractionEnd()
        }
    })

    init {
        // MATRIX makes the view draw with the imageMatrix that fitImage sets, instead of its own
        // scaling.
        scaleType = ScaleType.MATRIX
    }

    fun rotateBy(degrees: Float) {
        // The double modulo maps negative turns into range: 90 plus -180 gives -90; -90 % 360 is
        // -90; adding 360 gives 270; 270 % 360 is 270.
        imageRotation = ((imageRotation + degrees) % 360f + 360f) % 360f
        fitImage()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        fitImage()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImage()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Always true, so the view keeps getting the later events of a gesture it started.
        return true
    }

    private fun fitImage() {
        val image = drawable ?: return
        // Waits until the view is laid out and the drawable has a size, which also keeps the
        // divisions below off zero.
        if (width == 0 || height == 0 || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) return
        // At 90 or 270 degrees the image's width and height swap on screen.
        val turned = imageRotation % 180f != 0f
        val shownWidth = if (turned) image.intrinsicHeight else image.intrinsicWidth
        val shownHeight = if (turned) image.intrinsicWidth else image.intrinsicHeight
        // Example: a 1000x500 view and a 2000x1000 image give min(0.5, 0.5) = 0.5 unturned.
        // Turned, the image shows as 1000x2000, giving min(1, 0.25) = 0.25. Either result is then
        // multiplied by zoom.
        val scale = min(width.toFloat() / shownWidth, height.toFloat() / shownHeight) * zoom
        imageMatrix = Matrix().apply {
            // The order matters: move the image centre to the origin, rotate and scale about it,
            // then move it to the view centre.
            postTranslate(-image.intrinsicWidth / 2f, -image.intrinsicHeight / 2f)
            postRotate(imageRotation)
            postScale(scale, scale)
            postTranslate(width / 2f, height / 2f)
        }
    }
}
