package app.callback

import android.widget.Toast
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import androidx.activity.result.ActivityResultCallback

/**
 * Each interface method casts target to the type it expects, so an adapter built for one callback
 * throws ClassCastException if used as another.
 */
class ObjectCallbackAdapter(@JvmField val target: Any?) :
    ActivityResultCallback<Map<String, Boolean>> {

    /**
     * Map values must be Booleans. A single false entry shows the toast and skips
     * the pending action. An empty map counts as all granted.
     */
    override fun onActivityResult(o: Map<String, Boolean>) {
        val map = o as Map<*, *>
        val fragment = target as FindVideoFragment
        // Permissions that were not granted
        val denied = LinkedHashMap<Any?, Any?>()
        for (entry in map.entries) {
            if (!(entry.value as Boolean)) {
                denied[entry.key] = entry.value
            }
        }
        if (denied.isNotEmpty()) {
            val toast = Toast.makeText(
                fragment.requireContext(),
                fragment.getString(2132017738),
                Toast.LENGTH_SHORT
            )
            fragment.pauseToast = toast
            toast?.show()
        } else {
            fragment.pendingAction?.invoke()
        }
    }
}
