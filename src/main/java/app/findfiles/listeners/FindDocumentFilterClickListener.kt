/*
 * Handles clicks for FindDocumentFragment, with type choosing the action. Type 0 asks for
 * permission and, once granted, starts the folder scan through
 * FindDocumentPermissionGrantedCallback. Any other type opens a date-range picker, but only after
 * the fragment's adLoaded flag is set. The picker is preset with the last range when one exists,
 * gets a clear button only in that case, and sends a confirmed range to FindDocumentDateCallback
 * type 1, which stores it and re-filters.
 */
package app.findfiles.listeners

import android.view.View
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import androidx.core.util.Pair
import app.click.SecondaryClickListener

class FindDocumentFilterClickListener(
    private val fragment: FindDocumentFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment.requestPermissions(FindDocumentPermissionGrantedCallback(fragment, 0))
            }
            else -> {
                // Before adLoaded is set the click only shows the fragment's empty toast and
                // returns without counting or opening anything.
                if (!fragment.adLoaded) {
                    fragment.showEmptyToast()
                    return
                } else {
                    fragment.localStorage.setFinddocumentFilterCount(fragment.localStorage.getFinddocumentFilterCount() + 1)
                    // The counter is read after the increment, so the very first click sees 1 and
                    // logs the first-time event; every later click logs the other event.
                    if (fragment.localStorage.getFinddocumentFilterCount() == 1) {
                        fragment.logEvent("FINDDOCUMENT_FILTER_1ST")
                    } else {
                        fragment.logEvent("FINDDOCUMENT_FILTER_2ND")
                    }
                    val builder = MaterialDatePicker.Builder.dateRangePicker()
                    builder.setTitleText(fragment.getString(R.string.select_date_range))
                    // A range counts as set only when both ends are nonzero; a lone start or end
                    // time is ignored and the picker opens empty.
                    if (fragment.lastShowTime != 0L && fragment.lastAdTime != 0L) {
                        builder.setSelection(Pair(fragment.lastShowTime, fragment.lastAdTime))
                    }
                    // Default constraints, so no date is blocked from selection.
                    builder.setCalendarConstraints(CalendarConstraints.Builder().build())
                    builder.setTheme(R.style.CustomMaterialCalendarTheme)
                    val datePicker = builder.build()
                    // Same test as the preselection above, so the clear button is only injected
                    // when there is a stored range for it to clear.
                    if (fragment.lastShowTime != 0L && fragment.lastAdTime != 0L) {
                        datePicker.lifecycle.addObserver(
                            FindDocumentFragment.DatePickerClearButtonInjector(
                                datePicker,
                                fragment
                            )
                        )
                    }
                    datePicker.addOnNegativeButtonClickListener(
                        SecondaryClickListener(
                            datePicker,
                            9
                        )
                    )
                    // Type 1 casts the picker's selection to a Pair, matching the range picker's
                    // Pair selection.
                    datePicker.addOnPositiveButtonClickListener(
                        FindDocumentDateCallback(fragment, 1)::invoke
                    )
                    // The first-open event is logged once; the stored flag is set before logging
                    // so later opens skip it.
                    if (fragment.localStorage.isFirstRecoveryOpenFilterDialog()) {
                        fragment.localStorage.setFirstRecoveryOpenFilterDialog()
                        fragment.logEvent("RECOVERY_SHOW_FILTER_DIALOG_FR")
                    }
                    // The picker's toString serves as the fragment tag.
                    datePicker.show(
                        fragment.getParentFragmentManager(),
                        datePicker.toString()
                    )
                }
            }
        }
    }
}
