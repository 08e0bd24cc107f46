/*
 * Lists the large videos found by a background WorkManager scan in a three-column grid, where the
 * user can select, sort, filter by date and delete them. onCreate checks storage access and
 * enqueues one scan worker. showLoading then chains the observers: the shared scan state feeds the
 * activity-scoped view model's LiveData, and that LiveData fills the adapter and switches between
 * the result and empty views. onPause and onStop set the view model's selection-mode flag.
 * onResume and showLoading read that flag to keep the existing adapter and its selection when the
 * screen returns. onDestroy clears the activity's view models and the scan state unless the
 * activity is only being recreated.
 */
package com.example.photorecovery.ui.component.removeLargeVideos

import adformat.NativeAdFormat
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.example.photorecovery.R
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.example.photorecovery.ui.component.customView.MyGridLayoutManager
import com.example.photorecovery.ui.component.removeLargeVideos.viewmodel.ScanLargeVideoWorker
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import app.data.RemoteConfigHelper
import app.databinding.ToggleListItemBinding as RemoveLargeVideosBinding
import app.gallery2.ImageListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.BaseItem
import ads.listener.AdCallback
import ads.model.AdResult
import nativead.NativeAdConfig
import nativead.NativeAdLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.solvilix.LargeVideoListState
import app.solvilix.SolviLixVideosViewModel
import app.util3.AppUtils
import app.callbacks.FragmentClickListener2
import app.feedback.upload.ClickDispatcher
import callbacks.FragmentStateLambda
import app.util3.NetworkUtil
import app.util3.StoragePermissions

class SolviLixVideosFragment : Hilt_SolviLixVideosFragment<RemoveLargeVideosBinding>() {
    /**
     * Scoped to the activity, so its lists, filter range and flags outlive this fragment's view
     * until onDestroy clears the activity's store.
     */
    val viewModel by activityViewModels<SolviLixVideosViewModel>()

    /**
     * Built by initAdapter from showLoading; initViews sets its callbacks, so it must exist by
     * then.
     */
    lateinit var adapter: ImageListAdapter

    lateinit var myGridLayoutManager: MyGridLayoutManager

    /**
     * Mirrors the select-all toggle. It is cleared by resetSelection, deleteSelected and
     * unchecking the toggle.
     */
    private var pendingSelectAll = false

    var lastUpdateTime: Long = 0

    private var lastRefreshTime: Long = 0
    private var spanCount = 0

    lateinit var sortBottomSheet: SortBottomSheet
    private var hasRequestedPermission = false
    /**
     * Non-null while a limit toast from showLimitToast is on screen.
     */
    private var toast: Toast? = null
    private var nativeAdShownOnce = false
    private var adListenerAdded = false
    /**
     * Created on first use and kept. It is null if the fragment had no activity at that moment,
     * and every call on it is then skipped.
     */
    private val nativeAdLoader by lazy {
        activity?.let { ctx ->
            NativeAdLoader(ctx, this, NativeAdConfig(ctx.getString(R.string.admob_native_remove_large_videos_id), R.layout.lay_native_ad, "native_remove_large_video"))
        }
    }
    /** Set once the scan has posted its last list; the dispatchers wait for it. */
    var isScanFinished = false
    var isResultToastShown = false
    /** The videos listed, and the date range of the filter (both 0: none). */
    var selectedCount = 0
    var startDate = 0L
    var endDate = 0L
    /**
     * Delegates to pendingSelectAll, so reads and writes through this name change that same field.
     */
    var isAllSelected by this::pendingSelectAll

    fun showWaitToast() = Toast.makeText(requireContext(), R.string.sort_loading, Toast.LENGTH_SHORT).show()

    // The dispatchers reach the binding under this name too.
    val binding: RemoveLargeVideosBinding
        get() = dataBinding

    override fun getLayoutResId(): Int {
        return R.layout.remove_large_videos
    }

