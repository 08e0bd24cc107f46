package com.example.photorecovery.ui.component.setting.view.feedback

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import app.click.ClickDispatcher
import app.click.SecondaryClickListener
import app.databinding.FormBaseBinding
import app.feedback.upload.ExclusiveCheckListener
import app.feedback.upload.MultiCallback
import com.example.photorecovery.R
import dagger.hilt.android.AndroidEntryPoint
import app.feedback.upload.ClickDispatcher as PickImagesClickListener

/**
 * Feedback form: one problem type, the text, the sender's e-mail and up to [maxImages] pictures.
 * Send (click.ClickDispatcher kind 2) mails it, or with no mail app stores it through Firebase.
 */
@AndroidEntryPoint
class FeedbackFragment : Hilt_FeedbackFragment<FormBaseBinding>() {
    val maxImages = 3

    /** The picked images, in the order the picker returned them. */
    val selectedUris = ArrayList<Uri>()
    val selectedImages: ArrayList<Uri> get() = selectedUris

    val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxImages)) { MultiCallback(this, 0).onResult(it) }

    override fun getLayoutResId(): Int = R.layout.fragment_feedback

    fun getBinding(): FormBaseBinding = dataBinding

    override fun initViews() {
        val problemTypes = dataBinding.run { listOf(checkOne, checkTwo, checkThree) }
        problemTypes.forEach { it.setOnCheckedChangeListener(ExclusiveCheckListener(problemTypes, it)) }
        dataBinding.icon.setOnClickListener(SecondaryClickListener(this, 1))
        dataBinding.rowTwo.setOnClickListener(PickImagesClickListener(this, 0))
        // The binding calls the send button "title".
        dataBinding.title.setOnClickListener(ClickDispatcher(this, 2))
    }
}
