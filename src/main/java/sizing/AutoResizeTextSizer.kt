package sizing

import android.graphics.RectF
import com.example.photorecovery.ui.component.customView.autofit.AutoResizeTextView

/** The rectangle an AutoResizeTextView measures each candidate text size into. */
class AutoResizeTextSizer(val view: AutoResizeTextView) {
    val textRect = RectF()
}
