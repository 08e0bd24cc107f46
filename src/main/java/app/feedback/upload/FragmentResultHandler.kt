/*
 * Dispatches one-argument callbacks to several unrelated fragments, with the integer `kind`
 * choosing the branch. Each branch casts `target` to the fragment or value it expects and casts
 * the argument to the payload that branch needs, so a mismatched pair throws ClassCastException.
 * The list branches hand the sorted or filtered list to the fragment's adapter, together with an
 * ActionRunner of kind 22 that wraps a follow-up action.
 */
package app.feedback.upload

import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import ads.listener.AdCallback as LoadCallback
import app.dispatch2.ActionRunner
import app.findaudio.ui.FindAudioUpdateAction
import app.findfiles.listeners.FindImageTouchListener
import app.listeners.SplashFactory
import app.media.BaseItem
import app.media.FileItem
import app.util3.ShareHelper
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.launch
import java.io.File

// Shared one-argument callback; [kind] selects which fragment reaction runs.
class FragmentResultHandler : (Any?) -> Any? {
    /**
     * Fixed at construction. Any value not listed in invoke falls through to the video share
     * branch.
     */
    val kind: Int
    /**
     * Its meaning depends on `kind`: a fragment for most branches, a LoadAdError for kind 1, a
     * path string for kind 6.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Returns Unit for every kind except 6, which returns a Boolean.
     */
    override fun invoke(param: Any?): Any? {
        when (kind) {
            3 -> {
                // The argument is ignored here.
                FindDuplicateImageFragment.setLabelsBoldFor(target as FindDuplicateImageFragment)
            }

            0 -> {
                val tmp = target as FeedbackFragment
                tmp.requireActivity()
                    .runOnUiThread(ActionRunnable(tmp, 0))
            }

            6 -> {
                // Matches an item against a stored absolute path. If `param` is not a FileItem,
                // the left side is null, so the result is true only when `target` is also null.
                return (param as? FileItem)?.file?.absolutePath == target as String?
            }

            1 -> {
                // The roles are swapped compared with the other branches: the argument is the
                // callback and the stored value is the error passed to it.
                val tmp = param as LoadCallback
                tmp.onAdFailedToLoad(target as LoadAdError)
            }

            // Observer for the audio list. One branch handles the load that is still in progress
            // and returns early; the rest handles normal and search updates.
            2 -> {
                val list = param as List<BaseItem>
                val find_fr = target as FindAudioFragment
                // While a filter is active, the preview image is replaced by a fixed drawable
                // resource.
                if (find_fr.viewModel.isFiltering) {
                    val binding = find_fr.getBinding()
                    val drawable = androidx.core.content.ContextCompat.getDrawable(
                        find_fr.requireContext(),
                        2131231400
                    )
                    binding.previewImage.setImageDrawable(drawable)
                }

                if (find_fr.viewModel.isLoading) {
                    println("FindAudioFragment.initObserver isFromPreview true")
                    find_fr.getBinding().loadingBar.visibility = View.GONE
                    find_fr.getBinding().titleText.visibility = View.GONE
                    find_fr.getBinding().contentLayout.visibility = View.VISIBLE
                    // Resets the delete-from-preview flag asynchronously in the view-model scope,
                    // so observers of that state see false after this call returns.
                    if (find_fr.viewModel.deleteFromPreviewState.value) {
                        val viewModel = find_fr.viewModel
                        viewModel.viewModelScope.launch { viewModel.deleteFromPreviewState.emit(false) }
                    }
                    val adapter = find_fr.adapter
                    // Always sorts by the stored mode here, whether or not search mode is on.
                    val sortType = find_fr.localStorage.getCurrentSortMode()
                    adapter.submitList(
                        find_fr.sortItems(sortType, list.toList()),
                        ActionRunner(null, 22)
                    )
                    // Returns early, so the visibility and count logic below runs only after
                    // loading has finished.
                    return Unit
                }

                Log.d("FindAudioFragment", "Received list with " + list.size + " items")
                // Outside search mode the list is copied unsorted, so the order in which items
                // arrive is kept.
                val finalList = if (find_fr.isSearchMode)
                    find_fr.sortItems(
                        find_fr.localStorage.getCurrentSortMode(),
                        list.toList()
                    ) else list.toList()

                if (find_fr.viewModel.scannedList.size <= 18 || !find_fr.isSearchMode) {
                    find_fr.getBinding().loadingBar.visibility = View.VISIBLE
                    find_fr.getBinding().titleText.visibility = View.VISIBLE
                    println("FindAudioFragment.initObserver setData")
                }

                val adapter = find_fr.adapter
                // The update action receives the raw list, not the possibly sorted `finalList`.
                val upAction = FindAudioUpdateAction(list, find_fr)
                adapter.submitList(finalList, ActionRunner(upAction, 22))

                if (list.isNotEmpty()) {
                    // The top bar is hidden in both branches. Only the item list's visibility
                    // depends on emptiness.
                    find_fr.getBinding().itemList.visibility = View.VISIBLE
                    find_fr.getBinding().topBar.visibility = View.GONE
                    // Counts the received entries of type 1
                    find_fr.fileCount = (list.filter { item ->
                        item.getType() == 1
                    }.count())
                } else {
                    find_fr.getBinding().topBar.visibility = View.GONE
                    find_fr.getBinding().itemList.visibility = View.GONE
                }

                // In search mode an empty result swaps the content area for the bottom bar, and
                // the loading indicators are cleared.
                if (find_fr.isSearchMode) {
                    if (list.isEmpty()) {
                        find_fr.getBinding().bottomBar.visibility = View.VISIBLE
                        find_fr.getBinding().contentLayout.visibility = View.GONE
                    } else {
                        find_fr.getBinding().bottomBar.visibility = View.GONE
                        find_fr.getBinding().contentLayout.visibility = View.VISIBLE
                    }

                    find_fr.getBinding().loadingBar.visibility = View.GONE
                    find_fr.getBinding().titleText.visibility = View.GONE
                }
            }

            4 -> {
                // The argument is the chosen sort mode id.
                val id = param as Int
                val find_fr = target as FindDocumentFragment
                // The first sort ever logs the FR event and sets the flag, so every later sort
                // logs the AG event instead.
                if (find_fr.localStorage.isFirstRecoverySort()) {
                    find_fr.localStorage.setFirstRecoverySort()
                    find_fr.logEvent("RECOVERY_SORT_FR")
                } else {
                    find_fr.logEvent("RECOVERY_SORT_AG")
                }
                // The mode is saved before the list is rebuilt, so the stored mode always matches
                // what the adapter shows.
                find_fr.localStorage.setCurrentSortMode(id)
                val adapter = find_fr.adapter
                val list = find_fr.applyFilter(
                    id,
                    null
                )
                // SplashFactory kind 2 is passed to submitList, wrapped in an ActionRunner of kind
                // 22.
                val callback = SplashFactory(find_fr, 2)
                adapter.submitList(list, ActionRunner(callback, 22))
            }

            5 -> {
                val find_fr = target as FindImageFragment
                // True means selection mode has started. False means it has ended and the normal
                // touch handling and header views come back.
                val isSelecting = param as Boolean
                find_fr.selectionActive = isSelecting
                if (!isSelecting) {
                    find_fr.dataBinding.listView
                        .setOnTouchListener(
                            FindImageTouchListener(
                                find_fr,
                                0
                            )
                        )
                    find_fr.dataBinding.headerBar.visibility = View.VISIBLE
                    find_fr.dataBinding.extraLayout.visibility = View.VISIBLE
                }
                val galleryAdapter = find_fr.galleryAdapter
                if (galleryAdapter != null) {
                    // The adapter flag is the inverse of the argument. A null adapter is skipped,
                    // while the fragment flag above is still set.
                    galleryAdapter.selectionMode = !isSelecting
                }
            }

            else -> {
                // Reached for every kind not matched above. The argument must be the file to
                // share.
                val file = param as File
                val f_host = target as FindVideoFragment
                // Same first-time and later event split as the sort branch, using the share flag.
                if (f_host.localStorage.isFirstRecoverySlShare()) {
                    f_host.localStorage.setFirstRecoverySlShare()
                    f_host.logEvent("RECOVERY_SL_SHARE_FR")
                } else {
                    f_host.logEvent("RECOVERY_SL_SHARE_AG")
                }
                f_host.viewModel
                ShareHelper.shareFile(
                    f_host.requireContext(),
                    file
                )
            }
        }
        return Unit
    }
}
