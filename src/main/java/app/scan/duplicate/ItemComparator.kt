package app.scan.duplicate

import app.media.BaseItem
import app.media.FileItem

/**
 * Reusable [Comparator] for sorting lists of [BaseItem], [FileItem], [Long] or [IntArray].
 */
internal class ItemComparator(private val kind: Int) : Comparator<Any> {
    companion object {
        const val KIND_SIZE_ASC_BI = 0   // BaseItem by sizeBytes asc
        const val KIND_SIZE_DESC_FI = 1  // FileItem by file.length() desc
        const val KIND_SIZE_DESC_L = 2   // Long desc
        const val KIND_SPACE = 3         // IntArray by element 0 asc
    }

    /**
     * kind decides the casts, so every element must be of that kind's type; any kind other than
     * 0–2 uses the IntArray rule.
     */
    override fun compare(a: Any, b: Any): Int = when (kind) {
        KIND_SIZE_ASC_BI -> (a as BaseItem).sizeBytes compareTo (b as BaseItem).sizeBytes
        // Swapped arguments give descending order; a null file or length sorts after known
        // lengths.
        KIND_SIZE_DESC_FI -> compareValues((b as FileItem).file?.length(), (a as FileItem).file?.length())
        KIND_SIZE_DESC_L -> (b as Long) compareTo (a as Long)
        else             -> ((a as IntArray)[0]) - ((b as IntArray)[0])
    }
}
