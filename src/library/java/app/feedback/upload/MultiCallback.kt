// Left out of the build: the parts of MultiCallback.kt that call the internals of Media3, AppLovin, Firebase Remote Config, Unity Ads, WorkManager's SQLite, Firebase heartbeat and datatransport,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import abtesting.AbtException
import analytics.AnalyticsListener
import android.webkit.WebView
import app.config.ConfigListener
import appcore.BannerAdHelper
import arch.Executable
import com.applovin.impl.y4_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import components.ComponentContainer
import components.ComponentRegistrar
import components.Qualified
import dispatch.DispatchRunnable
import extractor.Seeker
import extractor.StreamMetadata
import heartbeat.HeartbeatConsumer
import heartbeat.HeartbeatController
import mediautil.ListenerSet
import mediautil.MediaUtil
import org.json.JSONException
import player.Player
import player.PlayerMetadata
import app.callback.ImageLoader
import playerimpl.PlaybackState
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigException
import scheduling.WorkInitializer
import sqlite.Helper
import sqliteframework.FrameworkHelper
import sync.SyncGuard
import useragent.UserAgentPublisher
import webkit.MessageReply
import webkit.WebMessage
import webkit.WebMessaging
class MultiCallback : ConfigListener<Any?>,
    ComponentRegistrar<Any>, SyncGuard.OpenHelperFactory<Any?>,
    ListenerSet.SampleConverter<Any?>, Continuation<Any?, Any?>, Executable<Any?, Any?>,
    WebMessaging.BridgeMessageListener, Seeker.BindingAction,
    Helper.SupportOpenHelperFactory {
     * This form always uses kind 6 and keeps neither eventTime nor count, so invoke falls through
     * to its else branch.
    constructor(eventTime: AnalyticsListener.EventTime, target: Any, count: Long) {
        this.kind = 6
    override fun microsecondsToSample(count: Long): Long {
        val dataSource = target as StreamMetadata
        val frameSize = dataSource.sampleRate.toLong()
        val totalSamples = dataSource.totalSamples
        // Multiplying before dividing keeps precision: 2,500,000 µs at 44,100 Hz gives 110,250.
        // count * frameSize must stay within Long range.
        val frame = (count * frameSize) / 1000000L
        // The result is held between the first and last sample index.
        return MediaUtil.constrainValue(frame, 0L, totalSamples - 1L)
    override fun apply(input: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.v(target as com.applovin.impl.sdk.ad.b_2, input as y4_2)
    override fun then(task: Task<Any?>): Any? {
        val feedbackTask = target as RemoteConfig
        feedbackTask.javaClass
        // Returns true only for a successful task. A failed task touches no cache or file.
        var isValid = true
        if (task.isSuccessful) {
            val cache = feedbackTask.fetchedConfigsCache
            synchronized(cache) {
                // The cached task and the stored file are each changed while holding that object's
                // own lock.
                cache.cachedTask = Tasks.forResult(null)
            val configCacheClient = cache.storageClient
            synchronized(configCacheClient) {
                configCacheClient.context.deleteFile(configCacheClient.fileName)
            val fetchedConfigs = task.result as com.google.firebase.remoteconfig.internal.b_2?
            if (fetchedConfigs == null) {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                val experiments = fetchedConfigs.d
                val abTesting = feedbackTask.abTesting
                // Experiments are replaced only when A/B testing is available. Its errors are
                // logged, not rethrown, so rollouts are still published.
                if (abTesting != null) {
                        abTesting.replaceAllExperiments(RemoteConfig.toExperimentMaps(experiments))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                val rolloutsHandler = feedbackTask.rolloutsHandler
                    val rolloutsState = rolloutsHandler.stateFactory.getActiveRolloutsState(fetchedConfigs)
                    for (subscriber in rolloutsHandler.subscribers) {
                        // Each subscriber is notified on the handler's executor, one runnable per
                        // subscriber, not on the calling thread.
                        rolloutsHandler.executor.execute(DispatchRunnable(2, subscriber, rolloutsState))
                } catch (e: RemoteConfigException) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                        e
            isValid = false
        return isValid
    override fun invoke(obj: Any?) {
            // Kinds 3 to 5 forward to a Player.Listener. Any other kind, including 6, only casts
            // obj, which throws on null or on a different type.
                (obj as Player.Listener).onTracksUpdated((target as PlaybackState).currentTracks())
                (obj as Player.Listener).onMetadataUpdated(target as PlayerMetadata)
            5 -> {
                (obj as Player.Listener).onParametersUpdated((target as ImageLoader.LoadCallback).imageLoader.parameters)
                (obj as AnalyticsListener).javaClass
    override fun onPostMessage(v: WebView, message: WebMessage, uri: Uri, isMainFrame: Boolean, handler: MessageReply) {
        (target as WebViewBridgeInterface).onHandleCallback(v, message, uri, isMainFrame, handler)
    override fun createOpenHelper(configuration: Helper.Config): Helper {
        val context = target as Context
        val openHelper: Helper.Callback = configuration.callback
        val name = configuration.name
        // Null and empty names are both rejected before any helper is built.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        return FrameworkHelper(
            name,
            openHelper,
            true,
     * The executor is resolved with target as its qualifier, so target must be a Qualified.
    override fun createComponent(container: ComponentContainer): Any {
        return HeartbeatController(
            container.get(Context::class.java),
            container.get(BannerAdHelper::class.java).getKey(),
            container.setOf(Qualified.of(HeartbeatConsumer::class.java)),
            container.getProvider(UserAgentPublisher::class.java),
            container.getQualified(target as Qualified) as Executor
    override fun execute(): Any? {
        val initializer = target as WorkInitializer
        // Every active transport context is scheduled again. The null return carries no value.
        for (transportContext in initializer.eventStore.loadActiveContexts()) {
            initializer.scheduler.schedule(transportContext, 1)
