/*
 * Shows the images found by a storage scan in a three-column grid and lets the user select them,
 * recover them to a fixed folder or to a folder picked in a dialog, sort them and filter them by a
 * date range. onCreate starts the scan once storage access is held. showLoading relays the shared
 * FindImageState LiveData into the activity-scoped FindImageViewModel, whose groupedFiles,
 * folderPaths and itemCount observers drive the adapter and the layouts. The scanStarted flag, set
 * on pause and stop and cleared in onResume, decides whether a recreated view keeps the adapter
 * and its selection. All three permission launchers share one pending callback,
 * onPermissionGranted, and native and interstitial ads are gated by remote config, network and
 * interval checks.
 */
package com.example.photorecovery.ui.component.findImage.fragment

import adcallback.AdCallback2 as InterAdCallback
import app.ads2.AdsIntervalGuard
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
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.photorecovery.R
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.bottomsheet.RequestSaveAsPermissionBottomSheet
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.example.photorecovery.ui.component.customView.MyGridLayoutManager
import com.google.android.gms.ads.AdError
import com.google.android.material.datepicker.MaterialDatePicker
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RadioSettingsBinding
import app.gallery.GalleryAdapter
import app.data.RemoteConfigHelper
import ads.tracking.AdManager as InterAdManager
import kotlinx.coroutines.launch
import app.findfiles.listeners.FindImageSpanSizeLookup
import app.findfiles.listeners.HomeAdCallback
import app.media.BaseItem
import nativead.NativeAdLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import app.util3.AppUtils
import app.util3.NetworkUtil
import app.util3.StoragePermissions as StorageConstants
import app.recovery.find.FindImageState
import app.recovery.find.FindImageViewModel
import app.media.FileItem
import app.click.ClickHandler2
import app.click.DispatchClickListener
import app.findfiles.listeners.FindImageLazyProvider
import app.findfiles.listeners.FindImageUpdateAction
import app.findfiles.listeners.FindImageDispatchFunction
import app.ads3.UiCallbackHandler
import app.findfiles.listeners.InitObserverCoroutine2
import callbacks.FragmentStateLambda
import app.click.LambdaDispatcher
import app.feedback.upload.CallbackDispatcher
import java.io.File

/**
 * Hilt entry point, so the fragment can use the Hilt-generated base class and the activity-scoped
 * FindImageViewModel.
 */
@AndroidEntryPoint
class FindImageFragment : Hilt_FindImageFragment<RadioSettingsBinding>() {

    /**
     * Root directory for every scan started here; it is also exposed as root for the shared
     * helpers.
     */
    val externalStorageRoot = Environment.getExternalStorageDirectory()

    /**
     * Built by initAdapter from showLoading. initViews and onResume dereference it, so initAdapter
     * must have run before either touches it.
     */
    lateinit var adapter: GalleryAdapter
    private lateinit var myGridLayoutManager: MyGridLayoutManager
    /**
     * Registered in onCreate and used only for save-as permission requests; its result runs the
     * pending callback only if hasSaveAsPermission now passes.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Public so shared helpers can store the toast they show; onPause cancels it so it does not
     * linger over another screen.
     */
    var clearToast: Toast? = null
    /**
     * Acts as a throttle as well as a handle: while non-null, showNoticeToast shows nothing.
     */
    private var noticeToast: Toast? = null

    val viewModel: FindImageViewModel by activityViewModels()
    lateinit var sortBottomSheet: SortBottomSheet
    private var requestSaveAsPermissionBottomSheet: RequestSaveAsPermissionBottomSheet? = null
    private var saveAsDialog: FilePickerDialog? = null
    /**
     * Single slot shared by all three launchers and by both request methods. Each request
     * overwrites it, so only the most recent caller's action runs when a result arrives.
     */
    private var onPermissionGranted: (() -> Unit)? = null

