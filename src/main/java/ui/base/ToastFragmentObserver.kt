package ui.base

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/**
 * Shows each non-blank message of a view model's liveData as a short toast over the fragment.
 */
class ToastFragmentObserver(private val fragment: Fragment) : Observer<String> {
    override fun onChanged(value: String) {
        val context = fragment.context ?: return
        if (value.isNotBlank()) {
            Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
        }
    }
}
