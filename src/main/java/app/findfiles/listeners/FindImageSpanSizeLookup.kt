/*
 * Sets the span size of each grid cell in the image list: items of type 0 take 3 spans and all
 * other items take 1.
 */
package app.findfiles.listeners

import androidx.recyclerview.widget.GridLayoutManager
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment

class FindImageSpanSizeLookup(
    private val fragment: FindImageFragment
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.adapter

        val item =
            if (position in 0..<adapter.itemCount)
                adapter.getItem(position)
            else null

        // A position outside the adapter's range, or a null item, returns -1 instead of a span
        // count.
        if (item == null) return -1

        // type == 0 → chiếm 3 span, còn lại 1
        return if (item.type == 0) 3 else 1
    }
}
