/*
 * Clears the date-range filter of a FindImageFragment when the clear button of its date picker is
 * tapped. When no range is set, it only dismisses the picker and restores the plain date icon.
 * Otherwise it first zeroes both stored times, re-filters, drops select-all and the selection,
 * then dismisses and resets the icon the same way.
 */
package app.findfiles.listeners

import android.view.View
import androidx.core.content.ContextCompat
import com.example.photorecovery.R
import app.databinding.RadioSettingsBinding
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.google.android.material.datepicker.MaterialDatePicker

class DateFilterClearListener(
    private val fragment: FindImageFragment,
    private val datePicker: MaterialDatePicker<*>,
) : View.OnClickListener {

    override fun onClick(v: View) {
        println("Clear clicked")
        // Both times at zero means no range is applied, so re-filtering and clearing the selection
        // would change nothing and are skipped.
        if (fragment.lastActionTime == 0L && fragment.lastRefreshTime == 0L) {
            datePicker.dismiss()
            val image = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_date_)
            (fragment.dataBinding as RadioSettingsBinding).coverImage.setImageDrawable(image)
        } else {
            fragment.lastActionTime = 0L
            fragment.lastRefreshTime = 0L
            // Reads the fields just zeroed, so the view model is asked to filter with 0 and 0.
            fragment.viewModel.filter(fragment.lastActionTime, fragment.lastRefreshTime)
            fragment.isAllSelected = false
            fragment.resetSelection()
            datePicker.dismiss()
            val image = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_date_)
            (fragment.dataBinding as RadioSettingsBinding).coverImage.setImageDrawable(image)
        }
    }
}
