package app.util.callback

import app.binding.FindVideoBinding
import app.bridge.ConnectorHolder
import app.callback.ResultCallback
import app.config.Transform
import app.connector.Connector
import app.inject.DeferredValue
import app.inject.ValueProvider
import app.mediautil.ListenerRegistry
import app.mediautil.Logger
import app.player.PlayerContract
import app.result.LaunchResult
import app.result.ResultListener
import app.store.LocalStore
import app.sync.SyncGuard
import app.video.FrameReleaseHelper
import android.view.Display
import android.view.View
import android.widget.Toast
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.impl.y4_2
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ironsource.b9_2
import com.ironsource.md
import com.ironsource.sdk.controller.v_2
import java.util.LinkedHashMap

/**
 * One instance serves every interface listed here, and each override casts target to the type it
 * needs, so target must match the interface method actually called or a ClassCastException is
 * thrown; kind is only read in onResult.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) :
    SyncGuard.Section,
    OnPaidEventListener,
    ListenerRegistry.Event,
    ResultListener, Transform,
    com.google.firebase.storage.r_2.a_2,
    b9_2.d_2, DeferredValue.Handler {

    override fun a(message: md) {
        v_2.j(this.target as v_2, message)
    }

    override fun apply(input: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.a(this.target as ResultCallback, input as y4_2)
    }

    // kind selects which permission result handler this instance stands for
    override fun onResult(`object`: Any?) {
        when (this.kind) {
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val permissions = `object` as Map<Any?, Boolean>
                val fragment = this.target as FindAudioFragment
                val result = LinkedHashMap<Any?, Boolean>()
                // Only denied entries are kept, so a single denial is enough to show the toast. An
                // empty map counts as all granted.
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
                    // The toast is kept on the fragment as well as shown.
                    fragment.pendingToast = toast
                    toast?.show()
                } else {
                    val action = fragment.pendingAction
                    // This runs only when nothing was denied; if no pendingAction is set, nothing
                    // happens.
                    action?.invoke()
                }
            }
            5 -> {
                val function = this.target as com.facebook.login.p_2
                val result = `object` as LaunchResult
                function.invoke(result)
            }
            else -> {
                // This branch ignores the result object and asks the fragment for the current
                // permission state.
                val fragment = this.target as FindVideoFragment
                if (fragment.hasStoragePermission()) {
                    System.out.println("FindVideoFragment.storagePermissionResultLauncher granted")

                    val viewModel = fragment.viewModel
                    val rootDir = fragment.rootDirectory
                    // The scan starts before the views switch to the loading layout.
                    viewModel.scanVideos(rootDir)

                    (fragment.dataBinding as FindVideoBinding).loadingBar.visibility = View.VISIBLE
                    (fragment.dataBinding as FindVideoBinding).captionText.visibility = View.VISIBLE

                    (fragment.dataBinding as FindVideoBinding).headerBar.visibility = View.GONE
                    (fragment.dataBinding as FindVideoBinding).footerBar.visibility = View.GONE
                    (fragment.dataBinding as FindVideoBinding).listView.visibility = View.VISIBLE
                    (fragment.dataBinding as FindVideoBinding).extraLayout.visibility = View.VISIBLE
                }
                else {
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

    override fun handle(supplier: ValueProvider) {
        val factory = this.target as ConnectorHolder
        val result = supplier.get() as Connector
        factory.current.set(result)
    }

    fun onGlobalLayout(display: Display?) {
        val helper = this.target as FrameReleaseHelper
        if (display != null) {
            // Example: 60 Hz gives 16,666,666.67 ns, which toLong truncates to 16,666,666; the
            // offset below is then 13,333,332.
            val refreshIntervalNs = 1000000000.0 / display.refreshRate
            helper.frameDurationNs = refreshIntervalNs.toLong()
            // release offset is 80% of the frame interval
            helper.releaseOffsetNs = (helper.frameDurationNs * 80L) / 100L
        } else {
            Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Both fields are overwritten even without a display, so earlier timing values never
            // survive a failed query.
            helper.frameDurationNs = -9223372036854775807L
            helper.releaseOffsetNs = -9223372036854775807L
        }
    }

    override fun execute(): Any? {
        val async = this.target as LocalStore
        return async.performMaintenance()
    }

    override fun onPaidEvent(adValue: AdValue) {
        val adView = this.target as AdView
        // responseInfo can be null, and then the network is left unset.
        val responseInfo = adView.responseInfo
        val adapterResponseInfo = responseInfo?.loadedAdapterResponseInfo
        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        // Dividing by a Double keeps fractions, so 2,500 micros becomes 0.0025 rather than 0.
        adjustAdRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
        adjustAdRevenue.setAdRevenuePlacement("Banner")
        if (adapterResponseInfo != null) {
            adjustAdRevenue.setAdRevenueNetwork(adapterResponseInfo.adSourceName)
        }
        Adjust.trackAdRevenue(adjustAdRevenue)
    }

    @Suppress("UNCHECKED_CAST")
    override fun f(`object`: Any?, object2: Any?) {
        val listener = `object` as OnCompleteListener<Any?>
        val task2 = this.target as com.google.firebase.storage.p_2
        // This call runs before the listener is handed the task.
        com.google.firebase.storage.q_2.c.a(task2)
        listener.onComplete(task2 as Task<Any?>)
    }

    /**
     * target is the cue list that is passed to the listener.
     */
    override fun invoke(`object`: Any?) {
        (`object` as PlayerContract.Listener).onCues(this.target as List<*>)
    }
}
