/*
 * Picks one of two fixed ids on AskLanguageFragment by kind, 0 or anything else, then calls
 * refreshSelection in both cases so the list shows the new choice.
 */
package app.listeners

import android.view.View
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment

class LanguageClickListener(
    val fragment: AskLanguageFragment,
    val kind: Int
) : View.OnClickListener {


    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.selectLanguage(2131362880)
            else -> fragment.selectLanguage(2131362869)
        }
        fragment.refreshSelection()
    }


}
