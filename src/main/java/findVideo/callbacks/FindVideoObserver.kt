/*
 * Reacts to three FindVideoFragment events, with the event chosen by kind. Kind 0 takes the
 * selected count and recolors the header between the light blue selected style and the main-color
 * idle style. It keeps the select-all flag, the radio button and its label in step with whether
 * every scanned item is selected. Kind 1 takes a date pair, stores it on the fragment and view
 * model and clears the selection and cover image. Any other kind takes a Boolean and, when it is
 * true for a user who is not ad-free, launches DelayedNavigationCoroutine in the fragment's
 * lifecycle scope.
 */
package findVideo.callbacks

import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.lifecycle.lifecycleScope
import app.databinding.RadioSettingsAltBinding
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import kotlinx.coroutines.launch

class FindVideoObserver(
    private val fragment: FindVideoFragment,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> { // onSelectionChanged
                val count = param as Int
                // Any count of 1 or more uses the selected style, while 0 and negative counts fall
                // through to the idle style below.
                if (count >= 1) {
                    val binding = fragment.dataBinding as RadioSettingsAltBinding
                    binding.labelOne.text = fragment.resources.getString(R.string.selected, count)
                    binding.labelOne.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.light_blue))
                    binding.labelTwo.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.light_blue))
                    binding.arrowIcon.imageTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.light_blue)
                    binding.infoIcon.imageTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.light_blue)
                    binding.secondRow.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.light_blue_variant)
                    binding.thirdRow.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.light_blue_variant2)
                    // Select-all is on only when the count equals scanCount. With scanCount 10, a
                    // count of 10 checks the radio and shows unselect_all, while 9 unchecks it and
                    // shows select_all.
                    if (count == fragment.scanCount) {
                        fragment.selectAll = true
                        binding.radioButton.isChecked = true
                        binding.labelThree.text = fragment.resources.getString(R.string.unselect_all)
                    } else {
                        fragment.selectAll = false
                        binding.radioButton.isChecked = false
                        binding.labelThree.text = fragment.resources.getString(R.string.select_all)
                    }
                } else {
                    val binding = fragment.dataBinding as RadioSettingsAltBinding
                    binding.labelOne.text = fragment.resources.getString(R.string.search_finished)
                    binding.labelOne.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.main_color))
                    binding.labelTwo.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.main_color))
                    binding.arrowIcon.imageTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.main_color)
                    binding.infoIcon.imageTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.main_color)
                    binding.secondRow.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.main_color_variant)
                    binding.thirdRow.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.main_color_variant)
                    fragment.selectAll = false
                    binding.radioButton.isChecked = false
                    binding.labelThree.text = fragment.resources.getString(R.string.select_all)
                }
            }
            
            1 -> { // onDateRangeSelected
                val pair = param as Pair<*, *>
                // Both values are cast through Number, so Int or Long entries are accepted; any
                // other type throws ClassCastException.
                fragment.startDate = (pair.first as Number).toLong()
                fragment.endDate = (pair.second as Number).toLong()
                Log.d("Start & end date", "start: ${fragment.startDate}, end: ${fragment.endDate}")
                // fragment.startDate and endDate are assigned first, so the log and the view model
                // both read the new values.
                fragment.viewModel.setDateRange(fragment.startDate, fragment.endDate)
                fragment.selectAll = false
                fragment.resetSelection()
                
                val binding = fragment.dataBinding as RadioSettingsAltBinding
                val placeholder = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_image_placeholder)
                // The cover image goes back to the placeholder drawable along with the reset
                // selection.
                binding.coverImage.setImageDrawable(placeholder)
            }
            
            else -> { // starts the coroutine when the flag is set and the user is not ad-free
                val granted = param as Boolean
                if (granted && !fragment.localStorage.isAdFree()) {
                    // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when
                    // the fragment's lifecycle is destroyed.
                    fragment.lifecycleScope.launch {
                        DelayedNavigationCoroutine(fragment).invoke()
                    }
                }
            }
        }
        return Unit
    }
}
