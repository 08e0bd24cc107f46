/*
 * Click handler for a language choice: it closes the language bottom sheet if it is showing, then
 * asks the fragment to confirm English for index 0 or Hindi for any other index.
 */
package app.click

import android.view.View
import com.example.photorecovery.ui.component.setting.view.SettingLanguageFragment

class EnglishHindiLanguageListener(
    val fragment: SettingLanguageFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // Close the language sheet before asking for confirmation
                val sheet = fragment.bottomSheet
                // The null and visibility check keeps dismiss from running on an absent or already
                // hidden sheet.
                if (sheet != null && sheet.isVisible) {
                    fragment.bottomSheet?.dismiss()
                }
                fragment.showConfirmDialog("en")
            }

            else -> {
                val sheet = fragment.bottomSheet
                if (sheet != null && sheet.isVisible) {
                    fragment.bottomSheet?.dismiss()
                }
                fragment.showConfirmDialog("hi")
            }
        }
    }
}
