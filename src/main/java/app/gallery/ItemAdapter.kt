/*
 * Shows a diffed list of month headers and document rows and keeps a selection on top of it.
 * Selection lives in each FileItem's deleted flag, checkedCount holds how many are set, and
 * changes are reported through onSelectionChanged. A tap on a row goes to ItemSelectListener and a
 * tap on the checkbox to TrackClickListener, both given the adapter, the row holder and the item;
 * the share icon goes to onMenuClick.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.audio.ItemSelectListener
import app.audio.TrackClickListener
import app.databinding.ListItemBaseBinding
import app.databinding.TextOnlyBaseBinding
import app.media.BaseItem
import app.media.FileItem
import app.util3.FileUtil
import com.example.photorecovery.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The document list: month headers (type 0) and document rows (type 1) with a type icon, name,
 * size and date. A row's deleted flag marks it selected.
 */
class ItemAdapter(differCb: DiffUtil.ItemCallback<BaseItem>) :
    ListAdapter<BaseItem, RecyclerView.ViewHolder>(differCb) {

    /**
     * Not derived from the list: setAllSelected sets it outright.
     */
    var checkedCount = 0
    /** While the scan runs, taps only show a notice. */
    var selectionLocked = false
    var onItemClick: (FileItem) -> Unit = {}
    var onSelectionChanged: (Int) -> Unit = {}
    var onMenuClick: (View, FileItem) -> Unit = { _, _ -> }

    val items: List<BaseItem> get() = currentList
    val selectedCount: Int get() = checkedCount

    /**
     * Both names forward the count to onSelectionChanged.
     */
    fun onCountChanged(count: Int) = onSelectionChanged(count)
    fun onCheckedCountChanged(count: Int) = onSelectionChanged(count)

    /**
     * Headers never count as selected; the result is a new ArrayList, so a caller can change it
     * without touching currentList.
     */
    fun selectedItems(): ArrayList<BaseItem> = ArrayList(currentList.filter { it is FileItem && it.deleted })
    fun getSelectedItems(): ArrayList<BaseItem> = selectedItems()

    fun selectAll() = setAllSelected(true)
    fun clearSelection() = setAllSelected(false)

    /**
     * Flags every FileItem, then counts only FileItems: with 2 headers and 5 rows, selecting all
     * gives 5, not 7. Every position is rebound, since any checkbox may change.
     */
    private fun setAllSelected(selected: Boolean) {
        currentList.filterIsInstance<FileItem>().forEach { it.deleted = selected }
        checkedCount = if (selected) currentList.count { it is FileItem } else 0
        notifyItemRangeChanged(0, itemCount)
        onSelectionChanged(checkedCount)
    }

    /**
     * A type of 0 gets a header holder in onCreateViewHolder; any other value gets a document row.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    /**
     * A row's id is the hash of its file path, or its position when it has no file; a header's id
     * is its sizeBytes.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return if (item is FileItem) (item.file?.absolutePath?.hashCode() ?: position).toLong() else item.sizeBytes
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) HeaderViewHolder(TextOnlyBaseBinding.inflate(inflater, parent, false))
        else ItemViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_document_scan, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is HeaderViewHolder) {
            // A header reads sizeBytes as epoch milliseconds and shows its month and year.
            holder.binding.headlineView.text = SimpleDateFormat("MM/yyyy", Locale.getDefault()).format(Date(item.sizeBytes))
            return
        }
        val row = holder as ItemViewHolder
        val fileItem = item as FileItem
        val file = fileItem.file
        val binding = row.binding
        // With no file the extension is empty, which falls to the generic icon.
        binding.imageLeft.setImageResource(iconFor(file?.extension.orEmpty()))
        binding.message.text = fileItem.name
        // With no file the size text is set to null and shows nothing.
        binding.detailView.text = file?.let { FileUtil.formatFileSize(it, Locale.getDefault()) }
        // Rows also read sizeBytes as epoch milliseconds, shown in the default date style.
        binding.textView.text = DateFormat.getDateInstance().format(Date(fileItem.sizeBytes))
        // The checkbox drawable and isSelected both follow deleted, so rebinding after any change
        // redraws the row's state.
        binding.thumbnail.setImageDrawable(
            ContextCompat.getDrawable(binding.root.context, if (fileItem.deleted) R.drawable.ic_check_circle else R.drawable.ic_checkbox)
        )
        binding.thumbnail.isSelected = fileItem.deleted
        // The 1 passed here selects that listener's behaviour for this list.
        binding.root.setOnClickListener(ItemSelectListener(this, row, fileItem, 1))
        binding.thumbnail.setOnClickListener(TrackClickListener(this, row, fileItem))
        binding.imageRight.setImageResource(android.R.drawable.ic_menu_share)
        binding.imageRight.setOnClickListener { onMenuClick(it, fileItem) }
    }

    /**
     * Case is dropped first, so PDF and pdf get the same icon; any extension not listed gets
     * ic_other.
     */
    private fun iconFor(extension: String): Int = when (extension.lowercase(Locale.ROOT)) {
        "pdf" -> R.drawable.ic_pdf
        "doc", "docx" -> R.drawable.ic_doc
        "xls", "xlsx" -> R.drawable.ic_xlsx
        "ppt", "pptx" -> R.drawable.ic_ppt
        "txt" -> R.drawable.ic_txt
        "rtf" -> R.drawable.ic_rtf
        else -> R.drawable.ic_other
    }

    class HeaderViewHolder(val binding: TextOnlyBaseBinding) : RecyclerView.ViewHolder(binding.root)

    class ItemViewHolder(val binding: ListItemBaseBinding) : RecyclerView.ViewHolder(binding.root)
}
