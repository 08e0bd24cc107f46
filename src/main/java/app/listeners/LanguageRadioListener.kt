/*
 * Stores the language that languageForId gives for the checked radio id, then refreshes the
 * fragment's list.
 */
package app.listeners

import android.widget.RadioGroup
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment

class LanguageRadioListener(
    val fragment: AskLanguageFragment
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(p0: RadioGroup, id: Int) {
        fragment.selectedLanguage = AskLanguageFragment.languageForId(id)
        fragment.refreshSelection()
    }
}
