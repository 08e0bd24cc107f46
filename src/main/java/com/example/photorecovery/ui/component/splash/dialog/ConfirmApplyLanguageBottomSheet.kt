package com.example.photorecovery.ui.component.splash.dialog

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.click.ClickHandler
import app.databinding.AutoResizeTextBinding
import com.example.photorecovery.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

/**
 * Confirmation sheet with a title, a message and two buttons: [done] (ClickHandler kind 1) runs
 * onConfirm, [cancel] runs onNegativeClick (also named onCancel); both close the sheet.
 */
class ConfirmApplyLanguageBottomSheet(
    val title: String,
    val content: String,
    val done: String,
    val cancel: String
) : BottomSheetDialogFragment() {
    lateinit var dataBinding: AutoResizeTextBinding
    var onConfirm: (() -> Any?)? = null
    var onNegativeClick: (() -> Any?)? = null

    // Callers set the two callbacks under these names too.
    var onConfirmCallback: (() -> Any?)? by this::onConfirm
    var onDone: (() -> Any?)? by this::onConfirm
    var onPositiveClick: (() -> Any?)? by this::onConfirm
    var onCancel: (() -> Any?)? by this::onNegativeClick

    /**
     * The system restores a shown sheet through this constructor; onCreate then closes it, as its
     * callbacks are gone.
     */
    constructor() : this("", "", "", "")

    /** Shows the sheet's texts in [language] (a blank code keeps the current one). */
    fun applyLanguage(context: Context?, language: String) {
        if (context == null || language.isBlank()) return
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale(language))
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    fun initLanguage(context: Context?, language: String) = applyLanguage(context, language)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_confirm_apply_language, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.firstText.text = title
        dataBinding.secondText.text = content
        dataBinding.thirdText.text = done
        dataBinding.autoResizeText.text = cancel
        dataBinding.thirdText.setOnClickListener(ClickHandler(this, 1))
        dataBinding.autoResizeText.setOnClickListener {
            onNegativeClick?.invoke()
            dismiss()
        }
    }
}
