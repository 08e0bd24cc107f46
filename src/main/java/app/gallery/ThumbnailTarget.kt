/*
 * Glide target that puts a loaded bitmap into a gallery row's thumbnail and, when the request is
 * cleared, replaces it with the given placeholder, which may be null.
 */
package app.gallery

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ThumbnailTarget(
    private val holder: GalleryAdapter.ItemViewHolder
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        holder.binding.thumbnail.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        holder.binding.thumbnail.setImageDrawable(placeholder)
    }
}
