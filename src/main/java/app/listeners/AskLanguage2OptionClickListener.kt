/*
 * Same pattern as the other row listeners of AskLanguageFragment2, with kind choosing between two
 * ids. The flag is raised before selectLanguage so that AskLanguage2RadioListener, if it then sees
 * the check, skips its own selectLanguage call.
 */
package app.listeners

import android.view.View
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment2

class AskLanguage2OptionClickListener(
    val fragment: AskLanguageFragment2,
    val kind: Int,
) : View.OnClickListener {


    override fun onClick(p0: View) {
        when (kind) {

            0 -> {
                fragment.selectedByClick = true
                fragment.updateLanguageItem(2131362869, false)
                fragment.selectLanguage(2131362869)
            }
            else -> {
                fragment.selectedByClick = true
                fragment.updateLanguageItem(2131362873, false)
                fragment.selectLanguage(2131362873)
            }
        }
    }
}
