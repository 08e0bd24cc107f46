/*
 * Shows scan results as a 3-column grid where header items (type 0) span a full row, and lets the
 * user sort, filter by date, select and delete them. onCreate starts the scan through
 * ScreenshotScanRunnable. showLoading builds the layout manager and adapter and subscribes to the
 * activity-scoped QuaroTraViewModel's finished, results and removed-count LiveData. Adapter
 * callbacks update the selection caption, and deletions run in the view model. The lateinit
 * adapter must exist before initViews wires its callbacks. isUpdatingUi stops those callbacks from
 * overwriting the caption during updateUIUnSelectAll. viewModel.loading, set on pause and stop,
 * decides on resume and in showLoading whether the current selection and adapter are kept.
 */
package com.example.photorecovery.ui.component.quaroTra

import adformat.NativeAdFormat
import ads.listener.AdCallback
import ads.model.AdResult
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.example.photorecovery.R
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.example.photorecovery.ui.component.customView.MyGridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ToggleListItemBase
import app.gallery.GalleryAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.BaseItem
import nativead.NativeAdLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.scan.ScanRepository
import app.data.RemoteConfigHelper
import app.callbacks.FragmentClickListener2
import app.listeners.FragmentClickListener
import app.findaudio.ui.FragmentStateUpdater
import app.media.FileItem
import app.quarotra.ItemSelectionHandler
import app.quarotra.ListUpdateHandler
import app.quarotra.ScreenshotScanRunnable
import app.quarotra.SelectionCountCallback
import app.screen.DeferredAction
import app.viewmodel.MainViewModel
import com.google.android.gms.ads.LoadAdError
import app.util3.AppUtils
import app.util3.NetworkUtil
import app.util3.StoragePermissions
import quarotra.viewmodel.QuaroTraViewModel

@AndroidEntryPoint
class QuaroTraFragment : Hilt_QuaroTraFragment<ToggleListItemBase>() {

    override fun getLayoutResId(): Int = R.layout.fragment_division2

    /**
     * Mirrors the select-all toggle. It is flipped on click and reset by updateUIUnSelectAll and
     * deleteSelectedFiles.
     */
    var isSelectAll = false
    lateinit var sortBottomSheet: SortBottomSheet
    val viewModel: QuaroTraViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    lateinit var adapter: GalleryAdapter
    private var pendingRefresh = false
    /**
     * Created on first use. If the value is null, every ad call below becomes a no-op through the
     * safe calls.
     */
    private val nativeAdLoader by lazy { DeferredAction(this, 5).invoke() as NativeAdLoader? }
    /**
     * Makes sure only one AdCallback is registered even if showLoading runs again for a new view.
     */
    private var adListenerAdded = false
    private var hasSetupListeners = false
    private lateinit var myGridLayoutManager: MyGridLayoutManager
    /**
     * True only inside updateUIUnSelectAll, while the adapter is being deselected.
     */
    private var isUpdatingUi = false
    private var currentSortType = 0

    /** The date filter's range (0 = none), set by the picker. */
    var startDate = 0L
    var endDate = 0L
    /**
     * These getters only read startDate and endDate and hold no state of their own.
     */
    val filterStartTime: Long get() = startDate
    val filterEndTime: Long get() = endDate
    /** Files that can be selected in the list shown (no month headers). */
    var selectableCount = 0
    /** Whether the scan has finished, from finishedLiveData; until then selecting and opening wait. */
    var isActionEnabled = false
    /**
     * All six getters read isActionEnabled, so they always agree.
     */
    val isScanFinished: Boolean get() = isActionEnabled
    val isSelectionEnabled: Boolean get() = isActionEnabled
    val loadCompleted: Boolean get() = isActionEnabled
    val isDataLoaded: Boolean get() = isActionEnabled
    val isReady: Boolean get() = isActionEnabled
    val scanCompleted: Boolean get() = isActionEnabled
    /**
     * Reads and writes go through to isUpdatingUi.
     */
    var isUpdatingSelection: Boolean by this::isUpdatingUi
    val isSelectAllInProgress: Boolean get() = isUpdatingUi
    /**
     * Delegates to toast, so setting it to null lets showToastOnce show again right away.
     */
    var pendingAction: Toast? by this::toast

