package com.example.photorecovery.ui.component.customView

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A file name row: text that does not fit its lines ends with an ellipsis.
 */
class EllipsizingTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        ellipsize = TextUtils.TruncateAt.END
    }
}
