/*
 * Serves three callbacks from one object: a permission result, an interstitial ad's paid event and
 * a file-picker selection. Each method casts the shared target to the type it needs, so an
 * instance works only for the callback that matches its target. Paid events are sent to Adjust as
 * ad revenue.
 */
package app.callback

import android.view.View
import dispatch.StringsHandler as StringDispatcher
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.example.photorecovery.ui.component.permission.GrantPermissionFragment
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.databinding.SwitchSettingsBinding as FragmentGrantPermissionBinding
import com.github.angads25.filepicker.controller.DialogSelectionListener
import selection.PickedFiles
import results.ResultCallback

/**
 * type matters only in dispatchStrings (4 or other). Every
 * other method ignores it.
 */
class TypedCallbackAdapter(@JvmField val target: Any?, @JvmField val type: Int) :
    OnPaidEventListener, DialogSelectionListener,
	ResultCallback {

    /**
     * o must be a Boolean. Success and failure each keep their own persisted counter, so one
     * outcome never changes the other's event name.
     */
    override fun onResult(o: Any?) {
        val granted = o as Boolean
        val fragment = target as GrantPermissionFragment
        if (granted) {
            val prefs = fragment.localStorage
            prefs.setGrantperNotiSuccessCount(prefs.getGrantperNotiSuccessCount() + 1)
            // The counter is read after the increment: a stored 0 becomes 1 and logs 1ST, a stored
            // 1 becomes 2, and every later result logs 2ND.
            if (fragment.localStorage.getGrantperNotiSuccessCount() == 1) {
                fragment.logEvent("GRANTPER_NOTI_SUCCESS_1ST")
            } else {
                fragment.logEvent("GRANTPER_NOTI_SUCCESS_2ND")
            }
            (fragment.requireBinding() as FragmentGrantPermissionBinding).switchTwo.setChecked(true)
            (fragment.requireBinding() as FragmentGrantPermissionBinding).switchTwo.setVisibility(View.GONE)
            (fragment.requireBinding() as FragmentGrantPermissionBinding).subtitleText.setVisibility(View.VISIBLE)
        } else {
            val prefs = fragment.localStorage
            prefs.setGrantperNotiFailCount(prefs.getGrantperNotiFailCount() + 1)
            if (fragment.localStorage.getGrantperNotiFailCount() == 1) {
                fragment.logEvent("GRANTPER_NOTI_FAIL_1ST")
            } else {
                fragment.logEvent("GRANTPER_NOTI_FAIL_2ND")
            }
        }
    }
    override fun onPaidEvent(value: AdValue) {
        val adapterResponseInfo = (target as InterstitialAd).responseInfo?.loadedAdapterResponseInfo
        val revenue = AdjustAdRevenue("admob_sdk")
        // AdValue reports micros, so 1,500,000 micros becomes 1.5 in the given currency code.
        revenue.setRevenue(value.valueMicros / 1_000_000.0, value.currencyCode)
        revenue.setAdRevenuePlacement("Interstitial")
        // The ad network name is added only when the loaded adapter's response info is present.
        if (adapterResponseInfo != null) {
            revenue.setAdRevenueNetwork(adapterResponseInfo.adSourceName)
        }
        Adjust.trackAdRevenue(revenue)
    }
    override fun onSelectedFilePaths(values: Array<String>?) {
        // Type 4 sends the paths to the StringDispatcher target and any other type sends them to
        // PickedFiles. A null array is passed on as it is.
        when (type) {
            4 -> (target as StringDispatcher).dispatchStrings(values)
            else -> (target as PickedFiles).dispatchStrings(values)
        }
    }
}
