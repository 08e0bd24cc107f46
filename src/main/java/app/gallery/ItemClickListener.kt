/*
 * Handles a tap on a gallery thumbnail. In selection mode it only shows a toast. Otherwise it
 * passes the item to the adapter's onItemClick, unless the tap comes within 600 ms of the previous
 * one as timed by the shared ShareHelper.lastClickTime.
 */
package app.gallery

import android.view.View
import android.widget.Toast
import com.example.photorecovery.R
import app.media.FileItem
import app.util3.ShareHelper

class ItemClickListener(
    private val adapter: GalleryAdapter,
    private val holder: GalleryAdapter.ItemViewHolder,
    private val item: FileItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (adapter.selectionMode) {
            Toast.makeText(
                holder.binding.root.context,
                holder.binding.root.context.getString(R.string.STR_IMG_IN_DELETION_MODE),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val now = System.currentTimeMillis()
            // Every tap, even an ignored one, moves the timestamp, so after a long pause, taps at
            // 0, 400 and 900 ms open only the first.
            if (now - ShareHelper.lastClickTime < 600L) {
                ShareHelper.lastClickTime = now
            } else {
                ShareHelper.lastClickTime = now
                adapter.onItemClick.invoke(item)
            }
        }
    }
}
