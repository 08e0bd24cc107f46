package ads

import app.scan.duplicate.DuplicateImageState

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

            2 -> (value as DuplicateImageState).primaryKey

            3 -> (value as DuplicateImageState).secondaryKey

            // File callback with no effect
            4 -> Unit

            // Boolean callback with no effect
            else -> Unit
        }
    }
}
