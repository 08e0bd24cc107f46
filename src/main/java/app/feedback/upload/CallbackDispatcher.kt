/*
 * Turns a single callback shape, a function of one untyped result, into several unrelated
 * reactions, chosen by the integer kind fixed at construction. Each branch casts both target and
 * result to the types it expects, so a dispatcher works only when it is built with the kind that
 * matches what its caller passes in. The branches cover UI-thread work for the feedback screen,
 * finishing remote config setup and releasing the app's queued actions, forwarding an ad load
 * error, syncing a switch, post-delete cleanup on the image and recovery screens, video ad state,
 * and visibility of the home promotion.
 */
package app.feedback.upload

import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ProcessLifecycleOwner
import ads.tracking.AdManager
import ads.listener.AdCallback as NativeAdEventListener
import ads.config.AdConfig
import ads.config.AdOptions
import app.ads3.AppOpenAdConfig as AdUnitIdList
import app.ads3.AppOpenAdManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.appopen.AppOpenAdListener
import app.data.RemoteConfigHelper
import app.databinding.ItemDetailBinding
import app.databinding.RadioSettingsAltBinding
import app.databinding.RadioSettingsBinding
import app.databinding.SettingsContentBinding
import app.logging.ErrorLogger
import app.recovery.model.FileItem
import com.example.photorecovery.App
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment
import com.google.android.gms.ads.LoadAdError
import findVideo.callbacks.FindVideoTouchListener
import app.findaudio.ui.FragmentDeferredAction
import app.task.ActionRunnable

