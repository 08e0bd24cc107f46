/*
 * Binds one image per grid cell of a duplicate group: a Glide thumbnail, the file's formatted size
 * and, for type-1 items, a selection icon and a badge. Selection is kept in each FileItem's
 * deleted flag. ImageSelectClickListener flips that flag and reports it through selectionListener.
 * DuplicateGroupAdapter sets fragment, selectionListener and filterPredicate on every bind, so
 * these fields follow the group that is currently shown.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShapeableItemBaseBinding
import app.findaudio.ui.ActionClickListener as ItemActionClickListener
import app.media.BaseItem
import app.media.FileItem
import app.util3.FileUtil
import app.util3.formatFileSize
import com.bumptech.glide.Glide
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import java.io.File
import java.util.Locale

class DuplicateImageAdapter(diffCallback: DiffUtil.ItemCallback<BaseItem>) :
    ListAdapter<BaseItem, RecyclerView.ViewHolder>(diffCallback) {


    var fragment: FindDuplicateImageFragment? = null
    var selectionListener: ((BaseItem, Boolean) -> Unit)? = null
    var filterPredicate: ((BaseItem) -> Boolean)? = null

    inner class ImageViewHolder(val binding: ShapeableItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ShapeableItemBaseBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        val holder = holder as ImageViewHolder
        val binding = holder.binding
        val context = binding.root.context
        // Kept in a variable because inside the apply blocks below, this refers to the view, not
        // the adapter.
        val adapter = this

        Glide.with(context)
            .load(item.uri)
            .centerCrop()
            .into(binding.thumbnail)

        // Only type-1 items are selectable, and they must be FileItem, or the cast throws
        // ClassCastException.
        if (item.type == 1) {
            val selectableItem = item as FileItem
            binding.icon.apply {
                isSelected = selectableItem.deleted
                // True only when filterPredicate is set and returns true. Such items show the
                // badge, and a tap on their icon clears the mark instead of toggling deleted.
                val canClick = filterPredicate?.invoke(item) == true
                binding.badge.apply {
                    this.visibility = if (canClick) View.VISIBLE else View.GONE
                    bringToFront()
                }

                setOnClickListener(
                    ImageSelectClickListener(
                        skipToggle = canClick,
                        selectableItem = selectableItem,
                        holder = holder,
                        adapter = adapter,
                        item = item
                    )
                )
            }
        } else {
            // A recycled cell may still carry the previous item's selected state, click listener
            // and badge, so all three are reset here.
            binding.icon.isSelected = false
            binding.icon.setOnClickListener(null)
            binding.badge.visibility = View.GONE

        }

        binding.thumbnail.setOnClickListener(ItemActionClickListener(1, item, this))

        binding.title.text = with(FileUtil) {
            // An item that is not a FileItem, or a FileItem without a file, gets an empty title;
            // otherwise the size is formatted for the default locale, with FileUtil in scope for
            // formatFileSize.
            val file = (item as? FileItem)?.file
            file?.absolutePath?.let { File(it).formatFileSize(Locale.getDefault()) } ?: ""
        }

    }

    class ImageDiffCallback : DiffUtil.ItemCallback<BaseItem>() {
        override fun areItemsTheSame(
            oldItem: BaseItem,
            newItem: BaseItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: BaseItem,
            newItem: BaseItem
        ): Boolean {
            // Contents match whenever the URI is the same, so changes to deleted are shown by the
            // click handler, not by the diff.
            return oldItem.uri == newItem.uri
        }
    }
}
