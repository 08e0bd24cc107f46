// Left out of the build: the parts of FragmentClickListener.kt that call the internals of Material's password toggle,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import android.text.method.PasswordTransformationMethod
import app.textfield.PasswordToggleDelegate
            8 -> {
                val passwordFragment = target as PasswordToggleDelegate
                // A null editText makes the toggle do nothing, not even refresh its state.
                passwordFragment.editText?.let { editText ->
                    val selectionIndex = editText.selectionEnd
                    // The cursor position is read first, so it can be put back after the
                    // transformation method swaps.
                    if (passwordFragment.editText?.transformationMethod is PasswordTransformationMethod) {
                        passwordFragment.editText!!.transformationMethod = null
                        passwordFragment.editText!!.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    // selectionEnd is -1 when there is no selection, so nothing is restored then.
                    if (selectionIndex >= 0) {
                        passwordFragment.editText!!.setSelection(selectionIndex)
                    passwordFragment.refreshToggleState()
