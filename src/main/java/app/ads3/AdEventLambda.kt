/*
 * Function object switched by caseIndex: case 0 forwards a click and case 1 an impression to the
 * AdCallback passed in. Case 2 casts the argument to FileItem and higher cases cast it to File,
 * and every case returns Unit.
 */
package app.ads3

import ads.listener.AdCallback
import app.media.FileItem
import java.io.File

class AdEventLambda(val caseIndex: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val listener = p1 as AdCallback
                listener.onAdClicked()
            }
            1 -> {
                val callback = p1 as AdCallback
                callback.onAdImpression()
            }
            2 -> {
                p1 as FileItem
            }
            else -> {
                p1 as File
            }
        }
        return Unit
    }
}