    private var selectedCount = 0
    var isAllSelected = false
    var isSelecting = false
    /**
     * Epoch milliseconds from the date-range picker; 0 means no bound. The shared helpers reach
     * these two fields as lastActionTime and lastRefreshTime.
     */
    private var filterStartTime = 0L
    private var filterEndTime = 0L
    /**
     * Stays false until showLoading launches its view-scoped coroutine, so a back press before
     * then goes straight to navigation with no interstitial.
     */
    private var canShowInterBack = false
    private var isRequestingPermission = false

    /**
     * The loader is created on the first access in showLoading, not when the fragment is built;
     * the outer nullable lets helpers replace or drop it.
     */
    var nativeAdLazy: Lazy<NativeAdLoader?>? = lazy<NativeAdLoader?> {
        FindImageLazyProvider(this, 0)() as NativeAdLoader?
    }

    /**
     * The all-files settings screen returns no useful result code, so the callback re-checks
     * access itself and runs the pending action only when access is now held.
     */
    private val manageStorageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (hasStoragePermission()) onPermissionGranted?.invoke()
        }

    /**
     * Runtime permission request used below Android R; as above, the pending action runs only if
     * every required permission ended up granted.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (hasStoragePermission()) onPermissionGranted?.invoke()
        }

    override fun getLayoutResId(): Int = R.layout.radio_settings

    override fun showLoading() {
        // The native ad loads only when ads are enabled, the network is up and the remote flag is
        // on. The none-check keeps repeated view creations from stacking HomeAdCallback listeners.
        // When the activity's banner is disabled, the ad still loads but its container stays
        // hidden.
        if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable() && FirebaseRemoteConfig.getInstance().getBoolean("show_native_find_image")) {
            nativeAdLazy?.value?.setContainer(dataBinding.frNativeAd)
            nativeAdLazy?.value?.setShimmerLayout(dataBinding.includeShimmer.shimmerContainer)
            nativeAdLazy?.value?.listeners?.takeIf { l -> l.none { it is HomeAdCallback } }?.add(HomeAdCallback(this))
            nativeAdLazy?.value?.loadAd(NativeAdFormat.Small)
            if ((requireActivity() as MainActivity).isBannerEnabled) {
                dataBinding.frNativeAd.visibility = View.VISIBLE
            } else {
                dataBinding.frNativeAd.visibility = View.GONE
            }
        } else {
            dataBinding.frNativeAd.visibility = View.GONE
        }
        dataBinding.layoutLoading.visibility = View.VISIBLE
        dataBinding.tvLoading.visibility = View.VISIBLE

        // The grid has 3 spans; FindImageSpanSizeLookup decides how many of them each position
        // takes.
        myGridLayoutManager = MyGridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = FindImageSpanSizeLookup(this@FindImageFragment)
        }
        dataBinding.rvImages.setHasFixedSize(true)
        dataBinding.rvImages.layoutManager = myGridLayoutManager
        // The adapter is rebuilt only on first creation or when scanStarted is false. scanStarted
        // is set in onPause/onStop and cleared in onResume, so a view recreated after a pause
        // keeps the existing adapter and its selection. Below R a fresh adapter is built when
        // every required permission is granted, and otherwise only if none exists yet.
        if (!::adapter.isInitialized || !viewModel.scanStarted) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val context: Context = requireActivity()
                if (StorageConstants.REQUIRED_PERMISSIONS.all {
                        it != null && context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
                    }) {
                    initAdapter()
                }
            } else {
                initAdapter()
            }
            // Covers the case below R where permissions are denied and no adapter exists yet,
            // because the adapter is attached to the list next without any check.
            if (!::adapter.isInitialized) initAdapter()
        }

        // initAdapter already attaches a new adapter; this line also reattaches an adapter kept
        // from before the view was recreated.
        dataBinding.rvImages.adapter = adapter

        val scanViewModel = viewModel
        Log.d("ScanDebug", "Setting up scan finish observer")
        // postValue hands the flag to viewModel.loading. For example, hasResults emitting true
        // sets loading to true, which hides the spinner; a later false leaves the spinner hidden
        // because the loading observer only acts on true.
        FindImageState.hasResults.observe(viewLifecycleOwner) { finished ->
            scanViewModel.loading.postValue(finished)
        }
        viewModel.loading.observe(viewLifecycleOwner) { finished ->
            if (finished == true) {
                dataBinding.layoutLoading.visibility = View.GONE
                dataBinding.tvLoading.visibility = View.GONE
            }
        }
        // Tied to the view's lifecycle, so the interstitial on back is allowed only while this
        // view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            canShowInterBack = true
        }
        // A delete from the preview drops the previewed file from this list.
        viewLifecycleOwner.lifecycleScope.launch { InitObserverCoroutine2(this@FindImageFragment)() }
        val resultsViewModel = viewModel
        Log.d("ScanDebug", "Setting up scan results observer")
        // UiCallbackHandler kind 3 also keeps the full list in scannedFiles, which the date filter reads.
        FindImageState.results.observe(viewLifecycleOwner) { results ->
            UiCallbackHandler(resultsViewModel, 3)(results)
        }
        // Null and empty lists both show the empty layout. The observer recomputes scanCount on
        // every emission, including emissions after filtering or deleting.
        viewModel.groupedFiles.observe(viewLifecycleOwner) { items ->
            if (items.isNullOrEmpty()) {
                dataBinding.layoutEmpty.visibility = View.VISIBLE
                dataBinding.layoutContent.visibility = View.GONE
            } else {
                dataBinding.layoutEmpty.visibility = View.GONE
                dataBinding.layoutContent.visibility = View.VISIBLE
            }
            // Once the scan has finished, FindImageUpdateAction reports the count on the result screen.
            adapter.setData(items, FindImageUpdateAction(items, this))
            // Select all reads "Unselect all" once every listed image is chosen.
            scanCount = items.orEmpty().count { it.type == 1 }
        }
        // A finished copy reports "recovered" (LambdaDispatcher kind 2); a finished delete reports the
        // count and drops the selection (CallbackDispatcher kind 4).
        viewModel.folderPaths.observe(viewLifecycleOwner) { LambdaDispatcher(this, 2)(it) }
        viewModel.itemCount.observe(viewLifecycleOwner) { CallbackDispatcher(this, 4)(it) }

        // Counts view creations, not scans. Starting from 0, the first call makes the count 1,
        // marks the first open and logs FINDIMAGE_OPEN_1ST; every later call logs
        // FINDIMAGE_OPEN_2ND.
        localStorage.findimageOpenCount += 1
        if (localStorage.findimageOpenCount == 1) {
            localStorage.setFirstOpenRecoveryScreen()
            logEvent("FINDIMAGE_OPEN_1ST")
        } else
            logEvent("FINDIMAGE_OPEN_2ND")
        // Preloads the back interstitial so that showInterstitialThen has an ad ready when the
        // user leaves.
        activity?.let {
            (it as MainActivity).loadInterBackAd()
        }
    }

    /**
     * Empty.
     */
    fun initData() {}

    override fun initViews() {
        dataBinding.btnBack.setOnClickListener { handleBackPressed() }

        // A new sheet is built on each tap, seeded with the stored sort mode. The chosen type is
        // passed to sortItems with no list, so it sorts a copy of the current groupedFiles.
        dataBinding.btnSort.setOnClickListener {
            val sheet = SortBottomSheet(localStorage.currentSortMode)
            sheet.onSortSelected = { sortType -> adapter.submitList(sortItems(sortType, null)) }
            sortBottomSheet = sheet
            sheet.show(childFragmentManager, "SortBottomSheet")
        }
        // The checkbox works as a toggle driven by isAllSelected, not by its own checked state;
        // clearSelection also resets the box and its label.
        dataBinding.cbSelectAll.setOnClickListener {
            if (isAllSelected) {
                clearSelection()
            } else {
                isAllSelected = true
                adapter.selectAll()
            }
        }
        dataBinding.btnRecover.setOnClickListener(ClickHandler2(this, 6))
        dataBinding.btnScan.setOnClickListener {
            viewModel.startScan(externalStorageRoot)
        }
        dataBinding.btnSaveAs.setOnClickListener {
            saveAs(adapter.getSelectedItems())
        }
        // A new picker is built on each tap. DatePickerClearButtonObserver adds the Clear button
        // when the picker starts. A missing end of the range is stored as 0, the filter runs
        // through the ViewModel, and the icon changes to the same drawable onResume uses to show
        // an active filter.
        dataBinding.imgFilter.setOnClickListener {
            val picker = MaterialDatePicker.Builder.dateRangePicker().build()
            picker.lifecycle.addObserver(DatePickerClearButtonObserver(this, picker))
            picker.addOnPositiveButtonClickListener { selection ->
                filterStartTime = selection.first ?: 0L
                filterEndTime = selection.second ?: 0L
                viewModel.isFilterActive = true
                viewModel.filter(filterStartTime, filterEndTime)
                dataBinding.imgFilter.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), 2131231400)
                )
            }
            picker.show(childFragmentManager, picker.toString())
        }
        // A tap opens the preview once the scan has finished (FragmentStateLambda kind 2).
        adapter.onItemClick = { FragmentStateLambda(this, 2)(it) }

        // Called by the adapter whenever the checked count changes, and again from onResume with
        // the current count. A count of 0 ends selection mode.
        adapter.onCheckedCountChanged = { checkedCount ->
            selectedCount = checkedCount
            isSelecting = checkedCount > 0
            // The Recover label and the select-all toggle follow the count (FindImageDispatchFunction kind 0).
            FindImageDispatchFunction(this, 0)(checkedCount)
        }
        dataBinding.btnClear.setOnClickListener { clearSelection() }
        // A long press enters selection mode without changing the checked count.
        adapter.onItemLongClick = { isSelecting = true }
        dataBinding.closeIcon.setOnClickListener(DispatchClickListener(this, 12))
    }

    /**
     * Always true, so the host never also handles the back press itself.
     */
    override fun isBackHandled(): Boolean = handleBackPressed()

    /**
     * Navigation is deferred until the interstitial closes or fails to show, or runs at once when
     * no ad is allowed.
     */
    fun handleBackPressed(): Boolean {
        showInterstitialThen {
            findNavController()?.popBackStack()
        }
        return true
    }

    /**
     * Modes 0 and 1 sort by lastModified, newest first and oldest first; for example 300, 100, 200
     * gives 300, 200, 100 in mode 0. Modes 2 and 3 delegate to viewModel.sortFiles. All four modes
     * drop items of type 0; any other mode returns the list unchanged with them kept. When items
     * is null, the method works on a copy of groupedFiles and leaves the ViewModel's list
     * untouched; a list that is passed in is itself stripped of type 0 items. If there is no list
     * at all, the result is an empty ArrayList.
     */
    fun sortItems(sortType: Int, items: MutableList<BaseItem>?): List<BaseItem> {
        when (sortType) {
            0 -> {
                val list = items ?: viewModel.groupedFiles.value?.toMutableList()
                if (list != null) {
                    list.removeAll(list.filter { it.type == 0 })
                    return list.sortedWith(compareByDescending { it.lastModified })
                }
                return ArrayList()
            }

            1 -> {
                val list = items ?: viewModel.groupedFiles.value?.toMutableList()
                if (list != null) {
                    list.removeAll(list.filter { it.type == 0 })
                    return list.sortedWith(compareBy { it.lastModified })
                }
                return ArrayList()
            }

            2 -> {
                val list = items ?: viewModel.groupedFiles.value?.toMutableList()
                if (list != null) {
                    list.removeAll(list.filter { it.type == 0 })
                    return viewModel.sortFiles(2, list)
                }
                return ArrayList()
            }

            3 -> {
                val list = items ?: viewModel.groupedFiles.value?.toMutableList()
                if (list != null) {
                    list.removeAll(list.filter { it.type == 0 })
                    return viewModel.sortFiles(3, list)
                }
                return ArrayList()
            }

            else -> return items ?: viewModel.groupedFiles.value ?: ArrayList()
        }
    }

    /**
     * Registering for activity results must happen before the fragment is started, so it is done
     * here. The scan starts on every creation, including recreation, either at once or after the
     * permission flow grants access.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                if (hasSaveAsPermission()) onPermissionGranted?.invoke()
            }
        println("FindImageFragment.initializeData")
        if (hasStoragePermission()) {
            println("FindImageFragment.initializeData hasPermissions")
            viewModel.startScan(externalStorageRoot)
        } else {
            requestStoragePermission { viewModel.startScan(externalStorageRoot) }
        }
    }

    /**
     * Unless the activity is only being recreated (a rotation), clearing the activity's
     * viewModelStore drops every activity-scoped ViewModel, not only this one, and
     * FindImageState.reset() empties the shared results. The next FindImageFragment
     * therefore starts with no results and triggers a new scan from onCreate.
     */
    override fun onDestroy() {
        (requireActivity() as MainActivity).setBannerVisibility(true)
        // The banner is restored and the list's adapter is detached before the state is cleared;
        // see the note above this method.
        localStorage.isExitFromScanSuccess = false
        dataBinding.rvImages.adapter = null
        if (!requireActivity().isChangingConfigurations) {
            requireActivity().viewModelStore.clear()
            FindImageState.reset()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        println("FindImageFragment.onDestroyView")
        super.onDestroyView()
    }

    /**
     * Marks the pause so that the next showLoading keeps the adapter and the next onResume
     * restores selection and filter instead of clearing them.
     */
    override fun onPause() {
        println("FindImageFragment.onPause")
        super.onPause()
        viewModel.scanStarted = true
        clearToast?.cancel()
    }

    /**
     * The banner is hidden while this screen is in front, and the locale is reapplied on every
     * resume.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setBannerVisibility(false)
        print("FindImageFragment.onResume\n")
        // Only clears the flag; this screen does nothing else with it.
        if (localStorage.isJustFromPermission) {
            localStorage.isJustFromPermission = false
        }
        AppUtils.setAppLocale(requireContext(), localStorage.langCode)
        // After a finished scan, the layout is picked from the current groupedFiles, because the
        // observer may not fire again for a value it has already delivered.
        if (viewModel.loading.value == true) {
            val items = viewModel.groupedFiles.value
            if (!items.isNullOrEmpty()) {
                dataBinding.layoutEmpty.visibility = View.GONE
                dataBinding.layoutContent.visibility = View.VISIBLE
            } else {
                dataBinding.layoutEmpty.visibility = View.VISIBLE
                dataBinding.layoutContent.visibility = View.GONE
            }
            dataBinding.layoutLoading.visibility = View.GONE
            dataBinding.tvLoading.visibility = View.GONE
        }
        // Coming back from a pause: the checked count is re-dispatched so the labels match, the
        // filter range stored in the ViewModel is reapplied when either end is non-zero, and the
        // flag is reset. A first resume after creation takes the else branch and drops any
        // selection.
        if (viewModel.scanStarted) {
            adapter.onCheckedCountChanged(adapter.checkedCount)
            dataBinding.layoutLoading.visibility = View.GONE
            dataBinding.tvLoading.visibility = View.GONE
            val findImageViewModel = viewModel
            val filterStart = findImageViewModel.filterStart
            if (filterStart != 0L || findImageViewModel.filterEnd != 0L) {
                findImageViewModel.filter(filterStart, findImageViewModel.filterEnd)
            }
            if (viewModel.isFilterActive) {
                dataBinding.imgFilter.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), 2131231400)
                )
            }
            viewModel.scanStarted = false
        } else {
            adapter.deselectAll()
        }
    }

    /**
     * Set here too, because a stop can occur without the flag already being set, and onResume must
     * treat the return as a resume rather than a fresh start.
     */
    override fun onStop() {
        println("FindImageFragment.onStop")
        viewModel.scanStarted = true
        super.onStop()
    }

    /**
     * Copies the selected items to the fixed recovery folder; the folderPaths observer reports the
     * outcome.
     */
    fun recoverSelected() {
        viewModel.recoverFiles(StorageConstants.RECOVER_PATH, adapter.getSelectedItems())
    }

    /**
     * Below R every entry of REQUIRED_PERMISSIONS must be non-null and granted, so an empty array
     * counts as granted. From R on, only all-files access counts.
     */
    fun hasStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val context: Context = requireActivity()
            for (permission in StorageConstants.REQUIRED_PERMISSIONS) {
                if (permission == null || context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }
        return Environment.isExternalStorageManager()
    }

    /**
     * All three branches check the same REQUIRED_PERMISSIONS. Only the branch below R also treats
     * a null entry as denied.
     */
    fun hasSaveAsPermission(): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            for (permission in StorageConstants.REQUIRED_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        } else if (sdkInt >= Build.VERSION_CODES.R) {
            for (permission in StorageConstants.REQUIRED_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        } else {
            val context: Context = requireActivity()
            for (permission in StorageConstants.REQUIRED_PERMISSIONS) {
                if (permission == null || context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Cell size is the screen width less 4 dp on each side of every column, divided by 3. For
     * example, with density 2.0 the spacing is 8 px, and a width of 1080 gives (1080 − 2·8·3)/3 =
     * 344 px. Integer division drops any remainder. Stable ids let the list keep each item's view
     * state across updates.
     */
    fun initAdapter() {
        println("Called initAdapter")
        val displayMetrics = resources.displayMetrics
        val spaceInPx = (4 * displayMetrics.density).toInt()
        val availableWidth = displayMetrics.widthPixels

        // Tính chính xác kích thước mỗi item dựa trên spanCount
        val spanCount = 3
        val totalSpacing = 2 * spaceInPx * spanCount
        val size = (availableWidth - totalSpacing) / spanCount
        adapter = GalleryAdapter(size).apply {
            setHasStableIds(true)
        }
        dataBinding.rvImages.adapter = adapter
    }

    /**
     * The callback is stored before any branch runs. From R on, without all-files access, the user
     * is sent to the system settings screen; below R the runtime dialog is shown; otherwise access
     * is already held and the callback runs at once.
     */
    fun requestStoragePermission(onGranted: () -> Unit) {
        onPermissionGranted = onGranted
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            val intent = Intent(
                "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                Uri.parse("package:" + requireContext().packageName)
            )
            manageStorageLauncher.launch(intent)
        } else if (sdkInt < Build.VERSION_CODES.R) {
            permissionLauncher.launch(StorageConstants.REQUIRED_PERMISSIONS)
        } else {
            onPermissionGranted?.invoke()
        }
    }

    /**
     * Only the missing permissions are requested. If the system would show a rationale, they are
     * requested and the flag is set. If the flag is already set, they are requested directly.
     * Otherwise a bottom sheet points to the app's settings page, and it is shown only while the
     * activity is not finishing. When nothing is missing, onGranted runs directly and does not go
     * through the shared slot.
     */
    fun requestSaveAsPermission(onGranted: () -> Unit) {
        onPermissionGranted = onGranted
        val deniedPermissions = ArrayList<String>()
        for (permission in StorageConstants.REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission)
            }
        }
        if (deniedPermissions.isNotEmpty()) {
            if (deniedPermissions.any { ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it) }) {
                activityResultLauncher.launch(deniedPermissions.toTypedArray())
                localStorage.setFirstNotificationPermissionRequire()
                return
            }
            if (localStorage.isFirstNotificationPermissionRequire) {
                activityResultLauncher.launch(deniedPermissions.toTypedArray())
            } else {
                requestSaveAsPermissionBottomSheet = RequestSaveAsPermissionBottomSheet()
                requestSaveAsPermissionBottomSheet?.setLocale(context, localStorage.langCode)
                requestSaveAsPermissionBottomSheet?.setStyle(DialogFragment.STYLE_NORMAL, 2132082703)
                val sheet = requestSaveAsPermissionBottomSheet
                sheet?.onAllowCallback = {
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().packageName, null)
                        )
                    )
                }
                sheet?.onCancelCallback = { requestSaveAsPermissionBottomSheet?.dismiss() }
                val currentActivity = activity
                if (currentActivity != null && !currentActivity.isFinishing) {
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        requestSaveAsPermissionBottomSheet?.show(
                            fragmentManager,
                            "RequestSaveAsPermissionBottomSheet"
                        )
                    }
                }
            }
        } else {
            onGranted()
        }
    }

    /**
     * The browse root, the error fallback and the start folder are all the external storage root.
     * The dialog is also handed to MainActivity as folderPicker. This method only builds the
     * dialog; callers show it.
     */
    fun showSaveAsDialog(onSelected: (Array<String>) -> Unit) {
        val request = DialogProperties()
        request.root = File(Environment.getExternalStorageDirectory().path)
        request.error_dir = File(Environment.getExternalStorageDirectory().path)
        request.offset = File(Environment.getExternalStorageDirectory().path)
        request.selection_type = 1
        val dialog = FilePickerDialog(activity, request)
        saveAsDialog = dialog
        (activity as? MainActivity)?.folderPicker = dialog
        dialog.setTitle(resources.getString(2132017802))
        saveAsDialog?.setDialogSelectionListener { paths -> onSelected(paths) }
    }

    /**
     * Only the first path the dialog returns is used, and an empty result does nothing. The open
     * counter works like the screen's own: the first open logs the 1ST event, every later one the
     * 2ND.
     */
    fun saveAs(items: List<BaseItem>) {
        val onSelected: (Array<String>) -> Unit = { paths ->
            if (paths.isNotEmpty()) viewModel.recoverFiles(paths[0], items)
        }
        if (!hasSaveAsPermission()) {
            Log.d("PickerFile", "Dont have permission")
            requestSaveAsPermission {
                showSaveAsDialog(onSelected)
                saveAsDialog?.show()
            }
        } else {
            Log.d("PickerFile", "Have permission")
            showSaveAsDialog(onSelected)
        }
        localStorage.findimageDialogSaveasOpenCount += 1
        if (localStorage.findimageDialogSaveasOpenCount == 1) {
            logEvent("FINDIMAGE_DIALOG_SAVEAS_OPEN_1ST")
        } else {
            logEvent("FINDIMAGE_DIALOG_SAVEAS_OPEN_2ND")
        }
        saveAsDialog?.show()
    }

    /**
     * The interstitial is tried only when ads are enabled, the remote flag is on, the network is
     * up, the interval has passed and this view has allowed it. onDone runs after the ad closes or
     * fails to show, or at once when any check fails; when the checks pass but there is no
     * activity, onDone is not run.
     */
    fun showInterstitialThen(onDone: () -> Unit) {
        if (RemoteConfigHelper.isQcEnabled() && FirebaseRemoteConfig.getInstance().getBoolean("show_inter_back") && NetworkUtil.isNetworkAvailable() && AdsIntervalGuard.isAdIntervalPassed() && canShowInterBack) {
            val currentActivity = activity
            if (currentActivity != null) {
                InterAdManager.get("inter_back").show(currentActivity, currentActivity, object : InterAdCallback {
                    override fun onAdShow() {
                        (this@FindImageFragment.activity as? MainActivity)?.setBannerVisibility(false)
                        Log.e("HomeFragment", "onInterstitialShow: ")
                    }

                    override fun onAdClicked() {}

                    override fun onAdClose() {
                        // Only a closed ad restarts the interval; a failed show leaves the last
                        // shown time unchanged.
                        AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
                        (this@FindImageFragment.activity as? MainActivity)?.setBannerVisibility(true)
                        onDone()
                    }

                    override fun onAdFailedToShow(adError: AdError) {
                        Log.e("HomeFragment", "onAdFailedToShow: " + adError.message)
                        (this@FindImageFragment.activity as? MainActivity)?.setBannerVisibility(true)
                        onDone()
                    }
                })
            }
        } else {
            onDone()
        }
    }

    /**
     * Shows at most one notice every 2 seconds: the handle is cleared 2000 ms after a toast is
     * shown, and taps in between do nothing.
     */
    fun showNoticeToast() {
        val context = requireContext()
        val message = getString(2132017796)
        if (noticeToast == null) {
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            noticeToast = toast
            toast?.show()
            // Cho phép hiện lại toast sau 2 giây
            Handler(Looper.getMainLooper()).postDelayed({ noticeToast = null }, 2000L)
        }
    }

    /**
     * Resets the flag, the checkbox and its label before deselecting, so the count callback the
     * adapter sends finds the controls already reset.
     */
    fun clearSelection() {
        isAllSelected = false
        dataBinding.cbSelectAll.isChecked = false
        dataBinding.tvSelectAll.text = resources.getString(2132017805)
        adapter.deselectAll()
    }

    // ---- Names the shared click, observer and dialog helpers (app.click, app.findfiles,
    // callbacks, ads ...) use for this screen's state and actions.

    /** The scan has finished (FindImageState.hasResults, relayed into viewModel.loading). */
    val isInterstitialReady get() = viewModel.loading.value == true

    /** The result screen has reported this scan (set by FindImageUpdateAction). */
    var isBackAdShown = false
    /**
     * Number of type 1 items in the latest groupedFiles emission; select all compares the checked
     * count against it.
     */
    var scanCount = 0
    /**
     * Aliases of the date filter's start and end fields; writing them does not rerun the filter.
     */
    var lastActionTime
        get() = filterStartTime
        set(value) { filterStartTime = value }
    var lastRefreshTime
        get() = filterEndTime
        set(value) { filterEndTime = value }

    /**
     * The aliases below forward to this class's own members. The two filterByType overloads do
     * unrelated things: one sorts a copy of the given list, the other opens save-as.
     * showBackAdThen only shows the notice toast.
     */
    fun showEmptyToast() = showNoticeToast()
    fun resetSelection() = clearSelection()
    val binding get() = dataBinding
    val root get() = externalStorageRoot
    val galleryAdapter get() = adapter
    var selectionActive
        get() = isSelecting
        set(value) { isSelecting = value }
    var pendingAction
        get() = onPermissionGranted
        set(value) { onPermissionGranted = value }
    fun hasRuntimePermissions() = hasSaveAsPermission()
    fun requestPermissionsThen(action: () -> Any?) = requestSaveAsPermission { action() }
    /**
     * The list is copied first, so sortItems never strips type 0 items from the caller's list.
     */
    fun filterByType(sortType: Int, items: List<BaseItem>?) = sortItems(sortType, items?.toMutableList())
    fun filterByType(items: List<BaseItem>) = saveAs(items)
    fun showBackAdThen() = showEmptyToast()
    fun saveSelected() = recoverSelected()
    fun showSaveAs(items: List<BaseItem>) = saveAs(items)
}

