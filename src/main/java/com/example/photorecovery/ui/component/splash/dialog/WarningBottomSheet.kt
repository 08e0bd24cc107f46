package com.example.photorecovery.ui.component.splash.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.click.ClickHandler2
import app.databinding.SingleTextBaseBinding
import com.example.photorecovery.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Tells the user to choose a language first (language screen's Next with nothing chosen). A tap
 * on its text closes it (ClickHandler2 kind 2).
 */
class WarningBottomSheet : BottomSheetDialogFragment() {
    lateinit var dataBinding: SingleTextBaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_warning, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.headlineView.setOnClickListener(ClickHandler2(this, 2))
    }
}
