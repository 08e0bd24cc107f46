/*
 * Touch listener that, for type 0, blocks touches on a view and shows a "select files to delete"
 * toast.
 */
package app.findfiles.listeners

import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment

class FindImageTouchListener(
    private val target: Any,
    private val type: Int,
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (type) {

            0 -> {
                val fragment = target as FindImageFragment
                // The toast is shown only on ACTION_UP, so each tap shows it once, not once for
                // every move event.
                if (event.action == MotionEvent.ACTION_UP) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.select_files_to_delete),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Returning true consumes every touch event, so the view itself never sees the
                // touch.
                true
            }

            // Only kind 0 is built (FindImageFragment's list while a scan runs).
            else -> false
        }
    }
}
