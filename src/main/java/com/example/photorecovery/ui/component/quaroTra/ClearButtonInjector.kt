/*
 * Adds a "clear" button to the header of a Material date range picker each time the observed
 * lifecycle starts. In onStart it walks from the picker's root view to the header layout and takes
 * its second child. If that child is a LinearLayout, it inserts a themed outlined button at the
 * front of it. The "clearButton" tag check keeps repeated starts from adding a second button. The
 * button's click is handled by FragmentClickListener2, which gets the fragment and the picker.
 */
package com.example.photorecovery.ui.component.quaroTra

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.util.Pair
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.click.FragmentClickListener2
import com.example.photorecovery.R
import com.google.android.material.datepicker.MaterialDatePicker

class ClearButtonInjector(
    private val picker: MaterialDatePicker<Pair<Long, Long>>,
    private val screenshotsFragment: QuaroTraFragment
) : DefaultLifecycleObserver {
    /**
     * Runs on every start of the owner, so it can fire again after the picker is backgrounded and
     * returned to. Before the picker has created its view, picker.view is null and nothing
     * happens.
     */
    override fun onStart(owner: LifecycleOwner) {
        picker.view?.let { v ->
            v.findViewById<LinearLayout>(R.id.mtrl_picker_header)
                ?.let { headerLayout ->
                    val selectionDisplay = headerLayout.getChildAt(1)
                    if (selectionDisplay is LinearLayout) {
                        if (selectionDisplay.findViewWithTag<View>("clearButton") == null) {
                            // The wrapper applies the outlined-button style to the context the
                            // button is inflated from, so the style's attributes reach the new
                            // view.
                            val themedContext = ContextThemeWrapper(
                                v.context,
                                R.style.Widget_Material3_Button_OutlinedButton_Icon
                            )
                            val clearBtn = Button(
                                themedContext,
                                null,
                                R.style.Widget_Material3_Button_OutlinedButton_Icon
                            ).apply {
                                tag = "clearButton"
                                text = screenshotsFragment.getString(R.string.clear)
                                gravity = Gravity.CENTER_VERTICAL
                                layoutParams =
                                    LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        // The arguments are left, top, right and bottom: a start
                                        // gap of margin_8 and a top offset of margin_3 in pixels,
                                        // with nothing on the other two sides.
                                        setMargins(
                                            resources.getDimensionPixelSize(R.dimen.margin_8),
                                            resources.getDimensionPixelSize(R.dimen.margin_3),
                                            0,
                                            0
                                        )
                                    }
                                // Like the picker's cancel button, the click clears the date
                                // filter and closes the picker.
                                setOnClickListener(FragmentClickListener2(screenshotsFragment, picker, 1))
                            }
                            // Index 0 puts the button before the existing selection text in the
                            // row.
                            selectionDisplay.addView(clearBtn, 0)
                        }
                    }
                }
        }
    }
}