    fun buildListItems(sortType: Int, items: MutableList<BaseItem>?) = sortItems(sortType, items)
    fun refreshSelectionViews() = updateUIUnSelectAll()
    fun updateUIDeselectAll() = updateUIUnSelectAll()
    /**
     * All four names show the same throttled toast.
     */
    fun showScanInProgressMessage() = showToastOnce()
    fun showSelectionHint() = showToastOnce()
    fun showWaitToast() = showToastOnce()
    fun showNotReadyMessage() = showToastOnce()
    /** After the interstitial shown before a delete. */
    fun finishScreenshotRemoval() = deleteSelectedFiles()

    /**
     * Registers the click handlers and adapter callbacks. The adapter must already be initialized,
     * or the lateinit access fails.
     */
    override fun initViews() {
        // Back
        dataBinding.thumbnail.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Select / Deselect All
        dataBinding.selectionButton.setOnClickListener {
            // Turning the toggle off also calls updateUIUnSelectAll, which resets the caption to
            // the unselected label. The count callbacks would not do that on their own.
            isSelectAll = !isSelectAll
            if (isSelectAll) {
                adapter.selectAll()
            } else {
                adapter.deselectAll()
                updateUIUnSelectAll()
            }
        }

        // Open sort sheet
        dataBinding.checkmark.setOnClickListener { btn: View ->
            val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar_main)
            // The spinner in the activity toolbar shows for a fixed 2000 ms, whether or not
            // sorting has finished.
            val pb = toolbar?.findViewById<ProgressBar>(R.id.splashprogress)
            pb?.visibility = View.VISIBLE
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(Runnable {
                pb?.visibility = View.GONE
            }, 2000)
            // The sheet opens on the stored sort mode. A choice is saved first and then applied to
            // a copy of the adapter's current list, not to the view model results.
            val gallerySortBottomSheet = SortBottomSheet(localStorage.getCurrentSortMode())
                .apply { onSortSelected = {  sortType: Int ->
                    localStorage.setCurrentSortMode(sortType)
                    val currentItems = adapter.currentList.toMutableList()
                    val sortedItems = sortItems(sortType, currentItems)
                    adapter.setData(sortedItems) {}
                } }
            gallerySortBottomSheet.show(parentFragmentManager, "sort")
        }

        // Delete selected
        dataBinding.rightPanel.setOnClickListener {
            FragmentClickListener2(this, 10).onClick(it)
        }

        // Date filter
        dataBinding.icon.setOnClickListener(FragmentClickListener(this, 8))

        // GalleryAdapter item click → selection callbacks
        adapter.onItemClick = { item -> ItemSelectionHandler(this, 1)(item) }
        // The caption is skipped while isUpdatingUi is true, so the unselected label set by
        // updateUIUnSelectAll stays. ListUpdateHandler still receives every count.
        adapter.onCheckedCountChanged = { count -> // Only update caption and button if not in the middle of an update
            if (!isUpdatingUi) {
                // This callback gets executed when we have selected/deselected an item.
                dataBinding.caption.text = resources.getString(R.string.x_selected, count)

                // Update isSelectAll based on whether the button is checked
                // This maintains consistency when user manually selects/deselects items
                if (isSelectAll && !dataBinding.selectionButton.isChecked) {
                    isSelectAll = false
                }
            }
            ListUpdateHandler(this, 1)(count)
        }

