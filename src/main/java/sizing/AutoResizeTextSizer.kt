package sizing

import android.graphics.RectF
import com.example.photorecovery.ui.component.customView.autofit.AutoResizeTextView

/**
 * Measuring state of one AutoResizeTextView: textRect holds the size the text takes at the size
 * being tried, compared against the view's content area.
 */
class AutoResizeTextSizer(val view: AutoResizeTextView) {
    val textRect = RectF()
}
