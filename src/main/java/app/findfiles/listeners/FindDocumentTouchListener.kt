/*
 * Blocks a control while a search is still loading, returning true for every touch event so the
 * view's own click handling never sees it.
 */
package app.findfiles.listeners

import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment

class FindDocumentTouchListener(private val fragment: FindDocumentFragment) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // The toast fires only on ACTION_UP, so one tap gives one message, not one per move event.
        if (event.action == MotionEvent.ACTION_UP) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.fileloadwhilesearch),
                Toast.LENGTH_SHORT
            ).show()
        }
        return true
    }
}
