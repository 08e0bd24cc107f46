/*
 * Function object whose kind picks how its single argument is cast and used. Kinds 1 and 2 forward
 * an ad close or click to an AdCallback, 3 and 4 return a DuplicateImageState field, and the rest
 * only cast and return Unit.
 */
package app.listeners

import ads.listener.AdCallback
import app.media.FileItem
import app.scan.duplicate.DuplicateImageState

class ResultMapper(
    val kind: Int
) : (Any?) -> Any? {


    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as Boolean
                Unit
            }

            1 -> {
                (p1 as AdCallback).onAdClosed()
                Unit
            }

            2 -> {
                (p1 as AdCallback).onAdClicked()
                Unit
            }

            3 -> {
                (p1 as DuplicateImageState).showNoFiles
            }

            4 -> {
                (p1 as DuplicateImageState).selectedSizeOption
            }

            else -> {
                p1 as FileItem
                Unit
            }
        }
    }
}
