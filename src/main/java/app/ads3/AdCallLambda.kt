package app.ads3

import app.ads.listener.AdListener

/**
 * Case 0 forwards onAdOpened to the listener. Every other case only checks that p1 is an Int.
 */
class AdCallLambda(val caseIndex: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val listener = p1 as AdListener
                listener.onAdOpened()
            }
            else -> {
                p1 as Int
            }
        }
        return Unit
    }
}
