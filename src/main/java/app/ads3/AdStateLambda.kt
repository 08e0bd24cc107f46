/*
 * Function object switched by caseIndex: case 0 reports an impression to an AdCallback. Cases 2
 * and 3 read the duplicate map or the selected layout option from a FindDuplicateImageState, and
 * the remaining cases only cast the argument.
 */
package app.ads3

import ads.listener.AdCallback
import app.media.FileItem
import app.scan.duplicate.FindDuplicateImageState

class AdStateLambda(val caseIndex: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val listener = p1 as AdCallback
                listener.onAdImpression()
            }
            1 -> {
                p1 as Int
            }
            2 -> {
                val state = p1 as FindDuplicateImageState
                return state.hashMapListItemDuplicate
            }
            3 -> {
                val state = p1 as FindDuplicateImageState
                return state.selectedLayoutOption
            }
            4 -> {
                p1 as FileItem
            }
            else -> {
                p1 as Int
            }
        }
        // Reached by cases 0, 1, 4 and above, which all yield Unit.
        return Unit
    }
}
