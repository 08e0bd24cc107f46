package app.preview

import app.util3.DialogHelper
import com.example.photorecovery.ui.component.preview.view.PreviewFragment

/** The preview's delete, confirmed. */
class DeleteDialogCallback(val fragment: PreviewFragment) : DialogHelper.OnConfirmListener {
    override fun onConfirm() = fragment.removeFromLists()
}
