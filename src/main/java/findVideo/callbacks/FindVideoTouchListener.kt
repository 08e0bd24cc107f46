/*
 * Shows a sort_loading toast when a touch is released and consumes every touch event, so the view
 * it is set on receives no clicks.
 */
package findVideo.callbacks

import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.example.photorecovery.R
import androidx.fragment.app.Fragment

class FindVideoTouchListener(private val fragment: Fragment) : View.OnTouchListener {


    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.sort_loading), Toast.LENGTH_SHORT).show()
        }
        return true
    }


}
