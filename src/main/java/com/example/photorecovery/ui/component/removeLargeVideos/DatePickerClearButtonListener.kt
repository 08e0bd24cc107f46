/*
 * Adds a clear button to the header of an open date range picker each time the picker's lifecycle
 * starts. The fragment registers it as an observer on the picker before showing it. The button
 * resets the fragment's selection, removes the view model's date filter and dismisses the picker,
 * leaving the fragment with no active range.
 */
package com.example.photorecovery.ui.component.removeLargeVideos

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.util.Pair
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.example.photorecovery.R
import com.google.android.material.datepicker.MaterialDatePicker

class DatePickerClearButtonListener(
    private val picker: MaterialDatePicker<Pair<Long, Long>>,
    private val fragment: SolviLixVideosFragment
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // Without a picker view there is no header to change, so nothing is added.
        val dialog = picker.view ?: return
        // The button goes into the full-screen header's third child. If it is missing or is not a
        // LinearLayout, nothing is added.
        val ll = dialog.findViewById<LinearLayout>(R.id.fullscreen_header)
            ?.getChildAt(2) as? LinearLayout ?: return
        // onStart runs again each time the dialog is started, for instance after returning from
        // the background; the tag check keeps the header at one clear button.
        if (ll.findViewWithTag<View>("clearButton") != null) return
        val context = dialog.context
        val clear = Button(
            ContextThemeWrapper(context, R.style.styleOutlineButton),
            null, R.style.styleOutlineButton
        ).apply {
            tag = "clearButton"
            text = fragment.getString(R.string.clear)
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER_VERTICAL
            // setMargins takes left, top, right, bottom, so the button gets the header toggle's
            // bottom margin on its left, 8dp on top and none on the right or bottom.
            lp.setMargins(
                resources.getDimensionPixelSize(R.dimen.mtrl_calendar_header_toggle_margin_bottom),
                resources.getDimensionPixelSize(R.dimen.default_8dp), 0, 0
            )
            layoutParams = lp
            setOnClickListener {
                fragment.resetSelection()
                fragment.viewModel.removeDateFilter()
                picker.dismiss()
            }
        }
        // Index 0 puts the button before the header's existing children.
        ll.addView(clear, 0)
    }
}
