/*
 * Scans external storage for documents, lists them with selection, and copies the chosen files
 * either to a fixed target or to a folder the user picks. Scanning starts in onCreate, behind a
 * storage access check. showLoading then wires the native ad, the adapter and the observers on
 * FindDocumentState and the activity-scoped viewModel, and initViews wires the clicks.
 * pendingAction is shared by the two permission paths and is run by whichever launcher callback
 * reports success. viewModel.filtering is set in onPause and onStop and read in showLoading and
 * onResume, so a returning view keeps its adapter and selection.
 */
package com.example.photorecovery.ui.component.findImage.fragment

import adcallback.AdCallback2
import adformat.NativeAdFormat
import ads.AdActionCallback
import app.ads2.AdsIntervalGuard
import ads.tracking.AdManager
import app.click.AdCallback
import app.click.DispatchClickListener
import app.click.MainClickListener
import app.callbacks.FragmentClickListener
import ads.tracking.UiCallback
import app.findfiles.listeners.FindDocumentFilterClickListener
import callbacks.FragmentStateLambda
import app.click.LazyFactory
import app.findaudio.ui.ActionClickListener
import app.findaudio.ui.CallbackDispatcher
import app.findaudio.ui.FragmentResultHandler
import app.findfiles.listeners.FindDocumentDateCallback
import app.findfiles.listeners.FindDocumentItemCallback
import app.findfiles.listeners.FindDocumentTouchListener
import app.findfiles.listeners.InitObserverCoroutine
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.photorecovery.R
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.bottomsheet.RequestSaveAsPermissionBottomSheet
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.google.android.gms.ads.AdError
import com.google.android.material.datepicker.MaterialDatePicker
import app.data.RemoteConfigHelper
import app.databinding.ResultsPageAltBaseBinding
import com.github.angads25.filepicker.view.FilePickerDialog
import app.recovery.find.FindDocumentState
import app.recovery.find.FindDocumentViewModel
import app.gallery.ItemAdapter
import app.gallery.ItemDiffCallback
import kotlinx.coroutines.launch
import app.media.BaseItem
import app.media.FileItem
import nativead.NativeAdLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.github.angads25.filepicker.model.DialogProperties
import app.util3.AppUtils as LocaleHelper
import app.util3.NetworkUtil
import app.util3.StoragePermissions
import java.io.File

class FindDocumentFragment: Hilt_FindDocumentFragment<ResultsPageAltBaseBinding>() {

