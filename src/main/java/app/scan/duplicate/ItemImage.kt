package app.scan.duplicate

import app.media.BaseItem

/** One hash while grouping: the first image seen with it, and every image that has it. */
data class ItemImage(
    val imageHash: String,
    val image: BaseItem? = null,
    val listImageDuplicate: List<BaseItem>? = null,
)
