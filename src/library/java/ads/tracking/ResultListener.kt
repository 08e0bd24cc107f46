// Left out of the build: the parts of ResultListener.kt that call the internals of AppLovin, Crashlytics and Media3,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import bundles.BundleListener
import callbacks.StringArrayCallback
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.y4_2
import deferred.DeferredHandlerProxy
import engine.PlaybackStatus
import functions.Transform
import listeners.ListenerRegistry
import media.MediaSize
import media.PlayerCallbacks
import playback.PlaybackListener
import receivers.StringArrayReceiver
    ListenerRegistry.Event<Any?>,
    BundleListener,
    Transform<Any?, Any?>,
    StringArrayCallback {
     * eventInfo is neither stored nor read.
    constructor(eventInfo: PlaybackListener.EventInfo, target: Any, kind: Int) : this(target, kind)
    override fun onValues(values: Array<String>) {
        (target as StringArrayReceiver).receive(values)
            // kind 7 expects a b_2 target with a y4_2 result. Every other kind expects an
            // AppLovinNativeAdImpl with a JSONArray.
            7 -> b_2.E(target as b_2, result as y4_2)
            else -> AppLovinNativeAdImpl.d(target as AppLovinNativeAdImpl, result as JSONArray)
    override fun onResult(result: Any?) {
    override fun onBundle(result: Bundle) {
        (target as DeferredHandlerProxy).bundleListener.onBundle(result)
    override fun invoke(listener: Any?) {
            // kind 2 forwards the status detail, kind 3 only checks the listener type, and other
            // kinds report the MediaSize.
                listener as PlayerCallbacks.Listener
                listener.onStateValue((target as PlaybackStatus).detail)
                listener as PlaybackListener
                val listener2 = listener as PlaybackListener
                val user = target as MediaSize
                listener2.onSizeChanged(user)
                user.width
