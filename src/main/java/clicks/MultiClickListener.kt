package clicks

import android.view.View
import app.ads3.UiCallbackLambda
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment

/**
 * The video screen's sort button (kind 3): opens the sort sheet at the stored sort mode; the
 * choice goes to UiCallbackLambda kind 3, which stores it and re-sorts the grid.
 */
class MultiClickListener(private val fragment: FindVideoFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sheet = SortBottomSheet(fragment.localStorage.getCurrentSortMode())
        sheet.setStyle(0, R.style.DialogTheme)
        sheet.onSortSelected = { UiCallbackLambda(fragment, 3)(it) }
        fragment.sortBottomSheet = sheet
        sheet.show(fragment.childFragmentManager, "SortBottomSheet")
    }
}
