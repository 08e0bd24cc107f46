// Left out of the build: the parts of RemoteConfigHelper.kt that call the internals of Firebase Remote Config's fetch handler,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import app.executors.DirectExecutor
import app.remotetasks.RemoteConfigContinuation
import app.tasks.FetchContinuation
import app.tasks.SelectorContinuation
import com.google.firebase.remoteconfig.internal.c_2
        val config = remoteConfig
        val fetchHandler = config.fetchHandler
        val metadata = fetchHandler.h
        val defaultFetchInterval = c_2.j
        // Falls back to c_2.j when metadata.a holds no stored interval.
        val minimumFetchInterval = metadata.a.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval)
        // The copy keeps the added fetch-type header out of fetchHandler.i.
        val headers = HashMap(fetchHandler.i)
        headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
        val cachedConfigs = fetchHandler.f.b()
        val fetchContinuation = FetchContinuation(fetchHandler, minimumFetchInterval, headers)
        // The fetch chains after the cached configs from fetchHandler.f.b() and runs on
        // fetchHandler.c.
        val fetchTask = cachedConfigs.continueWithTask(fetchHandler.c, fetchContinuation)
            .onSuccessTask(DirectExecutor.INSTANCE, SelectorContinuation(11))
        val activateContinuation = RemoteConfigContinuation(config, 1)
        // Activation runs on config.executor after a successful fetch; the listener sits at the
        // end of the chain.
        fetchTask.onSuccessTask(config.executor, activateContinuation)
