package com.example.photorecovery.ui.component.splash.view

import app.callbacks.FragmentClickListener2
import app.click.ClickHandler
import app.click.FragmentClickListener3
import app.databinding.SettingsBaseBinding
import app.feedback.upload.ClickDispatcher
import app.listeners.AskLanguage2ClickListener
import app.listeners.AskLanguage2OptionClickListener
import app.listeners.AskLanguage2RadioListener
import app.listeners.FragmentClickListener
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.splash.dialog.WarningBottomSheet

/**
 * First-run language screen shown by AskLanguageActivity. A row or radio picks the language
 * ([languageCode]); the check icon (Next) stores it and opens onboarding, or warns while nothing
 * is chosen (FragmentClickListener3 kind 2).
 */
class AskLanguageFragment2 : Hilt_AskLanguageFragment2<SettingsBaseBinding>() {
    /** Set by a row click before it checks the radio, so the radio listener does not select again. */
    var selectedByClick = false
    var languageSelected = false
    var languageCode = ""
    var warningBottomSheet: WarningBottomSheet? = null

    // The row listeners set the click flag under these names.
    var isLangFlow: Boolean by this::selectedByClick
    var hasChosenLanguage: Boolean by this::selectedByClick
    var hasSelected: Boolean by this::selectedByClick
    var languageChosen: Boolean by this::selectedByClick
    var hasSelectedLanguage: Boolean by this::selectedByClick

    @set:JvmName("setIsLanguageSelected")
    var isLanguageSelected: Boolean by this::languageSelected

    override fun getLayoutResId(): Int = R.layout.fragment_ask_language

    override fun initViews() {
        dataBinding.optionsGroup.setOnCheckedChangeListener(AskLanguage2RadioListener(this))
        dataBinding.iconView.setOnClickListener(FragmentClickListener3(this, 2))
        dataBinding.cardTwo.setOnClickListener(AskLanguage2OptionClickListener(this, 0))
        dataBinding.cardFive.setOnClickListener(AskLanguage2ClickListener(this, 1))
        dataBinding.cardSix.setOnClickListener(AskLanguage2OptionClickListener(this, 1))
        dataBinding.cardSeven.setOnClickListener(AskLanguage2ClickListener(this, 0))
        dataBinding.cardEight.setOnClickListener(FragmentClickListener(this, 1))
        dataBinding.cardTen.setOnClickListener(ClickDispatcher(this, 2))
        dataBinding.cardTwelve.setOnClickListener(ClickHandler(this, 3))
        dataBinding.cardThirteen.setOnClickListener(FragmentClickListener2(this, 1))
        // The other rows tap their radio, which the radio listener handles.
        dataBinding.run { listOf(cardOne to radioOne, cardThree to radioThree, cardFour to radioFour, cardNine to radioNine, cardEleven to radioEleven) }
            .forEach { (row, radio) -> row.setOnClickListener { radio.performClick() } }
    }

    /** Takes the language of radio [id] and checks that radio. */
    fun selectLanguage(id: Int) {
        languageCode = AskLanguageFragment.LANGUAGE_CODES[AskLanguageFragment.languageForId(id).ordinal]
        dataBinding.optionsGroup.check(id)
    }

    fun highlightLanguage(id: Int) = selectLanguage(id)

    fun onLanguageClick(id: Int) = selectLanguage(id)

    fun selectOption(id: Int) = selectLanguage(id)

    fun onLanguageSelected(id: Int) = selectLanguage(id)

    /** Marks the row of radio [id] as chosen when [checked]; every other row is unmarked. */
    fun updateLanguageItem(id: Int, checked: Boolean) {
        val rows = dataBinding.run {
            listOf(cardOne, cardTwo, cardThree, cardFour, cardFive, cardSix, cardSeven, cardEight, cardNine, cardTen, cardEleven, cardTwelve, cardThirteen)
        }
        rows.forEachIndexed { n, row -> row.isSelected = checked && id == AskLanguageFragment.FIRST_LANGUAGE_ID + n }
    }

    fun updateLanguageSelection(id: Int, checked: Boolean) = updateLanguageItem(id, checked)

    fun setLanguageSelected(id: Int, checked: Boolean) = updateLanguageItem(id, checked)

    fun setItemChecked(id: Int, checked: Boolean) = updateLanguageItem(id, checked)

    fun setLanguageChecked(id: Int, checked: Boolean) = updateLanguageItem(id, checked)

    fun setOptionSelected(id: Int, checked: Boolean) = updateLanguageItem(id, checked)

    fun updateSelection(id: Int, checked: Boolean) = updateLanguageItem(id, checked)
}
