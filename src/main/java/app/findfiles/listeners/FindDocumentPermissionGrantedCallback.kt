/*
 * Runs after a permission request, with type choosing both the fragment and the reaction. Type 0
 * starts scanning the FindDocumentFragment's root folder. Other types treat binding as a
 * GrantPermissionFragment: they show a failure toast and reset its permission switch to unchecked
 * and visible, hiding the footer text. A fragment of the wrong class throws ClassCastException at
 * the cast.
 */
package app.findfiles.listeners

import android.view.View
import android.widget.Toast
import com.example.photorecovery.R
import app.databinding.SwitchSettingsBinding
import com.example.photorecovery.ui.base.BaseFragmentBinding
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.permission.GrantPermissionFragment

class FindDocumentPermissionGrantedCallback(
    private val binding: BaseFragmentBinding<*>,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val fragment = binding as FindDocumentFragment
                println("FindDocumentFragment.initializeData requestPermission grantedCallback")
                // The scan starts from the fragment's rootDir; the view model performs the scan
                // itself.
                fragment.viewModel.scanFolder(fragment.rootDir)
            }
            else -> {
                val fragment = binding as GrantPermissionFragment
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.failed),
                    Toast.LENGTH_SHORT
                ).show()
                val b = fragment.dataBinding as SwitchSettingsBinding
                // Unchecking and showing the switch lets the user try the request again, while the
                // footer text is hidden.
                b.switchThree.isChecked = false
                b.switchThree.visibility = View.VISIBLE
                b.footerText.visibility = View.GONE
            }
        }
        return Unit
    }
}
