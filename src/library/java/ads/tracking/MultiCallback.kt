// Left out of the build: the parts of MultiCallback.kt that call the internals of Media3 and Play services tasks,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import media.MediaPlayerControl
import media.PlaybackInfo
import result.ResultCallback
import tasks.TaskSupplier
import util.ListenerRegistry
    ListenerRegistry.Notifier,
    Continuation<Any?, Any?> {
     * The target must be a PlaybackInfo, and every notified listener receives that same instance.
    override fun invoke(listener: Any?) {
        (listener as MediaPlayerControl.Listener).onPlaybackInfoChanged(target as PlaybackInfo)
    override fun then(task: Task<Any?>): Any? {
        // The incoming task and its outcome are ignored. The continuation yields whatever task the
        // supplier returns.
        return (target as TaskSupplier).call() as Task<*>
