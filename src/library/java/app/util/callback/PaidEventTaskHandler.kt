// Left out of the build: the parts of PaidEventTaskHandler.kt that call the internals of Firebase Remote Config and Crashlytics,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import app.connector.ConnectorListener
import app.event.Event
import app.fetch.FetchThrottledException
import app.files.FileFetcher
import app.remote.EventBridge
import app.runner.DispatchRunnable
import app.sync.SyncGuard
import app.transfer.TransferSession
import app.transfer.TransferSource
import app.transport.DeliveryContext
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.ScheduledThreadPoolExecutor
 * What owner and argument must be depends on which interface method is called. Each method casts
 * both to its own types.
    SyncGuard.Section,
    Continuation<Any?, Any?>,
    FileFetcher.Callback,
    ConnectorListener {
    override fun then(task: Task<Any?>): Any? {
        val owner = this.owner as com.google.firebase.remoteconfig.internal.c_2
        val argument = this.argument as Date
        // Status written: -1 on success, 2 when throttled, 1 for any other failure. Only success
        // records the fetch time.
        if (task.isSuccessful) {
            val store = owner.h
            // Writes hold store.b so concurrent status updates do not interleave; apply() commits
            // to disk asynchronously.
            synchronized(store.b) {
                store.a.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", argument.time)
                    .apply()
            val exception = task.exception
            // A failed task with no exception leaves the stored status unchanged.
            if (exception != null) {
                if (exception is FetchThrottledException) {
                    val store = owner.h
                    synchronized(store.b) {
                        store.a.edit().putInt("last_fetch_status", 2).apply()
                    val store = owner.h
                    synchronized(store.b) {
                        store.a.edit().putInt("last_fetch_status", 1).apply()
        // The task is returned unchanged so the continuation passes through its result or failure.
        return task
    override fun onEvent(task: Event) {
        val receiver = this.argument as EventBridge.Receiver
        (this.owner as ScheduledThreadPoolExecutor).execute(DispatchRunnable(18, receiver, task))
    override fun onFile(file: File) {
        val follower = this.owner as TransferSession.Follower
        follower.source = this.argument as TransferSource
        follower.file = file
        // source and file are set first so onReady sees both. With no onReady, the values are just
        // stored.
        follower.onReady?.run()
    override fun execute(): Any? {
        val viewModel = this.owner as FindDocumentViewModel
        return viewModel.repository.query(this.argument as DeliveryContext)
