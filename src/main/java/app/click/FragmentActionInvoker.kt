package app.click

import com.example.photorecovery.R
import com.example.photorecovery.ui.component.setting.view.SettingFragment

/**
 * The "Feedback" button of the sheet that a low rating opens on the settings screen
 * (LambdaDispatcher kind 0): kind 0 opens the feedback form.
 */
class FragmentActionInvoker(val fragment: SettingFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.findNavController()?.navigate(R.id.action_setting_to_feedback)
        else -> null
    }
}
