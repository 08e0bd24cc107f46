// Left out of the build: the parts of CallbackAdapter.kt that call the internals of AppLovin, Firebase Remote Config, Media3 and Facebook,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import app.callback.PlayerSnapshot
import com.applovin.impl.k3_2
import com.applovin.impl.m3_2
import com.applovin.impl.p1_2
import com.applovin.impl.y4_2
import com.facebook.internal.C
import com.facebook.internal.FacebookDialogFragment
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import components.ComponentCreator
import components.ComponentLookup
import components.QualifiedKey
import events.ListenerRegistry
import facebookcore.SdkException
import functions.Mapper
import playback.EventFlags
import playback.PlaybackControl
) : ListenerRegistry.Event, ListenerRegistry.IterationFinishedEvent, ComponentCreator,
    SuccessContinuation<Any?, Any?>, ResultCallback, k3_2.a_2, e0_2.c_2, Mapper, C.b_2 {
    override fun a(result: Any?): Any? {
        return m3_2.b(target as Long?, result as Long?)
    override fun apply(t: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.C(target as com.applovin.impl.sdk.ad.b_2, t as y4_2)
    override fun create(container: ComponentLookup?): Any? {
        return RemoteConfigRegistrar.a(target as QualifiedKey, container)
     * A new EventSet is built from flags on each call.
    override fun onIterationFinished(listener: Any?, flags: EventFlags?) {
        (listener as PlaybackControl.Listener).onEvents(PlaybackControl.EventSet(flags))
    override fun invoke(listener: Any?) {
        (listener as PlaybackControl.Listener).onStateChanged((target as PlayerSnapshot).state)
     * The incoming result is ignored, and the task always completes with target.
    override fun then(result: Any?): Task<Any?> {
        return Tasks.forResult<Any?>(target as com.google.firebase.remoteconfig.internal.c_2.a_2)
    override fun a(view: View?) {
        p1_2.g(target as p1_2, view)
     * The error is ignored, and the activity always finishes with RESULT_OK. A null bundle becomes
     * an empty one.
    override fun a(bundle: Bundle?, error: SdkException?) {
        val fragment = target as FacebookDialogFragment
        // If the fragment has no activity, nothing happens.
            val resultIntent = Intent()
            resultIntent.putExtras(bundle ?: Bundle())
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
