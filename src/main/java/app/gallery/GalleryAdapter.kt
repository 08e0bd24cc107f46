/*
 * Feeds a RecyclerView gallery of month header rows (type 0) and file rows (type 1) through
 * ListAdapter diffing, with stable ids taken from the header timestamp or the file path. setData
 * removes duplicate items and submits the rest. onCreateViewHolder rebuilds the month formatter
 * from the stored language, and onBindViewHolder fills headers with the formatted month and file
 * rows with a Glide thumbnail, size, extension and checkbox. Selection lives in each FileItem's
 * deleted flag and is mirrored in selectedFiles and checkedCount; CheckboxClickListener, selectAll
 * and deselectAll update these together and report through onCheckedCountChanged.
 */
package app.gallery

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.photorecovery.R
import app.databinding.RelativeItemBaseBinding
import app.databinding.TextOnlyBaseBinding
import app.display.ScreenUtils
import app.media.BaseItem
import app.media.FileItem
import app.util3.FileUtil
import app.util3.StoragePermissions.MediaType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GalleryAdapter(val thumbnailSize: Int?) : ListAdapter<BaseItem, RecyclerView.ViewHolder>(
    ItemDiffCallback()
) {

    /**
     * Unfiltered copy of the last list passed to setData; the displayed rows come from currentList
     * instead.
     */
    val items = mutableListOf<BaseItem>()
    /**
     * When true, taps on a row's thumbnail, checkbox or badge only show a toast.
     */
    var selectionMode = false
    /**
     * Assigned in onCreateViewHolder, which runs before any bind, so header and item binds can
     * read it.
     */
    lateinit var sdfHeader: SimpleDateFormat
    var onItemClick: (FileItem) -> Unit = {}
    /**
     * Number of checked rows, kept by the checkbox listener, selectAll and deselectAll; rows
     * without a file are counted but add nothing to selectedFiles.
     */
    var checkedCount = 0
    var onItemLongClick: (File) -> Unit = {}
    val selectedFiles = ArrayList<File>()
    var onCheckedCountChanged: (Int) -> Unit = {}

    init {
        // Ids come from getItemId, so headers and file rows get ids tied to their content rather
        // than their position where possible.
        setHasStableIds(true)
    }

    inner class HeaderViewHolder(val binding: TextOnlyBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ItemViewHolder(
        val binding: RelativeItemBaseBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Three thumbnails per row after six 18dp gaps and two 24dp icons; for example a 1080 px
         * screen at density 3 gives (1080 - 324 - 144) / 3 = 204 px.
         */
        val thumbnailSize =
            ((ScreenUtils.getScreenWidth() -
                    binding.root.resources.getDimension(R.dimen.space_18dp) * 6 -
                    binding.root.resources.getDimension(R.dimen.icon_24dp) * 2) / 3).toInt()
        val context = binding.root.context
        /**
         * LANG_CODE is stored as a JSON string, so it is parsed with Gson; a missing or
         * unparseable value becomes an empty string, which gives the root locale.
         */
        val languageCode = context.getSharedPreferences("sharedPreferences", 0)
            .getString("LANG_CODE", null)?.let {
                try {
                    Gson().fromJson(it, String::class.java)
                } catch (e: Exception) {
                    null
                }
            } ?: ""
    }

    override fun getItemCount(): Int = currentList.size

    // The span lookup of the Find-images grid reads rows by position.
    public override fun getItem(position: Int): BaseItem = super.getItem(position)

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // Headers hash their timestamp held in sizeBytes, and file rows hash their absolute path;
        // a file row with no file, or any other type, falls back to its position.
        return when (item.type) {
            0 -> item.sizeBytes.hashCode().toLong()
            1 -> (item as FileItem).file?.absolutePath?.hashCode()?.toLong()
                ?: position.toLong()
            else -> position.toLong()
        }
    }

    /**
     * Keeps only FileItems whose deleted flag is set, that is the checked rows, in list order.
     */
    fun getSelectedItems(): ArrayList<FileItem> {
        val rtnCurrentFileItems =
            getCurrentList().mapNotNull {
                if(it is FileItem) it
                else null
            }
        return rtnCurrentFileItems.mapNotNull {
            if(it.deleted) it
            else null
        } as ArrayList<FileItem>
    }

    // The click helpers read the selection as a property.
    val selectedItems: ArrayList<FileItem>
        @JvmName("selectedItemsList") get() = getSelectedItems()

    /**
     * Counts file rows (type 1) only; headers are skipped.
     */
    fun getImageCount(): Int {
        return getCurrentList().mapNotNull {
            if(it.type == 1) it
            else null
        }.size
    }

    override fun getItemViewType(position: Int): Int = getItem(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val preferences =
            parent.context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
        val languageString = preferences.getString("LANG_CODE", null)?.let { languageString ->
            try {
                Gson().fromJson(languageString, String::class.java)
            } catch (e: Exception) {
                null
            }
        }
        // A stored value of "\"fr\"" parses to fr and gives a French month format; no stored value
        // gives Locale("").
        val currentLocale = Locale(languageString ?: "")
        // Rebuilt on every holder creation, so a language change affects header and item binds
        // that come after it.
        sdfHeader = SimpleDateFormat("MM/yyyy", currentLocale)
        return if (viewType == 0) {
            HeaderViewHolder(
                TextOnlyBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else {
            ItemViewHolder(
                RelativeItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A CHECKBOX_STATE_CHANGED payload redraws only the checkbox from item.deleted, leaving
        // the thumbnail and texts alone; other payloads fall through to a full bind.
        if (payloads.isNotEmpty()) {
            if (payloads.contains("CHECKBOX_STATE_CHANGED")
                && holder is ItemViewHolder
            ) {
                val item = getItem(position) as FileItem
                val binding = holder.binding

                binding.icon.isSelected = item.deleted
                val iconRes = if (item.deleted) R.drawable.ic_check_circle else R.drawable.ic_checkbox
                binding.icon.setImageDrawable(
                    ResourcesCompat.getDrawable(binding.root.resources, iconRes, null)
                )
                return
            }
        }
        onBindViewHolder(holder, position)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val currentItem = getItem(position)
                // For headers, sizeBytes holds a time in milliseconds, shown as MM/yyyy.
                holder.binding.headlineView.text = sdfHeader.format(Date(currentItem.sizeBytes))
            }

            is ItemViewHolder -> {
                val item = getItem(position) as FileItem
                val currentLocale = Locale(holder.languageCode)
                var headerTitle = sdfHeader.format(Date(item.sizeBytes))
                if((headerTitle.contains("0")) && item.file != null) {
                    val file = item.file
                    val scannedContent = FileUtil.readFileHeader(file!!)
                    val imageFileName = file.name
                    val filePath = file.absolutePath
                    println("FindImage: bindItem: content: $scannedContent " + imageFileName +
                            " and path: $filePath")
                }
                // The adapter-level size, when given, makes the info bar square; the Glide request
                // below uses the holder's computed size instead.
                thumbnailSize?.let {
                    holder.binding.infoBar.layoutParams.width = it
                    holder.binding.infoBar.layoutParams.height = it
                }
                val context = holder.context
                val file = item.file

                if (item.fileType == MediaType.Image) {
                    // Cleared first so a recycled holder does not show the previous file's bitmap
                    // while the new load runs.
                    holder.binding.thumbnail.setImageDrawable(null)
                    // The bitmap is decoded to holder.thumbnailSize in both dimensions, cached on
                    // disk as both source and result, and set on this holder's thumbnail by
                    // ThumbnailTarget.
                    Glide.with(context)
                        .asBitmap()
                        .load(file?.absoluteFile)
                        .centerInside()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions().override(holder.thumbnailSize, holder.thumbnailSize))
                        .into(ThumbnailTarget(holder))
                    // Without a file, both the size and extension labels fall back to the
                    // unspecified-error string.
                    holder.binding.subtitleText.text = file?.let { FileUtil.formatFileSize(it, currentLocale) }
                        ?: context.getString(R.string.ERR_MSG_UNSPECIFIED)
                    holder.binding.titleText.text = file?.extension?.uppercase(currentLocale)
                        ?: context.getString(R.string.ERR_MSG_UNSPECIFIED)
                }
                else {
                    // Non-image rows show the play drawable instead of a thumbnail.
                    val img = R.drawable.ic_play
                    Glide.with(holder.itemView.context)
                        .load(img)
                        .centerInside()
                        .into(holder.binding.thumbnail)
                }

                // Listeners are set again on every full bind so that they hold this position's
                // item rather than the one a recycled holder showed before.
                holder.binding.thumbnail.setOnClickListener(
                    ItemClickListener(adapter = this, holder = holder, item = item)
                )
                // Returns true to consume the long press even when the row has no file, so the
                // thumbnail's click does not also fire.
                holder.binding.thumbnail.setOnLongClickListener { file?.let(onItemLongClick); true }

                val resources = holder.binding.root.resources

                // The drawable and whether it shows as selected both depend on item.deleted, as in
                // the checkbox payload path.
                if (!item.deleted) {
                    holder.binding.icon.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_checkbox, null)
                    )
                } else {
                    holder.binding.icon.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_check_circle, null)
                    )
                }
                holder.binding.icon.isSelected = item.deleted
                holder.binding.icon.setOnClickListener(
                    CheckboxClickListener(adapter = this, holder = holder, item = item)
                )

                // The badge reacts only in selection mode; otherwise a tap on it does nothing.
                holder.binding.badge.setOnClickListener {
                    if (selectionMode) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.STR_IMG_IN_DELETION_MODE),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Stores the full list in items, drops duplicate rows, and submits the rest; onCommitted runs
     * once ListAdapter has applied the diff.
     */
    fun setData(newItems: List<BaseItem>, onCommitted: (() -> Any?)?) {
        Log.d("AdapterDebug", "setData called with ${newItems.size} items")
        items.clear()
        items.addAll(newItems)

        // Keep only the first item per file path (or per header timestamp)
        val filenameUniquenessFilter = HashSet<String?>()
        val currenntTotalFilteredData = mutableListOf<BaseItem>()

        newItems.forEach {
            // Two FileItems with the same absolute path keep only the first. All FileItems without
            // a file share the null key, so only the first of them survives. Headers are keyed by
            // their timestamp string.
            val key = if (it is FileItem) it.file?.absolutePath else it.sizeBytes.toString()
            if (filenameUniquenessFilter.add(key)) {
                currenntTotalFilteredData.add(it)
            }
        }
        submitList(currenntTotalFilteredData) { onCommitted?.invoke() }

    }

    /**
     * Marks every file row as deleted in place, rebuilds selectedFiles from their files and counts
     * them, and redraws each one with a checkbox payload; for example two headers and five file
     * rows give checkedCount 5.
     */
    fun selectAll() {
        checkedCount = 0
        selectedFiles.clear()
        getCurrentList().toMutableList().let { newList ->
            newList.forEachIndexed { index, item ->
                if (item.type == 1) {
                    val fileItem = item as FileItem
                    fileItem.deleted = true
                    fileItem.file?.let { selectedFiles.add(it) }
                    notifyItemChanged(index, "CHECKBOX_STATE_CHANGED")
                    checkedCount++
                }
            }
            submitList(newList) {  }
            onCheckedCountChanged(checkedCount)
        }
    }

    /**
     * Clears every deleted flag, selectedFiles and the count; the list is resubmitted only if at
     * least one row was checked, but the zero count is reported either way.
     */
    fun deselectAll() {
        checkedCount = 0
        selectedFiles.clear()
        getCurrentList().toMutableList().let { newList ->
            var changed = false
            newList.forEachIndexed { i, item ->
                if (item.type == 1) {
                    val fileItem = item as FileItem
                    if (fileItem.deleted) {
                        fileItem.deleted = false
                        changed = true
                        // The rows hold these same objects, so the resubmit below redraws none.
                        notifyItemChanged(i, "CHECKBOX_STATE_CHANGED")
                    }
                }
            }
            if(changed){
                submitList(newList) {  }
            }
            onCheckedCountChanged(checkedCount)
        }
    }
}