    override fun initViews() {

        binding.thumbnail.setOnClickListener(FragmentClickListener2(this, 9))
        // The toggle has already flipped when this runs, so its new checked state decides whether
        // every item is selected or deselected.
        binding.selectionButton.setOnClickListener {
            if (binding.selectionButton.isChecked) {
                pendingSelectAll = true
                adapter.selectAll()
            } else {
                pendingSelectAll = false
                adapter.deselectAll()
            }
        }

        binding.rightPanel.setOnClickListener {
            val picker = MaterialDatePicker.Builder.dateRangePicker()
                .setTitleText(R.string.select_date_range_or_tap_clear_to_reset)
                .build()

            // The selection pair holds the chosen start and end days as epoch milliseconds.
            picker.addOnPositiveButtonClickListener { selection ->
                viewModel.applyDateFilter(selection.first, selection.second)
            }

            // Adds a "clear" button to the picker header once it is shown
            picker.lifecycle.addObserver(
                DatePickerClearButtonListener(
                    picker, this@SolviLixVideosFragment
                )
            )
            picker.show(parentFragmentManager, "DATE_RANGE_PICKER")
        }

        binding.icon.setOnClickListener {
            // A new sheet is created on each tap, opened on the sort mode saved in local storage.
            sortBottomSheet = SortBottomSheet(localStorage.getCurrentSortMode())
            // Passing null makes filterItems sort the view model's current item list.
            sortBottomSheet?.onSortSelected = { sortMode ->
                localStorage.setCurrentSortMode(sortMode)
                adapter.setItems(filterItems(sortMode, null))
            }
            sortBottomSheet?.show(childFragmentManager, "sort_options")
        }

        // Delete asks first, and may show the interstitial before deleting.
        binding.checkmark.setOnClickListener(ClickDispatcher(this, 11))

        // Set up listener for item click events
        adapter.onItemClick = { item ->
            viewModel.previewItem = item
            findNavController()?.navigate(R.id.imagePreviewFragment, Bundle().apply {
                putString("filePath", item.file?.absolutePath)
                putInt("fileType", 1)
            })
        }

        // Set up listener for count changes; month headers are not counted, only the videos
        adapter.onCountChanged = { checkedCount ->
            binding.caption.text = String.format("%d/%d", checkedCount, adapter.getMediaCount())
            binding.selectionButton.isChecked = checkedCount > 0 && checkedCount == adapter.getMediaCount()
        }
        adapter.onFileClick = { filePath ->
            // Extract filename from full path
            val fileName = filePath.name
            Toast.makeText(requireContext(), fileName, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Modes 0 to 3 drop type 0 items. Mode 0 then orders by ascending date, mode 1 by descending
     * date (dates 5, 9, 2 become 9, 5, 2), and modes 2 and 3 are grouped by the view model. Any
     * other mode returns the list unchanged, with type 0 items kept. Without a list it returns an
     * empty one.
     */
    fun filterItems(sortMode: Int, inputList: MutableList<BaseItem>?): List<BaseItem> {
        return when (sortMode) {
            0, 1, 2, 3 -> {
                // A given inputList has its type 0 items removed in place. The view model's list
                // is copied first, so its LiveData value is not changed.
                val listToProcess = inputList ?: viewModel.itemsLiveData.value?.toMutableList()
                if (listToProcess == null) {
                    ArrayList()
                } else {
                    // Items of type 0 are never shown in the sorted result
                    listToProcess.removeAll(listToProcess.filter { it.type == 0 })
                    when (sortMode) {
                        0 -> listToProcess.sortedWith(compareBy { it.date })
                        1 -> listToProcess.sortedWith(compareByDescending { it.date })
                        else -> viewModel.groupItemsBySortMode(sortMode, listToProcess)
                    }
                }
            }
            else -> inputList ?: viewModel.itemsLiveData.value ?: ArrayList()
        }
    }

    private fun initializeData() {
        // Below Android 11, every entry of StoragePermissions.PERMISSIONS must be granted, and a
        // null entry counts as not granted. From Android 11 on, all-files access is required.
        // Without access no scan is started.
        val hasPermissions =
            (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val context = requireActivity()
                StoragePermissions.PERMISSIONS.all {
                    it != null && context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
                }
            } else {
                Environment.isExternalStorageManager()
            })

        if (hasPermissions) {
            println("SolviLixVideoFragments.initializeData hasPermissions")
            Log.d("ScanDebug", "Starting scan process")
            val appContext = viewModel.appContext
            // get() waits for WorkManager's answer on the calling thread before going on.
            val workInfos = WorkManager.getInstance(appContext)
                .getWorkInfosByTag("remove_large_video_worker").get()
            // Allows one scan at a time. A running or queued worker with this tag keeps the
            // previous results and state untouched.
            if (workInfos.any { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED }) {
                Log.d("ScanDebug", "Scan is already running. Ignoring new request.")
                return
            }

            Log.d("ScanDebug", "Clearing previous scan data")
            // Resetting before the new worker is queued keeps results from an earlier scan out of
            // the observers.
            LargeVideoListState.resetState()
            viewModel.loadingLiveData.postValue(false)
            val sharedPreferences = appContext.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
            // The flag is stored as a JSON string, which Gson writes as false.
            val exitFromScanSuccess = Gson().toJson(false)
            val editor = sharedPreferences.edit()
            editor.putString("EXIT_FROM_SCAN_SUCCESS", exitFromScanSuccess)
            editor.apply()

            val scanDirectories = viewModel.scanDirectories
            // Defaults, used only when the view model has no directories yet, are DCIM and
            // Recovery under the external storage root.
            if (scanDirectories.isEmpty()) {
                val dcimDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                dcimDirectory?.absolutePath?.let { scanDirectories.add(it) }
                scanDirectories.add(Environment.getExternalStorageDirectory().absolutePath + "/Recovery")
            }
            val scannedList = viewModel.scannedList
            scannedList.clear()
            Log.d("ScanDebug", "Previous data cleared, scannedList size: " + scannedList.size)

            // The directory list reaches the worker under the key "ignore_folders".
            val inputData = Data.Builder().putStringArray("ignore_folders", scanDirectories.toTypedArray()).build()
            val scanRequest = OneTimeWorkRequest.Builder(ScanLargeVideoWorker::class.java)
                .setInputData(inputData)
                .addTag("remove_large_video_worker")
                .build()
            Log.d("ScanDebug", "Enqueueing scan worker")
            WorkManager.getInstance(appContext).enqueue(scanRequest)
        }
    }

    /**
     * Shows at most one limit toast per two seconds; calls made while the reference is set are
     * ignored.
     */
    fun showLimitToast() {
        val context = requireContext()
        val message = getString(R.string.only_pick_max)

        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast?.show()

            // Reset toast reference after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                toast = null
            }, 2000) // 2 seconds
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setBannerVisibility(false)
        print("FindImageFragment.onResume\n")
        AppUtils.setAppLocale(requireContext(), localStorage.getLangCode())

        // Here true means the scan has finished, as the loading observer in showLoading sets it.
        // The empty view shows when no items were found; otherwise the footer shows.
        if (viewModel.loadingLiveData.value == true) {
            val items = viewModel.itemsLiveData.value
            if (!items.isNullOrEmpty()) {
                binding.topBar.visibility = View.GONE
                binding.footer.visibility = View.VISIBLE
            } else {
                binding.topBar.visibility = View.VISIBLE
                binding.footer.visibility = View.GONE
            }

            binding.progress.visibility = View.GONE
            binding.subtitle.visibility = View.GONE
        }

        // The flag set in onPause and onStop marks a return, for example from the preview. The
        // caption and toggle are refreshed from the adapter's kept selection, and the flag is
        // cleared so the next pause sets it again.
        if (viewModel.isSelectionMode) {
            adapter.onCountChanged(adapter.checkedCount)
            binding.progress.visibility = View.GONE
            binding.subtitle.visibility = View.GONE
            viewModel.isSelectionMode = false
            viewModel.previewItem = null
            // A saved range is applied again unless both ends are 0, which means no range.
            if (viewModel.isFiltering) {
                val startTime = viewModel.filterFromMillis
                val endTime = viewModel.filterToMillis
                // Apply the original filtered range
                if (startTime != 0L || endTime != 0L) {
                    viewModel.applyDateFilter(startTime, endTime)
                }
                // Reset the icon to sort icon
                val sortIcon = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_sort
                )
                binding.icon.setImageDrawable(sortIcon)
            }
        } else {
            // A resume that does not follow a pause or stop starts with nothing selected.
            adapter.deselectAll()
        }
    }

    override fun onDestroy() {
        (activity as? MainActivity)?.setBannerVisibility(true)
        localStorage.setExitFromScanSuccess(false)
        // The adapter is detached from the list before the view models and scan state below are
        // cleared.
        binding.list.adapter = null
        // Unless the activity is only being recreated (a rotation), clears every view model in the
        // activity's store, including this screen's. The next visit starts with fresh state.
        if (!requireActivity().isChangingConfigurations) {
            requireActivity().viewModelStore.clear()
            LargeVideoListState.resetState()
        }
        super.onDestroy()
    }

    override fun onPause() {
        println("FindImageFragment.onPause")
        super.onPause()
        // The next onResume and showLoading read this to keep the adapter and its selection.
        viewModel.isSelectionMode = true
    }

    override fun onStop() {
        println("FindImageFragment.onStop")
        viewModel.isSelectionMode = true
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeData()
    }

    /**
     * Called by the date picker's clear button and when the items observer receives a different
     * list. It leaves the toggle, caption, select-all flag and adapter all unselected.
     */
    fun resetSelection() {
        pendingSelectAll = false
        binding.selectionButton.isChecked = false
        binding.caption.text = resources.getString(R.string.select_au)
        adapter.deselectAll()
    }

    fun initAdapter() {
        println("Called initAdapter")
        // The cell size is the screen width minus six 4dp gaps, divided by three columns. The gap
        // is rounded to whole pixels before multiplying: at 1080px wide and density 2.75, 4dp
        // becomes 11px, the gaps total 66px and each cell is (1080 - 66) / 3 = 338px.
        val size = (resources.displayMetrics.widthPixels - (4 * resources.displayMetrics.density).toInt() * 6) / 3
        adapter = ImageListAdapter(size).apply {
            setHasStableIds(true)
        }
        binding.list.adapter = adapter
    }

    override fun showLoading() {
        // The native ad loads only when QC is enabled, the network is up and the remote config
        // flag is set; otherwise its container stays hidden.
        if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable() && FirebaseRemoteConfig.getInstance().getBoolean("show_native_remove_large_video")) {
            nativeAdLoader?.setContainer(binding.container)
            nativeAdLoader?.setShimmerLayout(binding.contentBinding.shimmerContainer)
            // The callback is added once per fragment instance, so repeated calls do not stack
            // duplicate listeners.
            nativeAdLoader?.listeners?.takeIf { !adListenerAdded }?.add(object : AdCallback {
                override fun onAdLoaded(result: AdResult) {
                    nativeAdShownOnce = true
                }
            })
            adListenerAdded = true
            nativeAdLoader?.loadAd(NativeAdFormat.Small)
            val mainActivity = requireActivity() as MainActivity
            // Even after the ad starts loading, its container is shown only while the activity has
            // banners enabled.
            if (mainActivity.isBannerEnabled) {
                binding.container.visibility = View.VISIBLE
            } else {
                binding.container.visibility = View.GONE
            }
        } else {
            binding.container.visibility = View.GONE
        }
        binding.progress.visibility = View.VISIBLE
        binding.subtitle.visibility = View.VISIBLE
        myGridLayoutManager = MyGridLayoutManager(requireContext(), 3)

        binding.list.setHasFixedSize(true)
        binding.list.layoutManager = myGridLayoutManager

        // Only initialize adapter if it hasn't been done at all
        // or if we're not in selection mode (which means no adapter has been initialized)
        if (!::adapter.isInitialized || !viewModel.isSelectionMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                initAdapter()
            } else {
                val context = requireActivity()
                if (StoragePermissions.PERMISSIONS.all {
                        it != null && context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
                    }) {
                    initAdapter()
                }
            }
            // On older Android versions without permissions the adapter is still built here, so
            // later lines never meet an uninitialized adapter.
            if (!::adapter.isInitialized) initAdapter()
        }
        binding.list.adapter = adapter
        // Shows 0KB until countLiveData posts a value.
        binding.title.text = getString(R.string.cleaned, "0KB")

        Log.d("ScanDebug", "Setting up scan finish observer")
        // Bound to the view lifecycle, like the view's own observers. It forwards the worker's state
        // into the view model, which the view then observes.
        LargeVideoListState.loadingState.observe(viewLifecycleOwner) { isFinished ->
            viewModel.loadingLiveData.postValue(isFinished)
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isFinished ->
            isScanFinished = isFinished == true
            if (isFinished == true) {
                binding.progress.visibility = View.GONE
                binding.subtitle.visibility = View.GONE
            }
        }

        Log.d("ScanDebug", "Setting up scan results observer")
        LargeVideoListState.groupedItemsLiveData.observe(viewLifecycleOwner) { items ->
            // The date filter works on every video found so far.
            viewModel.allItems.addAll(items.filter { it.type == 1 })
            viewModel.itemsLiveData.postValue(items)
        }
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            if (!items.isNullOrEmpty()) {
                // The list a returning view gets again keeps its selection.
                if (items != adapter.currentList) resetSelection()
                binding.topBar.visibility = View.GONE
                binding.footer.visibility = View.VISIBLE

                // Update adapter with items
                adapter.setItems(items)
            } else if (isScanFinished) {
                // Nothing found, or everything deleted: the grid empties and the empty view shows.
                adapter.setItems(emptyList())
                binding.topBar.visibility = View.VISIBLE
                binding.footer.visibility = View.GONE
            }
        }

        // The delete result: toast, selection reset, media scan.
        viewModel.deleteCount.observe(viewLifecycleOwner, FragmentStateLambda(this, 3)::invoke)
        viewModel.countLiveData.observe(viewLifecycleOwner) {
            binding.title.text = getString(R.string.cleaned, it)
        }

        // The first-open event is logged once per saved storage; every later open logs the second
        // event.
        if (localStorage.isFirstOpenSolviLixVideosScreen()) {
            localStorage.setFirstOpenSolviLixVideosScreen()
            logEvent("REMOVEVID_OPEN_1ST")
        } else {
            logEvent("REMOVEVID_OPEN_2ND")
        }
    }

    override fun hideLoading() {
    }

    /**
     * Deletion runs on the IO dispatcher in the view model's scope, so it can finish after this
     * view is gone. With nothing selected no job starts. The select-all flag and toggle are
     * cleared at once, without waiting for the deletion.
     */
    fun deleteSelected() {
        val currentViewModel = viewModel
        val items = adapter.getSelectedItems()
        if (items.isNotEmpty()) {
            currentViewModel.viewModelScope.launch(Dispatchers.IO) {
                currentViewModel.deleteItems(items)
            }
        }
        if (pendingSelectAll) {
            pendingSelectAll = false
        }
        if (binding.selectionButton.isChecked) {
            binding.selectionButton.isChecked = false
        }
    }
}
