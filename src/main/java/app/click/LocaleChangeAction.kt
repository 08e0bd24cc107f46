/*
 * Applies a chosen language code: it saves the code and the card list's scroll offset, then has
 * the fragment apply the locale. Recreation is requested only when the change crosses into or out
 * of Arabic. Any other change redraws the cards, retitles the screen in the new language and shows
 * a toast. Failures in that in-place path are logged and reported, not rethrown.
 */
package app.click

import app.databinding.CardGridBaseBinding
import app.text.StringJoiner
import app.util.StringUtils
import ads.tracking.ErrorReporter
import android.content.res.Configuration
import android.util.Log
import android.widget.Toast
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.setting.view.SettingLanguageFragment
import java.util.Arrays
import java.util.Locale

class LocaleChangeAction(
    val language: String,
    val fragment: SettingLanguageFragment
) : () -> Unit {
    override fun invoke() {
        // A blank code does nothing.
        if (!StringUtils.isBlank(language)) {
            // This must read the stored code before it is overwritten below. For example, stored
            // "en" with chosen "ar" gives true, stored "ar" with chosen "vi" gives true, and
            // stored "en" with chosen "es" gives false.
            val needRecreate =
                ((language == "ar") && (fragment.localStorage.getLangCode() != "ar")) || ((language != "ar") && (fragment.localStorage.getLangCode() == "ar"))
            fragment.localStorage.setLangCode(language)
            // Stores the card list's current vertical scroll offset along with the code.
            fragment.localStorage.setLanguageScrollPosition((fragment.dataBinding as app.databinding.CardGridBaseBinding).scrollView.getScrollY())
            if (needRecreate) {
                println("needRecreate w " + fragment.localStorage.getLangCode())
                fragment.applyLocale(needRecreate)
            } else {
                fragment.applyLocale(false)
                try {
                    fragment.resetLanguageCards()
                    fragment.highlightSelectedLanguage()
                    val locale = Locale(fragment.localStorage.getLangCode())
                    val context = fragment.requireContext()
                    // Copying the configuration and setting the saved locale on it gives a context
                    // whose strings resolve in the new language; the title below uses it.
                    val configuration = Configuration(context.resources.configuration)
                    configuration.setLocale(locale)
                    val localizedContext = context.createConfigurationContext(configuration)
                    (fragment.dataBinding as app.databinding.CardGridBaseBinding).titleText.setText(localizedContext.getString(R.string.select_your_language))
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.selected_translated),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                    // Join the log arguments with " ; "
                    val args = Arrays.copyOf(arrayOf<Any?>(e.message), 1)
                    // The argument array holds only the exception message, so the loop runs once.
                    // The result is that text, or "null" when the exception has no message.
                    var message = ""
                    var count = 0
                    for (arg in args) {
                        message = if (count > 0) {
                            StringJoiner.join(message, " ; ", arg)
                        } else {
                            arg.toString()
                        }
                        count++
                    }
                    Log.e("[Base_Project]", message)
                    // The exception is logged and reported, then swallowed.
                    ErrorReporter.getInstance().recordException(e)
                }
            }
        }
    }
}