// The screen's own names for the views of its layout (fragment_find_image, RadioSettingsBinding).
private val RadioSettingsBinding.btnBack get() = checkIcon
private val RadioSettingsBinding.btnSort get() = selectIcon
private val RadioSettingsBinding.cbSelectAll get() = radioButton
private val RadioSettingsBinding.tvSelectAll get() = labelThree
private val RadioSettingsBinding.btnRecover get() = secondRow
private val RadioSettingsBinding.btnSaveAs get() = thirdRow
private val RadioSettingsBinding.imgFilter get() = coverImage
private val RadioSettingsBinding.frNativeAd get() = wrapperLayout
private val RadioSettingsBinding.includeShimmer get() = shimmerLayout
private val RadioSettingsBinding.layoutLoading get() = loadingBar
private val RadioSettingsBinding.tvLoading get() = captionText
private val RadioSettingsBinding.layoutEmpty get() = headerBar
private val RadioSettingsBinding.layoutContent get() = scrollView
private val RadioSettingsBinding.rvImages get() = listView
/**
 * Looked up by id on every access. Outside the class, root here is the binding's root view, not
 * the fragment's storage root, and the non-null assertion throws if the layout lacks the id.
 */
private val RadioSettingsBinding.btnScan: View get() = root.findViewById<View>(R.id.btnScan)!!
private val RadioSettingsBinding.btnClear: View get() = root.findViewById<View>(R.id.btnClear)!!
