package app.ads3

import ads.listener.AdCallback
import app.scan.duplicate.FindDuplicateImageState

// [kind] selects which of the merged callback bodies runs.
class AdClickMapper(
    val kind: Int
) : (Any?) -> Any? {

    /**
     * [arg] must match [kind] or the cast throws. Kind 0 returns Unit, any other kind returns
     * autoSelectEnabled.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val callback = arg as AdCallback
                callback.onAdClicked()
                Unit
            }
            else -> {
                // The duplicates list is redrawn when auto-select (keep the best copy) turns on or off.
                val state = arg as FindDuplicateImageState
                state.autoSelectEnabled
            }
        }
    }
}
