/*
 * Click handler for two fixed language rows of AskLanguageFragment2, with kind 0 picking one id
 * and any other kind another. Raising selectedByClick first marks the change as a row click, and
 * the same id then goes to updateLanguageItem and selectLanguage.
 */
package app.listeners

import android.view.View
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment2

 class AskLanguage2ClickListener(
    val fragment: AskLanguageFragment2,
    val kind: Int
) : View.OnClickListener {


    override fun onClick(v: View) {
        when (kind) {


            0 -> {
                fragment.selectedByClick = true
                fragment.updateLanguageItem(2131362874, false)
                fragment.selectLanguage(2131362874)
            }

            else -> {
                fragment.selectedByClick = true
                fragment.updateLanguageItem(2131362872, false)
                fragment.selectLanguage(2131362872)
            }
        }
    }


}
