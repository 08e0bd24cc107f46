/*
 * A radio button that can be unchecked by tapping it again, because toggle flips its checked state
 * instead of only setting it.
 */
package com.example.photorecovery.ui.component.customView

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton

class ToggleableRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs, 0) {
    override fun toggle() {
        isChecked = !isChecked
    }
}
