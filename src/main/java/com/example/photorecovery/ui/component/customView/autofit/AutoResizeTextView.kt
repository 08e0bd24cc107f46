/*
 * Shrinks the text to the largest whole pixel size that fits inside the padded view, between a
 * minimum (12sp by default) and a maximum. Changes to bounds, text, caps, line limit, typeface or
 * either size limit call autofit. autofit binary-searches candidate sizes, measuring each one with
 * a copy of the paint, either as a single line or through a StaticLayout. The setTextSize
 * overrides only record the maximum, and the chosen size is applied in pixels through the
 * superclass.
 */
package com.example.photorecovery.ui.component.customView.autofit

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

import sizing.AutoResizeTextSizer

class AutoResizeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, android.R.attr.textViewStyle) {
    private var lineSpacingMultiplier = 1.0f
    private var lineSpacingAdd = 0f
    private var maxLines = 0
    /**
     * Reads false while the superclass constructor calls the overridden setters, so autofit
     * returns early until init finishes.
     */
    private val initialized: Boolean
    private var minTextSize: Float
    private var maxTextSize: Float
    private val viewRect: RectF
    private var textPaint: TextPaint
    private var viewWidth = 0
    private val sizeTester: AutoResizeTextSizer
    override fun getMaxLines(): Int {
        return maxLines
    }

    private fun autofit() {
        if (!initialized) {
            return
        }
        // The compound padding, which includes the drawables, is subtracted so the text is
        // measured against the space actually left for it. With no width, the current size is
        // kept.
        val viewHeight = measuredHeight - compoundPaddingBottom - compoundPaddingTop
        viewWidth = measuredWidth - compoundPaddingLeft - compoundPaddingRight
        if (viewWidth <= 0) return
        // Trial sizes go into a copy of the paint, so the view's own paint is not changed during
        // the search.
        textPaint = TextPaint(paint)
        viewRect.right = viewWidth.toFloat()
        viewRect.bottom = viewHeight.toFloat()
        // The search covers min to max - 1 in whole pixels. If that range is empty, mid keeps the
        // minimum.
        var left = minTextSize.toInt()
        var mid = left
        var right = maxTextSize.toInt() - 1
        while (left <= right) {
            // Addition binds tighter than infix ushr, so this computes (left + right) >>> 1.
            mid = left + right ushr 1
            // Measure the text at the candidate size and check it against the available space
            val fits = run fit@{
                textPaint.textSize = mid.toFloat()
                val testText = transformationMethod?.getTransformation(text, this)?.toString()
                    ?: text.toString()
                val textRect = sizeTester.textRect
                // A single line never wraps, so its height is the font spacing and its width is
                // the measured text width.
                if (maxLines == 1) {
                    textRect.bottom = textPaint.fontSpacing
                    textRect.right = textPaint.measureText(testText)
                } else {
                    // Wraps the text at viewWidth so the line breaks match what the view would
                    // draw.
                    val layout = StaticLayout.Builder.obtain(testText, 0, testText.length, textPaint, viewWidth)
                        .setLineSpacing(lineSpacingAdd, lineSpacingMultiplier)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setIncludePad(true)
                        .build()
                    if (maxLines != -1 && layout.lineCount > maxLines) {
                        return@fit false
                    }
                    textRect.bottom = layout.height.toFloat()
                    val lineCount = layout.lineCount
                    var maxWidth = -1
                    // The text's width is taken as the widest line, and each line edge is
                    // truncated to an int before the subtraction.
                    for (line in 0 until lineCount) {
                        var lineEnd = layout.getLineEnd(line)
                        // A line may only break after a space or a hyphen
                        if (line < lineCount - 1 && lineEnd > 0) {
                            lineEnd--
                            val lastChar = testText[lineEnd]
                            if (lastChar != ' ' && lastChar != '-') {
                                return@fit false
                            }
                        }
                        if (maxWidth < layout.getLineRight(line) - layout.getLineLeft(line)) {
                            maxWidth = layout.getLineRight(line).toInt() - layout.getLineLeft(line).toInt()
                        }
                    }
                    textRect.right = maxWidth.toFloat()
                }
                // The text rectangle is moved to the origin so contains compares it with the
                // view's box.
                textRect.offsetTo(0f, 0f)
                viewRect.contains(textRect)
            }
            // A fitting size moves the lower bound up, and a failing one moves the upper bound
            // down. Example: range 10..20, 15 fits, 18 fails, 16 fits and 17 fails, so mid ends at
            // 16. If nothing fits, mid ends at the minimum.
            if (fits) {
                val next = mid + 1
                mid = left
                left = next
            } else {
                right = mid - 1
                mid = maxOf(right, minTextSize.toInt())
            }
        }
        // Unit 0 is COMPLEX_UNIT_PX. Calling super here leaves maxTextSize unchanged.
        super.setTextSize(0, mid.toFloat())
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Autofit runs only when the width or height actually changed.
        if (w != oldW || h != oldH) autofit()
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        autofit()
    }

