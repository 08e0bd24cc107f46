/*
 * Reacts to radio checks in AskLanguageFragment2 and keeps the fragment's flags and confirm icon
 * in step with the checked item.
 */
package app.listeners

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.util3.AppUtils
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment2

class AskLanguage2RadioListener(
    val fragment: AskLanguageFragment2
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(p0: RadioGroup, p1: Int) {
        val button = p0.findViewById<RadioButton>(p1)
        // Unchecks, and ids that findViewById cannot resolve in the group, return here with no
        // change.
        if (button?.isChecked != true) {
            return
        }
        // During a rapid click only the item view is refreshed; the flags and the icon stay as
        // they were.
        if (AppUtils.isRapidClick()) {
            fragment.updateLanguageItem(p1, true)
            return
        }
        // A row click listener has already called selectLanguage, so the flag is cleared and the
        // selection is not repeated; a check from any other source selects here first.
        if (fragment.selectedByClick) {
            fragment.selectedByClick = false
            fragment.languageSelected = true
            fragment.dataBinding
                .iconView
                .setVisibility(View.VISIBLE)
            fragment.updateLanguageItem(p1, true)
        } else {
            fragment.selectLanguage(p1)

            fragment.languageSelected = true
            fragment.dataBinding
                .iconView
                .setVisibility(View.VISIBLE)
            fragment.updateLanguageItem(p1, true)
        }
    }
}
