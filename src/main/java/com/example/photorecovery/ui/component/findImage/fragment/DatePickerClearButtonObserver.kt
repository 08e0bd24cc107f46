package com.example.photorecovery.ui.component.findImage.fragment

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
import app.findfiles.listeners.DateFilterClearListener

/**
 * Adds a Clear button to the date range picker header each time the picker starts.
 */
class DatePickerClearButtonObserver(
    private val fragment: FindImageFragment,
    private val picker: MaterialDatePicker<Pair<Long, Long>>
) : DefaultLifecycleObserver {
    /**
     * Nothing is added when the picker has no view yet, or when the header row holding the title
     * and selection is not a LinearLayout.
     */
    override fun onStart(owner: LifecycleOwner) {
        // Thêm nút Xóa vào giao diện của MaterialDatePicker
        picker.view?.let { v ->
            v.findViewById<View>(R.id.mtrl_picker_header_title_and_selection)
                ?.parent
                .takeIf { it is LinearLayout }
                ?.let { container ->
                    val linearLayout = container as LinearLayout
                    // The tag check stops a restarted picker from receiving a second Clear button.
                    if (linearLayout.findViewWithTag<View>("clearButton") == null) {
                        val clearButton = Button(
                            ContextThemeWrapper(
                                v.getContext(),
                                R.style.ThemeOverlay_Custom_Button
                            ), null, R.style.ThemeOverlay_Custom_Button
                        )
                        clearButton.setTag("clearButton")
                        clearButton.setText(fragment.getString(R.string.Clear))
                        val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        clearButton.gravity = Gravity.CENTER_VERTICAL  // Gravity vẫn ở giữa theo chiều dọc
                        layoutParams.setMargins(
                            clearButton.getResources()
                                .getDimensionPixelSize(R.dimen.common_e), // Khoảng cách bên trái
                            clearButton.getResources()
                                .getDimensionPixelSize(R.dimen.common_9), // Khoảng cách phía trên
                            0,  // Khoảng cách bên phải
                            0
                        )
                        clearButton.setLayoutParams(layoutParams)

                        // The listener gets both the fragment and the picker so it can act on
                        // each.
                        clearButton.setOnClickListener(
                            DateFilterClearListener(
                                fragment, picker
                            )
                        )

                        // Thêm nút vào layout (đặt nó vào vị trí bên trái của LinearLayout)
                        linearLayout.addView(clearButton, 0)
                    }
                }
        }
    }
}
