package com.example.photorecovery.ui.component.splash.view

import app.databinding.SettingsBaseBinding
import app.listeners.LanguageRadioListener
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.splash.view.AskLanguageActivity.Language

/**
 * Language list (fragment_ask_language): the radio with id [FIRST_LANGUAGE_ID] + n stands for
 * Language.values()[n + 1]. Choosing a row records [selectedLanguage] and redraws the list.
 */
class AskLanguageFragment : Hilt_AskLanguageFragment<SettingsBaseBinding>() {
    var selectedLanguage = Language.NONE

    override fun getLayoutResId(): Int = R.layout.fragment_ask_language

    override fun initViews() {
        dataBinding.optionsGroup.setOnCheckedChangeListener(LanguageRadioListener(this))
    }

    fun selectLanguage(id: Int) {
        selectedLanguage = languageForId(id)
    }

    fun onLanguageClick(id: Int) = selectLanguage(id)

    fun selectOption(id: Int) = selectLanguage(id)

    /** Checks the radio of [selectedLanguage], which unchecks the others. */
    fun refreshSelection() {
        if (selectedLanguage == Language.NONE) {
            dataBinding.optionsGroup.clearCheck()
        } else {
            dataBinding.optionsGroup.check(FIRST_LANGUAGE_ID + selectedLanguage.ordinal - 1)
        }
    }

    fun applyLanguage() = refreshSelection()

    fun onLanguageChosen() = refreshSelection()

    fun updateSelection() = refreshSelection()

    fun refreshLanguageList() = refreshSelection()

    fun updateLanguageViews() = refreshSelection()

    fun proceed() = refreshSelection()

    companion object {
        /** Id of the first language radio of fragment_ask_language; the 13 radios follow in order. */
        const val FIRST_LANGUAGE_ID = 2131362868

        /** Locale code of each Language, by ordinal. */
        val LANGUAGE_CODES = arrayOf("", "en", "ja", "ko", "hi", "zh", "vi", "es", "pt", "de", "ru", "uk", "ar", "tr")

        fun languageForId(id: Int): Language =
            Language.values().getOrElse(id - FIRST_LANGUAGE_ID + 1) { Language.NONE }
    }
}
