/*
 * Runs one of two fragment actions picked by type: 0 opens the save-as flow for the adapter's
 * selected items, and any other value shows a short toast asking the user to select files.
 */
package app.findfiles.listeners

import android.widget.Toast
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment

class FindImageActionRunnable(
    private val fragment: FindImageFragment,
    private val type: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (type) {

            0 -> {
                val items = fragment.adapter.getSelectedItems()
                fragment.showSaveAs(items)
                // Both branches return Unit, so callers get no result from either one.
                Unit
            }

            else -> {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.please_select_file_to_delete),
                    Toast.LENGTH_SHORT
                ).show()
                Unit
            }
        }
    }
}