        // The long-clicked file is matched back to the FileItem that wraps it in the list shown.
        adapter.onItemLongClick = { file -> val item = adapter.currentList.filterIsInstance<FileItem>().first { it.file == file }
            val fullList = adapter.currentList
            ItemActionBottomSheet.newInstance(item)
                .setOnDeleteClicked {
                    // Deletes only this one item, straight through the view model, without
                    // touching the select-all state.
                    viewModel.deleteFiles(listOf(item))
                }
                .setOnInfoClicked {
                    // The item is looked up again when the info button is clicked, because the
                    // list may have been re-sorted or refreshed since the sheet opened. If it is
                    // not found, indexOfFirst gives -1, getOrNull returns null and the captured
                    // item is used.
                    val freshIndex = adapter.currentList.indexOfFirst { (it as? FileItem)?.file == item.file }
                    val realItem = adapter.currentList.getOrNull(freshIndex) ?: item
                    val infoSheet = ImageInfoBottomSheet.newInstance(realItem)
                    infoSheet.show(parentFragmentManager, "info")
                }
                .show(parentFragmentManager, "action")
        }

    }



    //Sort operations based on Sortby.
    fun sortItems(
        sortType: Int,
        items: MutableList<BaseItem>? = null
    ): List<BaseItem> {
        // The list that is passed in is sorted in place, because removeAll changes it. Only the
        // fallback is a fresh copy of the results.
        val ItemList = items ?: viewModel.resultsLiveData.value?.toMutableList()
        // Headers (type 0) are removed, then the list is rebuilt. Mode 0 puts the newest date
        // first, mode 1 the largest size first, and modes 2 and 3 are regrouped by
        // sortAndGroupByDate. Any other mode returns the source unchanged, headers included. With
        // no list and no results, the result is an empty list.
        return when (sortType) {
            0 -> {
                ItemList?.run {
                    removeAll { it.type == 0 }
                    sortedWith(compareByDescending { it.date })
                }
            }
            1 -> {
                ItemList?.run {
                    removeAll { it.type == 0 }
                    sortedWith(compareByDescending { it.size })
                }
            }
            2 -> {
                ItemList?.run {
                    removeAll { it.type == 0 }
                    viewModel.sortAndGroupByDate(2, this)
                }
            }

            3 -> {
                ItemList?.run {
                    removeAll { it.type == 0 }
                    viewModel.sortAndGroupByDate(3, this)
                }
            }
            else -> items ?: viewModel.resultsLiveData.value
        } ?: mutableListOf()
    }

    /**
     * Sets up the native ad, progress views, grid, adapter and LiveData observers, then logs
     * whether this is the first visit.
     */
    override fun showLoading() {
        // The ad loads only when QC is enabled, a network is available and the remote flag is on.
        // Otherwise the ad container stays hidden.
        if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable() && FirebaseRemoteConfig.getInstance().getBoolean("show_native_remove_screenshot")) {
            nativeAdLoader?.setContainer(dataBinding.container)
            nativeAdLoader?.setShimmerLayout(dataBinding.contentBinding.shimmerContainer)
            // takeIf skips the add once a listener has been registered. The flag is still set even
            // when listeners is null.
            nativeAdLoader?.listeners?.takeIf { !adListenerAdded }?.add(object : AdCallback {
                fun onAdStartedLoading() {
                    dataBinding.container.visibility = View.GONE
                    (requireActivity() as MainActivity).isBannerEnabled = false
                }

                override fun onAdLoaded(result: AdResult) {
                    (requireActivity() as MainActivity).isBannerEnabled = true
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    dataBinding.container.visibility = View.GONE
                    (requireActivity() as MainActivity).isBannerEnabled = true
                    logEvent("BANNER_FAIL_NATIVE_REMOVE_SCREENSHOTS")
                }

                override fun onAdClicked() {

                }
            })
            adListenerAdded = true
            nativeAdLoader?.loadAd(NativeAdFormat.Small)
            // The container follows MainActivity.isBannerEnabled at this moment. The failure
            // callback hides it later if loading fails.
            if ((requireActivity() as MainActivity).isBannerEnabled) {
                dataBinding.container.visibility = View.VISIBLE
            } else {
                dataBinding.container.visibility = View.GONE
            }
        } else {
            dataBinding.container.visibility = View.GONE

        }
        dataBinding.progress.visibility = View.VISIBLE
        dataBinding.subtitle.visibility = View.VISIBLE


        val spanCount = 3  // number of columns
        myGridLayoutManager = MyGridLayoutManager(requireContext(), spanCount)
        myGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = adapter.currentList.getOrNull(position)
                // A header fills all 3 spans, so it sits alone on its row, and files take one span
                // each, three to a row. Positions past the end give null, which counts as 1.
                return if (item?.type == 0) spanCount else 1
            }
        }
        dataBinding.list.setHasFixedSize(true)
        dataBinding.list.layoutManager = myGridLayoutManager
        // The adapter is rebuilt when none exists or when viewModel.loading is false. A true
        // value, left by onPause or onStop, keeps the existing adapter and its selection.
        if (!::adapter.isInitialized || !viewModel.loading) {
            when {
                // Below API 30 a fresh adapter is created once every storage permission is
                // granted, and otherwise only if none exists yet. From API 30 it is always created.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                    // Check for required permissions
                    val allGranted = StoragePermissions.permissions.all {
                        it != null && requireActivity().checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
                    }
                    if (allGranted) {
                        initAdapter()
                    }
                }
                else -> initAdapter()
            }
            // If the permission check below API 30 fails, this still creates an adapter, so the
            // assignment below never reads an uninitialized lateinit.
            if (!::adapter.isInitialized) initAdapter()
        }
        dataBinding.list.adapter = adapter
        viewModel.finishedLiveData.observe(viewLifecycleOwner) {
            FragmentStateUpdater(this, 4)(it)
        }
        viewModel.resultsLiveData.observe(viewLifecycleOwner) { images ->
            ListUpdateHandler(this, 0)(images)
            if (pendingRefresh) {
                pendingRefresh = false
            }

        }

        // The flag is computed before observe is called, so only the value replayed at
        // registration is dropped.
        var skipStoredRemoved = viewModel.removedCountLiveData.value != null
        viewModel.removedCountLiveData.observe(viewLifecycleOwner) {
            // A count stored before this view existed is not replayed.
            if (skipStoredRemoved) {
                skipStoredRemoved = false
                return@observe
            }
            // After a removal, the caption is refreshed with the checked count and the selection
            // is then cleared.
            adapter.onCheckedCountChanged(adapter.checkedCount)
            adapter.deselectAll()
        }
        // This second observer has no skip flag, so SelectionCountCallback also receives the
        // replayed value.
        viewModel.removedCountLiveData.observe(viewLifecycleOwner) { SelectionCountCallback(this, 1)(it) }


        // The flag is stored before logging, so REMOVESC_OPEN_1ST is logged once, and later visits
        // log the second event.
        if (localStorage.isFirstOpenQuaroTraScreen) {
            localStorage.setFirstOpenQuaroTraScreen()
            logEvent("REMOVESC_OPEN_1ST")
        } else {
            logEvent("REMOVESC_OPEN_2ND")
        }
    }

    override fun hideLoading() {

    }

    private var lastRequestTime = 0L
    private var lastClickTime = 0L

    /**
     * Starts the scan, then schedules the review request bottomsheet_delay + 25 ms later; a
     * resource value of 300 gives 325 ms. The request is skipped once rating has been shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotScanRunnable(this, 0).run()
        val delayInMilliseconds = resources.getInteger(R.integer.bottomsheet_delay) + 25
        Handler(Looper.getMainLooper()).postDelayed({
            if (!localStorage.isShowRating()) {
                mainViewModel.requestAppReviewIfApplicable(requireActivity()) {
                    // User made a choice
                }
            }

        }, delayInMilliseconds.toLong())
    }

    /**
     * Restores the activity banner that onResume hid.
     */
    override fun onDestroy() {
        (activity as? MainActivity)?.setBannerVisibility(true)
        localStorage.isExitFromScanSuccess = false
        // Clear heavy references
        dataBinding.list.adapter = null
        // Clear ViewModels from the shared Activity scope, unless the activity is only being
        // recreated (a rotation)
        if (!requireActivity().isChangingConfigurations) {
            // This clears every activity-scoped view model, MainViewModel included, along with the
            // scan repository, so the next visit starts a new scan. On rotation it is skipped, so
            // results survive.
            requireActivity().viewModelStore.clear()
            ScanRepository.clear()
        }
        super.onDestroy()
    }

    override fun onPause() {
        println("FindImageFragment.onPause")
        super.onPause()
        // Marks that the screen was left, so onResume and showLoading keep the current selection.
        viewModel.loading = true
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setBannerVisibility(false)
        print("FindImageFragment.onResume\n")
        AppUtils.setAppLocale(requireContext(), localStorage.langCode)
        // Once the scan has finished, the top bar shows with no results and the bottom bar with
        // results, and the progress views are hidden.
        if (viewModel.finishedLiveData.value == true) {
            if (viewModel.resultsLiveData.value.isNullOrEmpty()) {
                // If no results, show the top bar
                dataBinding.topBar.visibility = View.VISIBLE
                dataBinding.bottomBar.visibility = View.GONE
            } else {
                // If there are results, show the bottom bar
                dataBinding.topBar.visibility = View.GONE
                dataBinding.bottomBar.visibility = View.VISIBLE
            }
            dataBinding.progress.visibility = View.GONE
            dataBinding.subtitle.visibility = View.GONE
        }
        // After a pause or stop, the caption is refreshed for the kept selection and the flag is
        // cleared. Without one, any selection is cleared.
        if (viewModel.loading) {
            adapter.onCheckedCountChanged(adapter.checkedCount)
            dataBinding.progress.visibility = View.GONE
            dataBinding.subtitle.visibility = View.GONE
            viewModel.loading = false
        } else {
            adapter.deselectAll() //un select already selected items
            // This will update the UI to show that no items are selected
        }
    }

    override fun onStop() {
        println("FindImageFragment.onStop")
        viewModel.loading = true
        super.onStop()
    }

    // Delete list of selected items
    fun deleteSelectedFiles() {
        val vm = viewModel
        val filesToDelete = adapter.getSelectedItems()
        if (filesToDelete.isNotEmpty()) {
            vm.viewModelScope.launch(Dispatchers.Default) {
                vm.deleteFiles(filesToDelete)
            }
        }
        // The toggle state is reset even when nothing was selected. The adapter's checks are
        // cleared later, when removedCountLiveData emits.
        if (isSelectAll) {
            isSelectAll = false
        }

        // Make sure the button state matches our isSelectAll state
        if (dataBinding.selectionButton.isChecked) {
            dataBinding.selectionButton.isChecked = false
        }
    }


    fun initAdapter() {
        println("Called initAdapter")
        // Cell size for a 3-column grid
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val marginPx = (4 * displayMetrics.density).toInt()
        val columnCount = 3
        val totalHorizontalMargin = marginPx * 2 * columnCount // margin*(2 sides)*(columnCount)
        // For example, 1080 px wide at density 3 gives a 12 px margin, 12 × 2 × 3 = 72 px in
        // total, and cells of (1080 − 72) / 3 = 336 px.
        val cellSize = (screenWidth - totalHorizontalMargin) / columnCount

        adapter = GalleryAdapter(cellSize)
        // Stable ids let the RecyclerView keep item views and animations matched across data
        // changes.
        adapter.setHasStableIds(true)
        dataBinding.list.adapter = adapter
    }

    private var toast: Toast? = null
    /**
     * While a toast is held, further calls do nothing. The reference is dropped 2000 ms after
     * showing, so the message appears at most once per 2 seconds.
     */
    fun showToastOnce() {
        val context = requireContext()
        val text = getString(R.string.remove_screenshot_toast)
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
            toast?.show()

            // Clear the reference after 2 seconds so the toast can be shown again
            Handler(Looper.getMainLooper()).postDelayed({
                toast = null
            }, 2000)
        }
    }

    fun updateUIUnSelectAll() {
        android.util.Log.d(
            "QuaroTra",
            "updateUIUnSelectAll called. Before update - isSelectAll: $isSelectAll, isChecked: ${dataBinding.selectionButton.isChecked}"
        )
        // The guard covers both the button change and deselectAll, because either can trigger
        // onCheckedCountChanged. Without it, the count caption would replace the unselected label.
        isUpdatingUi = true
        isSelectAll = false
        dataBinding.selectionButton.isChecked = false
        val label = resources.getString(R.string.x_unselected)
        dataBinding.caption.text = label
        adapter.deselectAll()
        isUpdatingUi = false
        android.util.Log.d(
            "QuaroTra",
            "updateUIUnSelectAll completed. After update - isSelectAll: $isSelectAll, isChecked: ${dataBinding.selectionButton.isChecked}"
        )
    }
}

/** The in-app review is a Play service that is not here: nothing is shown and the caller goes on. */
private fun MainViewModel.requestAppReviewIfApplicable(activity: android.app.Activity, onDone: () -> Unit) = onDone()
