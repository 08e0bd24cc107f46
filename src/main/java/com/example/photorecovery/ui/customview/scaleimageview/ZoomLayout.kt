package com.example.photorecovery.ui.customview.scaleimageview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The preview's audio area: the play/pause thumbnail over its progress bar. */
class ZoomLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
