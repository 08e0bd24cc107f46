package app.click

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import app.data.AppInfo

/**
 * Click listener with an argument; [kind] picks the branch. 0: a promoted-app row of the settings
 * screen, [argument] its AppInfo, opens that app's store page.
 */
class FragmentClickListener2(val fragment: Fragment, val argument: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + (argument as AppInfo).packageName))
            )
        }
    }
}
