package app.dispatch2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import app.callback.PlayerSnapshot
import com.applovin.impl.e0_2
import com.applovin.impl.k3_2
import com.applovin.impl.m3_2
import com.applovin.impl.p1_2
import com.applovin.impl.y4_2
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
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
import results.ResultCallback

// Shared callback implementation; kind selects the behaviour where a method serves several callers.
class CallbackAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : ListenerRegistry.Event, ListenerRegistry.IterationFinishedEvent, ComponentCreator,
    SuccessContinuation<Any?, Any?>, ResultCallback, k3_2.a_2, e0_2.c_2, Mapper, C.b_2 {

    override fun a(result: Any?): Any? {
        return m3_2.b(target as Long?, result as Long?)
    }

    override fun apply(t: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.C(target as com.applovin.impl.sdk.ad.b_2, t as y4_2)
    }

    /**
     * Kind 8 expects a FindAudioFragment. Every other kind expects a RecoveryFragment, with result
     * being a permission map.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            8 -> {
                val fragment = target as FindAudioFragment
                // The permission is re-checked through the fragment, so result itself is ignored
                // in this branch.
                if (fragment.hasStoragePermission()) {
                    println("FindAudioFragment.storagePermissionResultLauncher granted")
                    fragment.dataBinding.shimmerInclude.visibility =
                        View.VISIBLE
                    fragment.dataBinding.selectRadio.visibility =
                        View.VISIBLE
                    fragment.dataBinding.labelThree.visibility =
                        View.GONE
                    fragment.dataBinding.moreIcon.visibility =
                        View.GONE
                    fragment.dataBinding.itemList.visibility =
                        View.VISIBLE
                    fragment.dataBinding.contentLayout.visibility =
                        View.VISIBLE
                    // The scan starts only after the result views have been made visible.
                    fragment.viewModel.scanDirectory(fragment.rootDirectory)
                } else {
                    // The toast is kept in pendingToast, so the fragment still holds it after
                    // show.
                    fragment.pendingToast =
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.warning_grant_permission),
                            Toast.LENGTH_SHORT
                        )
                    fragment.pendingToast?.show()
                    fragment.dataBinding.shimmerInclude.visibility =
                        View.GONE
                    fragment.dataBinding.selectRadio.visibility =
                        View.GONE
                    fragment.dataBinding.labelThree.visibility =
                        View.GONE
                    fragment.dataBinding.moreIcon.visibility =
                        View.VISIBLE
                    fragment.dataBinding.itemList.visibility =
                        View.GONE
                    fragment.dataBinding.contentLayout.visibility =
                        View.GONE
                }
            }
            else -> {
                // A single denied entry blocks loading. An empty map counts as all granted and
                // takes the loading path.
                val permissions = result as Map<String, Boolean>
                val fragment = target as RecoveryFragment
                val permissionsDenied =
                    permissions.filter { !it.value }

                if (permissionsDenied.isNotEmpty()) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.warning_grant_all_permissions),
                        Toast.LENGTH_LONG
                    ).show()

                    fragment.dataBinding.progressBar.visibility = View.GONE
                    fragment.dataBinding.recyclerView.visibility = View.GONE
                    fragment.dataBinding.bottomLayout.visibility = View.GONE
                    fragment.dataBinding.headerLayout.visibility = View.VISIBLE
                } else {

                    // The delay is the time_loading resource plus 25 ms. For example, a value of
                    // 1000 posts kind 18 after 1025 ms on the main looper.
                    val delay = 25L + fragment.resources.getInteger(R.integer.time_loading).toLong()
                    Handler(Looper.getMainLooper()).postDelayed(UiActionRunner(fragment, 18), delay)

                    // Progress and list appear at once, and the posted action runs later on the
                    // main thread.
                    fragment.dataBinding.progressBar.visibility = View.VISIBLE
                    fragment.dataBinding.recyclerView.visibility = View.VISIBLE
                    fragment.dataBinding.bottomLayout.visibility = View.GONE
                    fragment.dataBinding.headerLayout.visibility = View.GONE
                }
            }
        }
    }

    override fun create(container: ComponentLookup?): Any? {
        return RemoteConfigRegistrar.a(target as QualifiedKey, container)
    }

    /**
     * A new EventSet is built from flags on each call.
     */
    override fun onIterationFinished(listener: Any?, flags: EventFlags?) {
        (listener as PlaybackControl.Listener).onEvents(PlaybackControl.EventSet(flags))
    }

    override fun invoke(listener: Any?) {
        (listener as PlaybackControl.Listener).onStateChanged((target as PlayerSnapshot).state)
    }

    /**
     * The incoming result is ignored, and the task always completes with target.
     */
    override fun then(result: Any?): Task<Any?> {
        return Tasks.forResult<Any?>(target as com.google.firebase.remoteconfig.internal.c_2.a_2)
    }

    override fun a(view: View?) {
        p1_2.g(target as p1_2, view)
    }

    /**
     * The error is ignored, and the activity always finishes with RESULT_OK. A null bundle becomes
     * an empty one.
     */
    override fun a(bundle: Bundle?, error: SdkException?) {
        val fragment = target as FacebookDialogFragment

        // If the fragment has no activity, nothing happens.
        fragment.activity?.let { activity ->
            val resultIntent = Intent()
            resultIntent.putExtras(bundle ?: Bundle())
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }
}
