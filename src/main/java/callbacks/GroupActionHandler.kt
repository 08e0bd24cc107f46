/*
 * Bundles three group callbacks into one function object picked by mode. Every mode but 0 returns
 * Unit, and the input is cast to the type that mode expects, so a wrong type fails at the cast.
 */
package callbacks

import android.view.View
import app.ui.adapter.OptionItem
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment

class GroupActionHandler(
    private val fragment: FindDuplicateImageFragment,
    private val mode: Int
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        when (mode) {
            0 -> {
                val groupHash = input as String
                // True only while group selection is on and the given hash is the current group's
                // hash, so at most one group answers true.
                return fragment.viewModel.state.value.isGroupSelectEnabled && fragment.viewModel.state.value.currentGroupHash == groupHash
            }

            1 -> {
                val isEmpty = input as Boolean
                // An empty result shows the empty-state layout and hides the list, header and
                // content, and a non-empty result does the reverse.
                fragment.binding.emptyStateLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
                fragment.binding.recyclerView.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                fragment.binding.headerLayout.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                fragment.binding.contentLayout.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            }

            else -> {
                fragment.binding.hintText.text =
                    (input as OptionItem?)?.text ?: fragment.getString(R.string.size)
            }
        }
        return Unit
    }
}
