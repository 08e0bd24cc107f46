/*
 * Maps a DuplicateImageState to one field: kind 0 gives listItemSelected, and any other kind gives
 * currentOptions.
 */
package callbacks

import app.scan.duplicate.DuplicateImageState

class StateFieldSelector(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        val ui = input as DuplicateImageState
        when(kind){
            0 ->{ return ui.listItemSelected }
            else ->{ return ui.currentOptions }
        }
    }

}
