/*
 * Shows each group of duplicate images as a row with a "Set N" label, an optional hash button and
 * a nested grid of its images. The host sets fragment, the listeners, the predicates and spanCount
 * on this adapter. Each bind copies fragment, selectionListener and filterPredicate into the row's
 * own DuplicateImageAdapter and submits the group's images to it. A tap on the hash button goes
 * through ActionClickListener with action 0, which calls hashClickListener with that group's hash.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data.GroupDuplicateImage
import app.databinding.ListFooterBinding
import app.media.BaseItem
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment

// Adapter for the groups of duplicate images
class DuplicateGroupAdapter(diffCallback: DiffUtil.ItemCallback<GroupDuplicateImage>) :
    ListAdapter<GroupDuplicateImage, RecyclerView.ViewHolder>(diffCallback) {


    var fragment: FindDuplicateImageFragment? = null
    var selectionListener: ((BaseItem, Boolean) -> Unit)? = null
    var filterPredicate: ((BaseItem) -> Boolean)? = null
    var hashClickListener: ((String) -> Unit)? = null
    /**
     * Picks the hash button's label; when it is null, every button shows R.string.exe.
     */
    var isSelectedPredicate: ((String) -> Boolean)? = null
    /**
     * Used as the nested grid's column count on every bind, so it must be at least 1 before items
     * are bound, since GridLayoutManager rejects smaller counts.
     */
    var spanCount = 0

    /** Redraws every group, e.g. after the selection marks were cleared. */
    fun refresh() = notifyDataSetChanged()

    inner class GroupViewHolder(val binding: ListFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Each row keeps one nested adapter for its whole life; when the row is recycled, the
        // adapter is pointed at the new group's list and listeners.
        val imageAdapter = DuplicateImageAdapter(DuplicateImageAdapter.ImageDiffCallback())

        init {
            binding.itemList.apply {
                // This 3-column manager is replaced on the first bind by one that uses spanCount.
                layoutManager = GridLayoutManager(context, 3)
                adapter = imageAdapter
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return GroupViewHolder(
            ListFooterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val groupItem = getItem(position)
        val holder = holder as GroupViewHolder
        val binding = holder.binding
        binding.emptyText.text = "Set ${groupItem.setNumber}"
        val context = binding.root.context
        // A new layout manager is made on every bind, so a changed spanCount also reaches recycled
        // rows.
        binding.itemList.layoutManager = GridLayoutManager(context, spanCount)
        holder.imageAdapter.fragment = fragment
        holder.imageAdapter.selectionListener = selectionListener
        holder.imageAdapter.filterPredicate = filterPredicate


        binding.titleText.apply {

            // Only groups with a hash get a visible button and a new click listener; groups
            // without one have the button hidden.
            groupItem.hash?.let {
                visibility = View.VISIBLE
                text = if (isSelectedPredicate?.invoke(it) == true) {
                    context.getString(R.string.more)
                } else {
                    context.getString(R.string.exe)
                }
                setOnClickListener(ActionClickListener(0, this@DuplicateGroupAdapter, it))
            } ?: run {
                visibility = View.GONE
            }


        }

        // submitList diffs the new list, with ImageDiffCallback, against whatever list the
        // recycled nested adapter held before.
        holder.imageAdapter.submitList(groupItem.listItem)

    }

    class GroupDiffCallback : DiffUtil.ItemCallback<GroupDuplicateImage>() {
        override fun areItemsTheSame(
            oldItem: GroupDuplicateImage,
            newItem: GroupDuplicateImage
        ): Boolean {
            // Identity depends on GroupDuplicateImage's own equals.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: GroupDuplicateImage,
            newItem: GroupDuplicateImage
        ): Boolean {
            // Contents are judged only by hash and set number.
            return oldItem.hash == newItem.hash && oldItem.setNumber == newItem.setNumber
        }
    }
}
