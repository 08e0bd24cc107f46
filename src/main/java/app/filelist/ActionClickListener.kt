package app.filelist

import android.view.View
import androidx.core.content.ContextCompat
import app.util3.ShareHelper as ClickThrottle
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.google.android.material.datepicker.MaterialDatePicker
import java.io.File

/**
 * Handles a file item's footer row click (mode 0), its row click (mode 2) or the date picker's clear button
 * (any other mode).
 */
class ActionClickListener(
    private val mode: Int,
    private val target: Any,
    private val argument: Any
) : View.OnClickListener {
    /**
     * Mode fixes the types: 0 and 2 expect FileListAdapter and File, any other mode
     * SolviLixVideosFragment and MaterialDatePicker; a mismatch throws ClassCastException.
     */
    override fun onClick(v: View) {
        when (mode) {
            0, 2 -> {
                val adapter = target as FileListAdapter
                val file = argument as File
                val currentTime = System.currentTimeMillis()
                // Ignore clicks within 600 ms of the previous one
                if (currentTime - ClickThrottle.lastClickTime < 600L) {
                    ClickThrottle.lastClickTime = currentTime
                    return
                }
                ClickThrottle.lastClickTime = currentTime
                if (mode == 0) adapter.onItemSelect?.invoke(file) else adapter.host?.invoke(file)
            }
            else -> {
                val fragment = target as SolviLixVideosFragment
                val picker = argument as MaterialDatePicker<*>
                println("Clear clicked")
                // Both dates zero means no filter is set, so the picker is only dismissed and the
                // icon reset.
                if (fragment.startDate == 0L && fragment.endDate == 0L) {
                    picker.dismiss()
                    val binding = fragment.binding
                    val drawable = ContextCompat.getDrawable(fragment.requireContext(), 2131231399)
                    binding.icon.setImageDrawable(drawable)
                } else {
                    fragment.startDate = 0L
                    fragment.endDate = 0L
                    // The zeroed dates are applied before isDateFiltered is cleared and
                    // refreshFilter runs.
                    fragment.viewModel.applyDateFilter(fragment.startDate, fragment.endDate)
                    fragment.viewModel.isFiltering = false
                    fragment.resetSelection()
                    picker.dismiss()
                    val binding = fragment.binding
                    val drawable = ContextCompat.getDrawable(fragment.requireContext(), 2131231399)
                    binding.icon.setImageDrawable(drawable)
                }
            }
        }
    }
}
