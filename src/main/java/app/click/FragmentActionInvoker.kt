package app.click

import com.example.photorecovery.R
import com.example.photorecovery.ui.component.setting.view.SettingFragment

/**
 * The "Feedback" button of the sheet that a low rating opens on the settings screen
 * (LambdaDispatcher kind 0): kind 0 closes the rating sheet, as 4 or 5 stars do there, and opens
 * the feedback form.
 */
class FragmentActionInvoker(val fragment: SettingFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            fragment.ratingAppBottomSheet?.dismiss()
            fragment.findNavController()?.navigate(R.id.action_setting_to_feedback)
        }
        else -> null
    }
}
