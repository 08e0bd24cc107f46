package com.example.photorecovery.ui.component.customView

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view that cuts a text too long for its lines with an ellipsis at the end (file names in lists). */
class EllipsizingTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        ellipsize = TextUtils.TruncateAt.END
        if (maxLines == Int.MAX_VALUE) maxLines = 2
    }
}
