package app.scan.duplicate

import app.scan.duplicate.DuplicateImageViewModel as FindDuplicateImageViewModel
import app.media.BaseItem

/**
 * Inclusive limit on differing characters: two equal-length hashes differing at 15 positions are
 * grouped, at 16 they are not.
 */
private const val HAMMING_THRESHOLD = 15

/**
 * Groups image [BaseItem]s by perceptual-hash similarity.
 *
 * Algorithm — greedy grouping by Hamming distance:
 *   For every pair of items (i, j) compute the Hamming distance between
 *   their hash strings.  If the distance is ≤ [HAMMING_THRESHOLD] the two
 *   items are considered duplicates and placed in the same group.
 *
 * Each item can appear in at most one group — once it has been added to a
 * group it is added to [seen] so subsequent iterations skip it.
 */
internal class DuplicateGroupCollector(
    private val hashes: Map<BaseItem, String>,
    private val seen:   LinkedHashSet<BaseItem>,
    private val viewModel: FindDuplicateImageViewModel,
    private val groups: LinkedHashMap<String, MutableList<BaseItem>>
) {

    fun collect() {
        val itemsList = hashes.entries.toList()

        for ((i, entry1) in itemsList.withIndex()) {
            val (item1, hash1) = entry1
            if (item1 in seen) continue

            val currentGroup = mutableListOf(item1)
            seen.add(item1)

            // Candidates are compared only with the group's first item, not with other members, so
            // the order of hashes decides which groups form.
            for (j in (i + 1) until itemsList.size) {
                val (item2, hash2) = itemsList[j]
                if (item2 in seen) continue

                // Hashes of different length never match
                val distance = if (hash1.length != hash2.length) {
                    // Int.MAX_VALUE is always above the threshold, so this pair never groups.
                    Int.MAX_VALUE
                } else {
                    hash1.zip(hash2).count { (c1, c2) -> c1 != c2 }
                }
                if (distance <= HAMMING_THRESHOLD) {
                    currentGroup.add(item2)
                    seen.add(item2)
                }
            }

            // Single items are not stored; each group is keyed by its first item's hash.
            if (currentGroup.size > 1) {
                groups[hash1] = currentGroup
            }
        }
    }
}
