package app.gallery2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Receives the loaded bitmap for one holder. The holder can be recycled before the load finishes.
 */
class ThumbnailTarget(private val holder: ImageListAdapter.ItemViewHolder) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        holder.binding.thumbnail.setImageBitmap(resource)
    }
    /**
     * Swaps the cleared bitmap for the placeholder, so the thumbnail no longer shows it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        holder.binding.thumbnail.setImageDrawable(placeholder)
    }
}
