/*
 * Shows a list of text options in which the selected ones are bold and show an icon. Selection
 * comes only from each OptionItem's isSelected, and the adapter never changes it. A row click
 * builds an OptionClickListener with the row's current item and position, which passes both to
 * optionClickListener for the host to act on.
 */
package app.ui.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextItemBaseBinding

class OptionAdapter(diffCallback: DiffUtil.ItemCallback<OptionItem>) :
    ListAdapter<OptionItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Receives the clicked option and its adapter position; clicks do nothing while it is null.
     */
    var optionClickListener: ((OptionItem, Int) -> Unit)? = null

    inner class OptionViewHolder(val binding: TextItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return OptionViewHolder(
            TextItemBaseBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position) as OptionItem
        val holder = holder as OptionViewHolder
        val binding = holder.binding
        binding.title.text = item.text
        binding.title.apply {
            // Bold text, a visible icon and the root's selected state all follow isSelected, so a
            // recycled row is fully reset whichever way the flag is set.
            if (item.isSelected) {
                setTypeface(null, Typeface.BOLD)
            } else {
                setTypeface(null, Typeface.NORMAL)
            }
        }
        val visibility = when (item.isSelected) {
            false -> View.GONE
            else -> View.VISIBLE
        }
        binding.icon.visibility = visibility
        binding.root.apply {
            isSelected = item.isSelected
            // The position is read from the holder at click time, so it matches the current list.
            setOnClickListener { view ->
                val currentPosition = holder.bindingAdapterPosition
                // RecyclerView reports NO_POSITION while a row is being removed or before a
                // pending layout finishes, so such clicks are dropped.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    OptionClickListener(this@OptionAdapter, getItem(currentPosition), currentPosition)
                        .onClick(view)
                }
            }
        }


    }

    class OptionDiffCallback : DiffUtil.ItemCallback<OptionItem>() {
        override fun areItemsTheSame(
            oldItem: OptionItem,
            newItem: OptionItem
        ): Boolean {
            // Items are matched by data-class equality of both text and isSelected, so flipping
            // isSelected makes the diff treat the row as removed and a new one inserted.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: OptionItem,
            newItem: OptionItem
        ): Boolean {
            // Contents compare the text only.
            return oldItem.text == newItem.text
        }

    }
}
