/*
 * Handles two different clicks, chosen by the action code. With 0, target must be a
 * DuplicateGroupAdapter and argument a hash String, and the hash is passed to the adapter's
 * hashClickListener. With any other code, target must be a FindVideoFragment and argument its
 * MaterialDatePicker, and the click clears the fragment's date filter. The casts throw
 * ClassCastException when the pair does not match the code.
 */
package app.ui.adapter

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.google.android.material.datepicker.MaterialDatePicker

// Handles the click action selected by [action]: a group hash click or clearing the video date filter
class ActionClickListener(
    val action: Int,
    val target: Any,
    val argument: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val adapter = target as DuplicateGroupAdapter
                val hash = argument as String
                adapter.hashClickListener?.invoke(hash)
            }
            else -> {
                val fragment = target as FindVideoFragment
                val materialDatePicker = argument as MaterialDatePicker<*>
                println("Clear clicked")
                // Both dates at 0L mean no range is set, so the picker is only dismissed and the
                // cover image reset; the view model, selectAll and the selection are left as they
                // are.
                if (fragment.startDate == 0L && fragment.endDate == 0L) {
                    materialDatePicker.dismiss()
                    fragment.dataBinding.coverImage.setImageDrawable(
                        AppCompatResources.getDrawable(
                            fragment.requireContext(),
                            R.drawable.box_empty
                        )
                    )
                    return
                }
                // Zeroing both dates and pushing them to the view model drops the range, and then
                // selectAll and the selection are cleared before the picker closes.
                fragment.startDate = 0L
                fragment.endDate = 0L
                fragment.viewModel.setDateRange(fragment.startDate, fragment.endDate)
                fragment.selectAll = false
                fragment.resetSelection()
                materialDatePicker.dismiss()
                fragment.dataBinding.coverImage.setImageDrawable(
                    AppCompatResources.getDrawable(
                        fragment.requireContext(),
                        R.drawable.box_empty
                    )
                )
            }
        }

    }

}
