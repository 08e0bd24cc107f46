/*
 * Consumes every touch on the view it is attached to, since onTouch always returns true, and shows
 * a short toast when a touch ends (action 1, ACTION_UP).
 */
package app.findaudio.ui

import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment

class FindAudioTouchListener(val fragment: FindAudioFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == 1) Toast.makeText(fragment.requireContext(), fragment.getString(R.string.please_state), Toast.LENGTH_SHORT).show()
        return true
    }
}
