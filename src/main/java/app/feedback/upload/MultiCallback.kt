package app.feedback.upload

import abtesting.AbtException
import analytics.AnalyticsListener
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import app.config.ConfigListener
import appcore.BannerAdHelper
import arch.Executable
import com.applovin.impl.y4_2
import com.example.photorecovery.ui.component.permission.GrantPermissionFragment
import com.example.photorecovery.ui.component.permission.NotificationPermissionFragment
import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment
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
import java.util.concurrent.Executor
import webkit.MessageReply
import webkit.WebMessage
import webkit.WebMessaging

// Shared callback object; [kind] selects which behaviour a multi-purpose callback runs.
class MultiCallback : ConfigListener<Any?>,
    ComponentRegistrar<Any>, SyncGuard.OpenHelperFactory<Any?>,
    ListenerSet.SampleConverter<Any?>, Continuation<Any?, Any?>, Executable<Any?, Any?>,
    WebMessaging.BridgeMessageListener, Seeker.BindingAction,
    Helper.SupportOpenHelperFactory {

    /**
     * kind picks the branch each callback method runs, and target is cast to whatever type that
     * branch needs, so a kind paired with the wrong target fails with a ClassCastException.
     */
    val kind: Int
    val target: Any

    /**
     * This form always uses kind 6 and keeps neither eventTime nor count, so invoke falls through
     * to its else branch.
     */
    constructor(eventTime: AnalyticsListener.EventTime, target: Any, count: Long) {
        this.kind = 6
        this.target = target
    }

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun microsecondsToSample(count: Long): Long {
        val dataSource = target as StreamMetadata
        val frameSize = dataSource.sampleRate.toLong()
        val totalSamples = dataSource.totalSamples
        // Multiplying before dividing keeps precision: 2,500,000 µs at 44,100 Hz gives 110,250.
        // count * frameSize must stay within Long range.
        val frame = (count * frameSize) / 1000000L
        // The result is held between the first and last sample index.
        return MediaUtil.constrainValue(frame, 0L, totalSamples - 1L)
    }

    override fun apply(input: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.v(target as com.applovin.impl.sdk.ad.b_2, input as y4_2)
    }

    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val uris = result as List<Uri>
                val fragment = target as FeedbackFragment
                // An empty pick leaves the current selection and previews untouched.
                if (!uris.isEmpty()) {
                    val selected = fragment.selectedUris
                    // A new pick replaces the old selection instead of adding to it.
                    selected.clear()
                    selected.addAll(uris)
                    val binding = fragment.getBinding()
                    val size = selected.size
                    val max = fragment.maxImages
                    // Shows the count of selected images out of the allowed number, e.g. "2/5".
                    binding.counterText.text = "$size/$max"
                    // Existing previews are removed first so repeated picks do not stack slots.
                    fragment.getBinding().imageContainer.removeAllViews()
                    // One preview slot per allowed image; empty slots get a placeholder
                    for (i in 0 until max) {
                        val view = ImageView(fragment.requireContext())
                        view.scaleType = ImageView.ScaleType.CENTER_CROP
                        // Zero width with weight 1 shares the row equally among the max slots, at
                        // full height.
                        val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(0, -1, 1.0f)
                        params.setMargins(8, 8, 8, 8)
                        view.layoutParams = params
                        // Only the first max URIs get a preview. Any extra selected ones are kept
                        // but not shown.
                        if (i < selected.size) {
                            view.setImageURI(selected[i])
                        } else {
                            view.setImageResource(2131231481)
                        }
                        fragment.getBinding().imageContainer.addView(view)
                    }
                }
            }

            11 -> {
                val fragment = target as GrantPermissionFragment
                fragment.onPermissionResult()
            }

            else -> {
                val fragment = target as NotificationPermissionFragment
                val navController = fragment.getNavController()
                if (navController != null) {
                    val destination = navController.getCurrentDestination()
                    // Acts only while that destination is current, so a result that arrives after
                    // leaving the screen does nothing.
                    if (destination != null && destination.id == 2131362799) {
                        if (fragment.hasPermission()) {
                            fragment.onPermissionGranted()
                        } else {
                            // The controller is read again and navigation is skipped if it is now
                            // null.
                            val controller = fragment.getNavController()
                            controller?.navigate(2131361916, null)
                        }
                    }
                }
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val feedbackTask = target as RemoteConfig
        feedbackTask.javaClass

        // Returns true only for a successful task. A failed task touches no cache or file.
        var isValid = true
        if (task.isSuccessful) {
            val cache = feedbackTask.activatedConfigsCache
            synchronized(cache) {
                // The cached task and the stored file are each changed while holding that object's
                // own lock.
                cache.cachedTask = Tasks.forResult(null)
            }

            val configCacheClient = cache.storageClient
            synchronized(configCacheClient) {
                configCacheClient.context.deleteFile(configCacheClient.fileName)
            }
            val fetchedConfigs = task.result as com.google.firebase.remoteconfig.internal.b_2?
            if (fetchedConfigs == null) {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            } else {
                val experiments = fetchedConfigs.d
                val abTesting = feedbackTask.abTesting
                // Experiments are replaced only when A/B testing is available. Its errors are
                // logged, not rethrown, so rollouts are still published.
                if (abTesting != null) {
                    try {
                        abTesting.replaceAllExperiments(RemoteConfig.toExperimentMaps(experiments))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                    }
                }
                val rolloutsHandler = feedbackTask.rolloutsHandler
                try {
                    val rolloutsState = rolloutsHandler.stateFactory.getActiveRolloutsState(fetchedConfigs)
                    for (subscriber in rolloutsHandler.subscribers) {
                        // Each subscriber is notified on the handler's executor, one runnable per
                        // subscriber, not on the calling thread.
                        rolloutsHandler.executor.execute(DispatchRunnable(2, subscriber, rolloutsState))
                    }
                } catch (e: RemoteConfigException) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                        e
                    )
                }
            }
        } else {
            isValid = false
        }
        return isValid
    }

    override fun invoke(obj: Any?) {
        when (kind) {
            // Kinds 3 to 5 forward to a Player.Listener. Any other kind, including 6, only casts
            // obj, which throws on null or on a different type.
            3 -> {
                (obj as Player.Listener).onTracksUpdated((target as PlaybackState).currentTracks())
            }

            4 -> {
                (obj as Player.Listener).onMetadataUpdated(target as PlayerMetadata)
            }

            5 -> {
                (obj as Player.Listener).onParametersUpdated((target as ImageLoader.LoadCallback).imageLoader.parameters)
            }

            else -> {
                (obj as AnalyticsListener).javaClass
            }
        }
    }

    override fun onPostMessage(v: WebView, message: WebMessage, uri: Uri, isMainFrame: Boolean, handler: MessageReply) {
        (target as WebViewBridgeInterface).onHandleCallback(v, message, uri, isMainFrame, handler)
    }

    override fun createOpenHelper(configuration: Helper.Config): Helper {
        val context = target as Context
        val openHelper: Helper.Callback = configuration.callback

        val name = configuration.name
        // Null and empty names are both rejected before any helper is built.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }

        return FrameworkHelper(
            context,
            name,
            openHelper,
            true,
            true
        )
    }

    /**
     * The executor is resolved with target as its qualifier, so target must be a Qualified.
     */
    override fun createComponent(container: ComponentContainer): Any {
        return HeartbeatController(
            container.get(Context::class.java),
            container.get(BannerAdHelper::class.java).getKey(),
            container.setOf(Qualified.of(HeartbeatConsumer::class.java)),
            container.getProvider(UserAgentPublisher::class.java),
            container.getQualified(target as Qualified) as Executor
        )
    }

    override fun execute(): Any? {
        val initializer = target as WorkInitializer
        // Every active transport context is scheduled again. The null return carries no value.
        for (transportContext in initializer.eventStore.loadActiveContexts()) {
            initializer.scheduler.schedule(transportContext, 1)
        }

        return null
    }
}
