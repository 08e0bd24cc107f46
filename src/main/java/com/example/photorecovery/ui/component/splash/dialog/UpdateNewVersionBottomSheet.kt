/*
 * A caller builds the sheet, assigns the three callbacks and then shows it; onCreateView inflates
 * the layout into dataBinding and onViewCreated wires the two taps, so the callbacks are read only
 * at tap time and may be set any time before then.
 */
package com.example.photorecovery.ui.component.splash.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.click.ClickDispatcher
import app.databinding.TextPairSecondaryBinding
import com.example.photorecovery.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * "A new version is available" sheet: Update (ClickDispatcher kind 3) runs onUpdateAction, Later
 * runs onLaterAction, and closing it any other way runs onCloseAction.
 */
class UpdateNewVersionBottomSheet : BottomSheetDialogFragment() {
    lateinit var dataBinding: TextPairSecondaryBinding
    var onUpdateAction: (() -> Any?)? = null
    var onLaterAction: (() -> Any?)? = null
    var onCloseAction: (() -> Any?)? = null

    // The update listeners read the update callback under these names.
    var onUpdateClick: (() -> Any?)? by this::onUpdateAction
    /**
     * Both aliases delegate to onUpdateAction, so writing either one replaces that same callback.
     */
    var onUpdateCallback: (() -> Any?)? by this::onUpdateAction

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_update_new_version, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.headlineView.setOnClickListener(ClickDispatcher(this, 3))
        // dismiss() does not pass through onCancel, so tapping Later never also runs
        // onCloseAction.
        dataBinding.bodyView.setOnClickListener {
            onLaterAction?.invoke()
            dismiss()
        }
    }

    /**
     * Runs for a cancel such as the back key or a tap outside, and not after a dismiss() call.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCloseAction?.invoke()
    }
}