class CallbackDispatcher : (Any?) -> Unit {
    /**
     * Selects the branch of invoke; any value other than 0 to 6 falls through to the recovery-list
     * branch.
     */
    val kind: Int
    /**
     * Each branch casts this to a different type, so it must hold the object that the chosen kind
     * expects or invoke throws ClassCastException.
     */
    val target: Any?

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The meaning of result depends on kind: it is unused for 0, a flag for 1, 3, 5 and 6, a
     * listener for 2, a count for 4, and a file list otherwise.
     */
    override fun invoke(result: Any?) {
        when (this.kind) {
            0 -> {
                val fragment = this.target as FeedbackFragment
                // The work is posted to the activity's UI thread; requireActivity throws if the
                // fragment is no longer attached.
                fragment.requireActivity().runOnUiThread(RunnableDispatcher(fragment, 0))
            }
            1 -> {
                val success = result as Boolean
                val app = this.target as App
                if (success) {
                    // Ads are initialized only after a successful fetch, with options disabled and
                    // the interval taken from the ads_interval remote key.
                    val adOptions = AdOptions(0)
                    adOptions.enabled = false
                    ArrayList<String>()
                    val cacheInterval = FirebaseRemoteConfig.getInstance().getLong("ads_interval")
                    val testDeviceIds = arrayListOf("6ED1317198840EECF8ED88DD5E239CF1", "D649E21B580F348FE8489F4971D52D47")
                    val adConfig = AdConfig(0, testDeviceIds, adOptions, cacheInterval)
                    AdManager.instance.initialize(app, adConfig)
                    // The app-open manager is created only when all three remote flags are on; it
                    // starts with an empty ad unit list and is stored in App.appOpenAdManager.
                    if (RemoteConfigHelper.isQcEnabled() && RemoteConfigHelper.isResumeAdsEnabled() && RemoteConfigHelper.isShowOpenAdsResume()) {
                        val adIds = AdUnitIdList(ArrayList())
                        val lifecycleBridge = ProcessLifecycleOwner.get() as ProcessLifecycleOwner
                        val adManager = AppOpenAdManager(app, lifecycleBridge, adIds)
                        App.appOpenAdManager = adManager
                        val listener = AppOpenAdListener()
                        adManager.listeners.add(listener)
                    }
                } else {
                    // A failed fetch only logs, so ads stay uninitialized, but the steps below
                    // still run.
                    Log.e("Config", "Lỗi fetch config")
                }
                // This is set on both outcomes, so queued work is released even when the fetch
                // failed.
                app.isConfigFetched = true
                // Queued blocks run once each, in list order; clearing the list afterwards keeps a
                // later call from running them again.
                for (block in app.pendingActions) {
                    block.invoke()
                }
                app.pendingActions.clear()
            }
            2 -> {
                // The roles are swapped here: the stored target is the load error and the result
                // is the listener to notify.
                val listener = result as NativeAdEventListener
                listener.onAdFailedToLoad(this.target as LoadAdError)
            }
            3 -> {
                // Copies the supplied flag onto the switch without changing any other state.
                val checked = result as Boolean
                val fragment = this.target as FindDuplicateImageFragment
                (fragment.dataBinding as SettingsContentBinding).switchToggle.isChecked = checked
            }
            4 -> {
                // Null or zero means nothing was deleted, and the whole branch is skipped.
                val deletedCount = result as Int?
                val fragment = this.target as FindImageFragment
                if (deletedCount != null && deletedCount != 0) {
                    val count = deletedCount!!
                    // Resets the selection state: select-all is turned off, its radio is
                    // unchecked, both labels are restored and the adapter's checked count is
                    // zeroed.
                    fragment.isAllSelected = false
                    (fragment.dataBinding as RadioSettingsBinding).radioButton.isChecked = false
                    val deleteText = fragment.dataBinding as RadioSettingsBinding
                    val label = fragment.resources.getString(2132017805)
                    deleteText.labelThree.text = label
                    val selectAllText = fragment.dataBinding as RadioSettingsBinding
                    val selectAllLabel = fragment.resources.getString(2132017770)
                    selectAllText.labelOne.text = selectAllLabel
                    val adapter = fragment.adapter
                    adapter.checkedCount = 0
                    // A count above one gets the plural message with the count formatted in (3
                    // gives the counted text), and exactly 1 gets the singular one; a negative
                    // count shows no toast but still resets.
                    if (count > 1) {
                        Toast.makeText(fragment.requireContext(), fragment.getString(2132017310, deletedCount), Toast.LENGTH_SHORT).show()
                    } else if (count > 0) {
                        Toast.makeText(fragment.requireContext(), fragment.resources.getString(2132017308), Toast.LENGTH_SHORT).show()
                    }
                    val context = fragment.requireContext()
                    // Asks the media scanner to rescan the external storage root; a failure is
                    // logged by its message and does not stop the reset below.
                    try {
                        val path = Environment.getExternalStorageDirectory()
                        val uri = path.absolutePath
                        val uris = arrayOf(uri)
                        MediaScannerConnection.scanFile(context, uris, null, null)
                    } catch (e: Exception) {
                        ErrorLogger.log(e.message)
                    }
                    // The view model's item count is zeroed last, after the UI reset.
                    fragment.viewModel.itemCount.value = 0
                }
            }
            5 -> {
                val shown = result as Boolean
                val fragment = this.target as FindVideoFragment
                // The flag is stored on the fragment before the UI is adjusted.
                fragment.adShown = shown
                // When no ad was shown, the radio button gets the video touch listener and the
                // loading bar and caption become visible.
                if (!shown) {
                    val radioSettings = fragment.dataBinding as RadioSettingsAltBinding
                    val touchListener = FindVideoTouchListener(fragment)
                    radioSettings.radioButton.setOnTouchListener(touchListener)
                    (fragment.dataBinding as RadioSettingsAltBinding).loadingBar.visibility = View.VISIBLE
                    (fragment.dataBinding as RadioSettingsAltBinding).captionText.visibility = View.VISIBLE
                }
                val adapter = fragment.adapter
                // Select-all mode is the inverse of the flag; a null adapter skips this step.
                adapter?.selectAllMode = !shown
            }
            6 -> {
                val success = result as Boolean
                val fragment = this.target as HomeFragment
                // The success flag is only logged; visibility depends solely on whether
                // promotion_app_home is an empty string.
                val remoteConfig = RemoteConfigHelper.remoteConfig
                val promoApp = remoteConfig.getString("promotion_app_home")
                Log.d("HomeFragment", "After fetch success=$success - promotion_app_home: $promoApp")
                val promoEmpty = remoteConfig.getString("promotion_app_home").length == 0
                if (promoEmpty) {
                    (fragment.dataBinding as ItemDetailBinding).imageSixth.visibility = View.GONE
                } else {
                    (fragment.dataBinding as ItemDetailBinding).imageSixth.visibility = View.VISIBLE
                }
            }
            else -> {
                // Any kind outside 0 to 6 lands here and treats result as the list of recent file
                // items.
                val recentItems = result as List<FileItem>?
                val fragment = this.target as RecoveryFragment
                if (recentItems != null && !recentItems.isEmpty()) {
                    println("initObserver startLoading after delete not empty")
                    // Maps the selected tab to a file type; any tab other than 0 or 1 is treated
                    // as type 2.
                    val tabIndex = when (fragment.selectedTab) {
                        0 -> 0
                        1 -> 1
                        2 -> 2
                        else -> 2
                    }
                    // Only items of the current tab's type are shown; for example, tab 1 with item
                    // types [0, 1, 1] keeps two paths.
                    val tabItems = recentItems.filter { it.type == tabIndex }
                    val pathList = tabItems.map { it.path }
                    // When no item matches this tab, the state view is updated instead of an empty
                    // list being submitted.
                    if (pathList.isEmpty()) {
                        fragment.updateStateView()
                    } else {
                        val adapter = fragment.recoveryAdapter
                        val updatedPaths = pathList.toList()
                        // Bundles the full item list and the fragment into an action that is
                        // passed along with the new paths.
                        val postUpdate = FragmentDeferredAction(2, recentItems, fragment)
                        val deferredAction = ActionRunnable(postUpdate, 19)
                        adapter.submitList(updatedPaths, deferredAction)
                    }
                    // The fragment's items receive every recent item, not just those of the
                    // current tab, replacing the previous contents.
                    val items = fragment.items
                    items.clear()
                    items.addAll(recentItems)
                } else if (fragment.viewModel.needsStateUpdate) {
                    // With no items, the state view is refreshed only if the view model asked for
                    // it.
                    fragment.updateStateView()
                }
                // Cleared on every path, so one request triggers at most one update.
                fragment.viewModel.needsStateUpdate = false
                // The reload flag is cleared once any result arrives.
                if (fragment.viewModel.isReloading) {
                    fragment.viewModel.isReloading = false
                }
            }
        }
    }
}
