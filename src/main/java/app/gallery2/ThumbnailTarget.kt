package app.gallery2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Receives the loaded bitmap for one holder. The holder can be recycled before the load finishes.
 */
class ThumbnailTarget(private val holder: ImageListAdapter.ItemViewHolder) : r3.c_2<Bitmap>() {
    override fun a(resource: Any) {
        holder.binding.thumbnail.setImageBitmap(resource as Bitmap)
    }
    /**
     * Empty on purpose, so whatever the thumbnail shows stays in place.
     */
    override fun f(placeholder: Drawable?) {
    }
}