    /**
     * Scoped to the activity, so it outlives this fragment's view. onDestroy clears the whole
     * activity store, which ends it too.
     */
    val viewModel: FindDocumentViewModel by activityViewModels()
    lateinit var activityResultLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Root passed to every scanFolder call, whether the scan starts at once or after access is
     * granted.
     */
    val rootDir: File = Environment.getExternalStorageDirectory()
    /**
     * Holds a single slot. Each permission request overwrites it, so only the latest requested
     * action runs after a grant.
     */
    var pendingAction: (() -> Any?)? = null
    /**
     * The result code is ignored. The callback re-reads isExternalStorageManager, so coming back
     * from settings without granting runs nothing.
     */
    val manageStorageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                pendingAction?.invoke()
            }
        }
    /**
     * all is true only when every requested permission came back granted. Kotlin's all on an empty
     * map also yields true.
     */
    val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = result.all { it.value }
            if (granted) pendingAction?.invoke()
        }
    var saveAsDialog: FilePickerDialog? = null
    /**
     * Also readable and writable as showTime through the delegated property below. Both names
     * share one stored value.
     */
    var lastShowTime: Long = 0L
    lateinit var adapter: ItemAdapter
    var isAllSelected = false
    lateinit var sortBottomSheet: SortBottomSheet
    var permissionSheet: RequestSaveAsPermissionBottomSheet? = null
    var pendingToast: Toast? = null
    var emptyToast: Toast? = null
    var lastAdTime: Long = 0
    // The date-picker Clear names the range so.
    var showTime by ::lastShowTime
    /**
     * Same delegation: adTime reads and writes lastAdTime.
     */
    var adTime by ::lastAdTime
    var retryCount = 0
    /**
     * Set from the viewModel.loading observer in showLoading, not from any ad callback.
     * showInterBackAd shows nothing while it is false.
     */
    var adLoaded = false
    var isLoading = false
    /**
     * The loader is built on the first .value read in showLoading. It may be null, so every use
     * goes through ?.
     */
    val nativeAdHolder: Lazy<NativeAdLoader?> = lazy(LazyFactory(this, 4) as () -> NativeAdLoader?)
    /**
     * showLoading can run again on this same instance when the view is recreated. This flag stops
     * a second AdCallback from being added to the same loader.
     */
    private var adListenerAdded = false

    override fun showLoading() {
        val showQc = RemoteConfigHelper.isQcEnabled()

        // The native ad needs all three: the QC flag, a network, and the remote config key.
        // Otherwise the container is hidden and nothing loads.
        if (showQc && NetworkUtil.isNetworkAvailable() && FirebaseRemoteConfig.getInstance().getBoolean("show_native_find_document")) {
            nativeAdHolder.value?.setContainer(dataBinding.containerFrame)
            nativeAdHolder.value?.setShimmerLayout(dataBinding.shimmerInclude.shimmerContainer)
            if (!adListenerAdded) {
                nativeAdHolder.value?.listeners?.add(AdCallback(this, 2))
                adListenerAdded = true
            }
            // Loads a new small native ad each time this runs. The container is then shown or
            // hidden by the activity's banner flag, but the load happens either way.
            nativeAdHolder.value?.loadAd(NativeAdFormat.Small)
            // requireActivity is cast directly, so any host other than MainActivity throws here.
            if((requireActivity() as MainActivity).isBannerEnabled) {
                dataBinding.containerFrame.visibility = View.VISIBLE
            }
            else {
                dataBinding.containerFrame.visibility = View.GONE
            }
        }
        else {
            dataBinding.containerFrame.visibility = View.GONE
        }

        // These progress views stay visible until onResume finds loading true and hides them.
        dataBinding.loadingBar.visibility = View.VISIBLE
        dataBinding.titleText.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(requireContext())
        dataBinding.itemList.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
        }
        // The adapter is rebuilt on first setup, or when the screen was not left through
        // onPause/onStop. After a pause, the existing adapter and its items are reused. Below API
        // 30 it is only rebuilt once every storage permission is granted.
        if (!::adapter.isInitialized || !viewModel.filtering) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (!::adapter.isInitialized || StoragePermissions.permissions.all {
                        ContextCompat.checkSelfPermission(
                            requireActivity(), it
                        ) == PackageManager.PERMISSION_GRANTED
                    }) {
                    initAdapter()
                }
            } else {
                initAdapter()
            }
        }
        // Reattached on every pass because a recreated view has a new RecyclerView.
        dataBinding.itemList.adapter = adapter
        Log.d("ScanDebug", "Setting up scan finish observer")
        // Every observer here is bound to viewLifecycleOwner. They are dropped when the view is
        // destroyed, and re-adding them on the next pass does not stack them.
        FindDocumentState.hasResults.observe(viewLifecycleOwner, AdActionCallback(viewModel, 4)::invoke)

        viewModel.loading.observe(viewLifecycleOwner) {
            // The list takes taps only once the scan is done.
            adLoaded = it
            adapter.selectionLocked = !it
            // While the scan runs, FindDocumentTouchListener receives touches on the radio before
            // its click listener from initViews. Passing null when loading turns true removes it.
            dataBinding.selectRadio.setOnTouchListener(if (it) null else FindDocumentTouchListener(this))
        }

        // Runs in the view's lifecycle scope, so it is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            InitObserverCoroutine(this@FindDocumentFragment)()
        }

        Log.d("ScanDebug", "Setting up scan results observer")
        FindDocumentState.results.observe(viewLifecycleOwner, FragmentResultHandler(viewModel, 4)::invoke)
        viewModel.files.observe(viewLifecycleOwner, CallbackDispatcher(this, 1)::invoke)
        viewModel.countLiveData.observe(viewLifecycleOwner, FindDocumentDateCallback(this, 0)::invoke)
        viewModel.events.observe(viewLifecycleOwner, AdActionCallback(this, 3)::invoke)
        // The counter persists in localStorage. The value 1 logs the first-open event, and every
        // later value logs the second event.
        localStorage.finddocumentOpenCount += 1
        if (localStorage.finddocumentOpenCount == 1) {
            logEvent("FINDDOCUMENT_OPEN_1ST")
        } else {
            logEvent("FINDDOCUMENT_OPEN_2ND")
        }
        (activity as MainActivity?)?.loadInterBackAd()
    }

    override fun hideLoading() {
        System.out.println("FindDocumentFragment.initializeData")
    }

    override fun initViews() {
        dataBinding.previewImage.setOnClickListener(FindDocumentFilterClickListener(this, 1))
        // An empty listener makes the container clickable, so taps on it are consumed and do not
        // reach views behind it.
        dataBinding.previewContainer.setOnClickListener { }
        dataBinding.selectRadio.setOnClickListener {
            // isAllSelected mirrors the radio. Each toggle updates the flag, the label, the check
            // state and the adapter selection together, and onResume and resetSelection restore
            // the unselected state.
            if (!isAllSelected) {
                isAllSelected = true
                dataBinding.labelThree.text = resources.getString(R.string.unselect_all)
                dataBinding.selectRadio.isChecked = true
                adapter.selectAll()
            } else {
                isAllSelected = false
                dataBinding.labelThree.text = resources.getString(R.string.select_all)
                dataBinding.selectRadio.isChecked = false
                adapter.clearSelection()
            }

        }
        dataBinding.favoriteIcon.setOnClickListener {
            // selectedItems() is evaluated inside the lambda, so the dialog receives the selection
            // as it is when the action actually runs, possibly after a permission prompt.
            requestPermissionsThenRun { showSaveAs(adapter.selectedItems()) }
        }
        dataBinding.footerLayout.setOnClickListener(MainClickListener(this, 7))
        dataBinding.actionLayout.setOnClickListener {
            // Saves to the fixed target in saveSelected. An empty selection only shows the
            // debounced toast.
            if (adapter.selectedItems().isNotEmpty()) {
                saveSelected()
            } else {
                showEmptyToast()
            }
        }
        dataBinding.startIcon.setOnClickListener(FragmentClickListener(this, 5))
        dataBinding.moreIcon.setOnClickListener(DispatchClickListener(this, 11))

        // These replace the no-op callbacks that initAdapter installs. The menu callback fires
        // only for items whose file is non-null.
        adapter.onMenuClick = { _, item -> item.file?.let { FindDocumentItemCallback(this, 0)(it) } }
        adapter.onSelectionChanged = { count -> FragmentStateLambda(this, 1)(count) }
        adapter.onItemClick = { item -> FindDocumentItemCallback(this, 1)(item) }
    }

    override fun getLayoutResId(): Int = R.layout.results_page_alt_base

    override fun isBackHandled(): Boolean {
        // Always reports the back press as handled. The pop happens in onDone, after the
        // interstitial closes or fails, or at once when no ad is shown.
        showInterBackAd { parentFragmentManager.popBackStack() }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is registered in onCreate because result launchers must be registered
        // before the fragment is started. Once every permission is granted, its callback runs the
        // pending action.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { UiCallback(this, 6).onActivityResult(it) }
        // Runs once per fragment instance. Without access, the scan is stored as pendingAction and
        // starts from a launcher callback after a grant.
        if (hasStoragePermission()) {
            System.out.println("FindDocumentFragment.initializeData hasPermissions")
            viewModel.scanFolder(rootDir)
        } else {
            requestPermissions {
                viewModel.scanFolder(rootDir)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setBannerVisibility(false)
        System.out.print("FindDocumentFragment.onResume\n")
        // The flag is cleared only once every runtime permission is granted; otherwise it stays
        // set for a later resume.
        if (localStorage.isJustFromPermission && hasAllPermissions()) {
            localStorage.isJustFromPermission = false
        }
        // The stored language is reapplied on every resume, so strings set after this point use
        // it.
        LocaleHelper.setAppLocale(requireContext(), localStorage.langCode)
        // When loading is true, the progress views are hidden. The empty view (bottom bar) shows if
        // files is empty or null, and the list's scroll container if it is not.
        if (viewModel.loading.value == true) {
            if (viewModel.files.value.isNullOrEmpty()) {
                dataBinding.scrollContainer.visibility = View.GONE
                dataBinding.bottomBar.visibility = View.VISIBLE
            } else {
                dataBinding.scrollContainer.visibility = View.VISIBLE
                dataBinding.bottomBar.visibility = View.GONE
            }
            dataBinding.loadingBar.visibility = View.GONE
            dataBinding.titleText.visibility = View.GONE

        }
        // filtering is true only after a pause or stop. The select-all UI resets, but the adapter
        // keeps its checked items, and the count callback is fired again so dependent views match.
        // Example: leave with 3 checked, and onSelectionChanged(3) fires on return. Otherwise the
        // selection is cleared.
        if (viewModel.filtering) {
            isAllSelected = false
            dataBinding.selectRadio.isChecked = false
            dataBinding.labelThree.text = resources.getString(R.string.select_all)
            adapter.onSelectionChanged.invoke(adapter.checkedCount)
            dataBinding.loadingBar.visibility = View.GONE
            dataBinding.titleText.visibility = View.GONE

            viewModel.filtering = false
        } else {
            adapter.clearSelection()
        }
    }

    override fun onPause() {
        System.out.println("FindDocumentFragment.onPause")
        super.onPause()
        // Set here and again in onStop so the next showLoading reuses the existing adapter instead
        // of rebuilding it.
        viewModel.filtering = true
        pendingToast?.cancel() // Cancel Toast khi fragment bị pause
    }

    override fun onStop() {
        System.out.println("FindDocumentFragment.onStop")
        viewModel.filtering = true
        super.onStop()
    }

    override fun onDestroy() {
        (activity as? MainActivity)?.setBannerVisibility(true)
        localStorage.isExitFromScanSuccess = false
        // Detaches the adapter so the RecyclerView no longer references it.
        dataBinding.itemList.adapter = null
        // Unless the activity is only being recreated (a rotation), clears every ViewModel in the
        // activity's store, not only this one. The next instance of this screen then starts with a
        // new FindDocumentViewModel and an empty FindDocumentState.
        if (!requireActivity().isChangingConfigurations) {
            requireActivity().viewModelStore.clear()
            FindDocumentState.reset()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        System.out.println("FindDocumentFragment.onDestroyView")
        super.onDestroyView()
    }

    /**
     * Copies to the StoragePermissions.tag destination rather than a folder picked by the user.
     */
    fun saveSelected() {
        viewModel.copyMultiFileToFolder(
            StoragePermissions.tag,
            adapter.selectedItems()
        )
    }

    /**
     * Below API 30 this checks the runtime list; from API 30 it checks only all-files access.
     * hasAllPermissions checks the runtime list on every level, so the two can disagree on API 30
     * and above.
     */
    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            StoragePermissions.permissions.all {
                ContextCompat.checkSelfPermission(
                    requireActivity(), it
                ) == PackageManager.PERMISSION_GRANTED
            }
        } else {
            Environment.isExternalStorageManager()
        }
    }

    fun hasAllPermissions(): Boolean {
        // All three branches run the same check against StoragePermissions.permissions; only the
        // context passed differs.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                StoragePermissions.permissions.all {
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        it
                    ) == PackageManager.PERMISSION_GRANTED
                }
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                StoragePermissions.permissions.all {
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        it
                    ) == PackageManager.PERMISSION_GRANTED
                }
            }

            else -> {
                StoragePermissions.permissions.all {
                    ContextCompat.checkSelfPermission(requireActivity(), it) ==
                            PackageManager.PERMISSION_GRANTED
                }
            }
        }
    }

    /**
     * Add it as an observer to the picker's lifecycle. On every onStart it finds the picker's
     * action row and inserts a Reset button at the front. It does nothing when the picker has no
     * view yet.
     */
    class DatePickerClearButtonInjector(
        private val picker: MaterialDatePicker<Pair<Long, Long>>,
        private val fragment: FindDocumentFragment
    ) : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            val view = picker.view ?: return
            val buttonContainer = view.findViewById<LinearLayout>(com.google.android.material.R.id.date_picker_actions)
            // The button row is the picker's action row (cancel, confirm). If it is missing,
            // nothing is added.
            val buttonRow = buttonContainer
            // The is check also rejects null, since findViewById returns null when the id is
            // absent.
            if (buttonRow is LinearLayout) {
                val bar = buttonRow
                // Avoid adding duplicate clear button
                if (bar.findViewWithTag<View>("clearButton") == null) {
                    // Wraps the picker's context in the style as a theme so the new button
                    // inherits its attributes.
                    val wrapper = android.view.ContextThemeWrapper(view.context, R.style.CustomButtonStyle)

                    val clearBtn = Button(wrapper, null, R.style.CustomButtonStyle).apply {
                        tag = "clearButton"
                        text = fragment.getString(R.string.reset)

                        // Set LayoutParams
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        gravity = Gravity.CENTER_VERTICAL
                        params.setMargins(
                            resources.getDimensionPixelSize(R.dimen.button_margin_start),
                            resources.getDimensionPixelSize(R.dimen.button_margin_top),
                            0,
                            0
                        )
                        layoutParams = params

                        // Clears the date filter and the selection, then closes the picker.
                        setOnClickListener(ActionClickListener(2, fragment, picker))

                    }
                    // Index 0 places Reset before the row's existing buttons.
                    bar.addView(clearBtn, 0)
                }
            }
        }
    }

    /**
     * Builds a fresh adapter with no-op callbacks. Callbacks set by initViews on an earlier
     * adapter are not copied to the new one.
     */
    fun initAdapter() {
        System.out.println("Called initAdapter")
        adapter =
            ItemAdapter(
                differCb = ItemDiffCallback()
            )
        // Set callbacks and attach adapter to dataBinding.itemList
        adapter.onMenuClick = { _, _ -> }
        adapter.onItemClick = { item -> }
        adapter.onSelectionChanged = { files -> }
        adapter.setHasStableIds(true)
        adapter.setHasStableIds(true)
        // Attached here immediately; showLoading attaches the same adapter again afterward.
        dataBinding.itemList.adapter = adapter
    }


    fun requestPermissions(proceed: () -> Any?) {
        pendingAction = proceed
        // With all-files access missing on API 30+, the settings screen opens through
        // manageStorageLauncher. Below API 30 the runtime list is requested. With access already
        // present, the action runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            val intent = Intent(
                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:com.example.photorecovery")
            )
            manageStorageLauncher.launch(intent)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val permissions = StoragePermissions.permissions
            storagePermissionLauncher.launch(permissions)
        } else {
            pendingAction?.invoke()
        }
    }

    /**
     * Unlike requestPermissions, this checks only the runtime permissions, on every API level.
     * Results come back through activityResultLauncher, whose callback is registered in onCreate.
     */
    fun requestPermissionsThenRun(action: () -> Any? = {}) {
        pendingAction = action

        val permissions = StoragePermissions.permissions
        val notGranted = permissions.filter {
            ContextCompat.checkSelfPermission(requireContext(), it) !=
                    PackageManager.PERMISSION_GRANTED
        }

        if (notGranted.isNotEmpty()) {
            // Android returns true only once the user has denied a permission without choosing
            // "don't ask again"; any one such permission is enough.
            val shouldShowRationale = notGranted.any {
                ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it)
            }

            if (shouldShowRationale) {
                activityResultLauncher.launch(notGranted.toTypedArray())
                localStorage.setFirstNotificationPermissionRequire()
            } else {
                // With no rationale due, a direct request is made only while the first-request
                // flag is set. Otherwise the bottom sheet explains the request, and its Allow
                // button requests the full list.
                if (localStorage.isFirstNotificationPermissionRequire) {
                    activityResultLauncher.launch(notGranted.toTypedArray())
                } else {
                    permissionSheet = RequestSaveAsPermissionBottomSheet()

                    // Truyền locale hiện tại cho BottomSheet
                    permissionSheet?.setLocale(context, localStorage.langCode)
                    permissionSheet?.setStyle(
                        DialogFragment.STYLE_NORMAL,
                        R.style.Theme_PhotoRecovery_ModalBottomSheetDialog
                    )
                    permissionSheet?.onAllowCallback = {
                        activityResultLauncher.launch(StoragePermissions.permissions)
                    }
                    // Cancel does nothing, so pendingAction keeps the action until the next
                    // request overwrites it.
                    permissionSheet?.onCancelCallback = {
                    }
                    // The sheet is shown only while the activity exists and is not finishing.
                    if (activity?.isFinishing == false && activity?.supportFragmentManager != null
                    ) {
                        permissionSheet?.show(
                            activity?.supportFragmentManager!!,
                            "RequestSaveAsPermissionBottomSheet"
                        )
                    }
                }

            }
        } else {
            action() // tất cả permission đã OK
        }
    }

    /**
     * Builds the dialog without showing it. The caller decides when to call show. All three
     * directories are the external storage root. proceed gets the folder the user picked.
     */
    fun showSaveAsDialog(proceed: (String) -> Unit) {
        val saveAsRequest = DialogProperties().apply {
            root = File(Environment.getExternalStorageDirectory().path)
            error_dir = File(Environment.getExternalStorageDirectory().path)
            offset = File(Environment.getExternalStorageDirectory().path)
            selection_type = 1
        }
        saveAsDialog = FilePickerDialog(activity, saveAsRequest)
        (activity as? MainActivity)?.folderPicker = saveAsDialog
        saveAsDialog?.setTitle(resources.getString(R.string.save_as_location))
        // Only the first picked path is used, and an empty selection calls nothing.
        saveAsDialog?.setDialogSelectionListener { paths ->
            if (paths.isNotEmpty()) proceed(paths[0])
        }
    }

    fun showSaveAs(selectedItems: ArrayList<BaseItem>) {
        // The lambda captures this call's selectedItems, so later selection changes do not affect
        // the copy.
        val proceed: (String) -> Unit = { folder ->
            viewModel.copyMultiFileToFolder(folder, selectedItems)
        }
        if (!hasAllPermissions()) {
            Log.d("PickerFile", "Dont have permission")
            requestPermissionsThenRun { showSaveAsDialog(proceed); saveAsDialog?.show() }
        } else {
            Log.d("PickerFile", "Have permission")
            showSaveAsDialog(proceed)
        }
        // Counted on every call, including calls that first had to request permissions.
        localStorage.finddocumentDialogSaveasOpenCount += 1
        if (localStorage.finddocumentDialogSaveasOpenCount == 1) {
            logEvent("FINDDOCUMENT_DIALOG_SAVEAS_OPEN_1ST")
        } else {
            logEvent("FINDDOCUMENT_DIALOG_SAVEAS_OPEN_2ND")
        }
        saveAsDialog?.show()

    }

    fun showInterBackAd(onDone: () -> Unit) {
        // All five must hold: the QC flag, the remote config key, a network, the interval guard,
        // and adLoaded.
        if (RemoteConfigHelper.isQcEnabled() && FirebaseRemoteConfig.getInstance().getBoolean("show_inter_back") &&
            NetworkUtil.isNetworkAvailable() && AdsIntervalGuard.isAdIntervalPassed() && adLoaded
        ) {
            val currentActivity = activity
            if (currentActivity != null) {
                AdManager["inter_back"].show(currentActivity, currentActivity, object : AdCallback2 {
                    override fun onAdShow() {
                        (activity as? MainActivity)?.setBannerVisibility(false)
                        Log.e("HomeFragment", "onInterstitialShow: ")
                    }

                    override fun onAdClicked() {}

                    override fun onAdClose() {
                        // Recording the close time makes AdsIntervalGuard.isAdIntervalPassed hold
                        // back the next interstitial.
                        AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
                        (activity as? MainActivity)?.setBannerVisibility(true)
                        onDone()
                    }

                    override fun onAdFailedToShow(adError: AdError) {
                        Log.e("HomeFragment", "onAdFailedToShow: " + adError.message)
                        (activity as? MainActivity)?.setBannerVisibility(true)
                        onDone()
                    }
                })
            }
        } else {
            onDone()
        }
    }

    fun resetSelection() {
        // Reset trạng thái chọn tất cả
        isAllSelected = false
        dataBinding.selectRadio.isChecked = false
        dataBinding.labelThree.text = resources.getString(R.string.select_all)
        // notifyDataSetChanged rebinds every row so the cleared check marks are redrawn.
        adapter.clearSelection()
        adapter.notifyDataSetChanged()

    }

    /**
     * Headers (type 0) are removed, then the list is ordered by filterId: 0 by name ascending, 1
     * by size descending, 2 and 3 by viewModel.sortAndGroup. Example: [header, b(10), a(30)] gives
     * [a, b] for both 0 and 1. A null source uses a copy of files, but a given source is modified
     * in place.
     */
    fun applyFilter(
        filterId: Int,
        source: MutableList<BaseItem>? = null
    ): List<BaseItem> {
        return when (filterId) {
            0 -> {
                (source ?: viewModel.files.value?.toMutableList())
                    ?.apply { removeAll(filter { it.getType() == 0 }) } // Lọc bỏ header gốc
                    ?.sortedWith(compareBy { (it as FileItem).name })
                    ?: mutableListOf()
            }

            1 -> {
                (source ?: viewModel.files.value?.toMutableList())
                    ?.apply { removeAll(filter { it.getType() == 0 }) }
                    ?.sortedByDescending { (it as FileItem).fileSize }
                    ?: mutableListOf()
            }

            2 -> {
                (source ?: viewModel.files.value?.toMutableList())
                    ?.apply { removeAll(filter { it.getType() == 0 }) }
                    ?.let { viewModel.sortAndGroup(2, it) }
                    ?: mutableListOf()
            }

            3 -> {
                (source ?: viewModel.files.value?.toMutableList())
                    ?.apply { removeAll(filter { it.getType() == 0 }) }
                    ?.let { viewModel.sortAndGroup(3, it) }
                    ?: mutableListOf()
            }

            else -> {
                // Other ids return the list as given, headers included. With no source and no
                // files, the result is empty.
                source
                    ?: viewModel.files.value
                    ?: mutableListOf()
            }
        }
    }

    fun showEmptyToast() {
        val context = requireContext()
        val message = getString(R.string.please_select_one_item_to_save)
        // While emptyToast is non-null, taps show nothing. Example: a second tap 500 ms after the
        // first shows no toast, and after 2000 ms the reference clears so the next tap shows one.
        if (emptyToast == null) {
            emptyToast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            emptyToast?.show()
            // Reset emptyToast sau khi toast hiển thị xong để có thể reuse
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                emptyToast = null
            }, 2000L)
        }
    }
}
