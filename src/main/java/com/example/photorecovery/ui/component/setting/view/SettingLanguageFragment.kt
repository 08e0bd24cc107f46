package com.example.photorecovery.ui.component.setting.view

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.callbacks.MultiActionClickListener
import app.click.ClickDispatcher
import app.click.ClickHandler2
import app.click.DispatchClickListener
import app.click.EnglishHindiLanguageListener
import app.click.FragmentClickListener3
import app.click.FragmentInvokeAction
import app.click.LocaleChangeAction
import app.click.MainClickListener
import app.click.PortugueseVietnameseLanguageListener
import app.click.SpanishChineseLanguageListener
import app.databinding.CardGridBaseBinding
import app.feedback.upload.DefaultBaseHolder
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.splash.dialog.ConfirmApplyLanguageBottomSheet
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment
import dagger.hilt.android.AndroidEntryPoint
import app.callbacks.FragmentClickListener as LanguageClickListener

/**
 * Language list reached from Settings (action_setting_to_language). The cards follow the Language
 * order of the first-run screen (en, ja, ko, hi, zh, vi, es, pt, de, ru, uk, ar, tr). A card asks
 * to confirm in a ConfirmApplyLanguageBottomSheet; confirming runs LocaleChangeAction.
 */
@AndroidEntryPoint
class SettingLanguageFragment : Hilt_SettingLanguageFragment<CardGridBaseBinding, DefaultBaseHolder>() {
    var confirmSheet: ConfirmApplyLanguageBottomSheet? = null

    // The card listeners read the sheet under these names too.
    var bottomSheet: ConfirmApplyLanguageBottomSheet? by this::confirmSheet
    var languageSheet: ConfirmApplyLanguageBottomSheet? by this::confirmSheet
    var languageBottomSheet: ConfirmApplyLanguageBottomSheet? by this::confirmSheet

    private val cards: List<CardView>
        get() = dataBinding.run { listOf(card1, card2, card3, card4, card5, card6, card7, card8, card9, card10, card11, card12, card13) }

    private val names: List<TextView>
        get() = dataBinding.run { listOf(text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12, text13) }

    override fun getLayoutResId(): Int = R.layout.fragment_setting_language

    override fun initViews() {
        dataBinding.imageView.setOnClickListener(FragmentClickListener3(this, 0))
        dataBinding.card1.setOnClickListener(EnglishHindiLanguageListener(this, 0))
        dataBinding.card2.setOnClickListener(LanguageClickListener(this, 1))
        dataBinding.card3.setOnClickListener(MultiActionClickListener(this, 1))
        dataBinding.card4.setOnClickListener(EnglishHindiLanguageListener(this, 1))
        dataBinding.card5.setOnClickListener(SpanishChineseLanguageListener(this, 1))
        dataBinding.card6.setOnClickListener(PortugueseVietnameseLanguageListener(this, 1))
        dataBinding.card7.setOnClickListener(SpanishChineseLanguageListener(this, 0))
        dataBinding.card8.setOnClickListener(PortugueseVietnameseLanguageListener(this, 0))
        dataBinding.card9.setOnClickListener(MainClickListener(this, 1))
        dataBinding.card10.setOnClickListener { showConfirmDialog("ru") }
        dataBinding.card11.setOnClickListener(ClickDispatcher(this, 1))
        dataBinding.card12.setOnClickListener(DispatchClickListener(this, 0))
        dataBinding.card13.setOnClickListener(ClickHandler2(this, 1))
        highlightSelectedLanguage()
        // LocaleChangeAction stores the offset before the screen is recreated for a right-to-left change.
        dataBinding.scrollView.post { dataBinding.scrollView.scrollTo(0, localStorage.getLanguageScrollPosition()) }
    }

    /** Asks to apply [code]: confirming runs LocaleChangeAction, cancelling redraws the cards. */
    fun showConfirmDialog(code: String) {
        val card = AskLanguageFragment.LANGUAGE_CODES.indexOf(code) - 1
        val sheet = ConfirmApplyLanguageBottomSheet(
            getString(R.string.select_your_language),
            names.getOrNull(card)?.text?.toString() ?: code,
            getString(R.string.ok),
            getString(R.string.common_cancel)
        )
        sheet.onConfirm = LocaleChangeAction(code, this)
        sheet.onCancel = FragmentInvokeAction(this, 0)
        confirmSheet = sheet
        sheet.show(childFragmentManager, "ConfirmApplyLanguageBottomSheet")
    }

    fun changeLanguage(code: String) = showConfirmDialog(code)

    /**
     * Applies the stored language: a right-to-left change recreates the activity (which reads the
     * stored code when it attaches), any other change updates the activity's resources in place.
     */
    fun applyLocale(recreate: Boolean) {
        val activity = requireActivity()
        if (recreate) {
            activity.recreate()
        } else {
            confirmSheet?.applyLanguage(activity, localStorage.getLangCode())
        }
    }

    fun resetLanguageCards() {
        cards.forEach { it.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white)) }
    }

    fun highlightSelectedLanguage() {
        val card = AskLanguageFragment.LANGUAGE_CODES.indexOf(localStorage.getLangCode()) - 1
        cards.getOrNull(card)?.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.select_all_color))
    }
}
