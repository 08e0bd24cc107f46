package app.click

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.data.AppInfo
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import com.google.android.material.datepicker.MaterialDatePicker

/**
 * A click that needs a fragment and one more object; [kind] picks both. 0: a promoted-app row of
 * the settings screen, [argument] its AppInfo, opens that app's store page. 1: the screenshots date
 * picker's negative button and its Clear button, which clear the date filter.
 */
class FragmentClickListener2(val fragment: Fragment, val argument: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + (argument as AppInfo).packageName))
            )
            1 -> {
                val screenshotFragment = fragment as QuaroTraFragment
                screenshotFragment.startDate = 0L
                screenshotFragment.endDate = 0L
                screenshotFragment.viewModel.applyDateFilter(0L, 0L)
                screenshotFragment.refreshSelectionViews()
                screenshotFragment.dataBinding.icon.setImageDrawable(
                    ContextCompat.getDrawable(screenshotFragment.requireContext(), R.drawable.ic_date_)
                )
                (argument as MaterialDatePicker<*>).dismiss()
            }
        }
    }
}
