/*
 * Acts on the object passed as target in two ways: as a ResultListener it handles a storage
 * permission result for an audio or a video fragment, and as an OnPaidEventListener it reports a
 * banner ad's paid revenue to Adjust. In onResult, kind 3 treats target as a FindAudioFragment and
 * reads the result as a map of keys to granted flags. Any other kind treats target as a
 * FindVideoFragment, ignores the argument and asks the fragment itself. onPaidEvent ignores kind
 * and requires target to be an AdView. If target has the wrong type for the path taken, the cast
 * throws ClassCastException.
 */
package app.util.callback

import app.databinding.RadioSettingsAltBinding as FindVideoBinding
import app.result.ResultListener
import android.view.View
import android.widget.Toast
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import java.util.LinkedHashMap

class CallbackDispatcher(val target: Any?, val kind: Int) :
    OnPaidEventListener,
    ResultListener {

    // kind selects which permission result handler this instance stands for
    override fun onResult(`object`: Any?) {
        when (this.kind) {
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val permissions = `object` as Map<Any?, Boolean>
                val fragment = this.target as FindAudioFragment
                // Only denied entries are copied. For example, {A=true, B=false} yields {B=false},
                // so the toast is shown. An empty or fully granted map leaves this empty and takes
                // the else branch.
                val result = LinkedHashMap<Any?, Boolean>()
                for ((key, granted) in permissions) {
                    if (!granted) {
                        result[key] = granted
                    }
                }
                if (result.isNotEmpty()) {
                    val toast = Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.permission_storage_iws),
                        Toast.LENGTH_SHORT
                    )
                    // The toast is kept in the fragment's pendingToast field as well as being
                    // shown.
                    fragment.pendingToast = toast
                    toast?.show()
                } else {
                    // The action is nullable, so if none is set a full grant does nothing.
                    val action = fragment.pendingAction
                    action?.invoke()
                }
            }
            else -> {
                val fragment = this.target as FindVideoFragment
                // The result argument is not read here; the branch depends only on the fragment's
                // current permission check.
                if (fragment.hasStoragePermission()) {
                    System.out.println("FindVideoFragment.storagePermissionResultLauncher granted")

                    val viewModel = fragment.viewModel
                    val rootDir = fragment.root
                    // The scan of fragment.root starts first. The views then switch to a loading
                    // state: the loading bar and caption are shown, the header and footer are
                    // hidden, and the list and extra layout are shown.
                    viewModel.scanVideos(rootDir)

                    (fragment.dataBinding as FindVideoBinding).loadingBar.visibility = View.VISIBLE
                    (fragment.dataBinding as FindVideoBinding).captionText.visibility = View.VISIBLE

                    (fragment.dataBinding as FindVideoBinding).headerBar.visibility = View.GONE
                    (fragment.dataBinding as FindVideoBinding).footerBar.visibility = View.GONE
                    (fragment.dataBinding as FindVideoBinding).listView.visibility = View.VISIBLE
                    (fragment.dataBinding as FindVideoBinding).extraLayout.visibility = View.VISIBLE
                }
                else {
                    // When permission is denied, the toast is stored in pauseToast. Only the
                    // footer bar stays visible, and the loading and list views are hidden.
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.permission_storage_iws),
                        Toast.LENGTH_SHORT
                    ).also {
                        fragment.pauseToast = it
                        it?.show()
                    }

                    (fragment.dataBinding as FindVideoBinding).loadingBar.visibility = View.GONE
                    (fragment.dataBinding as FindVideoBinding).captionText.visibility = View.GONE

                    (fragment.dataBinding as FindVideoBinding).headerBar.visibility = View.GONE
                    (fragment.dataBinding as FindVideoBinding).footerBar.visibility = View.VISIBLE
                    (fragment.dataBinding as FindVideoBinding).listView.visibility = View.GONE
                    (fragment.dataBinding as FindVideoBinding).extraLayout.visibility = View.GONE
                }
            }
        }
    }

    override fun onPaidEvent(adValue: AdValue) {
        val adView = this.target as AdView
        val responseInfo = adView.responseInfo
        // responseInfo can be null, and then no network name is set.
        val adapterResponseInfo = responseInfo?.loadedAdapterResponseInfo
        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        // Micros are divided by one million to get currency units. For example, 1,500,000 micros
        // gives 1.5.
        adjustAdRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
        adjustAdRevenue.setAdRevenuePlacement("Banner")
        if (adapterResponseInfo != null) {
            adjustAdRevenue.setAdRevenueNetwork(adapterResponseInfo.adSourceName)
        }
        Adjust.trackAdRevenue(adjustAdRevenue)
    }
}
