/*
 * Shows a grid of videos found by a storage scan and lets the user select, sort, filter by date
 * and save them. onCreate checks storage access and either starts a scan of the external storage
 * root through the activity-scoped FindVideoViewModel or requests access, keeping a deferred
 * action in pendingAction. showLoading builds the three-column grid and adapter, then registers
 * LiveData observers on the view lifecycle for scan state, items, folders and sort mode. onPause
 * and onStop set viewModel.isPreviewLoading, and onResume reads it to decide whether to keep or
 * clear the adapter's selection. Saving goes through permission checks before a folder picker
 * opens, and back navigation may show an interstitial ad before the exit action runs.
 */
package com.example.photorecovery.ui.component.findVideo.fragment

import app.feedback.upload.ClickDispatcher as ActionClickDispatcher
import app.callbacks.FragmentActionLambda
import app.listeners.FragmentClickListener
import app.gallery2.ImageListAdapter as VideoAdapter
import adcallback.AdCallback2
import app.ads2.AdsIntervalGuard
import ads.tracking.AdManager
import adformat.NativeAdFormat
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.callback.ObjectCallbackAdapter
import app.callback.CallbackDispatcher as ResultCallbackDispatcher
import app.callback.TypedCallbackAdapter
import clicks.MultiClickListener
import com.example.photorecovery.R
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.bottomsheet.RequestSaveAsPermissionBottomSheet
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.example.photorecovery.ui.component.customView.MyGridLayoutManager
import com.google.android.gms.ads.AdError
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.databinding.RadioSettingsAltBinding
import app.ui.adapter.ActionClickListener as PickerClickListener
import com.github.angads25.filepicker.view.FilePickerDialog
import findVideo.callbacks.FindVideoActionHandler
import findVideo.callbacks.FindVideoAdFactory
import findVideo.callbacks.FindVideoAdListener
import findVideo.callbacks.FindVideoDeferredAction
import findVideo.callbacks.FindVideoObserver
import findVideo.callbacks.FindVideoSpanSizeLookup
import findVideo.callbacks.FragmentResultHandler as HandleDirectorySelection
import findVideo.callbacks.InitObserverCoroutine
import app.click.ClickDispatcher
import app.click.ClickHandler2
import app.callbacks.FragmentClickListener2
import app.click.FragmentInvokeAction
import app.click.LambdaDispatcher
import app.callbacks.MultiActionClickListener
import app.click.ThunkDispatcher
import app.data.RemoteConfigHelper
import kotlinx.coroutines.launch
import app.click.FragmentClickListener3
import app.feedback.upload.FragmentResultHandler
import app.feedback.upload.CallbackDispatcher as LoadingStateObserver
import app.media.BaseItem
import nativead.NativeAdLoader as NativeViewInfo
import app.ads3.UiCallbackHandler
import app.recovery.find.ItemOrderComparator
import com.github.angads25.filepicker.model.DialogProperties
import app.util.callback.CallbackDispatcher
import selection.PickedFiles
import app.findfiles.listeners.ItemComparator
import app.util3.AppUtils
import app.util3.NetworkUtil
import app.util3.StoragePermissions
import findvideo.viewmodel.FindVideoViewModel
import findvideo.viewmodel.VideoListState
import java.io.File

