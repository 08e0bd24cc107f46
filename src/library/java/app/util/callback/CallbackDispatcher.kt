// Left out of the build: the parts of CallbackDispatcher.kt that call the internals of Facebook login, ironSource, AppLovin, Firebase Storage and components, and Media3,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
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
import app.store.LocalStore
import app.sync.SyncGuard
import app.video.FrameReleaseHelper
import android.view.Display
import com.applovin.impl.y4_2
import com.google.android.gms.tasks.Task
import com.ironsource.b9_2
import com.ironsource.md
import com.ironsource.sdk.controller.v_2
    SyncGuard.Section,
    ListenerRegistry.Event,
    com.google.firebase.storage.r_2.a_2,
    b9_2.d_2, DeferredValue.Handler {
    override fun a(message: md) {
        v_2.j(this.target as v_2, message)
    override fun apply(input: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.a(this.target as ResultCallback, input as y4_2)
            5 -> {
                val function = this.target as com.facebook.login.p_2
                val result = `object` as LaunchResult
                function.invoke(result)
    override fun handle(supplier: ValueProvider) {
        val factory = this.target as ConnectorHolder
        val result = supplier.get() as Connector
        factory.current.set(result)
    fun onGlobalLayout(display: Display?) {
        val helper = this.target as FrameReleaseHelper
        if (display != null) {
            // Example: 60 Hz gives 16,666,666.67 ns, which toLong truncates to 16,666,666; the
            // offset below is then 13,333,332.
            val refreshIntervalNs = 1000000000.0 / display.refreshRate
            helper.frameDurationNs = refreshIntervalNs.toLong()
            // release offset is 80% of the frame interval
            helper.releaseOffsetNs = (helper.frameDurationNs * 80L) / 100L
            Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Both fields are overwritten even without a display, so earlier timing values never
            // survive a failed query.
            helper.frameDurationNs = -9223372036854775807L
            helper.releaseOffsetNs = -9223372036854775807L
    override fun execute(): Any? {
        val async = this.target as LocalStore
        return async.performMaintenance()
    @Suppress("UNCHECKED_CAST")
    override fun f(`object`: Any?, object2: Any?) {
        val listener = `object` as OnCompleteListener<Any?>
        val task2 = this.target as com.google.firebase.storage.p_2
        // This call runs before the listener is handed the task.
        com.google.firebase.storage.q_2.c.a(task2)
        listener.onComplete(task2 as Task<Any?>)
     * target is the cue list that is passed to the listener.
    override fun invoke(`object`: Any?) {
        (`object` as PlayerContract.Listener).onCues(this.target as List<*>)
