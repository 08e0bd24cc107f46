/*
 * Runs the audio search screen on the activity-scoped FindAudioViewModel. onCreate scans from the
 * storage root when access is held, or starts a request with FragmentAction kind 0 as the pending
 * action. showLoading sets up the optional native ad, the adapter with a fresh ExoPlayer, and
 * observers bound to the view. initViews hands each button to a numbered dispatcher object. The
 * view model's isLoading flag marks a return from the player, which keeps the adapter and its
 * selection, while shared state is cleared only on a destroy without a configuration change.
 */
package com.example.photorecovery.ui.component.findAudio.fragment

import adcallback.AdCallback2
import adformat.NativeAdFormat
import ads.AdActionCallback
import nativead.NativeAdLoader
import ads.tracking.AdManager
import ads.tracking.MultiCallback
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.AdsIntervalGuard
import app.audio.AudioListAdapter
import app.audio.ItemDiffCallback
import app.callbacks.FragmentClickListener
import app.callbacks.FragmentClickListener2
import app.click.AdCallback
import app.click.ClickHandler2
import app.click.FragmentClickListener3
import app.data.RemoteConfigHelper
import app.databinding.ResultsPageBinding
import app.dispatch2.CallbackAdapter
import app.feedback.upload.ClickDispatcher
import app.findaudio.ui.CallbackDispatcher
import app.findaudio.ui.FindAudioAdAction
import app.findaudio.ui.FindAudioCallback
import app.findaudio.ui.FindAudioFragmentAction
import app.findaudio.ui.FragmentAction
import app.findaudio.ui.FragmentResultHandler
import app.findaudio.ui.FragmentStateUpdater
import app.findaudio.ui.ActionClickListener
import app.findaudio.ui.InitObserverCoroutine
import app.findfiles.listeners.FindImageDispatchFunction
import app.injection.DirectoryPickerResult
import app.media.BaseItem
import app.media.FileItem
import app.recovery.find.FindAudioViewModel
import app.recovery.find.FindDocumentViewModel
import app.recovery.find.audio.FindAudioState
import app.util3.NetworkUtil
import app.util3.StoragePermissions
import com.example.photorecovery.R
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.google.android.gms.ads.AdError
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.launch
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import java.io.File
import app.feedback.upload.FragmentResultHandler as AudioListObserver

/**
 * "Find audio": scans the storage for audio files, lists them by month with inline playback, and
 * lets the user sort, filter by date, select, recover, save as and delete them. The work is done
 * by the dispatchers in app.findaudio.ui and the shared click and callback classes.
 */
class FindAudioFragment : Hilt_FindAudioFragment<ResultsPageBinding>() {
    override fun getLayoutResId(): Int = R.layout.fragment_find_audio

    /**
     * activityViewModels scopes this view model to the host activity, so it outlives the
     * fragment's view; onDestroy clears the whole activity store to end it.
     */
    val viewModel: FindAudioViewModel by activityViewModels()
    lateinit var adapter: AudioListAdapter
    lateinit var sortBottomSheet: SortBottomSheet
    var saveAsDialog: FilePickerDialog? = null

    /** Root of shared external storage, where the scan starts. */
    val root: File = Environment.getExternalStorageDirectory()
    val rootDirectory: File get() = root

    /** True once the scan is done: until then taps only show a notice. */
    var interBackAdEnabled = false
    /**
     * Both names are read-only views of interBackAdEnabled; every write goes through
     * interBackAdEnabled itself.
     */
    val isInterstitialReady: Boolean get() = interBackAdEnabled
    val isSearchMode: Boolean get() = interBackAdEnabled
    var isAllSelected = false
    /** The scan-done toast and result screen come once. */
    var isScanComplete = false
    /** Audio rows in the list; "all selected" means this many are checked. */
    var fileCount = 0
    /**
     * page and pageIndex delegate to fileCount through property references, so writing either one
     * changes fileCount and the other alias too.
     */
    var page by ::fileCount
    var pageIndex by ::fileCount

    /** The date range of the filter; zero for none. */
    var startDate = 0L
    var endDate = 0L
    /**
     * These four names share storage with startDate and endDate. For example, setting lastTapTime
     * to 5 makes startDate and showTime read 5 as well.
     */
    var lastTapTime by ::startDate
    var lastScanTime by ::endDate
    var showTime by ::startDate
    var adTime by ::endDate
    /**
     * True while no date range applies; updateFilterUi picks the filter icon from it.
     */
    var isFilterReset = true

    /**
     * The action to run once a permission flow grants access; each request method replaces it
     * before launching.
     */
    var pendingAction: (() -> Any?)? = null
    var pendingToast: Toast? = null
    var shownToast: Toast? = null

