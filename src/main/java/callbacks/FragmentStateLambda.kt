/*
 * Reacts to state changes from several different fragments; kind decides both the fragment type
 * that binding is cast to and how the input is read. Kind 0 redraws the duplicate-image list. Kind
 * 1 restyles the document screen's delete footer from a selection count. Kind 2 opens the preview
 * for a tapped FileItem. Any other kind clears the large-video selection after a deletion and
 * reports the result. Every branch returns Unit.
 */
package callbacks

import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.example.photorecovery.R
import com.example.photorecovery.ui.base.BaseFragmentBinding
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import app.databinding.ResultsPageAltBaseBinding as FindDocumentBinding
import app.databinding.RadioSettingsBinding
import app.databinding.ToggleListItemBinding
import app.logging.ErrorLogger
import app.media.FileItem
import app.util3.AppUtils

/**
 * binding is cast to a concrete fragment for each kind, so pairing a kind with another fragment
 * type throws ClassCastException. Kind 0 expects FindDuplicateImageFragment, 1 expects
 * FindDocumentFragment, 2 expects FindImageFragment, and any other kind expects
 * SolviLixVideosFragment.
 */
class FragmentStateLambda(  val binding: BaseFragmentBinding<*> ,
                            val kind: Int ) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when(kind){
            0 -> {
                // Kind 0 needs a Boolean input and redraws every row of the duplicate adapter; if
                // the adapter is null, nothing happens.
                input as Boolean
                val clazz = binding as FindDuplicateImageFragment

                clazz.adapter?.notifyDataSetChanged()
            }
            1 ->{

                val fragment = binding as FindDocumentFragment

                val count = input as Int
                // A positive count turns the labels, icons and both panels red and puts the count
                // into the delete message. Zero or a negative count restores the plain delete
                // label and the neutral tints.
                if (count >= 1) {
                    (fragment.dataBinding as FindDocumentBinding).labelOne.text = fragment.resources.getString(R.string.delete_selected_message , count)
                    (fragment.dataBinding as FindDocumentBinding).labelOne.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.finish_red))
                    (fragment.dataBinding as FindDocumentBinding).labelTwo.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.finish_red))
                    (fragment.dataBinding as FindDocumentBinding).endIcon.imageTintList =
                        ContextCompat.getColorStateList(fragment.requireContext(), R.color.finish_red)
                    (fragment.dataBinding as FindDocumentBinding).checkIcon.imageTintList =
                        ContextCompat.getColorStateList(fragment.requireContext(), R.color.finish_red)
                    (fragment.dataBinding as FindDocumentBinding).footerLayout.setBackgroundTintList(
                        ContextCompat.getColorStateList(fragment.requireContext(), R.color.status_bar_red))
                    (fragment.dataBinding as FindDocumentBinding).actionLayout.setBackgroundTintList(
                        ContextCompat.getColorStateList(fragment.requireContext(), R.color.note_red))
                    // Equality with fragment.retryCount marks every item as selected. With
                    // retryCount 5, a count of 5 checks the radio and offers deselect_all, while a
                    // count of 3 clears isAllSelected and offers select_All.
                    if (count == fragment.retryCount) {
                        fragment.isAllSelected = true
                        (fragment.dataBinding as FindDocumentBinding).selectRadio.isChecked = true
                        (fragment.dataBinding as FindDocumentBinding).labelThree.text = fragment.resources.getString(R.string.deselect_all)
                    } else {
                        fragment.isAllSelected = false
                        (fragment.dataBinding as FindDocumentBinding).selectRadio.isChecked = false
                        (fragment.dataBinding as FindDocumentBinding).labelThree.text = fragment.resources.getString(R.string.select_All)
                    }
                } else {

                    (fragment.dataBinding as FindDocumentBinding).labelOne.text = fragment.resources.getString(R.string.delete)
                    (fragment.dataBinding as FindDocumentBinding).labelOne.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.newLightIconColor))
                    (fragment.dataBinding as FindDocumentBinding).labelTwo.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.newLightIconColor))
                    (fragment.dataBinding as FindDocumentBinding).endIcon.imageTintList =
                        ContextCompat.getColorStateList(fragment.requireContext(), R.color.newLightIconColor)
                    (fragment.dataBinding as FindDocumentBinding).checkIcon.imageTintList =
                        ContextCompat.getColorStateList(fragment.requireContext(), R.color.newLightIconColor)
                    (fragment.dataBinding as FindDocumentBinding).footerLayout.setBackgroundTintList(
                        ContextCompat.getColorStateList(fragment.requireContext(), R.color.googleCard))
                    (fragment.dataBinding as FindDocumentBinding).actionLayout.setBackgroundTintList(
                        ContextCompat.getColorStateList(fragment.requireContext(), R.color.googleCard))
                }
            }
            // Kind 2 handles a tap on a FileItem in FindImageFragment. It ends in one of three
            // ways: navigation to the preview, setting showPreview, or a toast.
            2 -> {
                val item = input as FileItem
                val fragment = binding as FindImageFragment
                val manager = AppUtils.connectivityManager
                // A call for which AppUtils.isRapidClick() returns true is dropped without any
                // feedback.
                if (!AppUtils.isRapidClick()){
                    // The preview needs both isInterstitialReady and isBackAdShown; otherwise
                    // showEmptyToast runs instead.
                    if(fragment.isInterstitialReady && fragment.isBackAdShown) {
                        // item.file must be set here, since !! throws NullPointerException on
                        // null.
                        val previewFile = item.file!!
                        // The localStorage flag picks the event name: the first tap stores the
                        // flag and logs the FR event, and later taps log the AG event.
                        if(!fragment.localStorage.isFirstRecoverySlItem()) {
                            fragment.logEvent("RECOVERY_SL_ITEM_AG")
                        } else {
                            fragment.localStorage.setFirstRecoverySlItem()
                            fragment.logEvent("RECOVERY_SL_ITEM_FR")
                        }
                        // previewItem is stored before the navigation check, so it is set whether
                        // the preview opens now or later through showPreview.
                        fragment.viewModel.previewItem = item
                        println("FindImageFragment.onItemClick previewFile: $item")
                        val path = previewFile.absolutePath
                        val nav = fragment.findNavController()
                        val currentDest = nav?.currentDestination
                        // Navigating this action from any destination other than findImageFragment
                        // would throw IllegalArgumentException, so the request is parked in
                        // showPreview instead.
                        if (nav == null || currentDest == null || currentDest.id != R.id.findImageFragment) {
                            fragment.viewModel.showPreview = true
                            return Unit
                        }

                        // The scroll offsets are read but not kept
                        fragment.viewModel
                        (fragment.dataBinding as RadioSettingsBinding).scrollView.scrollX
                        (fragment.dataBinding as RadioSettingsBinding).scrollView.scrollY
                        val navController = fragment.findNavController()
                        if (navController != null) {
                            // The Bundle passes the absolute path, fileType 0 and isFromRecovered
                            // false as arguments to the preview destination.
                            navController.navigate(R.id.action_findImageFragment_to_previewImage,
                                Bundle().apply {
                                    putString("filePath", path)
                                    putInt("fileType", 0)
                                    putBoolean("isFromRecovered", false)
                                }
                            )
                        }
                    }else{
                        fragment.showEmptyToast()
                    }
                }
            }
            else -> {
                // count is the number of deleted videos. 0 or null means nothing to report.
                val count = input as Int?
                val fragment = binding as SolviLixVideosFragment

                // Null or 0 means there is nothing to report, so the deleteCount reset to 0 at the
                // end is ignored if it comes back through here. A negative count passes this
                // check, resets the selection and rescans, but shows no toast.
                if (count == null || count == 0) return Unit
                count!!
                // The cast above smart-casts binding to SolviLixVideosFragment, so the lines below
                // reach its members directly. They reset the screen to nothing selected, with a
                // 0KB total.
                fragment.isAllSelected = false
                (binding.dataBinding as ToggleListItemBinding).selectionButton.isChecked = false
                (binding.dataBinding).title.text = binding.getString(R.string.files_selected, "0KB")
                (binding.dataBinding).badge.imageTintList =
                    ContextCompat.getColorStateList(binding.requireContext(), R.color.newLightIconColor)
                (binding.dataBinding).rightPanel.backgroundTintList =
                    ContextCompat.getColorStateList(binding.requireContext(), R.color.googleCard)
                (binding.dataBinding).caption.text = binding.resources.getString(R.string.select_All)
                binding.adapter.deselectAll()
                // A count above 1, for example 4, logs a multi-removal event and shows that count
                // in the toast. Exactly 1 logs a single-removal event and shows the single
                // message. For each kind of removal, a localStorage flag separates the first
                // removal from later ones.
                if(count > 1){
                    if (binding.localStorage.isFirstRemoveMultiLargeVideo()) {
                        binding.localStorage.setFirstRemoveMultiLargeVideo()
                        binding.logEvent("REMOVEVID_REMOVE_MULTI_1ST")
                    } else {
                        binding.logEvent("REMOVEVID_REMOVE_MULTI_2ND")
                    }
                    Toast.makeText(
                        binding.requireContext(), binding.getString(
                            R.string.video_multi_sel_deleted, count
                        ), Toast.LENGTH_SHORT
                    ).show()

                }else if(count > 0) {
                    if(binding.localStorage.isFirstRemoveSingleLargeVideo()) {
                        binding.localStorage.setFirstRemoveSingleLargeVideo()
                        binding.logEvent("REMOVEVID_REMOVE_SINGLE_1ST")
                    } else {
                        binding.logEvent("REMOVEVID_REMOVE_SINGLE_2ND")
                    }
                    Toast.makeText(
                        binding.requireContext(), binding.resources.getString(
                            R.string.video_selected_deleted)
                        , Toast.LENGTH_SHORT
                    ).show()
                }
                val ctx = binding.requireContext()
                // Asks the media scanner to rescan the external storage root. Failures are only
                // logged, so the deleteCount reset below still runs.
                try {
                    MediaScannerConnection.scanFile(
                        ctx,
                        arrayOf(Environment.getExternalStorageDirectory().absolutePath),
                        null,
                        null
                    )
                } catch (e: Exception) {
                    ErrorLogger.log(e.message)
                }
                // Resetting to 0 means a later redelivery of this value hits the early return
                // above.
                binding.viewModel.deleteCount.setValue(0)
            }
        }
        return Unit
    }
}
