/*
 * Applies UI state updates for several screens from callback values, choosing a branch by actionId
 * and casting the value and target to what that branch expects. Id 0 reacts to a deletion count on
 * the audio screen. Id 1 applies a date-range filter on the image screen. Id 2 restyles the
 * large-video selection bar from a checked count. Id 3 is a predicate comparing an item's file
 * path with a path passed as target, and every other id toggles action mode on another fragment.
 * Only id 3 returns something other than Unit.
 */
package app.findaudio.ui

import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import app.quarotra.SelectAllTouchListener
import app.media.BaseItem
import app.media.FileItem
import app.logging.ErrorLogger
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import java.util.Date
import java.util.Locale
import app.util3.FileUtil

class FragmentStateUpdater(private val target: Any, private val actionId: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (actionId) {
            0 -> {
                val deletedCount = it as Int?
                val target = this.target as FindAudioFragment
                // A null or zero count skips everything, including the media scan and the count
                // reset.
                if (deletedCount != null && deletedCount != 0) {
                    target.isAllSelected = false
                    target.dataBinding.selectRadio.isChecked = false
                    target.dataBinding.labelThree.text = target.resources.getString(R.string.select_all)
                    target.dataBinding.labelOne.text = target.resources.getString(R.string.ok)
                    val audioListAdapter = target.adapter
                    // Clamped to zero when negative
                    audioListAdapter.checkedCount = audioListAdapter.checkedCount - deletedCount
                    if (audioListAdapter.checkedCount < 0) audioListAdapter.checkedCount = 0
                    audioListAdapter.onSelectionChanged(audioListAdapter.checkedCount)
                    // A count of 1 shows the single-file toast and larger counts show the plural
                    // one. A negative count shows no toast, but the other resets still run.
                    if (deletedCount > 1) {
                        Toast.makeText(target.requireContext(), target.getString(R.string.files_deleted_toast, deletedCount), Toast.LENGTH_SHORT).show()
                    } else if (deletedCount > 0) {
                        Toast.makeText(target.requireContext(), target.resources.getString(R.string.file_deleted_toast), Toast.LENGTH_SHORT).show()
                    }
                    val context = target.requireContext()
                    try {
                        // Scans the external storage root, not the deleted paths. A failure is
                        // logged, and count is reset either way.
                        MediaScannerConnection.scanFile(context, arrayOf(Environment.getExternalStorageDirectory().absolutePath), null, null)
                    } catch (e: Exception) {
                        ErrorLogger.log(e.message)
                    }
                    target.viewModel.count.value = 0
                }
                Unit
            }
            1 -> {
                val dateRange = it as Pair<Long, Long>
                val target = this.target as FindImageFragment
                // The Pair's first value is the start and its second the end. They are stored in
                // these fields and passed to filter in that order.
                target.lastActionTime = dateRange.first
                target.lastRefreshTime = dateRange.second
                Log.d("Start & end date", "start: ${target.lastActionTime}, end: ${Date(target.lastRefreshTime)}")
                target.viewModel.filter(target.lastActionTime, target.lastRefreshTime)
                target.isAllSelected = false
                // After filtering, the selection is cleared and the cover image returns to the
                // placeholder drawable.
                target.resetSelection()
                target.dataBinding.coverImage.setImageDrawable(ContextCompat.getDrawable(target.requireContext(), R.drawable.default_images_placeholder))
                Unit
            }
            2 -> {
                val checkedCount = it as Int
                val target = this.target as SolviLixVideosFragment
                // One or more checked items switch the bar to the blue style. Zero or a negative
                // count uses gray and shows 0KB.
                if (checkedCount >= 1) {
                    target.dataBinding.title.setTextColor(ContextCompat.getColor(target.requireContext(), R.color.blue))
                    target.dataBinding.badge.imageTintList = ContextCompat.getColorStateList(target.requireContext(), R.color.blue)
                    target.dataBinding.rightPanel.backgroundTintList = ContextCompat.getColorStateList(target.requireContext(), R.color.primary_20)
                    val largeVideoAdapter = target.adapter
                    val set = largeVideoAdapter.selectedFiles
                    // The total size of selectedFiles is formatted with the default locale. An
                    // empty set shows 0KB even when checkedCount is at least 1.
                    val text = if (set.isNotEmpty()) {
                        val locale = Locale.getDefault()
                        FileUtil.formatTotalSize(set, locale)
                    } else "0KB"
                    target.dataBinding.title.text = target.getString(R.string.screenshots_selected, text)
                    // Equality with selectedCount sets the select-all state. For example, 4
                    // against 4 checks the button and shows deselect_all, while 3 against 4
                    // unchecks it.
                    if (checkedCount == target.selectedCount) {
                        target.isAllSelected = true
                        target.dataBinding.selectionButton.isChecked = true
                        target.dataBinding.caption.text = target.resources.getString(R.string.deselect_all)
                    } else {
                        target.isAllSelected = false
                        target.dataBinding.selectionButton.isChecked = false
                        target.dataBinding.caption.text = target.resources.getString(R.string.select_all)
                    }
                } else {
                    target.dataBinding.title.setTextColor(ContextCompat.getColor(target.requireContext(), R.color.gray_800))
                    target.dataBinding.title.text = target.getString(R.string.screenshots_selected, "0KB")
                    target.dataBinding.badge.imageTintList = ContextCompat.getColorStateList(target.requireContext(), R.color.gray_800)
                    target.dataBinding.rightPanel.backgroundTintList = ContextCompat.getColorStateList(target.requireContext(), R.color.gray_200)
                    target.isAllSelected = false
                    target.dataBinding.selectionButton.isChecked = false
                    target.dataBinding.caption.text = target.resources.getString(R.string.select_all)
                }
                Unit
            }
            3 -> {
                val item = it as BaseItem?
                item is FileItem && item.file?.absolutePath == target as String?
            }
            else -> {
                // Handles every id except 0 to 3.
                val enabled = it as Boolean
                val target = this.target as QuaroTraFragment
                target.isActionEnabled = enabled
                // Disabling installs SelectAllTouchListener and shows progress and subtitle.
                // Enabling changes neither here.
                if (!enabled) {
                    target.dataBinding.selectionButton.setOnTouchListener(SelectAllTouchListener(target))
                    target.dataBinding.progress.visibility = View.VISIBLE
                    target.dataBinding.subtitle.visibility = View.VISIBLE
                }
                val galleryAdapter = target.adapter
                // selectionMode is set to the opposite of enabled. A null adapter is skipped.
                if (galleryAdapter != null) galleryAdapter.selectionMode = !enabled
                Unit
            }
        }
    }
}
