/*
 * Lets a group of check boxes act like radio buttons that can also be left all unchecked. Each box
 * needs its own instance that names that box as `checkBox`.
 */
package app.feedback.upload

import android.widget.CheckBox
import android.widget.CompoundButton

// Keeps at most one of the problem type check boxes checked.
class ExclusiveCheckListener(
    val problemTypeCheckBoxes: List<CheckBox>,
    val checkBox: CheckBox
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Unchecking does nothing here. Each box this loop clears fires its own listener with
        // false, so the loop does not recurse.
        if (isChecked) {
            for (checkBoxItem: CheckBox in problemTypeCheckBoxes) {
                if (checkBoxItem != checkBox) {
                    checkBoxItem.isChecked = false
                }
            }
        }
    }
}
