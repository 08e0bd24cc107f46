package ads

import ads.listener.AdCallback
import app.scan.duplicate.FindDuplicateImageState

/**
 * Holds several small callbacks in one class; [kind] selects the one that [invoke] runs.
 */
class AdCallbackDispatcher(
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Casts throw ClassCastException if the value does not match the kind. Kinds 2 and 3
        // return a key, and all others return Unit.
        return when (kind) {
            0 -> {
                (value as AdCallback).onAdClicked()
                Unit
            }

            // Boolean callback with no effect
            1 -> Unit

            2 -> (value as FindDuplicateImageState).primaryKey

            3 -> (value as FindDuplicateImageState).secondaryKey

            // File callback with no effect
            4 -> Unit

            // Boolean callback with no effect
            else -> Unit
        }
    }
}
