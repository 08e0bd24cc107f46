// Left out of the build: the parts of TypedCallbackAdapter.kt that call the internals of AppLovin, Firebase Crashlytics, Media3 and Unity Ads,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import analytics.AnalyticsListener
import analytics.AnalyticsProxy
import captions.CaptionGroup
import com.applovin.impl.q0_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.y4_2
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import connector.EventConnector
import crashcore.CrashLogger
import crashcore.NativeComponent
import crashcore.NativeComponentProxy
import events.BlockingEventLogger
import events.BreadcrumbReceiver
import events.ConnectorEventLogger
import inject.DeferredValue
import inject.ValueProvider
import listeners.ListenerRegistry
import mapping.Mapper
import playback.PlaybackController
import webmessage.ReplyProxy
import webmessage.WebMessage
import webmessage.WebViewSupport
    q0_2.b_2, Mapper,
	WebViewSupport.MessageListener, ResultCallback {
    override fun a(event: q0_2.a_2?) {
        q0_2.b(target as q0_2?, event)
    override fun apply(o: Any?): Any? {
        return AppLovinNativeAdImpl.c(target as ResultListener?, o as y4_2?)
    override fun onDependencyAvailable(dependency: ValueProvider) {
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
                            "FirebaseCrashlytics",
                            "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    handle = connector.registerListener("crash", listener)
                    if (handle != null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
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
                        listener.breadcrumbReceiver = breadcrumbReceiver
                        listener.eventReceiver = blockingLogger
                        proxy.breadcrumbSource = breadcrumbReceiver
                        proxy.eventLogger = blockingLogger
                    logger.warn(
                        "Could not register Firebase Analytics listener; a listener is already registered.",
                val proxy = target as NativeComponentProxy
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                // A null component is stored as-is, which leaves the reference empty.
                val component = dependency.get() as NativeComponent?
                proxy.componentRef.set(component)
    override fun invoke(o: Any?) {
        (o as PlaybackController.Listener).onCaptions(target as CaptionGroup?)
    override fun onPostMessage(view: WebView?, message: WebMessage?, uri: Uri?, isMainFrame: Boolean, replyProxy: ReplyProxy?) {
        (target as WebViewBridgeInterface).onHandleInvocation(
            view,
            uri,
            isMainFrame,
            replyProxy
