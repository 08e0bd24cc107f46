/*
 * Finds groups of identical-looking images for a duplicate screen and keeps the screen's filter
 * panel state in one DuplicateImageState flow. The image list comes from FindImageState's results,
 * either through the observer set by observeImageData or through scanImagesWithCountPending.
 * loadDuplicateGroups then hashes each file, groups files whose hashes match exactly, numbers the
 * groups and publishes them. The companion's date and size filters return trimmed copies of those
 * groups, dropping any group left with fewer than two images. startScan enqueues the background
 * worker that feeds FindImageState, and the option builders fill the panel shown for each
 * FilterType.
 */
package app.scan.duplicate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.data.GroupDuplicateImage
import app.injection.BaseApplication
import app.media.BaseItem
import app.media.FileItem
import app.recovery.find.FindImageState
import app.ui.adapter.OptionItem
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.viewmodel.ScanImageWorker
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.Observer
import observe.ObservableRegistry
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class DuplicateImageViewModel(
    val context: BaseApplication
) : ViewModel() {

    /**
     * Fully qualified class name, used as the Log tag by the hashing and grouping code.
     */
    val tag: String = DuplicateImageViewModel::class.java.name
    /**
     * Folder paths passed to the scan worker as ignore_folders; filled on the first startScan
     * only, because later calls find the list non-empty and reuse it.
     */
    private val ignoreFolders = ArrayList<String>()
    val _state = MutableStateFlow(DuplicateImageState())
    /**
     * Refers to the same MutableStateFlow object as _state, so an update through either name
     * reaches the same collectors.
     */
    val state = _state

    /** The screen's state selectors observe the state through this registry. */
    val scope = ObservableRegistry(state)
    val scanState get() = state

    /** Relays the image scan's results (FindImageState) into this state; set by observeImageData. */
    var resultsObserver: LiveDataObserver? = null

    // The observer registered by observeImageData is removed, so the cleared view model leaks nothing.
    override fun onCleared() {
        resultsObserver?.let { FindImageState.results.removeObserver(it) }
    }

    /**
     * Drops the delivered list and only runs onChange, so the callback must read what it needs
     * from FindImageState itself.
     */
    class LiveDataObserver(private val onChange: () -> Unit) : Observer<List<BaseItem>> {
        override fun onChanged(value: List<BaseItem>) = onChange()
    }

    fun observeImageData() {
        // Detaches the relay from an earlier call before a new one is set up, so repeated calls do
        // not leave the previous relay attached.
        resultsObserver?.let { FindImageState.results.removeObserver(it) }
        ObserveImageDataCoroutine(this).observe()
    }

    /** Takes the image scan's current results as the images to group. */
    fun scanImagesWithCountPending() {
        // A null LiveData value becomes an empty list, which loadDuplicateGroups treats as still
        // waiting for data.
        _state.update { it.copy(listDataImage = FindImageState.results.value.orEmpty()) }
    }

    fun largestItem(items: List<BaseItem>) = items.findLargestImage()

    /**
     * Counts the selected type 1 items whose files still exist on disk; see countExistingItems.
     */
    fun selectedCount() = countExistingItems()

    fun monthsAgoRange(months: Int) = Companion.monthsAgoRange(months)

    fun filterByModifiedDate(original: List<GroupDuplicateImage>, start: Long, end: Long) =
        Companion.filterByModifiedDate(original, start, end)

    fun filterBySizeRange(original: List<GroupDuplicateImage>, sizeMin: Long, sizeMax: Long) =
        Companion.filterBySizeRange(original, sizeMin, sizeMax)

    fun numberGroups(groups: List<GroupDuplicateImage>) = groups.numberGroups()

    // The filter buttons open and close the option panels under these names.
    fun updateFilterOptions(type: FilterType) = getListDataImageDuplicateAfterFilter(type)
    fun applyFilter(type: FilterType) = getListDataImageDuplicateAfterFilter(type)
    fun clearFilter() = resetState()
    fun onButtonClicked() = resetState()

    // Average hash: 1024 bits from a 32x32 grayscale thumbnail compared with its mean brightness.
    fun computeImageHash(context: Context, uri: Uri?): String {
        // Each failure returns the empty string: a null uri, no stream, an image that will not
        // decode, or any exception thrown while hashing.
        if (uri == null) return ""
        var inputStream: InputStream? = null
        return try {
            inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream == null) return ""

            val options = BitmapFactory.Options().apply {
                // Decodes at one eighth of each side, so a 4000x3000 photo becomes 500x375 before
                // the final shrink to 32x32, which keeps memory use low.
                inSampleSize = 8
            }
            val originalBitmap = BitmapFactory.decodeStream(inputStream, null, options) ?: return ""

            // Filtered scaling straight to 32x32, ignoring aspect ratio, so two copies of one
            // image at different resolutions end up with the same grid.
            val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, 32, 32, true)
            val pixels = IntArray(32 * 32)
            scaledBitmap.getPixels(pixels, 0, 32, 0, 0, 32, 32)

            var total: Long = 0
            for (pixel in pixels) {
                val r = (pixel shr 16) and 0xff
                val g = (pixel shr 8) and 0xff
                val b = pixel and 0xff
                // Luma with the BT.601 weights, truncated to an Int in 0..255; 1024 such values
                // sum to at most 261120, far below Long's range.
                total += (0.299 * r + 0.587 * g + 0.114 * b).toInt()
            }
            // Integer division truncates: a total of 130560 over 1024 pixels gives 127, not 127.5.
            val average = total / pixels.size

            val hash = StringBuilder()
            for (pixel in pixels) {
                val r = (pixel shr 16) and 0xff
                val g = (pixel shr 8) and 0xff
                val b = pixel and 0xff
                val gray = (0.299 * r + 0.587 * g + 0.114 * b).toInt()
                // Strictly greater, so a pixel equal to the mean gives 0, and a flat single-colour
                // image hashes to 1024 zeros.
                hash.append(if (gray > average) "1" else "0")
            }

            scaledBitmap.recycle()
            originalBitmap.recycle()
            hash.toString()
        } catch (e: Exception) {
            Log.e(tag, "Error calculating hash for uri: $uri", e)
            ""
        } finally {
            // Runs on every path, including the early returns inside try, so any stream opened
            // above is closed before the method returns.
            try {
                inputStream?.close()
            } catch (e: Exception) {
                Log.e(tag, "Error closing input stream", e)
            }
        }
    }

    /**
     * Needs listDataImage filled first; with an empty list it returns without touching isLoading,
     * so it has to be called again once data arrives.
     */
    suspend fun loadDuplicateGroups(context: Context) {
        val allImages = _state.value.listDataImage
        if (allImages.isEmpty()) {
            Log.d(tag, "getListDataImageDuplicate: waiting for data...")
            return
        }

        _state.update { currentState ->
            currentState.copy(
                isLoading = true,
            )
        }
        Log.d(tag, "getListDataImageDuplicate: processing ${allImages.size} images for hashing")

        val imageHashes = LinkedHashMap<String, ItemImage>()
        // Hashing runs one image after another on Dispatchers.Default, and imageHashes is written
        // only by this block, so a plain map is enough.
        withContext(Dispatchers.Default) {
            allImages.forEach { media ->
                if (media is FileItem) {
                    val uri = media.getUri()
                    val hash = computeImageHash(context, uri)
                    // A repeated non-empty hash appends the image to that entry's list and keeps
                    // its first image. A new hash, or an empty one, starts a fresh entry, so
                    // failed images keep replacing each other under the empty key, one image each,
                    // and never form a group.
                    if (imageHashes.containsKey(hash) && hash.isNotEmpty()) {
                        val existItem = imageHashes[hash]?.copy(
                            listImageDuplicate = imageHashes[hash]?.listImageDuplicate?.plus(media) ?: emptyList()
                        )
                        imageHashes[hash] = existItem ?: ItemImage(
                            imageHash = hash,
                            listImageDuplicate = listOf(media)
                        )
                    } else {
                        imageHashes[hash] = ItemImage(
                            imageHash = hash,
                            image = media,
                            listImageDuplicate = listOf(media)
                        )
                    }
                }
            }
        }

        Log.d(tag, "getListDataImageDuplicate: Hashing completed. ${imageHashes.size} images hashed.")
        val duplicateGroups = LinkedHashMap<String, List<BaseItem>>()
        val addedUris = LinkedHashSet<String>()
        withContext(Dispatchers.Default) {
            // LinkedHashMap iterates in insertion order, so groups follow the position of each
            // hash's first image in listDataImage.
            imageHashes.forEach { (originalHash, itemImage) ->
                val originalUri = itemImage.image?.getUri()
                // Skips entries without a first image or whose first image's uri was already used
                // for a group.
                if (originalUri != null && originalUri.toString() !in addedUris) {
                    val similarImages = itemImage.listImageDuplicate ?: emptyList()
                    // A group needs at least two images with an identical hash, as in the
                    // filters below.
                    if (similarImages.size > 1) {
                        // Orders each group by imageName descending; the size sort below keeps
                        // this order among files of equal size.
                        duplicateGroups[originalHash] = similarImages.sortedByDescending { (it as FileItem).imageName }
                        addedUris.add(originalUri.toString())
                    }
                }
            }
        }
        Log.d(tag, "getListDataImageDuplicate: Grouping completed. Found ${duplicateGroups.size} duplicate groups.")

        val tempList = ArrayList<GroupDuplicateImage>(duplicateGroups.size)
        // The second sort, by fileSize descending, is stable. For example, a (5 MB), b (3 MB) and
        // c (5 MB) are sorted by name to c, b, a, then by size to c, a, b.
        duplicateGroups.forEach { (str, items) ->
            tempList += GroupDuplicateImage(str, items.sortedByDescending { (it as FileItem).fileSize })
        }

        // Gives each group its 1-based position as setNumber.
        val finalList = tempList.numberGroups()

        // Stores the same list as both the shown and the original groups; showNoFiles is true when
        // no hash matched two or more images.
        _state.update { currentState ->
            currentState.copy(
                isLoading = false,
                hashMapListItemDuplicate = finalList,
                originalDuplicateList = finalList,
                showNoFiles = finalList.isEmpty()
            )
        }
    }

    /**
     * Items of other types, and type 1 items that are not FileItem or have no file, are left out
     * of the count.
     */
    fun countExistingItems(): Int {
        return _state.value.listItemSelected
            .filter { it.getType() == 1 }
            .count {
                val file = (it as? FileItem)?.file
                file?.exists() == true
            }
    }

    /**
     * Returns true for a type 1 item whose uri matches any bestQualityImages value. Otherwise,
     * with auto-select on, it returns true only when the item is its group's largest image.
     */
    fun isDuplicate(item: BaseItem): Boolean {
        if (item.getType() != 1) return false
        val currentState = _state.value

        for (bestQualityImage in currentState.bestQualityImages.values) {
            if (bestQualityImage.getUri() == item.getUri()) {
                return true
            }
        }

        if (!currentState.autoSelectEnabled) return false

        val duplicateGroup = currentState.hashMapListItemDuplicate.firstOrNull { group ->
            group.listItem.any { file ->
                file.getUri() == item.getUri()
            }
        } ?: return false
        // Only the first group containing the uri is checked, and the item counts only if
        // findLargestImage picks it from that group.
        val largest = duplicateGroup.listItem.findLargestImage()
        return largest?.getUri() == item.getUri()
    }

    /**
     * Hides the option panel and empties its rows, leaving the saved sort, time and month choices
     * unchanged.
     */
    fun resetState() {
        _state.update { current ->
            current.copy(
                isOptionLayoutVisible = false,
                currentOptionType = FilterType.NONE,
                currentOptions = emptyList(),
            )
        }
    }

    fun startScan(folder: File) {
        val workManager = WorkManager.getInstance(context)
        // get() waits on the ListenableFuture, so the calling thread blocks until WorkManager
        // returns the list for this tag.
        val workInfos = workManager.getWorkInfosByTag("scan_image_worker").get()
        if (workInfos.isNotEmpty()) {
            for (workInfo in workInfos) {
                // Only a RUNNING or ENQUEUED request stops a new scan; succeeded, failed or
                // cancelled requests with the tag do not.
                if (workInfo.state == WorkInfo.State.RUNNING || workInfo.state == WorkInfo.State.ENQUEUED) {
                    Log.d("ScanDebug", "Scan is already running. Ignoring new request.")
                    return
                }
            }
        }
        FindImageState.reset()
        // The folder list is built once, holding only the Recovery folder at the storage root.
        if (ignoreFolders.isEmpty()) {
            val fileDCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val filePic = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            // Only the app's own recovery folder is skipped; the camera folder is scanned.
            ignoreFolders.add(Environment.getExternalStorageDirectory().absolutePath + "/Recovery")
        }
        val sharedPreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
        // Gson turns false into the JSON text false, which is stored as a string under
        // EXIT_FROM_SCAN_SUCCESS before each scan.
        val exitFlagJson = Gson().toJson(false)
        sharedPreferences.edit {
            putString("EXIT_FROM_SCAN_SUCCESS", exitFlagJson)
        }
        // The worker gets the root folder path and the ignored paths as a String array under these
        // two keys.
        val inputData = workDataOf(
            "folder_path" to folder.absolutePath,
            "ignore_folders" to ignoreFolders.toTypedArray()
        )
        val scanRequest = OneTimeWorkRequestBuilder<ScanImageWorker>()
            .setInputData(inputData)
            .addTag("scan_image_worker")
            .build()
        WorkManager.getInstance(context).enqueue(scanRequest)
    }

    /**
     * Opens the option panel for the given FilterType; updateFilterOptions and applyFilter both
     * route here.
     */
    fun getListDataImageDuplicateAfterFilter(type: FilterType) {
        val currentState = _state.value
        // Only null choices get defaults (All, All and 3 months); choices that are already set
        // stay as they are.
        if (currentState.sortOption == null || currentState.timeOption == null || currentState.monthOption == null) {
            _state.update { state ->
                state.copy(
                    sortOption = state.sortOption ?: OptionItem(context.getString(R.string.all), true),
                    timeOption = state.timeOption ?: OptionItem(context.getString(R.string.all), true),
                    monthOption = state.monthOption ?: OptionItem("3 " + context.getString(R.string.months), true)
                )
            }
        }

        // Reads _state.value again, so the defaults just written are the ones the builders below
        // mark as selected.
        val displayOptions = when (type) {
            FilterType.NONE -> emptyList()
            FilterType.SORT -> getSortOptions(_state.value)
            FilterType.TIME -> getTimeOptions(_state.value)
            FilterType.MONTH -> getMonthOptions(_state.value)
            FilterType.DATE -> getDateOptions()
            FilterType.SIZE -> getSizeOptions()
            FilterType.LAYOUT -> getLayoutOptions()
        }
        _state.update { state ->
            state.copy(
                isOptionLayoutVisible = true,
                currentOptionType = type,
                currentOptions = displayOptions
            )
        }
    }

    /**
     * Marks the row whose text equals the saved sortOption text; a null choice, or text matching
     * no row, leaves every row unselected.
     */
    private fun getSortOptions(
        state: DuplicateImageState
    ) = listOf(
        OptionItem(
            text = context.getString(R.string.all),
            isSelected = state.sortOption?.text == context.getString(R.string.all)
        ),
        OptionItem(
            text = context.getString(R.string.size_sort_first),
            isSelected = state.sortOption?.text == context.getString(R.string.size_sort_first)
        ),
        OptionItem(
            text = context.getString(R.string.size_sort_last),
            isSelected = state.sortOption?.text == context.getString(R.string.size_sort_last)
        ),
        OptionItem(
            text = context.getString(R.string.order_first_added),
            isSelected = state.sortOption?.text == context.getString(R.string.order_first_added)
        ),
        OptionItem(
            text = context.getString(R.string.order_latest_added),
            isSelected = state.sortOption?.text == context.getString(R.string.order_latest_added)
        )
    )

    /**
     * Same matching as the sort rows, against the saved timeOption.
     */
    private fun getTimeOptions(
        state: DuplicateImageState
    ) = listOf(
        OptionItem(
            text = context.getString(R.string.all),
            isSelected = state.timeOption?.text == context.getString(R.string.all)
        ),
        OptionItem(
            text = context.getString(R.string.time_minus_10s),
            isSelected = state.timeOption?.text == context.getString(R.string.time_minus_10s)
        ),
        OptionItem(
            text = context.getString(R.string.time_minus_1_minu),
            isSelected = state.timeOption?.text == context.getString(R.string.time_minus_1_minu)
        ),
        OptionItem(
            text = context.getString(R.string.time_minus_10_minu),
            isSelected = state.timeOption?.text == context.getString(R.string.time_minus_10_minu)
        )
    )

    /**
     * Month rows are built by prefixing 2, 3 or 4 to the months string, and that same text is
     * compared with monthOption.
     */
    private fun getMonthOptions(
        state: DuplicateImageState
    ) = listOf(
        OptionItem(
            text = "2 " + context.getString(R.string.months),
            isSelected = state.monthOption?.text == ("2 " + context.getString(R.string.months))
        ),
        OptionItem(
            text = "3 " + context.getString(R.string.months),
            isSelected = state.monthOption?.text == ("3 " + context.getString(R.string.months))
        ),
        OptionItem(
            text = "4 " + context.getString(R.string.months),
            isSelected = state.monthOption?.text == ("4 " + context.getString(R.string.months))
        )
    )

    // The screen's filters: date (all, the last 1, 6 or 24 months, a picked range), size bands
    // and the grid's images per row. Only the date "All" row starts checked.
    private fun getDateOptions() = listOf(
        OptionItem(context.getString(R.string.all), true),
        OptionItem("1 " + context.getString(R.string.months), false),
        OptionItem("6 " + context.getString(R.string.months), false),
        OptionItem("24 " + context.getString(R.string.months), false),
        OptionItem(context.getString(R.string.currentTime), false)
    )

    /**
     * The size rows take no state, so each opening of the panel shows All as checked.
     */
    private fun getSizeOptions() = listOf(
        OptionItem(context.getString(R.string.all), true),
        OptionItem("< 1 MB", false),
        OptionItem("1 - 5 MB", false),
        OptionItem("> 5 MB", false)
    )

    /**
     * One row each for 2, 3 and 4 images; a gridColumnCount outside 2..4 leaves no row checked.
     */
    private fun getLayoutOptions() = (2..4).map {
        OptionItem("$it " + context.getString(R.string.images), it == _state.value.gridColumnCount)
    }

    companion object {

        /**
         * Returns new group copies and leaves the input list unchanged.
         */
        fun filterByModifiedDate(original: List<GroupDuplicateImage>, start: Long, end: Long): ArrayList<GroupDuplicateImage> {
            val filteredGroups = original.mapNotNull { group ->
                val filteredItems = group.listItem.filter { item ->
                    if (item.getType() != 1) return@filter false
                    val file = (item as FileItem).file
                    // A null file counts as time 0, and File.lastModified also gives 0 for a
                    // missing file; both ends of the range are inclusive.
                    val modifiedTime = file?.lastModified() ?: 0L
                    modifiedTime in start..end
                }
                // A group of three with one image outside the range keeps two images; with two
                // outside it is dropped, and the rest are renumbered from 1.
                if (filteredItems.size > 1) {
                    group.copy(listItem = filteredItems)
                } else null
            }
            return filteredGroups.numberGroups()
        }

        fun filterBySizeRange(original: List<GroupDuplicateImage>, sizeMin: Long, sizeMax: Long): ArrayList<GroupDuplicateImage> {
            val filteredGroups = original.mapNotNull { group ->
                val filteredItems = group.listItem.filter { item ->
                    if (item.getType() != 1) return@filter false
                    val file = (item as FileItem).file
                    // A null file counts as size 0, and File.length gives 0 for a missing file;
                    // sizeMin and sizeMax are both inclusive bytes.
                    val size = file?.length() ?: 0L
                    size in sizeMin..sizeMax
                }
                if (filteredItems.size > 1) {
                    group.copy(listItem = filteredItems)
                } else null
            }
            return filteredGroups.numberGroups()
        }

        // Picks the file with the largest pixel count times file size.
        private fun List<BaseItem>.findLargestImage(): BaseItem? {
            // Only type 1 items are scored, each cast to FileItem, and an empty or all-other-type
            // list yields null.
            return filter {
                it.getType() == 1
            }.map { it as FileItem }.maxByOrNull { item ->
                val file = item.file
                file?.let { f ->
                    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    // inJustDecodeBounds reads only the image header; when decoding fails both
                    // sizes come back as -1, so the score falls to the file length.
                    BitmapFactory.decodeFile(f.absolutePath, options)
                    val width = options.outWidth
                    val height = options.outHeight
                    // Widening to Long first keeps the product exact: 4000x3000 at 2,000,000 bytes
                    // gives 24,000,000,000,000, far past Int's range.
                    width.toLong() * height * f.length()
                } ?: 0L
            }
        }

        /**
         * Numbers the groups 1, 2, 3 in list order; the filters call this after dropping groups,
         * so the numbers have no gaps.
         */
        private fun List<GroupDuplicateImage>.numberGroups(): ArrayList<GroupDuplicateImage> {
            val numberedList = mapIndexed { index, item ->
                item.copy(setNumber = index + 1)
            }
            return ArrayList(numberedList)
        }

        /**
         * Returns the inclusive window from the same clock time a given number of months ago up to
         * now, in epoch milliseconds.
         */
        fun monthsAgoRange(months: Int): Pair<Long, Long> {
            val calendar = Calendar.getInstance()
            val endTime = calendar.timeInMillis
            // Calendar.add moves a day that is missing in the target month back to that month's
            // last day, so the window can be a few days shorter than a plain count of months.
            calendar.add(Calendar.MONTH, -months)
            val startTime = calendar.timeInMillis
            return Pair(startTime, endTime)
        }
    }
}
