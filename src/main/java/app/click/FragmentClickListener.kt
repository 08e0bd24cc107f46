package app.click

import android.util.Log
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.setting.view.SettingFragment

/**
 * Click handler whose action is picked by `action`. 0 navigates up from the settings screen.
 * Any other value navigates to the notification-permission destination.
 */
class FragmentClickListener(
    val fragment: SettingFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.findNavController()?.navigateUp()
            }
            else -> {
                // A navigation failure is caught, logged and handed to Crashlytics, so the click
                // never throws.
                try {
                    fragment.findNavController()?.navigate(R.id.action_global_to_noti_permsssion, null)
                } catch (e: Throwable) {
                    // Joins the log arguments with " ; "
                    val parts = arrayOf<Any?>(e.message)
                    var message = ""
                    // With a single part, the message is the exception message itself, or "null"
                    // when the exception has none.
                    for ((index, part) in parts.withIndex()) {
                        message = if (index > 0) "$message ; $part" else part.toString()
                    }
                    Log.e("[Base_Project]", message)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
}
