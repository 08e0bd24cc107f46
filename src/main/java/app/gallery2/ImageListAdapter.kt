/*
 * Shows a list of month headers and media rows (images and videos), each media row with a
 * selection toggle. Items arrive through submitUniqueList or setItems, which drop duplicates and
 * hand the rest to ListAdapter; ItemDiffCallback does the diffing. A FileItem's deleted flag holds
 * its selection. The icon click, selectAll and deselectAll change that flag in place, keep
 * checkedCount up to date and report it through onCountChanged. Selection-only changes are redrawn
 * with the CHECKBOX_STATE_CHANGED payload, so thumbnails are not reloaded.
 */
package app.gallery2

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.photorecovery.R
import app.databinding.RelativeItemBaseBinding
import app.databinding.TextOnlyBaseBinding
import app.display.ScreenUtils
import app.media.BaseItem
import app.media.FileItem
import app.util3.FileUtil
import app.util3.StoragePermissions
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale

/**
 * When thumbnailSize is non-null, each media row's infoBar is forced to that square size in
 * pixels; null keeps the layout's own size.
 */
class ImageListAdapter(private val thumbnailSize: Int?) : ListAdapter<BaseItem, RecyclerView.ViewHolder>(
    ItemDiffCallback()
) {
    /**
     * Number of selected media rows: set from scratch by selectAll and deselectAll, and moved by
     * one on each icon toggle.
     */
    var checkedCount = 0
    var onItemClick: (FileItem) -> Any? = {}
    var onCountChanged: (Int) -> Any? = {}
    var onFileClick: (File) -> Any? = {}

    /**
     * Called with the row's file after each icon toggle; selectAll and deselectAll do not call it.
     */
    var onSelectChanged: (File) -> Unit = {}

    /**
     * Built in onCreateViewHolder from the saved language, so it is set before any bind; each new
     * holder rebuilds it.
     */
    private lateinit var sdfHeader: SimpleDateFormat
    var selectAllMode: Boolean=false
    /**
     * Filled and cleared only by selectAll and deselectAll; the per-row icon toggle does not add
     * to it or remove from it.
     */
    val selectedFiles = ArrayList<File>()
    /**
     * Reads the flag straight from the FileItems in currentList, so unlike selectedFiles it also
     * reflects single icon toggles.
     */
    fun getSelectedItems(): List<FileItem>  = currentList.filterIsInstance<FileItem>().filter { it.deleted }
    /**
     * When the payload marks a selection change on a media row, only the icon drawable and its
     * selected state are updated and the thumbnail load is left alone; an empty payload, another
     * payload or a header holder gets the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (payloads.contains("CHECKBOX_STATE_CHANGED") && holder is ItemViewHolder) {
                val item = getItem(position) as FileItem
                val binding = holder.binding
                binding.icon.isSelected = item.deleted
                val iconRes = if (item.deleted) R.drawable.ic_success else R.drawable.ic_unchecked
                val d = binding.root
                val icon = ResourcesCompat.getDrawable(d.resources, iconRes, null)
                binding.icon.setImageDrawable(icon)
            } else onBindViewHolder(holder, position)
        }
    }
    /**
     * Marks every type 1 row as selected and rebuilds selectedFiles and checkedCount from scratch.
     * For example, 2 headers and 5 media rows end with checkedCount 5, and selectedFiles holds
     * those of the 5 that have a non-null file.
     */
    fun selectAll() {
        checkedCount = 0
        selectedFiles.clear()
        // The copy gives submitList a new list object, but it holds the same FileItem objects, so
        // the flags set below are also seen through currentList.
        val allItems = currentList.toMutableList()
        allItems.forEachIndexed { index, item ->
            if (item.type == 1) {
                // Rows of type 1 must be FileItem instances; the cast relies on it.
                val fileItem = item as FileItem
                fileItem.deleted = true
                fileItem.file?.let {
                    selectedFiles.add(it)
                }
                notifyItemChanged(
                    index,
                    "CHECKBOX_STATE_CHANGED"
                )
                checkedCount++
            }
        }
        onCountChanged.invoke(checkedCount)
        submitList(allItems)
    }

    /**
     * Only rows that were selected are cleared and notified, and checkedCount is reported as 0.
     */
    fun deselectAll() {
        checkedCount = 0
        selectedFiles.clear()
        val allItems = currentList.toMutableList()
        allItems.forEachIndexed { index, item ->
            if (item.type == 1) {
                val fileItem = item as FileItem
                if (fileItem.deleted) {
                    fileItem.deleted = false
                    notifyItemChanged(index, "CHECKBOX_STATE_CHANGED")
                }
            }
        }
        onCountChanged.invoke(checkedCount)
        // No list is submitted: the rows change in place, and this old list would replace a newer
        // one still being diffed (a delete's).
    }

    /**
     * The saved language is stored as a JSON string under LANG_CODE. If it is missing or can't be
     * parsed, the Locale gets an empty language code.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val sharedPref = context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
        val localeString = sharedPref.getString("LANG_CODE", null)
        val parsed: Any? = if (localeString != null) {
            try {
                Gson().fromJson(localeString, String::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        val localeInstance = parsed as String? ?: ""
        val locale = Locale(localeInstance)
        sdfHeader = SimpleDateFormat("MM/yyyy", locale)
        // View type 0 gets a header holder; every other type gets a media holder, which matches
        // getItemViewType.
        return if (viewType == 0) {
            HeaderViewHolder(
                TextOnlyBaseBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            ItemViewHolder(
                RelativeItemBaseBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HeaderViewHolder -> {
                   val header= getItem(position) ?: return
                        // The header's sizeBytes is read as milliseconds since the epoch and shown
                        // as month and year, so a value in March 2021 shows as 03/2021.
                        holder.binding.headlineView.text = sdfHeader.format(Date(header.sizeBytes))
                }
                is ItemViewHolder -> {
                   val item= getItem(position) ?: return

                        // Uses the language the holder read from preferences when it was created.
                        val checkedLocale = Locale(holder.language)
                        val itemFi=item as FileItem
                        val formattedDate = sdfHeader.format(Date(itemFi.sizeBytes))
                        if (formattedDate.contains("0") && itemFi.file != null){
                            val file=itemFi.file
                            val fileText = FileUtil.readFileHeader(file!!)
                            println("FindImage: bindItem: content: $fileText ${file.name} and path: ${file.absolutePath}")
                        }

                        val b = holder.binding
                        thumbnailSize?.let { // resize image container
                            b.infoBar.layoutParams.width = it
                            b.infoBar.layoutParams.height = it
                        }
                        val extension = itemFi.fileType
                        val context = holder.context
                        val file = itemFi.file
                        b.titleText.visibility = View.GONE

                        // Images and videos load their thumbnails in different ways. Any other
                        // media type loads no thumbnail, size or duration here.
                        when (extension) {
                            StoragePermissions.MediaType.Image -> {
                                // Cleared first so a recycled row does not show the previous
                                // file's picture while the new load runs.
                                b.thumbnail.setImageDrawable(null)
                                // The bitmap is decoded as a square of imageSize (one column's
                                // width) and both the source and the resized result are kept in
                                // Glide's disk cache.
                                val res = holder.imageSize
                                val imagePost=Glide.with(context)
                                    .asBitmap()
                                    .load(file?.absoluteFile)
                                    .centerCrop()
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                    .apply(RequestOptions().override(res, res))
                                // ThumbnailTarget puts the bitmap on this holder's thumbnail view.
                                imagePost.into(ThumbnailTarget(holder))
                                // The size text uses the holder's language; a row without a file
                                // shows the string resource instead.
                                val str = file?.let { FileUtil.formatFileSize(it,checkedLocale) } ?: context.getString(R.string.ads_drawable)
                                b.subtitleText.setText(str)
                                if (extension == StoragePermissions.MediaType.Video) {
                                    file?.let {
                                        val duration= FileUtil.getVideoDuration(b.root.context,it)
                                        if (duration.isNotEmpty()) {
                                            with(b.titleText) {
                                                text = duration
                                                visibility = View.VISIBLE
                                            }
                                        }
                                    }
                                }
                            }
                            StoragePermissions.MediaType.Video -> {
                                // Videos load straight into the view at the view's own size,
                                // without the size override or disk cache option used for images.
                                Glide.with(context)
                                    .asBitmap()
                                    .load(file?.absoluteFile)
                                    .centerCrop()
                                    .into(b.thumbnail)
                                val str = file?.let { FileUtil.formatFileSize(it,checkedLocale) } ?: context.getString(R.string.ads_drawable)
                                b.subtitleText.setText(str)
                                if (extension == StoragePermissions.MediaType.Video) {
                                    file?.let {
                                        FileUtil.getVideoDuration(b.root.context,it)
                                    }.let {
                                        if (!it.isNullOrEmpty()) {
                                            with(b.titleText) {
                                                text = it
                                                visibility = View.VISIBLE
                                            }
                                        }
                                    }
                                }

                            }
                            else -> {}
                        }

                        // Listeners are set again on every bind so that they capture this row's
                        // item and not a recycled row's item.
                        b.thumbnail.setOnClickListener {
                            onItemClick.invoke(itemFi)
                        }
                        val root = b.root
                       val selectIcon = b.icon
                        if (!itemFi.deleted) {
                            val icon = ResourcesCompat.getDrawable(root.resources,  R.drawable.ic_unchecked, null)
                            selectIcon.setImageDrawable(icon)
                        } else {
                            val icon = ResourcesCompat.getDrawable(root.resources,  R.drawable.ic_success, null)
                            selectIcon.setImageDrawable(icon)
                        }
                        selectIcon.isSelected = itemFi.deleted
                        // The flag changes in place without a list update, so the icon is redrawn
                        // here directly, and the count follows the toggle.
                        selectIcon.setOnClickListener {
                            // Toggle the selection state
                            itemFi.deleted = ! itemFi.deleted
                            selectIcon.isSelected = itemFi.deleted
                            // The counter moves by one per toggle: with 3 selected, tapping an
                            // unselected row gives 4, and tapping it again gives 3.
                            checkedCount += if (itemFi.deleted) 1 else -1
                            onCountChanged.invoke(checkedCount)

                            itemFi.file?.let { onSelectChanged.invoke(it) }
                            // Update the icon based on the new selection state
                            val iconRes = if (itemFi.deleted) R.drawable.ic_success else R.drawable.ic_unchecked
                            val icon = ResourcesCompat.getDrawable(root.resources,  iconRes, null)
                            selectIcon.setImageDrawable(icon)
                        }

                        b.badge.setOnClickListener {
                            // Forwards to the icon so that the badge and the icon share one toggle
                            // path.
                            selectIcon.performClick()
                        }

                }
            }
        }

    /**
     * Counts only media rows (type 1); header rows are left out.
     */
    fun getMediaCount(): Int {
        return currentList.filter { it.type == 1 }.size
    }

    override fun getItemCount(): Int = currentList.size

    /**
     * The item's type doubles as the view type: 0 for a header and 1 for a media row.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    /**
     * Headers take the hash of their sizeBytes value and media rows the hash of their absolute
     * path. A media row without a file, or an item of any other type, falls back to its position.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return when (item.type) {
            0 -> item.sizeBytes.hashCode().toLong()
            1 -> (item as FileItem).file?.absolutePath?.hashCode()?.toLong() ?: position.toLong()
            else -> position.toLong()
        }
    }

    init {
        // This makes RecyclerView use getItemId. It must be set before any observer is registered,
        // so it is called in init.
        setHasStableIds(true)
    }

    inner class ItemViewHolder(val binding: RelativeItemBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Screen width minus six of togetherSpanCount and two of togetherPadding, divided by
         * three. For example, 1080 px with 4 px and 16 px gives (1080 - 24 - 32) / 3 = 341 px.
         */
        val imageSize = ((ScreenUtils.getScreenWidth() - binding.root.resources.getDimension(R.dimen.togetherSpanCount) * 6 - binding.root.resources.getDimension(R.dimen.togetherPadding) * 2) / 3).toInt()
        val context = binding.root.context
        val language: String

        /**
         * Reads the language the same way as onCreateViewHolder; a parse failure is ignored and
         * leaves an empty string.
         */
        init {
            val sharedPref = context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
            var parsed: Any? = null
            val localeString = sharedPref.getString("LANG_CODE", null)
            if (localeString != null) {
                try {
                    parsed = Gson().fromJson(localeString, String::class.java)
                } catch (e: Exception) {
                }
            }
            language = parsed as String? ?: ""
        }
    }

    inner class HeaderViewHolder(val binding: TextOnlyBaseBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Keeps the first item for each key: the absolute path for a FileItem, otherwise sizeBytes as
     * text. Entries that are not BaseItem are dropped, and FileItems without a file all share the
     * null key, so only the first of them stays. For example, paths a, b, a and a header 42 give
     * a, b, 42. onSubmitted runs once the list has been applied.
     */
    fun submitUniqueList(
        newItems: List<*>,
        onSubmitted: (() -> Any?)?
    ) {
        val uniqueItems = HashSet<String?>()
           val filtered = mutableListOf<BaseItem>()
                newItems.filterIsInstance<BaseItem>().forEach {
                    val key = if (it is FileItem) it.file?.absolutePath else it.sizeBytes.toString()
                    if (uniqueItems.add(key)) {
                        filtered += it
                    }
                }
                submitList(filtered){ onSubmitted?.invoke() }
    }

    // The large-videos screen hands over a new list so.
    fun setItems(items: List<BaseItem>) = submitUniqueList(items) {}

}
