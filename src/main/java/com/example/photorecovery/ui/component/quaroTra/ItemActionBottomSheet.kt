package com.example.photorecovery.ui.component.quaroTra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.media.FileItem
import com.example.photorecovery.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The long-press sheet of a screenshot: delete it, or show its details. Each choice closes the sheet. */
class ItemActionBottomSheet : BottomSheetDialogFragment() {
    private var onDeleteClicked: () -> Unit = {}
    private var onInfoClicked: () -> Unit = {}

    fun setOnDeleteClicked(action: () -> Unit) = apply { onDeleteClicked = action }

    fun setOnInfoClicked(action: () -> Unit) = apply { onInfoClicked = action }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_item_action, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.actionDelete).setOnClickListener { dismiss(); onDeleteClicked() }
        view.requireViewById<View>(R.id.actionInfo).setOnClickListener { dismiss(); onInfoClicked() }
    }

    companion object {
        /** The sheet's actions are the callbacks it is given; the item is the caller's. */
        @Suppress("UNUSED_PARAMETER")
        fun newInstance(item: FileItem) = ItemActionBottomSheet()
    }
}