    override fun setAllCaps(allCaps: Boolean) {
        super.setAllCaps(allCaps)
        autofit()
    }

    override fun setLineSpacing(add: Float, mult: Float) {
        super.setLineSpacing(add, mult)
        // Stored so the StaticLayout built in autofit uses the same spacing. No refit is triggered
        // here.
        lineSpacingMultiplier = mult
        lineSpacingAdd = add
    }

    override fun setLines(lines: Int) {
        super.setLines(lines)
        maxLines = lines
        autofit()
    }

    override fun setMaxLines(maxlines: Int) {
        super.setMaxLines(maxlines)
        maxLines = maxlines
        autofit()
    }

    /**
     * Compared directly with pixel sizes, so it is taken in pixels.
     */
    fun setMinTextSize(minTextSize: Float) {
        this.minTextSize = minTextSize
        autofit()
    }
    override fun setSingleLine() {
        super.setSingleLine()
        maxLines = 1
        autofit()
    }

    /**
     * The size is stored as given, without unit conversion, and used as the pixel upper bound.
     */
    override fun setTextSize(size: Float) {
        maxTextSize = size
        autofit()
    }

    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)
        autofit()
    }

    override fun setTextSize(unit: Int, size: Float) {
        val context = context

        // Falls back to the system resources when no context is available.
        val r =
            if ((context == null)) Resources.getSystem() else context.resources

        val metrics = r.displayMetrics
        // Converts the size to pixels, e.g. 20sp at a scaled density of 2 gives a maximum of 40px.
        maxTextSize = TypedValue.applyDimension(unit, size, metrics)
        autofit()
    }

    override fun setSingleLine(singleLine: Boolean) {
        super.setSingleLine(singleLine)
        // -1 marks no line limit, which skips the line-count check in autofit.
        maxLines = if (singleLine) 1 else -1
        autofit()
    }

    init {
        // Values set during construction are read back from the superclass.
        lineSpacingMultiplier = super.getLineSpacingMultiplier()
        lineSpacingAdd = super.getLineSpacingExtra()
        maxLines = super.getMaxLines()
        // Both 0 and Int.MAX_VALUE are treated as having no line limit.
        if (maxLines == 0 || maxLines == Int.MAX_VALUE) {
            // no line limit was assigned during construction
            maxLines = -1
        }
        viewRect = RectF()
        // The default minimum of 12sp is converted to pixels for this display.
        minTextSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        // The size set from attributes at construction becomes the upper bound.
        maxTextSize = textSize
        textPaint = TextPaint(paint)
        // The tester's textRect is reused as scratch space for every trial measurement.
        sizeTester = AutoResizeTextSizer(this)
        // Assigned last, so autofit can only run once every field above is set.
        initialized = true
    }
}
