package app.callback

import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebView
import ads.tracking.ResultListener
import analytics.AnalyticsListener
import analytics.AnalyticsProxy
import app.injection.StringDispatcher
import captions.CaptionGroup
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.impl.q0_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.y4_2
import com.example.photorecovery.ui.component.permission.GrantPermissionFragment
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import connector.EventConnector
import crashcore.CrashLogger
import crashcore.NativeComponent
import crashcore.NativeComponentProxy
import databinding.FragmentGrantPermissionBinding
import dispatch.StringsHandler
import events.BlockingEventLogger
import events.BreadcrumbReceiver
import events.ConnectorEventLogger
import inject.DeferredValue
import inject.ValueProvider
import listeners.ListenerRegistry
import mapping.Mapper
import picker.PickedFiles
import playback.PlaybackController
import app.callback.ResultCallback
import webmessage.ReplyProxy
import webmessage.WebMessage
import webmessage.WebViewSupport
import java.util.concurrent.TimeUnit

/**
 * type matters only in onDependencyAvailable (2 or other) and dispatchStrings (4 or other). Every
 * other method ignores it.
 */
class TypedCallbackAdapter(@JvmField val target: Any?, @JvmField val type: Int) : ListenerRegistry.Event,
    OnPaidEventListener, DeferredValue.Handler, StringsHandler,
    q0_2.b_2, Mapper,
	WebViewSupport.MessageListener, ResultCallback {

    override fun a(event: q0_2.a_2?) {
        q0_2.b(target as q0_2?, event)
    }

    override fun apply(o: Any?): Any? {
        return AppLovinNativeAdImpl.c(target as ResultListener?, o as y4_2?)
    }

    override fun onResult(o: Any?) {
        val granted = o as Boolean
        val fragment = target as GrantPermissionFragment
        // The counter is incremented before it is read back. The first success reads 1 and logs
        // 1ST, and every later success logs 2ND.
        if (granted) {
            val prefs = fragment.localStorage
            prefs.setGrantperNotiSuccessCount(prefs.getGrantperNotiSuccessCount() + 1)
            if (fragment.localStorage.getGrantperNotiSuccessCount() == 1) {
                fragment.logEvent("GRANTPER_NOTI_SUCCESS_1ST")
            } else {
                fragment.logEvent("GRANTPER_NOTI_SUCCESS_2ND")
            }
            (fragment.requireBinding() as FragmentGrantPermissionBinding).switchNotification.setChecked(true)
            (fragment.requireBinding() as FragmentGrantPermissionBinding).switchNotification.setVisibility(View.GONE)
            (fragment.requireBinding() as FragmentGrantPermissionBinding).viewNotificationGranted.setVisibility(View.VISIBLE)
        } else {
            // Same order as the granted branch: the first denial logs 1ST and later denials log
            // 2ND.
            val prefs = fragment.localStorage
            prefs.setGrantperNotiFailCount(prefs.getGrantperNotiFailCount() + 1)
            if (fragment.localStorage.getGrantperNotiFailCount() == 1) {
                fragment.logEvent("GRANTPER_NOTI_FAIL_1ST")
            } else {
                fragment.logEvent("GRANTPER_NOTI_FAIL_2ND")
            }
        }
    }

    override fun onDependencyAvailable(dependency: ValueProvider) {
        when (type) {
            2 -> {
                val proxy = target as AnalyticsProxy
                val logger = CrashLogger.DEFAULT
                logger.debug("AnalyticsConnector now available.")
                val connector = dependency.get() as EventConnector
                val eventLogger = ConnectorEventLogger(connector)
                val listener = AnalyticsListener()
                // The "clx" origin is tried first. "crash" is tried only when that registration
                // returns null.
                var handle = connector.registerListener("clx", listener)
                if (handle == null) {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d(
                            "FirebaseCrashlytics",
                            "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                            null
                        )
                    }
                    handle = connector.registerListener("crash", listener)
                    if (handle != null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                            null
                        )
                    }
                }
                // null here means neither origin could be registered, so the receivers are never
                // installed.
                if (handle != null) {
                    logger.debug("Registered Firebase Analytics listener.")
                    val breadcrumbReceiver = BreadcrumbReceiver()
                    val blockingLogger = BlockingEventLogger(eventLogger, TimeUnit.MILLISECONDS)
                    // Under proxy's lock, the pending handlers are moved to the receiver and both
                    // receivers are set in one step.
                    synchronized(proxy) {
                        // Hand over handlers registered before the connector was available
                        for (handler in proxy.pendingHandlers) {
                            breadcrumbReceiver.register(handler)
                        }
                        listener.breadcrumbReceiver = breadcrumbReceiver
                        listener.eventReceiver = blockingLogger
                        proxy.breadcrumbSource = breadcrumbReceiver
                        proxy.eventLogger = blockingLogger
                    }
                } else {
                    logger.warn(
                        "Could not register Firebase Analytics listener; a listener is already registered.",
                        null
                    )
                }
            }
            else -> {
                val proxy = target as NativeComponentProxy
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                }
                // A null component is stored as-is, which leaves the reference empty.
                val component = dependency.get() as NativeComponent?
                proxy.componentRef.set(component)
            }
        }
    }

    override fun invoke(o: Any?) {
        (o as PlaybackController.Listener).onCaptions(target as CaptionGroup?)
    }

    override fun onPaidEvent(value: AdValue) {
        val adapterResponseInfo = (target as InterstitialAd).responseInfo?.loadedAdapterResponseInfo
        val revenue = AdjustAdRevenue("admob_sdk")
        // valueMicros counts millionths of the currency unit, so 1_500_000 becomes 1.5.
        revenue.setRevenue(value.valueMicros / 1_000_000.0, value.currencyCode)
        revenue.setAdRevenuePlacement("Interstitial")
        // The network is set only when the loaded adapter info exists. A null responseInfo also
        // skips it.
        if (adapterResponseInfo != null) {
            revenue.setAdRevenueNetwork(adapterResponseInfo.adSourceName)
        }
        Adjust.trackAdRevenue(revenue)
    }

    override fun onPostMessage(view: WebView?, message: WebMessage?, uri: Uri?, isMainFrame: Boolean, replyProxy: ReplyProxy?) {
        (target as WebViewBridgeInterface).onHandleInvocation(
            view,
            message,
            uri,
            isMainFrame,
            replyProxy
        )
    }

    override fun dispatchStrings(values: Array<String>?) {
        when (type) {
            // type 4 routes to StringDispatcher. Any other type casts target to PickedFiles.
            4 -> (target as StringDispatcher).dispatchStrings(values)
            else -> (target as PickedFiles).dispatchStrings(values)
        }
    }
}
