package app.findfiles.listeners

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import com.example.photorecovery.R
import app.databinding.ResultsPageAltBaseBinding
import app.logging.ErrorLogger
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment

/**
 * Serves as a function object whose type picks its role. Type 0 takes an Int count after files
 * were removed and resets the selection UI, the checked count and the counter LiveData. Any other
 * type takes the Pair chosen in the date-range picker, stores it as the fragment's range,
 * re-filters and marks the filter icon as on. It always returns Unit so it fits the (Any?) -> Any?
 * shape.
 */
class FindDocumentDateCallback(
    private val fragment: FindDocumentFragment,
    private val type: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val id = value as Int
                // Zero means nothing changed, so the whole reset, toast and media scan are
                // skipped.
                if (id != 0) {
                    fragment.isAllSelected = false
                    ((fragment.dataBinding) as ResultsPageAltBaseBinding).selectRadio.isChecked = false
                    val tempString = fragment.resources.getString(R.string.layout)
                    (fragment.dataBinding as ResultsPageAltBaseBinding).labelThree.text = tempString
                    val tempString2= fragment.resources.getString(R.string.empty_string)
                    (fragment.dataBinding as ResultsPageAltBaseBinding).labelOne.text=tempString2
                    fragment.adapter.let { adapter ->
                        adapter.checkedCount = adapter.checkedCount - id
                        if (adapter.checkedCount < 0) {
                            adapter.checkedCount = 0

                        }
                        // Reports the corrected count so listeners of the adapter see the clamped
                        // value, never a negative one.
                        adapter.onCountChanged(adapter.checkedCount)
                    }
                    // More than one item gets a toast with the count formatted in; exactly one
                    // gets the single-file message. A negative value passes the nonzero check but
                    // shows no toast.
                    if (id > 1) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.selectedfiles, id),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (id > 0) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.resources.getString(R.string.delete_file),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    val context: Context = fragment.requireContext()
                    try {
                        // Asks the media scanner to rescan the external storage root so removed
                        // files drop out of media queries; a thrown exception is only logged, and
                        // the remaining step still runs.
                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(Environment.getExternalStorageDirectory().absolutePath),
                            null,
                            null
                        )
                    } catch (e: Exception) {
                        ErrorLogger.log(e.message)
                    }
                    // Resets the observed counter after the adapter has already been updated
                    // above.
                    fragment.viewModel.countLiveData.value = 0
                }
            }
            else -> {
                // Range pickers deliver a Pair of start and end times; each side is read through
                // Number and widened to Long before being stored.
                val selection = value as Pair<*, *>
                (selection.let { it1 -> fragment.lastShowTime = (it1.first as Number).toLong() })
                (selection.let { it2 -> fragment.lastAdTime = (it2.second as Number).toLong() })
                Log.d(
                    "Start & end date",
                    "start: ${fragment.lastShowTime}, end: ${fragment.lastAdTime}"
                )
                // Filters with the values just stored, then clears select-all and the current
                // selection so no hidden item stays selected.
                fragment.viewModel.filter(fragment.lastShowTime, fragment.lastAdTime)
                fragment.isAllSelected = false
                fragment.resetSelection()
                val image = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.filter_on)
                (fragment.dataBinding as ResultsPageAltBaseBinding).previewImage.setImageDrawable(image)
            }
        }
        return Unit
    }
}
