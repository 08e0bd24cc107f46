/*
 * Sets grid span sizes from the fragment's adapter list: a type 0 item takes 3 spans and any other
 * item takes 1. A position outside the current list returns -1 instead of throwing.
 */
package findVideo.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import app.media.BaseItem
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment

class FindVideoSpanSizeLookup(
    val fragment: FindVideoFragment
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.adapter
        val item: BaseItem? = if (position in 0 until adapter.itemCount) {
            adapter.currentList[position]
        } else null

        return when {
            item == null -> -1
            item.type == 0 -> 3
            else -> 1
        }
    }
}
