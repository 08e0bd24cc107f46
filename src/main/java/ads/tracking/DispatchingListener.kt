package ads.tracking

import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import collect.FixedList
import collect.SealedList
import com.adjust.sdk.AdjustSessionSuccess
import com.adjust.sdk.OnSessionTrackingSucceededListener
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.permission.ManageFilePermissionFragment
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.p_2
import com.google.firebase.storage.q_2
import com.google.firebase.storage.r_2
import com.ironsource.a0_2
import com.ironsource.e6_2
import com.ironsource.x_2
import com.ironsource.y
import configsync.ConfigActivator
import configtasks.ActivationContinuation
import deferred.DeferredHandlerProxy
import handlers.EventHandler
import handlers.EventHandlerSource
import handlers.InactiveEventHandlerSource
import media.TrackSet
import results.ResultCallback
import selection.TrackPicker

/**
 * Each override casts target to its own type, so an instance only serves the callback that matches
 * the target it was built with; any other call throws ClassCastException. kind picks the branch in
 * onResult.
 */
class DispatchingListener(
    val target: Any,
    val kind: Int,
) : OnSessionTrackingSucceededListener,
    SuccessContinuation<Void, Any?>,
    EventHandlerSource,
    TrackPicker.Candidate.Factory,
    ResultCallback<Any?>,
    r_2.a_2<Any?, Any?>,
    a0_2 {
    override fun a(request: y): x_2 {
        return e6_2.k(target as e6_2, request)
    }

    /**
     * kind 4 expects a FindDuplicateImageFragment, kind 7 a FindImageFragment, and every other
     * value a ManageFilePermissionFragment. result is never read.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            4 -> {
                val fragment = target as FindDuplicateImageFragment
                if (fragment.hasStoragePermission()) {
                    println("FindImageFragment.storagePermissionResultLauncher granted")
                    fragment.viewModel.startScan(fragment.rootDirectory)
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.grant_storage_permission),
                        Toast.LENGTH_SHORT,
                    )?.show()
                }
            }
            7 -> {
                val fragment = target as FindImageFragment
                if (fragment.hasStoragePermission()) {
                    println("FindImageFragment.storagePermissionResultLauncher granted")
                    // While the scan runs, the loading bar, caption, list and extra layout are
                    // shown and the header and footer are hidden.
                    fragment.binding.loadingBar.visibility = View.VISIBLE
                    fragment.binding.captionText.visibility = View.VISIBLE
                    fragment.binding.headerBar.visibility = View.GONE
                    fragment.binding.footerBar.visibility = View.GONE
                    fragment.binding.listView.visibility = View.VISIBLE
                    fragment.binding.extraLayout.visibility = View.VISIBLE
                    fragment.viewModel.startScan(fragment.externalStorageRoot)
                } else {
                    fragment.clearToast =
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.grant_storage_permission),
                            Toast.LENGTH_SHORT,
                        )
                    fragment.clearToast?.show()
                    // Without permission, only the footer bar stays visible.
                    fragment.binding.loadingBar.visibility = View.GONE
                    fragment.binding.captionText.visibility = View.GONE
                    fragment.binding.headerBar.visibility = View.GONE
                    fragment.binding.footerBar.visibility = View.VISIBLE
                    fragment.binding.listView.visibility = View.GONE
                    fragment.binding.extraLayout.visibility = View.GONE
                }
            }
            else -> {
                val fragment = target as ManageFilePermissionFragment
                // Environment.isExternalStorageManager exists only from API 30 on, so on older
                // versions this path always counts as a failed grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        fragment.storageHelper?.invoke()
                        // The counter is raised before the comparison, so the first success logs
                        // _1ST and every later one logs _2ND. The fail counters below work the
                        // same way.
                        fragment.localStorage.permissionGrantSuccessCount += 1
                        if (fragment.localStorage.permissionGrantSuccessCount == 1) {
                            fragment.logEvent("PERMISSION_GRANT_SUCCESS_1ST")
                        } else {
                            fragment.logEvent("PERMISSION_GRANT_SUCCESS_2ND")
                        }
                    } else {
                        fragment.localStorage.permissionGrantFailCount += 1
                        if (fragment.localStorage.permissionGrantFailCount == 1) {
                            fragment.logEvent("PERMISSION_GRANT_FAIL_1ST")
                        } else {
                            fragment.logEvent("PERMISSION_GRANT_FAIL_2ND")
                        }
                    }
                } else {
                    fragment.localStorage.permissionGrantFailCount += 1
                    if (fragment.localStorage.permissionGrantFailCount == 1) {
                        fragment.logEvent("PERMISSION_GRANT_FAIL_1ST")
                    } else {
                        fragment.logEvent("PERMISSION_GRANT_FAIL_2ND")
                    }
                }
            }
        }
    }

    /**
     * formatSupport is indexed by track, so it needs at least group.length entries or the loop
     * throws. An empty group returns an empty list without ever casting target.
     */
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
        }
        return candidates.build()
    }

    @Suppress("UNCHECKED_CAST")
    override fun f(infoResolver: Any?, info: Any?) {
        val onSuccessListener = infoResolver as OnSuccessListener<Any?>
        val internalInfo = info as p_2.a_2
        val resource = target as p_2
        // q_2.c.a runs on the resource before the listener receives internalInfo.
        q_2.c.a(resource)

        onSuccessListener.onSuccess(internalInfo)
    }

    override fun onFinishedSessionTrackingSucceeded(success: AdjustSessionSuccess) {
        target as AdsManager
        Log.d(target.tag, "Session success callback called!")
        Log.d(target.tag, "Session success data: $success")
    }

    /**
     * result is ignored. whenAllComplete waits for both cached tasks whether they succeed or fail,
     * so ActivationContinuation gets them finished but possibly failed. It runs on the activator's
     * executor.
     */
    override fun then(result: Void?): Task<Any?> {
        val activator = target as ConfigActivator
        val task = activator.fetchedCache.get()
        val task2 = activator.activatedCache.get()

        return Tasks.whenAllComplete(task, task2)
            .continueWithTask(activator.executor, ActivationContinuation(activator, task, task2))
    }

    override fun register(listener: EventHandler) {
        val proxy = target as DeferredHandlerProxy
        // Holding the proxy's lock keeps the source check and both registrations together as one
        // step.
        synchronized(proxy) {
            // Keep the handler as pending while the source is still inactive
            if (proxy.source is InactiveEventHandlerSource) {
                proxy.pendingHandlers.add(listener)
            }
            // The handler is registered with the current source in every case, even when it is
            // also kept pending.
            proxy.source.register(listener)
        }
    }
}
