package adloading

import app.scan.duplicate.FindDuplicateImageState

/**
 * A state selector of the duplicates screen: whether any copy is selected, which shows the screen's
 * action bar.
 */
class AdLoadMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = (arg as FindDuplicateImageState).listItemSelected.isNotEmpty()
}
