/*
 * Checks a file name as the user types it and keeps the dialog's controls in step with the result.
 * The controls are the error text, the character counter, the submit button's enabled state and
 * tint, the dialog's positive button and the fragment's isFirstVisit flag. Only afterTextChanged
 * decides validity. The submit button's starting tint is saved when the watcher is built, so a
 * valid name can restore it after an invalid one greyed it out.
 */
package app.filelist

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

class FileNameTextWatcher(
    private val editText: TextInputEditText,
    private val inputLayout: TextInputLayout,
    private val errorView: View,
    private val submitButton: FrameLayout,
    private val fragment: RecoveryFragment
) : TextWatcher {
    /**
     * Read once at construction, before any invalid input has changed the tint; the valid branch
     * copies it back to undo the grey tint set on invalid input.
     */
    private val defaultSubmitTint = submitButton.backgroundTintList

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Called before the text is changed
        editText.setPadding(40, 40, 40, 40)
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Called during the text is changed
    }

    override fun afterTextChanged(s: Editable) {
        val fileName = s.toString()
        // A name made only of spaces or control characters (code <= ' ') counts as empty and is
        // rejected before the regex runs.
        val isValidFileName = if (TextUtils.isEmpty(fileName.trim { it <= ' ' })) {
            false
        } else {
            // matches() needs the whole string to fit, so one / : * ? " < > or | anywhere fails
            // it: "photo.jpg" passes, "a:b" does not.
            Pattern.compile("^[^/:*?\"*<>|]+$").matcher(fileName).matches()
        }
        val errorMessage = if (isValidFileName) {
            null
        } else {
            fragment.resources.getString(R.string.invalid_text_name_error)
        }

        // errorView is hidden in both branches; the message is shown only through inputLayout,
        // where a null error clears it.
        if (isValidFileName) {
            editText.setPadding(40, 40, 40, 40)
            inputLayout.isCounterEnabled = true
            inputLayout.error = errorMessage
            errorView.visibility = View.GONE
            submitButton.isEnabled = true
            submitButton.backgroundTintList = defaultSubmitTint
            // When the fragment has no dialog, ?. skips this step.
            fragment.dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = true
            fragment.isFirstVisit = true
        } else {
            inputLayout.isCounterEnabled = false
            inputLayout.error = errorMessage
            errorView.visibility = View.GONE
            submitButton.isEnabled = false
            submitButton.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.textColorSecondarySub)
            fragment.dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = false
            fragment.isFirstVisit = false
        }
    }
}
