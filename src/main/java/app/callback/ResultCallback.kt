package app.callback

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast

import app.feedback.upload.RunnableDispatcher
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import com.facebook.internal.FacebookDialogFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import deferred.DeferredValue
import deferred.TokenFuture
import events.ListenerList
import graph.GraphException
import player.MediaPlayerControl
import remoteconfig.RolloutsRegistry
import results.ResultData
import results.ResultListener
import rollouts.RolloutsListener
import transform.Transformer
import workers.ComponentLookup
import workers.InstanceFactory

import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch

import org.json.JSONArray

/**
 * Shared callback whose behaviour depends on the interface it is called through
 * and, for result callbacks, on [type].
 */
class ResultCallback(
    val target: Any?,
    val type: Int
) : ListenerList.Event, InstanceFactory, DeferredValue.Subscriber, Continuation<Any, Any?>, Transformer,
    com.facebook.internal.C.b_2,
    ResultListener {

    /**
     * Called through the dialog result interface, so the target must be a FacebookDialogFragment.
     * A detached fragment has no activity, and then no result is set. A null error gives RESULT_OK
     * and any error gives RESULT_CANCELED. The intent built from the bundle and error becomes the
     * result data before the activity finishes.
     */
    override fun a(bundle: Bundle?, error: GraphException?) {
        val callback = target as FacebookDialogFragment
        var activity = callback.activity
        if (activity == null) return
        activity.setResult(if (error == null) Activity.RESULT_OK else Activity.RESULT_CANCELED, com.facebook.internal.q_2.e(activity.getIntent(), bundle, error))
        activity.finish()
    }

    override fun apply(p0: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.A(target as com.applovin.impl.sdk.ad.b_2, p0 as JSONArray)
    }

    /**
     * Type 6 expects a FindDocumentFragment and a map from permission to a Boolean grant flag.
     * Every other type expects a RecoveryFragment, and there the fragment's own permission check
     * decides the outcome, not the result contents.
     */
    override fun updateVisibility(result: Any?) {
        when (type) {
            6 -> {
                result as Map<*, *>
                val fragment = target as FindDocumentFragment
                // Only denied entries are kept. A non-Boolean value throws here. An empty map
                // counts as fully granted, so the scan starts.
                val failedPermissions = LinkedHashMap<Any?, Any?>()
                for (entry in result.entries) {
                    if (!(entry.value as Boolean)) {
                        failedPermissions.put(entry.key, entry.value)
                    }
                }

                if (failedPermissions.isNotEmpty()) {
                    // The shown toast is kept on the fragment as pendingToast.
                    fragment.pendingToast = Toast.makeText(fragment.requireContext(), fragment.getString(R.string.app_need_read_storage), Toast.LENGTH_SHORT).apply {
                        show()
                    }
                    fragment.dataBinding.loadingBar.visibility = View.GONE
                    fragment.dataBinding.titleText.visibility = View.GONE
                    fragment.dataBinding.bottomBar.visibility = View.GONE
                    fragment.dataBinding.topBar.visibility = View.VISIBLE
                    fragment.dataBinding.itemList.visibility = View.GONE
                    fragment.dataBinding.contentLayout.visibility = View.GONE
                } else {
                    // The scan is started before the loading bar and list are made visible.
                    fragment.viewModel.scanFolder(fragment.rootDir)
                    fragment.dataBinding.loadingBar.visibility = View.VISIBLE
                    fragment.dataBinding.titleText.visibility = View.VISIBLE
                    fragment.dataBinding.bottomBar.visibility = View.GONE
                    fragment.dataBinding.topBar.visibility = View.GONE
                    fragment.dataBinding.itemList.visibility = View.VISIBLE
                    fragment.dataBinding.contentLayout.visibility = View.VISIBLE
                }
            }
            else -> {
                result as ResultData
                val fragment = target as RecoveryFragment
                if (fragment.hasStoragePermission()) {
                    // Posted to the main looper, so it runs on the UI thread whatever thread calls
                    // this. The delay is the progress animation duration plus 25 ms, so a 1000 ms
                    // duration runs it after 1025 ms.
                    Handler(Looper.getMainLooper()).postDelayed(RunnableDispatcher(fragment, 24), fragment.resources.getInteger(R.integer.circular_progress_bar_animation_time_duration).toLong() + 25)
                    fragment.dataBinding.progressBar.visibility = View.VISIBLE
                    fragment.dataBinding.recyclerView.visibility = View.VISIBLE
                    fragment.dataBinding.bottomLayout.visibility = View.GONE
                    fragment.dataBinding.headerLayout.visibility = View.GONE
                } else {
                    Toast.makeText(
                        fragment.requireContext(), fragment.getString(R.string.storage_permission_denied_warn_msg), Toast.LENGTH_LONG
                    ).show()
                    fragment.dataBinding.progressBar.visibility = View.GONE
                    fragment.dataBinding.recyclerView.visibility = View.GONE
                    fragment.dataBinding.bottomLayout.visibility = View.GONE
                    fragment.dataBinding.headerLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Registers the target as the rollouts listener with the registry taken from the future. The
     * debug line is written only when the tag is loggable at level 3 (Log.DEBUG).
     */
    override fun registerSubscriber(tokenFuture: TokenFuture) {
        (tokenFuture.get() as RolloutsRegistry).register(target as RolloutsListener)
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    /**
     * Ignores the container and returns the same target for every lookup.
     */
    override fun getTarget(container: ComponentLookup): Any? {
        return target
    }

    /**
     * The listener receives the payload of the target, which must be an EventState.
     */
    override fun invoke(listener: Any?) {
        (listener as MediaPlayerControl.Listener).onEvent((target as EventState).payload)
    }

    /**
     * Counts the latch down once per completed task, whatever the outcome. No value is passed on.
     */
    override fun then(p0: Task<Any>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
}
