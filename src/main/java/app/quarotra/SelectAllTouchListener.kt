/*
 * Swallows every touch on the view it is attached to and shows a no-data toast each time a finger
 * lifts. Returning true keeps the view's own click handling from firing.
 */
package app.quarotra

import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment

public class SelectAllTouchListener(public val fragment: QuaroTraFragment) : View.OnTouchListener {
    override fun onTouch(
        v: View, event:
        MotionEvent
    ): Boolean {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_data), Toast.LENGTH_SHORT).show()
        }
        return true
    }
}
