/*
 * Zero-argument action whose index selects the fragment it acts on and the work it does: refresh
 * the language cards, navigate up from a find screen, count a dismissed update dialog, or start a
 * screenshot scan. The held fragment is cast according to the index, so a mismatched pair throws
 * ClassCastException.
 */
package app.click

import app.util3.AppUtils
import app.quarotra.ScreenshotScanRunnable
import com.example.photorecovery.ui.base.BaseFragment

class FragmentInvokeAction(val fragment: BaseFragment, val index: Int) :
    () -> Unit {
    override fun invoke() {
        // Indexes 0 to 3 are listed below. Any other value posts a ScreenshotScanRunnable to the
        // list view, so it runs on the UI thread after the work already queued there.
        when (index) {
            0 -> {
                (fragment as com.example.photorecovery.ui.component.setting.view.SettingLanguageFragment).apply {
                    // The cards are reset first so that only the selected language ends up
                    // highlighted.
                    resetLanguageCards()
                    highlightSelectedLanguage()
                }
            }

            1 -> {
                (fragment as com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment).findNavController()
                    ?.navigateUp()
            }

            2 -> {
                (fragment as com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment).findNavController()
                    ?.navigateUp()
            }

            3 -> {
                (fragment as com.example.photorecovery.ui.component.home.fragment.HomeFragment).apply {
                    // Reads the count, adds one and writes it back; for example, a stored count of
                    // 2 becomes 3.
                    localStorage.setCountClickNoBeforeUpdate(localStorage.getCountClickNoBeforeUpdate() + 1)
                    AppUtils.logSimpleEvent("DIALOG_UPDATE_CANCEL")
                }
            }

            else -> {
                (fragment as com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment).apply {
                    (dataBinding as app.databinding.ToggleListItemBase).list.post(
                        ScreenshotScanRunnable(this, 1)
                    )
                }
            }
        }
    }
}
