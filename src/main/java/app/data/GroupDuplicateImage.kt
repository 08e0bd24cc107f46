package app.data

import app.media.BaseItem

/**
 * With every default, a group has a null hash, no items and setNumber 0.
 */
data class GroupDuplicateImage(
    val hash: String? = null,
    val listItem: List<BaseItem> = emptyList(),
    val setNumber: Int = 0,
) {
    // The delete job names the images listImage.
    val listImage get() = listItem
}
