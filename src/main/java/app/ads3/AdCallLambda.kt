/*
 * Function object switched by caseIndex: case 0 tells the given AdCallback its ad opened, and any
 * other case only casts the argument to Int.
 */
package app.ads3

import ads.listener.AdCallback

class AdCallLambda(val caseIndex: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val listener = p1 as AdCallback
                listener.onAdOpened()
            }
            else -> {
                p1 as Int
            }
        }
        return Unit
    }
}
