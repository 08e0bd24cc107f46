/*
 * Handles a save result for FindDocumentFragment. Type 0 passes the adapter's current selection to
 * showSaveAs, and any other type shows a failure toast.
 */
package app.findfiles.listeners

import android.widget.Toast
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment

class FindDocumentResultCallback(
    private val fragment: FindDocumentFragment,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // The selection is read at call time, so items checked after this callback was
                // created are included.
                val selectedItems = fragment.adapter.getSelectedItems()
                fragment.showSaveAs(selectedItems)
            }
            else -> {
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.failed), Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }
}
