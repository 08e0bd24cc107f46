/*
 * Handles a click in one of three ways, chosen by the position passed at construction. Position 0
 * clears the date filter in FindAudioFragment. Position 1 opens the preview for a duplicate-image
 * item. Any other position clears the date filter in FindDocumentFragment. delegate and datePicker
 * are untyped and are cast inside the chosen branch.
 */
package app.findaudio.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.media.BaseItem
import app.media.FileItem
import app.ui.adapter.DuplicateImageAdapter
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.google.android.material.datepicker.MaterialDatePicker

/**
 * The caller must pair position with matching delegate and datePicker types. For example, position
 * 1 needs a BaseItem and a DuplicateImageAdapter, otherwise the cast throws ClassCastException.
 */
class ActionClickListener(private val position: Int, private val delegate: Any, private val datePicker: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (position) {
            0 -> {
                val fragment = delegate as FindAudioFragment
                val picker = datePicker as MaterialDatePicker<*>
                println("Clear clicked")
                fragment.apply {
                    // When both times are already 0, no filter is active, so the click only
                    // dismisses the picker and resets the preview image; the filter and selection
                    // stay untouched.
                    if (showTime == 0L && adTime == 0L) {
                        picker.dismiss()
                        dataBinding.previewImage.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_saved_contact)
                        )
                    } else {
                        // Zeroing before the call means viewModel.filter receives (0, 0), which
                        // clears the date range.
                        showTime = 0
                        adTime = 0
                        viewModel.filter(showTime, adTime)
                        isAllSelected = false
                        resetSelectionState()
                        picker.dismiss()
                        dataBinding.previewImage.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_saved_contact)
                        )
                    }
                }
            }

            1 -> {
                val file = delegate as BaseItem
                val adapter = datePicker as DuplicateImageAdapter
                // Only items of type 1 are cast to FileItem. Any other type, or a FileItem with a
                // null file, sends an empty filePath.
                val path = if (file.type == 1) (file as FileItem).file?.absolutePath.orEmpty() else ""
                adapter.fragment?.apply {
                    // After the first navigate the destination changes, so a repeated tap fails
                    // this check and does nothing. If fragment is null or the fragment is on
                    // another screen, the click is also ignored.
                    if (findNavController()?.currentDestination?.id == R.id.findDuplicateImageFragment) {
                        findNavController()?.navigate(R.id.action_duplicateFragment_to_previewFragment, Bundle().apply {
                            putString("filePath", path)
                            putInt("fileType", 0)
                            putBoolean("isFromRecovered", false)
                        })
                    }
                }
            }

            else -> {
                // Mirrors branch 0 for FindDocumentFragment, except that selection is cleared with
                // resetSelection.
                val fragment = delegate as FindDocumentFragment
                val picker = datePicker as MaterialDatePicker<*>
                println("Clear clicked")
                fragment.run {
                    if (showTime == 0L && adTime == 0L) {
                        picker.dismiss()
                        dataBinding.previewImage.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_saved_contact)
                        )
                    } else {
                        showTime = 0
                        adTime = 0
                        viewModel.filter(showTime, adTime)
                        isAllSelected = false
                        resetSelection()
                        picker.dismiss()
                        dataBinding.previewImage.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_saved_contact)
                        )
                    }
                }
            }
        }
    }

}
