/*
 * Wraps three fragment callbacks in one function object chosen by mode. Mode 0 asks the view model
 * whether a BaseItem is a duplicate and returns that answer, mode 1 swaps the progress bar and the
 * list by a loading flag, and any other mode shows an option's text as the subtitle.
 */
package callbacks

import android.view.View
import app.media.BaseItem
import app.ui.adapter.OptionItem
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment

class FragmentActionHandler(
    private val fragment: FindDuplicateImageFragment,
    private val mode: Int
) : (Any?) -> Any {

    override fun invoke(input: Any?): Any {
        when (mode) {
            0 -> return fragment.viewModel.isDuplicate(input as BaseItem)

            1 -> {
                val isLoading = input as Boolean
                fragment.binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                fragment.binding.recyclerView.visibility = if (!isLoading) View.VISIBLE else View.GONE
            }

            else -> {
                // A null option falls back to the date label. Text over 10 characters is cut to
                // its first 10 plus "...", so a 14-character label shows as 13 characters.
                val text = (input as OptionItem?)?.text ?: fragment.getString(R.string.date)
                fragment.binding.subtitleText.text =
                    if (text.length > 10) text.substring(0, 10) + "..." else text
            }
        }

        return Unit
    }
}
