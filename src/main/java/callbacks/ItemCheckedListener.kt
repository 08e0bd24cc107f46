package callbacks

import app.media.BaseItem
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import kotlinx.coroutines.flow.update

class ItemCheckedListener(private val fragment: FindDuplicateImageFragment) :
    (BaseItem, Boolean) -> Unit {

    override fun invoke(item: BaseItem, isChecked: Boolean) {
        val viewModel = fragment.viewModel

        // type 1 marks a file item
        if (item.type == 1) {
            val listItemSelected = viewModel._state.value.listItemSelected.toMutableList()
            // The selection may hold this copy as it was before its group was rebuilt: it is the same copy by uri.
            val item = listItemSelected.firstOrNull { it.uri == item.uri } ?: item
            if (isChecked) {
                // The contains check keeps an item from being added twice when it is checked
                // again.
                if (!listItemSelected.contains(item)) listItemSelected.add(item)
            } else {
                listItemSelected.remove(item)
            }
            viewModel._state.update { current ->
                current.copy(listItemSelected = listItemSelected)
            }
        }

        fragment.updateRecoverButtonText()
        fragment.updateRecoverButton()
    }
}
