/*
 * Kind 0 reads gridColumnCount from a DuplicateImageState, kind 1 casts its input to Int and
 * returns Unit, and any other kind reports whether the input is null.
 */
package callbacks

import app.scan.duplicate.DuplicateImageState

class StateSelectorLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when(kind){
            0 -> {
                val ui = input as DuplicateImageState
                return ui.gridColumnCount
            }
            1 -> {
                input as Int
                return Unit
            }
            else -> {
                return input == null
            }
        }
    }

}
