// Left out of the build: the parts of UiCallback.kt that call the internals of Facebook instrument reports, Firebase Storage and components, and ironSource,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import admanager.AdManager
import com.google.firebase.storage.StorageRegistrar
import com.ironsource.ar
import components.ComponentCreator
import components.ComponentLookup
import core.Cancellation
import deferred.DeferredValue
import deferred.ValueProvider
import instrument.ReportEntry
import instrument.Reporter
import kotlin.jvm.internal.A_2
import result.ResultCallback
import scheduler.TaskScheduler
import java.util.concurrent.ScheduledThreadPoolExecutor
    com.facebook.internal.i_2.a_2,
    ComponentCreator,
    com.ironsource.mediationsdk.p_2.c_2,
    DeferredValue.Handler {
     * The job is dropped. Only the executor is kept as the target, with kind 9.
    constructor(executor: ScheduledThreadPoolExecutor?, job: TaskScheduler.Job?) : this(executor, 9)
    override fun a(value: String?) {
        ar.b(target as A_2, value)
    override fun onAvailable(provider: ValueProvider) {
        (provider.get() as Cancellation).cancel()
    override fun create(container: ComponentLookup): Any? {
        return StorageRegistrar.a(target as StorageRegistrar, container)
    override fun h(enabled: Boolean) {
        val fileName = target as String
        // Nothing happens when disabled. Reports without a type or timestamp are not written, and
        // any exception while reading them is swallowed.
        if (enabled) {
                val entry = ReportEntry(fileName)
                if (entry.type != null && entry.timestamp != null) {
                    Reporter.writeReport(entry.fileName, entry.toString())
                // Unreadable reports are skipped.
