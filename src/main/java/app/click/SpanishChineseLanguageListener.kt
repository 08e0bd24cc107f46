package app.click

import android.view.View
import com.example.photorecovery.ui.component.setting.view.SettingLanguageFragment

/**
 * Index 0 selects "es"; any other value selects "zh".
 */
class SpanishChineseLanguageListener(
    val fragment: SettingLanguageFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // Close the language sheet before asking for confirmation
                val sheet = fragment.bottomSheet
                // dismiss is only called when the sheet exists and is showing.
                if (sheet != null && sheet.isVisible) {
                    fragment.bottomSheet?.dismiss()
                }
                fragment.showConfirmDialog("es")
            }

            else -> {
                val sheet = fragment.bottomSheet
                if (sheet != null && sheet.isVisible) {
                    fragment.bottomSheet?.dismiss()
                }
                fragment.showConfirmDialog("zh")
            }
        }
    }
}
