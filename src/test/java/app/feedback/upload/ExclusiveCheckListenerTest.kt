/*
 * Tests that ExclusiveCheckListener keeps at most one box of a group checked.
 */
package app.feedback.upload

import android.widget.CheckBox
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExclusiveCheckListenerTest {

    @Test
    fun checkingOneProblemTypeClearsTheOthersAndUncheckingClearsNone() {
        val boxes = List(3) { CheckBox(RuntimeEnvironment.getApplication()) }
        // Each box gets its own listener, which holds the whole list and that box, so checking any
        // box can clear the other two.
        boxes.forEach { it.setOnCheckedChangeListener(ExclusiveCheckListener(boxes, it)) }

        boxes[0].isChecked = true
        boxes[1].isChecked = true
        assertEquals(listOf(false, true, false), boxes.map { it.isChecked })

        // Unchecking the only checked box leaves all three clear; no other box is checked in its
        // place.
        boxes[1].isChecked = false
        assertEquals(listOf(false, false, false), boxes.map { it.isChecked })
    }
}
