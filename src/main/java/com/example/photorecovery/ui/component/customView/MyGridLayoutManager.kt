/*
 * A GridLayoutManager that reports no support for predictive item animations, so RecyclerView does
 * not run its pre-layout pass to animate items appearing or disappearing.
 */
package com.example.photorecovery.ui.component.customView

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager

class MyGridLayoutManager : GridLayoutManager {
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context?, spanCount: Int) : super(context, spanCount)

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
