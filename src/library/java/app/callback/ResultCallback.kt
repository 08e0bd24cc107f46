// Left out of the build: the parts of ResultCallback.kt that call the internals of Facebook, AppLovin, Firebase Crashlytics and Remote Config rollouts, and Media3,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import com.facebook.internal.FacebookDialogFragment
import deferred.DeferredValue
import deferred.TokenFuture
import events.ListenerList
import graph.GraphException
import player.MediaPlayerControl
import remoteconfig.RolloutsRegistry
import rollouts.RolloutsListener
import transform.Transformer
import workers.ComponentLookup
import workers.InstanceFactory
import org.json.JSONArray
) : ListenerList.Event, InstanceFactory, DeferredValue.Subscriber, Continuation<Any, Any?>, Transformer,
    com.facebook.internal.C.b_2,
     * Called through the dialog result interface, so the target must be a FacebookDialogFragment.
     * A detached fragment has no activity, and then no result is set. A null error gives RESULT_OK
     * and any error gives RESULT_CANCELED. The intent built from the bundle and error becomes the
     * result data before the activity finishes.
    override fun a(bundle: Bundle?, error: GraphException?) {
        val callback = target as FacebookDialogFragment
        var activity = callback.activity
        if (activity == null) return
        activity.setResult(if (error == null) Activity.RESULT_OK else Activity.RESULT_CANCELED, com.facebook.internal.q_2.e(activity.getIntent(), bundle, error))
        activity.finish()
    override fun apply(p0: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.A(target as com.applovin.impl.sdk.ad.b_2, p0 as JSONArray)
     * Registers the target as the rollouts listener with the registry taken from the future. The
     * debug line is written only when the tag is loggable at level 3 (Log.DEBUG).
    override fun registerSubscriber(tokenFuture: TokenFuture) {
        (tokenFuture.get() as RolloutsRegistry).register(target as RolloutsListener)
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
     * Ignores the container and returns the same target for every lookup.
    override fun getTarget(container: ComponentLookup): Any? {
     * The listener receives the payload of the target, which must be an EventState.
    override fun invoke(listener: Any?) {
        (listener as MediaPlayerControl.Listener).onEvent((target as EventState).payload)