class FindVideoFragment : Hilt_FindVideoFragment<RadioSettingsAltBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_findvideo
    }

    /**
     * Scoped to the activity, so the same instance survives this fragment's recreation; onDestroy
     * clears the activity's whole viewModelStore when the activity is not changing configuration.
     */
    val viewModel: FindVideoViewModel by activityViewModels()
    /**
     * Created only by initAdapter; initViews, onResume and resetSelection read it and throw
     * UninitializedPropertyAccessException if they run before initAdapter.
     */
    lateinit var adapter: VideoAdapter
    var isLoading = false
    lateinit var myGridLayoutManager: MyGridLayoutManager

    var sortBy = 0

    /**
     * Read once when the fragment is constructed; onCreate passes it to viewModel.scanVideos as
     * the scan root.
     */
    val root: File = Environment.getExternalStorageDirectory()

    var selectAll = false

    var firstLoadTime: Long = 0
    var lastLoadTime: Long = 0

    /**
     * Assigned in onCreate, which still counts as registration before the fragment is started;
     * requestWritePermission launches it with only the permissions that are still missing.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Replaced on every call to requestStoragePermission or requestWritePermission, so an earlier
     * deferred action that has not run yet is lost.
     */
    var pendingAction: (() -> Any?)? = null

    /**
     * Registered in a field initializer, so it exists before onCreate finishes as the Activity
     * Result API requires; the result goes to a CallbackDispatcher.
     */
    val manageStorageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { CallbackDispatcher(this, 9).onResult(it) }


    /**
     * Used below API R for the runtime permission request; each result map goes to the aliased
     * ResultCallbackDispatcher.
     */
    val storagePermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { ResultCallbackDispatcher(this, 14).onResult(it) }

    /**
     * Non-null while a hint toast counts as recent; showHintToast clears it after 2000 ms, so
     * calls within that window show nothing.
     */
    var initToast: Toast? = null
    /**
     * Cancelled in onPause so that no toast from this screen stays on screen after it leaves the
     * foreground.
     */
    var pauseToast: Toast? = null

    /**
     * The loader is created on the first .value read in showLoading. The factory result may be
     * null, so every use goes through a safe call.
     */
    val nativeAd: Lazy<NativeViewInfo?> =
        lazy { FindVideoAdFactory(this, 0)() as NativeViewInfo? }

    /**
     * Adjusts the ability to show large ad on back navigation
     */
    var adShown = false

    /**
     * Holds the picker most recently built by showSaveAsDialog; the same instance is also handed
     * to MainActivity.folderPicker.
     */
    var saveAsDialog: FilePickerDialog? = null
    /**
     * Built only when permissions are missing, no rationale applies and the first-request flag is
     * not set.
     */
    var saveAsSheet: RequestSaveAsPermissionBottomSheet? = null

    var sortBottomSheet: SortBottomSheet? = null

    var hasSelection = false

    /** The videos in the grid, and the date range of the filter (both 0: none). */
    var scanCount = 0
    var startDate = 0L
    var endDate = 0L


    /**
     * Called by the base class; each call rebuilds the layout manager, may replace the adapter,
     * and adds a fresh set of view-lifecycle observers.
     */
    override fun showLoading() {
        // The native ad is requested only when the QC flag, network access and the
        // show_native_find_video remote flag all hold; otherwise the ad wrapper stays hidden.
        if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable() && FirebaseRemoteConfig.getInstance()
                .getBoolean("show_native_find_video")
        ) {
            nativeAd.value?.setContainer(dataBinding.wrapperLayout)
            nativeAd.value?.setShimmerLayout(dataBinding.shimmerLayout.shimmerContainer)
            // The listener is added only if no FindVideoAdListener is present, so repeated
            // showLoading calls on the same lazy loader do not stack duplicate listeners.
            nativeAd.value?.listeners?.let { l -> if (l.none { it is FindVideoAdListener }) l.add(FindVideoAdListener(this@FindVideoFragment)) }
            nativeAd.value?.loadAd(NativeAdFormat.Small)
            // The ad loads either way, but its wrapper is shown only when the host activity has
            // banners enabled; the cast assumes the host is MainActivity.
            if ((requireActivity() as MainActivity).isBannerEnabled) {
                dataBinding.wrapperLayout.visibility = View.VISIBLE
            } else {
                dataBinding.wrapperLayout.visibility = View.GONE
            }
        } else {
            dataBinding.wrapperLayout.visibility = View.GONE
        }
        dataBinding.loadingBar.visibility = View.VISIBLE
        dataBinding.captionText.visibility = View.VISIBLE
        // Three spans per row; the span lookup decides how many spans each position takes, so
        // single items can span more than one cell.
        myGridLayoutManager = MyGridLayoutManager(requireContext(), 3).also {
            it.spanSizeLookup = FindVideoSpanSizeLookup(this)
        }
        dataBinding.listView.setHasFixedSize(true)
        dataBinding.listView.setLayoutManager(myGridLayoutManager)
        // The adapter is rebuilt when it does not exist yet or when the fragment is not returning
        // from a preview. If isPreviewLoading is true and an adapter exists, the old adapter and
        // its selection are kept. initAdapter runs on every inner branch, so the SDK and
        // permission checks do not change the result.
        @Suppress("KotlinConstantConditions") if (!this::adapter.isInitialized || !viewModel.isPreviewLoading) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val context: Context = requireActivity()
                if (StoragePermissions.PERMISSIONS.all {
                        context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
                    }
                ) {
                    initAdapter()
                } else {
                    initAdapter()
                }
            } else initAdapter()
        }
        // Attaches the adapter to the newly created list view, whether it was just built or kept
        // from before.
        dataBinding.listView.adapter = adapter
        // These two observers are tied to viewLifecycleOwner, like the observe calls below.
        VideoListState.scanInProgress.observe(
            viewLifecycleOwner,
            LambdaDispatcher(
                this.viewModel,
                4
            )::invoke
        )
        // loadingState has a second observer further down; both handlers run on each change.
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            LoadingStateObserver(
                this,
                5
            )
        )
        // Launched in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { InitObserverCoroutine(this@FindVideoFragment).invoke() }
        VideoListState.sharedVideos.observe(
            viewLifecycleOwner,
            UiCallbackHandler(
                this.viewModel,
                5
            )
        )
        viewModel.videoItems.observe(
            viewLifecycleOwner,
            UiCallbackHandler(
                this,
                4
            )
        )
        viewModel.folderList.observe(
            viewLifecycleOwner,
            HandleDirectorySelection(
                this,
                0
            )::invoke
        )
        viewModel.sortMode.observe(
            viewLifecycleOwner,
            FindVideoActionHandler(
                this,
                1
            )::invoke
        )
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            FindVideoObserver(
                this,
                2
            )::invoke
        )
        // The first-open flag is written before the event is logged, so FINDVIDEO_OPEN_1ST fires
        // once and every later open logs FINDVIDEO_OPEN_2ND.
        if (localStorage.isFirstOpen()) {
            localStorage.setFirstOpen()
            logEvent("FINDVIDEO_OPEN_1ST")
        } else {
            logEvent("FINDVIDEO_OPEN_2ND")
        }
        // A safe call skips this when the fragment is detached; otherwise the cast assumes the
        // host is MainActivity.
        activity?.let { (it as MainActivity).loadInterBackAd() }
    }

    /**
     * Left empty; onResume is where the loading bar and caption are hidden once loadingState is
     * true.
     */
    override fun hideLoading() {}

    /**
     * Reads adapter at the end, so it needs initAdapter to have run first. The three adapter
     * callbacks are set on the adapter instance that exists at this moment.
     */
    override fun initViews() {
        dataBinding.checkIcon.setOnClickListener(ClickDispatcher(this, 12))
        dataBinding.overlayFrame.setOnClickListener(
            ClickHandler2(
                this,
                7
            )
        )
        dataBinding.selectIcon.setOnClickListener(MultiActionClickListener(this, 5))
        dataBinding.coverImage.setOnClickListener(
            ActionClickDispatcher(
                this,
                8
            )
        )
        dataBinding.thirdRow.setOnClickListener(FragmentClickListener(this, 3))
        dataBinding.closeIcon.setOnClickListener(MultiClickListener(this, 3))
        dataBinding.radioButton.setOnClickListener(FragmentClickListener3(this, 7))
        dataBinding.secondRow.setOnClickListener(FragmentClickListener2(this, 4))
        adapter.onItemClick = FindVideoActionHandler(this, 0)
        adapter.onCountChanged = FindVideoObserver(this, 0)
        adapter.onFileClick = FragmentResultHandler(this, 7)
    }

    /**
     * Always returns true, so this fragment consumes the back press. The exit action runs after
     * the interstitial closes or fails, or at once when no ad is shown.
     */
    override fun isBackHandled(): Boolean {
        showInterstitialThen(FragmentInvokeAction(this, 2))
        return true
    }

    /**
     * Sorts video items by the given sortBy option after dropping items of type 0.
     * If sortBy is not within the range, defaults to the given videoItems or LiveData value.
     *
     * @param sortBy Sort option (0 to 3)
     * @param videoItems optional list of items to sort; defaults to ViewModel's videoItems
     * @return A sorted list of BaseItem objects
     */
    fun filterVideos(sortBy: Int, videoItems: MutableList<BaseItem>?): List<BaseItem> {
        // If sortBy is not in valid range, default to videoItems or LiveData value
        if (sortBy !in 0..3) {
            // An out-of-range option returns the list unchanged, with type-0 items still in it.
            // For example, sortBy 5 with no argument returns the current LiveData list as it is.
            return videoItems ?: viewModel.videoItems.value ?: ArrayList()
        }

        // Safely unwrap videoItems, fallback to LiveData value
        val itemsToSort = videoItems ?: viewModel.videoItems.value?.toMutableList() ?: return ArrayList()

        // Remove items of type 0
        val headerItems = itemsToSort.filter { it.type == 0 }
        // removeAll removes by equality, so any item equal to a type-0 item goes too. For example,
        // [header, a, b] with sortBy 0 becomes [a, b], sorted by ItemComparator(0).
        itemsToSort.removeAll(headerItems)

        return when (sortBy) {
            0 -> itemsToSort.sortedWith(ItemComparator(0))
            1 -> itemsToSort.sortedWith(ItemOrderComparator(1))
            // Options 2 and 3 go to the view model's sortItems, which receives the list without
            // its type-0 items.
            2 -> viewModel.sortItems(
                2,
                itemsToSort
            )

            else -> viewModel.sortItems(
                3,
                itemsToSort
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Permission results go to ObjectCallbackAdapter; the launcher has to be registered here,
        // before the fragment starts.
        activityResultLauncher = registerForActivityResult<Array<String>, Map<String, Boolean>>(
            ActivityResultContracts.RequestMultiplePermissions(),
            ObjectCallbackAdapter(this)
        )

        // The scan starts before any view exists. Observers added later in showLoading still
        // receive the latest LiveData values when they attach.
        if (hasStoragePermission()) {
            println("FindVideoFragment.initializeData hasPermissions")
            viewModel.scanVideos(root)
        } else {
            // ThunkDispatcher becomes pendingAction and runs once access is reported.
            requestStoragePermission(ThunkDispatcher(this, 2))
        }
    }

    /**
     * Restores the banner and clears the scan-success exit flag on every destroy.
     */
    override fun onDestroy() {
        (activity as? MainActivity)?.setBannerVisibility(true)
        localStorage.setExitFromScanSuccess(false)
        dataBinding.listView.adapter = null
        // On a configuration change the view models and VideoListState survive, so the scan keeps
        // running. Otherwise every ViewModel of the activity is cleared, not only this fragment's,
        // and the shared scan state is reset.
        if (!requireActivity().isChangingConfigurations) {
            requireActivity().viewModelStore.clear()
            VideoListState.resetScan()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        println("FindVideoFragment.onDestroyView")
        super.onDestroyView()
    }

    /**
     * Setting isPreviewLoading here tells the next showLoading and onResume that the user is
     * returning, so the adapter and its selection are kept.
     */
    override fun onPause() {
        println("FindVideoFragment.onPause")
        super.onPause()
        viewModel.isPreviewLoading = true
        pauseToast?.cancel()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setBannerVisibility(false)
        print("FindVideoFragment.onResume\n")
        // The just-from-permission flag is cleared only when checkAllPermissions reports every
        // permission as granted; otherwise it stays set.
        if (localStorage.isJustFromPermission() && checkAllPermissions()
        ) {
            localStorage.setJustFromPermission(false)
        }
        AppUtils.setAppLocale(requireContext(), localStorage.getLangCode())
        // For example, with loadingState true and no items, headerBar is shown and extraLayout is
        // hidden; with items present it is the other way round. The loading bar and caption are
        // hidden in both cases.
        if (viewModel.loadingState.value == true) {
            if (viewModel.videoItems.value.isNullOrEmpty()) {
                dataBinding.headerBar.visibility = View.VISIBLE
                dataBinding.extraLayout.visibility = View.GONE
            } else {
                dataBinding.headerBar.visibility = View.GONE
                dataBinding.extraLayout.visibility = View.VISIBLE
            }
            dataBinding.loadingBar.visibility = View.GONE
            dataBinding.captionText.visibility = View.GONE
        }
        // After a pause or stop, the adapter re-reports its checked count and the flag is cleared,
        // so the following resume deselects everything unless another pause or stop comes first.
        if (viewModel.isPreviewLoading) {
            adapter.onCountChanged.invoke(adapter.checkedCount)
            dataBinding.loadingBar.visibility = View.GONE
            dataBinding.captionText.visibility = View.GONE
            viewModel.isPreviewLoading = false
        } else {
            adapter.deselectAll()
        }
    }

    /**
     * Set again in case onStop runs without a matching flag from onPause, for example after
     * onResume has already cleared it.
     */
    override fun onStop() {
        println("FindVideoFragment.onStop")
        viewModel.isPreviewLoading = true
        super.onStop()
    }

    /**
     * Saves the selected videos to default folder
     */
    fun saveSelectedVideos() {
        // Takes the selection at call time and saves it to StoragePermissions.DEFAULT_FOLDER
        // without any permission check, unlike showSaveAs.
        val selectedVideos = adapter.getSelectedItems()
        viewModel.recoverFiles(StoragePermissions.DEFAULT_FOLDER, selectedVideos)
    }

    /**
     * Returns true if the app has necessary storage permissions.
     */
    fun hasStoragePermission(): Boolean {
        // Below API R, every entry in PERMISSIONS must be granted. For example, one denied
        // permission on API 29 returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val context: Context = requireActivity()
            if (StoragePermissions.PERMISSIONS.all {
                    context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
                }
            ) {
                return true
            }
        } else {
            // From API R on, only all-files access counts, whatever the state of the runtime
            // permissions.
            return Environment.isExternalStorageManager()
        }
        return false
    }

    /**
     * Checks the same PERMISSIONS list on every SDK, and the branches differ only in which context
     * they use. It returns false at the first permission that is not granted, and true for an
     * empty list. On API R and later it can disagree with hasStoragePermission, which looks at
     * all-files access instead.
     */
    fun checkAllPermissions(): Boolean {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                for (perm in StoragePermissions.PERMISSIONS) {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            perm
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return false
                    }
                }
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                for (perm in StoragePermissions.PERMISSIONS) {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            perm
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return false
                    }
                }
            }

            else -> {
                val context: Context = requireActivity()
                for (perm in StoragePermissions.PERMISSIONS) {
                    if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Initializes the RecyclerView adapter.
     */
    fun initAdapter() {
        println("Called initAdapter")
        // The dp value is truncated to whole pixels before it is multiplied. For example, density
        // 2.75 gives 11 px times 6, which is 66 px.
        val totalSpacing =
            (4 * resources.displayMetrics.density).toInt() * 6
        val numColumns = 3
        val screenWidth = resources.displayMetrics.widthPixels - totalSpacing
        // Continuing the example, a width of 1080 px gives (1080 - 66) / 3 = 338 px per item;
        // integer division drops any remainder.
        val itemWidth = screenWidth / numColumns
        adapter = VideoAdapter(itemWidth)
        // Must be set before the adapter has observers, since RecyclerView throws if it is changed
        // after the adapter is attached.
        adapter.setHasStableIds(true)
        dataBinding.listView.adapter = adapter
    }

    /**
     * Requests storage permission and stores a pending action to be executed once granted.
     *
     * @param x Function to execute when permission is granted.
     */
    fun requestStoragePermission(x: () -> Any?) {
        pendingAction = x
        val sdk = Build.VERSION.SDK_INT
        // From API R on, a missing all-files access opens the system settings screen for this
        // package, and the result goes to manageStorageLauncher.
        if (sdk >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            val intent = Intent(
                "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                Uri.parse("package:com.example.photorecovery")
            )
            manageStorageLauncher.launch(intent)
        } else if (sdk < Build.VERSION_CODES.R) {
            val readPermissions = StoragePermissions.PERMISSIONS
            storagePermissionLauncher.launch(readPermissions)
        } else {
            // Access is already there, so the action runs at once and pendingAction keeps its
            // reference.
            pendingAction?.invoke()
        }
    }

    fun requestWritePermission(x: () -> Any?) {
        pendingAction = x

        val writePermissions = StoragePermissions.PERMISSIONS
        // Only missing permissions are requested. An empty result means everything is granted, and
        // x runs directly.
        val missingPermissions = writePermissions.filter {
            ContextCompat.checkSelfPermission(
                requireContext(),
                it
            ) != PackageManager.PERMISSION_GRANTED
        }

        when {
            missingPermissions.isNotEmpty() -> {
                val showRationale = missingPermissions.any {
                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it)
                }
                when {
                    // When any missing permission warrants a rationale, the system dialog is
                    // launched and the localStorage flag that the next branch checks is set.
                    showRationale -> {
                        activityResultLauncher.launch(missingPermissions.toTypedArray())
                        localStorage.setFirstNotificationPermissionRequire()
                    }

                    localStorage.isFirstNotificationPermissionRequire() -> {
                        activityResultLauncher.launch(missingPermissions.toTypedArray())
                    }

                    else -> {
                        // With no rationale and the flag not set, the user is offered the app's
                        // system settings page through a bottom sheet instead of a request dialog.
                        saveAsSheet = RequestSaveAsPermissionBottomSheet().also {
                            it.setLocale(context, localStorage.getLangCode())
                        }

                        saveAsSheet?.setStyle(
                            DialogFragment.STYLE_NORMAL,
                            R.style.RoundBottomSheetDialogTheme
                        )
                        // Opens this app's details page in system settings; nothing here re-checks
                        // permissions on return, since onResume handles the just-from-permission
                        // flag.
                        saveAsSheet?.onAllowCallback = {
                            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
                        }
                        saveAsSheet?.onCancelCallback = { FragmentActionLambda(this, 5)() }
                        // The sheet is shown only while an activity is attached and not finishing,
                        // so it is not committed to a dying fragment manager.
                        if (activity != null && !requireActivity().isFinishing) {
                            requireActivity().supportFragmentManager.let {
                                saveAsSheet?.show(it, "RequestSaveAsPermissionBottomSheet")
                            }
                        }
                    }
                }
            }

            else -> {
                // All permissions are granted
                x.invoke()
            }
        }
    }

    /**
     * Builds the picker but does not show it; showSaveAs calls show afterwards. The root, error
     * and offset directories are all the external storage root.
     */
    fun showSaveAsDialog(pickedFiles: PickedFiles) {
        val saveAsRequest = DialogProperties()
        saveAsRequest.root =
            File(Environment.getExternalStorageDirectory().path)
        saveAsRequest.error_dir =
            File(Environment.getExternalStorageDirectory().path)
        saveAsRequest.offset =
            File(Environment.getExternalStorageDirectory().path)
        saveAsRequest.selection_type =
            1
        saveAsDialog =
            FilePickerDialog(activity, saveAsRequest)
        (activity as? MainActivity)?.folderPicker = saveAsDialog
        saveAsDialog?.setTitle(resources.getString(R.string.save_as))
        // The chosen folder is passed to TypedCallbackAdapter together with pickedFiles, so the
        // selection made before the dialog travels with the result.
        saveAsDialog?.setDialogSelectionListener(
            TypedCallbackAdapter(pickedFiles, 8))
    }

    fun showSaveAs(selectedItems: List<BaseItem>) {
        // The selected items are captured once here, so later changes to the grid selection do not
        // affect this save.
        val pickedFiles = PickedFiles(selectedItems, this)
        if (!checkAllPermissions()) {
            Log.d("PickerFile", "Dont have permission")
            // Without permissions, building the dialog is deferred to FindVideoDeferredAction,
            // which receives the same pickedFiles.
            requestWritePermission(FindVideoDeferredAction(this, pickedFiles))
        } else {
            Log.d("PickerFile", "Have permission")
            showSaveAsDialog(pickedFiles)
        }
        // The counter is incremented before it is compared. For example, on the first call it
        // becomes 1 and logs _1ST, and every later call logs _2ND.
        localStorage.setFindvideoDialogSaveasOpenCount(localStorage.getFindvideoDialogSaveasOpenCount() + 1)
        if (localStorage.getFindvideoDialogSaveasOpenCount() == 1) {
            logEvent("FINDVIDEO_DIALOG_SAVEAS_OPEN_1ST")
        } else {
            logEvent("FINDVIDEO_DIALOG_SAVEAS_OPEN_2ND")
        }
        // Shows whatever saveAsDialog holds now: the picker just built when permitted, or else one
        // from an earlier call, or nothing when the field is null.
        saveAsDialog?.show()
    }

    /**
     * Adds a Clear button to a date-range picker's header each time the observed lifecycle reaches
     * onStart.
     */
    class ClearButtonInjector(
        private val picker: MaterialDatePicker<Pair<Long, Long>>,
        private val fragment: FindVideoFragment
    ) : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            injectClearButton()
        }


        private fun injectClearButton() {
            // Before the picker has a view this is a no-op, and the next onStart tries again.
            picker.view?.let { rootView ->

                val headerText =
                    rootView.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_title_and_selection)
                // The button goes into the header row holding the title and selection. If that row
                // is absent or not a LinearLayout, no button is added.
                val textLayout = headerText?.parent as? LinearLayout ?: return
                // The tag check keeps repeated onStart calls from adding a second button to the
                // same header.
                if (textLayout.findViewWithTag<View>("clearButton") != null) return
                val context = ContextThemeWrapper(
                    rootView.context,
                    R.style.Widget_AppTheme_Button_DateInvalidRange
                )
                val clearBtn = Button(
                    context,
                    null,
                    R.style.Widget_AppTheme_Button_DateInvalidRange
                ).apply {
                    tag = "clearButton"
                    text = fragment.getString(R.string.Clear)
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    gravity = Gravity.CENTER_VERTICAL
                    params.setMargins(
                        resources.getDimensionPixelSize(R.dimen.d_16dp),
                        resources.getDimensionPixelSize(R.dimen.d_10dp),
                        0,
                        0
                    )
                    layoutParams = params

                    // The click is handled by PickerClickListener, which receives both the
                    // fragment and the picker.
                    setOnClickListener(PickerClickListener(1, fragment, picker))
                }

                // Index 0 puts the button ahead of the existing title and selection views in the
                // row.
                textLayout.addView(clearBtn, 0)
            }

        }
    }

    /**
     * The ad needs the QC flag, the show_inter_back remote flag, network access, an elapsed ad
     * interval and adShown to be true; otherwise b runs at once. If the activity is null when the
     * ad branch is taken, b does not run.
     */
    fun showInterstitialThen(b: () -> Any?) {
        if (RemoteConfigHelper.isQcEnabled() && FirebaseRemoteConfig.getInstance()
                .getBoolean("show_inter_back") && NetworkUtil.isNetworkAvailable() && AdsIntervalGuard.isAdIntervalPassed() && adShown
        ) {
            activity?.let { currentActivity ->
                AdManager[
                    "inter_back"
                ].show(currentActivity, currentActivity, object : AdCallback2 {
                    override fun onAdClose() {
                        // Recording the close time restarts the interval that AdsIntervalGuard
                        // checks before the next ad.
                        AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
                        (activity as? MainActivity)?.setBannerVisibility(true)
                        b.invoke()
                    }

                    // A failed ad still runs b and restores the banner, so the user is not left on
                    // this screen.
                    override fun onAdFailedToShow(adError: AdError) {
                        Log.e("HomeFragment", "onAdFailedToShow: " + adError.message)
                        (activity as? MainActivity)?.setBannerVisibility(true)
                        b.invoke()
                    }

                    override fun onAdImpression() {}
                    // The banner is hidden while the interstitial is on screen and shown again by
                    // onAdClose or onAdFailedToShow.
                    override fun onAdShow() {
                        (activity as? MainActivity)?.setBannerVisibility(false)
                        Log.e("HomeFragment", "onInterstitialShow: ")
                    }
                })
            }
        } else {
            b.invoke()
        }
    }

    fun showHintToast() {
        val context = requireContext()
        val message = getString(R.string.selectAllVidDirectory)
        // For example, calls at 0 s and 1 s show one toast, and a call at 2.5 s shows a new one,
        // because the handler nulls the field after 2000 ms.
        if (initToast == null) {
            initToast = Toast.makeText(
                context,
                message,
                Toast.LENGTH_SHORT
            )
            initToast?.show()
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                initToast = null
            }, 2000L)
        }
    }

    /**
     * Returns the select-all state, the radio button, the label text and the adapter's checked
     * items to their unselected form together, so they stay consistent.
     */
    fun resetSelection() {
        selectAll = false
        dataBinding.radioButton.isChecked = false
        val selectTextItem = resources.getString(R.string.selectAll)
        dataBinding.labelThree.text = selectTextItem
        adapter.deselectAll()
    }
}
