// Left out of the build: the parts of DispatchingListener.kt that call the internals of Media3's track selector, Firebase Storage and Remote Config, Crashlytics and ironSource,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import collect.FixedList
import collect.SealedList
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.p_2
import com.google.firebase.storage.q_2
import com.google.firebase.storage.r_2
import com.ironsource.a0_2
import com.ironsource.e6_2
import com.ironsource.y
import configsync.ConfigActivator
import configtasks.ActivationContinuation
import deferred.DeferredHandlerProxy
import handlers.EventHandler
import handlers.EventHandlerSource
import handlers.InactiveEventHandlerSource
import media.TrackSet
import selection.TrackPicker
    SuccessContinuation<Void, Any?>,
    EventHandlerSource,
    TrackPicker.Candidate.Factory,
    r_2.a_2<Any?, Any?>,
    a0_2 {
    override fun a(request: y): x_2 {
        return e6_2.k(target as e6_2, request)
     * formatSupport is indexed by track, so it needs at least group.length entries or the loop
     * throws. An empty group returns an empty list without ever casting target.
    override fun create(
        rendererIndex: Int,
        group: TrackSet,
        formatSupport: IntArray,
    ): SealedList<TrackPicker.IndexedCandidate> {
        val candidates = FixedList.Builder<TrackPicker.IndexedCandidate>()
        // One candidate per track of the group
        for (i in 0 until group.length) {
            val support = formatSupport[i]
            val parameters = target as TrackPicker.Parameters
            candidates.add(TrackPicker.IndexedCandidate(rendererIndex, group, i, parameters, support))
        return candidates.build()
    override fun f(infoResolver: Any?, info: Any?) {
        val onSuccessListener = infoResolver as OnSuccessListener<Any?>
        val internalInfo = info as p_2.a_2
        val resource = target as p_2
        // q_2.c.a runs on the resource before the listener receives internalInfo.
        q_2.c.a(resource)
        onSuccessListener.onSuccess(internalInfo)
     * result is ignored. whenAllComplete waits for both cached tasks whether they succeed or fail,
     * so ActivationContinuation gets them finished but possibly failed. It runs on the activator's
     * executor.
    override fun then(result: Void?): Task<Any?> {
        val activator = target as ConfigActivator
        val task = activator.fetchedCache.get()
        val task2 = activator.activatedCache.get()
        return Tasks.whenAllComplete(task, task2)
            .continueWithTask(activator.executor, ActivationContinuation(activator, task, task2))
    override fun register(listener: EventHandler) {
        val proxy = target as DeferredHandlerProxy
        // Holding the proxy's lock keeps the source check and both registrations together as one
        // step.
        synchronized(proxy) {
            // Keep the handler as pending while the source is still inactive
            if (proxy.source is InactiveEventHandlerSource) {
                proxy.pendingHandlers.add(listener)
            // The handler is registered with the current source in every case, even when it is
            // also kept pending.
            proxy.source.register(listener)