    /**
     * The loader is built only on the first read of value, by FindAudioAdAction kind 0, and may be
     * null, which each use below guards with ?.
     */
    val nativeAd: Lazy<NativeAdLoader?> = lazy(FindAudioAdAction(this, 0) as () -> NativeAdLoader?)

    /**
     * Launchers must be registered before the fragment is created, which is why they are property
     * initializers; results go to MultiCallback and CallbackAdapter kind 8.
     */
    val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { MultiCallback(this).onActivityResult(it) }
    val manageStorageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { CallbackAdapter(this, 8).onResult(it) }
    /**
     * Runs the pending action only if every requested permission came back granted; any denial
     * shows the storage toast and leaves the action unrun.
     */
    val writePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            if (granted.all { it.value }) pendingAction?.invoke()
            else Toast.makeText(requireContext(), getString(R.string.permission_storage_iws), Toast.LENGTH_SHORT).show()
        }

    fun getBinding(): ResultsPageBinding = dataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scans at once when access is already held; otherwise the request flow keeps
        // FragmentAction kind 0 to run later.
        if (hasStoragePermission()) {
            viewModel.startScan(root)
        } else {
            requestStoragePermissions(FragmentAction(this, 0))
        }
    }

    override fun showLoading() {
        // The native ad loads only when all three hold: the qc flag, a network connection and the
        // show_native_find_audio remote key.
        if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable() &&
            FirebaseRemoteConfig.getInstance().getBoolean("show_native_find_audio")
        ) {
            nativeAd.value?.setContainer(dataBinding.containerFrame)
            nativeAd.value?.setShimmerLayout(dataBinding.shimmerInclude.shimmerContainer)
            // Adds AdCallback kind 1 only if no AdCallback is listening yet, so building the view
            // again does not stack duplicate listeners on the same loader.
            nativeAd.value?.listeners?.takeIf { l -> l.none { it is AdCallback } }?.add(AdCallback(this, 1))
            nativeAd.value?.loadAd(NativeAdFormat.Small)
            // Even with the ad requested, the container stays hidden unless the activity's
            // isBannerEnabled is true.
            dataBinding.containerFrame.visibility =
                if ((requireActivity() as MainActivity).isBannerEnabled) View.VISIBLE else View.GONE
        } else {
            dataBinding.containerFrame.visibility = View.GONE
        }
        dataBinding.loadingBar.visibility = View.VISIBLE
        dataBinding.titleText.visibility = View.VISIBLE
        dataBinding.itemList.layoutManager = LinearLayoutManager(requireContext())
        // Coming back from the player keeps the adapter, its rows and their selection.
        if (!::adapter.isInitialized || !viewModel.isLoading) {
            adapter = AudioListAdapter(ItemDiffCallback())
        }
        // The player goes with the view (onDestroyView releases it), so each view gets its own.
        adapter.player = ExoPlayer.Builder(requireContext()).build()
        dataBinding.itemList.adapter = adapter
        // Each observer is bound to viewLifecycleOwner, so a new view registers its own set and
        // the old set stops with the old view instead of piling up.
        FindAudioState.results.observe(viewLifecycleOwner, FindImageDispatchFunction(viewModel, 1)::invoke)
        FindAudioState.hasResults.observe(viewLifecycleOwner, FindAudioCallback(this, 0)::invoke)
        viewModel.audioItems.observe(viewLifecycleOwner, AudioListObserver(this, 2)::invoke)
        viewModel.count.observe(viewLifecycleOwner, FragmentStateUpdater(this, 0)::invoke)
        viewModel.pathList.observe(viewLifecycleOwner, FragmentResultHandler(this, 0)::invoke)
        // The coroutine runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { InitObserverCoroutine(this@FindAudioFragment).invokeSuspend() }
        (activity as? MainActivity)?.loadInterBackAd()
    }

    override fun initViews() {
        // The back icon goes through isBackHandled, the same path as back, and ignores its result.
        dataBinding.startIcon.setOnClickListener { isBackHandled() }
        dataBinding.previewImage.setOnClickListener(app.listeners.FragmentClickListener(this, 2))
        dataBinding.moreIcon.setOnClickListener(ClickDispatcher(this, 3))
        dataBinding.selectRadio.setOnClickListener(ClickHandler2(this, 5))
        dataBinding.favoriteIcon.setOnClickListener(FragmentClickListener3(this, 4))
        dataBinding.footerLayout.setOnClickListener(FragmentClickListener(this, 4))
        dataBinding.actionLayout.setOnClickListener(FragmentClickListener2(this, 2))
        // adapter must already be set here, since lateinit throws otherwise. Row taps go to
        // CallbackDispatcher kind 0 and selection counts go to AdActionCallback kind 1.
        adapter.onItemClick = { item -> CallbackDispatcher(this, 0)(item) }
        adapter.onSelectionChanged = { count -> AdActionCallback(this, 1)(count) }
    }

    override fun isBackHandled(): Boolean {
        // Always reports back as handled. Navigation happens in FindAudioFragmentAction after the
        // interstitial closes, fails, or is skipped.
        showInterstitialThen { FindAudioFragmentAction(this, 0)() }
        return true
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setBannerVisibility(false)
        // Back from the player: the rows and their selection stay, only the count is shown again.
        if (viewModel.isLoading) {
            // Re-sends the kept checked count to the selection callback, then clears the flag so
            // the next resume resets normally.
            adapter.onSelectionChanged(adapter.checkedCount)
            viewModel.isLoading = false
        } else {
            // Any other resume clears the checks and the select-all state.
            resetSelectionState()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing playback keeps a track from playing behind another screen; a pending toast is
        // cancelled too.
        adapter.pausePlayback()
        pendingToast?.cancel()
    }

    override fun onDestroyView() {
        // The track stops with its player: its row shows play again and its progress loop ends
        // (MultiTaskRunnable), as at the track's end.
        adapter.playingItem?.apply { selected = false; scale = null }
        // Release first, then null the player so nothing later reaches a released player;
        // showLoading gives the next view a new one.
        adapter.player?.release()
        adapter.player = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        (activity as? MainActivity)?.setBannerVisibility(true)
        // This flag is cleared on every destroy, rotation included.
        localStorage.setExitFromScanSuccess(false)
        // On a configuration change the scan state must survive recreation, so the activity's view
        // models and FindAudioState are cleared only on a real destroy. Clearing the store ends
        // every view model in it, not just this screen's.
        if (!requireActivity().isChangingConfigurations) {
            requireActivity().viewModelStore.clear()
            FindAudioState.reset()
        }
        super.onDestroy()
    }

    /**
     * From Android R the test is all-files access alone; below R every runtime permission in
     * StoragePermissions.permissions must be granted.
     */
    fun hasStoragePermission(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager() else checkPermissions()

    /**
     * all returns true on an empty array, so an empty permission list counts as granted.
     */
    fun checkPermissions(): Boolean = StoragePermissions.permissions.all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    /** Storage access for the scan: all-files access from Android R on, the runtime permissions below. */
    fun requestStoragePermissions(action: () -> Any?) {
        // The action is stored first so a launcher result can run it later.
        pendingAction = action
        // There are three cases. R or later without all-files access opens that settings page for
        // this package. Below R asks for the runtime permissions. R or later with access runs the
        // action at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            manageStorageLauncher.launch(
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + requireContext().packageName))
            )
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            storagePermissionLauncher.launch(StoragePermissions.permissions)
        } else {
            action()
        }
    }

    /** The runtime permissions save-as needs, then [action]. */
    fun requestPermissionsThen(action: () -> Any?) {
        pendingAction = action
        // With permissions held, the action runs synchronously; otherwise it runs only after the
        // write launcher reports all of them granted.
        if (checkPermissions()) action() else writePermissionLauncher.launch(StoragePermissions.permissions)
    }

    /** Recovers the selected audio into the Recovery folder. */
    fun persistSelection() {
        // The adapter's checked rows are the source and StoragePermissions.path is the target; the
        // copy is left to the view model.
        viewModel.copyMultiFileToFolder(adapter.getSelectedItems(), StoragePermissions.path)
    }

    /** Save as: asks where, then copies [items] there. */
    fun showFilePicker(items: ArrayList<FileItem>) {
        // The result is built up front, so the immediate path and the after-grant path both
        // deliver to the same DirectoryPickerResult with the same items.
        val result = DirectoryPickerResult(items, this)
        // showDirectoryPicker runs once on either path: directly, or as the pending action once
        // all permissions are granted.
        if (checkPermissions()) showDirectoryPicker(result) else requestPermissionsThen { showDirectoryPicker(result) }
    }

    fun showDirectoryPicker(result: DirectoryPickerResult) {
        val request = DialogProperties()
        request.root = File(Environment.getExternalStorageDirectory().path)
        request.error_dir = File(Environment.getExternalStorageDirectory().path)
        request.offset = File(Environment.getExternalStorageDirectory().path)
        request.selection_type = 1
        // The dialog is kept both here and in the activity's folderPicker; the chosen paths go to
        // the result as one array.
        saveAsDialog = FilePickerDialog(activity, request).also {
            it.setTitle(resources.getString(R.string.save_as_location))
            it.setDialogSelectionListener { paths -> result(paths) }
            (activity as? MainActivity)?.folderPicker = it
            it.show()
        }
    }

    /** The list sorted by [sortType]: 0 size ascending, 1 size descending, 2 months oldest first, 3 newest first. */
    fun filterAndSortItems(sortType: Int, items: List<BaseItem>?): List<BaseItem> {
        // Explicit items win, then the view model's current list, then empty. filterIsInstance
        // drops every BaseItem that is not a FileItem. For example, with [x, a(3 MB), b(1 MB)] and
        // x not a FileItem, type 0 gives [b, a].
        val files = (items ?: viewModel.audioItems.value ?: emptyList()).filterIsInstance<FileItem>()
        // Any sortType other than 0 or 1, including out-of-range values, groups by date; only 3
        // passes true to groupByDate.
        return when (sortType) {
            0 -> files.sortedBy { it.fileSize }
            1 -> files.sortedByDescending { it.fileSize }
            else -> FindDocumentViewModel.groupByDate(files, sortType == 3)
        }
    }

    fun sortItems(sortType: Int, items: List<BaseItem>?): List<BaseItem> = filterAndSortItems(sortType, items)

    fun resetSelectionState() {
        isAllSelected = false
        dataBinding.selectRadio.isChecked = false
        dataBinding.labelThree.text = resources.getString(R.string.select_all)
        // The adapter's checks are cleared together with the radio and label, so all three agree.
        adapter.resetSelection()
    }

    /** The filter icon shows whether a date range is on. */
    fun updateFilterUi() {
        dataBinding.previewImage.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), if (isFilterReset) R.drawable.ic_no_saved_contact else R.drawable.filter_on)
        )
        // Every filter change also clears the selection.
        resetSelectionState()
    }

    /** One notice while the scan runs; taps in the next 2 s show nothing new. */
    fun showToastOnce() {
        // shownToast is the gate: while it is non-null, further taps show nothing. It opens again
        // only when something sets it back to null; ActionRunnable kind 3 is posted 2000 ms later
        // on the main thread.
        if (shownToast == null) {
            shownToast = Toast.makeText(requireContext(), getString(R.string.please_state), Toast.LENGTH_SHORT)
            shownToast?.show()
            Handler(Looper.getMainLooper()).postDelayed(app.task.ActionRunnable(this, 3), 2000L)
        }
    }

    fun showEmptyToast() = showToastOnce()

    fun showInterstitialThen(onDone: () -> Unit) {
        val currentActivity = activity
        // The back interstitial needs an attached activity, the qc flag, the show_inter_back key,
        // a network, the ad interval passed and interBackAdEnabled. If any of these fails, onDone
        // runs at once.
        if (currentActivity != null && RemoteConfigHelper.isQcEnabled() &&
            FirebaseRemoteConfig.getInstance().getBoolean("show_inter_back") &&
            NetworkUtil.isNetworkAvailable() && AdsIntervalGuard.isAdIntervalPassed() && interBackAdEnabled
        ) {
            AdManager["inter_back"].show(currentActivity, currentActivity, object : AdCallback2 {
                override fun onAdShow() {
                    (activity as? MainActivity)?.setBannerVisibility(false)
                }

                override fun onAdClose() {
                    // Only a closed ad restarts the interval clock; a failed show leaves
                    // lastShownMillis unchanged.
                    AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
                    (activity as? MainActivity)?.setBannerVisibility(true)
                    // onDone runs once on each path, whether the ad closes, fails to show, or is
                    // skipped, so back navigation always proceeds.
                    onDone()
                }

                override fun onAdFailedToShow(adError: AdError) {
                    (activity as? MainActivity)?.setBannerVisibility(true)
                    onDone()
                }
            })
        } else {
            onDone()
        }
    }

    /** Adds a Clear button to the date picker; it drops the date filter. */
    class ClearButtonObserver(
        private val picker: MaterialDatePicker<Pair<Long, Long>>,
        private val fragment: FindAudioFragment
    ) : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // The early returns skip a picker with no view or no action row, and the tag check
            // stops a second Clear button from being added on a later start.
            val view = picker.view ?: return
            val buttonRow = view.findViewById<LinearLayout>(com.google.android.material.R.id.date_picker_actions) ?: return
            if (buttonRow.findViewWithTag<View>("clearButton") != null) return
            // Index 0 puts Clear before the picker's own action buttons.
            buttonRow.addView(Button(view.context).apply {
                tag = "clearButton"
                text = fragment.getString(R.string.Clear)
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener(ActionClickListener(0, fragment, picker))
            }, 0)
        }
    }
}
