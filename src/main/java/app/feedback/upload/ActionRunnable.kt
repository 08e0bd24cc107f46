package app.feedback.upload

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.media3.ui.b_2
import app.databinding.RadioSettingsAltBinding
import app.databinding.SolviLixVideosBinding
import app.databinding.ResultsPageBaseBinding
import app.image.ActionHolder
import app.image.ImageRequest
import app.media.BaseItem
import app.windowmode.ActivityRecreateHelper
import app.windowmode.CleanupTask
import app.windowmode.RecreateTask
import com.applovin.impl.sdk.d_2
import com.applovin.impl.sdk.j_2
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findAudio.viewmodel.ScanAudioWorker
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.findVideo.viewmodel.ScanVideoWorker
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.example.photorecovery.ui.component.removeLargeVideos.viewmodel.ScanLargeVideoWorker
import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment
import com.google.firebase.storage.s_2
import com.ironsource.ck
import com.ironsource.hk
import com.ironsource.oc
import com.ironsource.wl
import com.tbuonomo.viewpagerdotsindicator.a_2
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.v_2

/**
 * Runs one action chosen by type. The target must be the class that type's branch casts it to, or
 * run() throws ClassCastException. Values 0 to 18 each have a branch, and any other value treats
 * target as a_2.
 */
class ActionRunnable(val target: Any, val type: Int) : Runnable {

    // the token only selects this overload
    constructor(holder: ActionHolder, token: ImageRequest.Token) : this(holder, 14)

    override fun run() {
        when (type) {
            0 -> {
                Toast.makeText(
                    (target as FeedbackFragment).requireContext(),
                    R.string.failed_to_send_feedback,
                    Toast.LENGTH_SHORT
                ).show()
            }
            1 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 28 a plain recreate() is enough, so the reflection path below is
                    // only tried on older levels.
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // on API 26/27 the activity is relaunched through the activity thread
                        val needsRelaunch = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = ActivityRecreateHelper.requestRelaunchActivityMethod
                        // The reflection path needs a performStopActivity variant, and on 26/27
                        // also the relaunch method. If these are missing, the code skips straight
                        // to the plain recreate at the end.
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (ActivityRecreateHelper.performStopActivity2ParamsMethod != null ||
                                ActivityRecreateHelper.performStopActivity3ParamsMethod != null)
                        ) {
                            try {
                                // If the token or the main thread reads as null, control falls
                                // through to the plain recreate below.
                                val token = ActivityRecreateHelper.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRecreateHelper.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = ActivityRecreateHelper.LifecycleCheckCallbacks(activity)
                                        // The callbacks are registered before RecreateTask is
                                        // posted, so they see the activity's lifecycle events from
                                        // the relaunch that follows.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = ActivityRecreateHelper.mainHandler
                                        handler.post(RecreateTask(callbacks, token))
                                        try {
                                            if (needsRelaunch) {
                                                // The arguments are positional and must match the
                                                // relaunch method's parameter list exactly.
                                                relaunchMethod.invoke(
                                                    activityThread, token, null, null, 0, false, null, null, false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // CleanupTask is posted in finally, so the callbacks
                                            // are removed even when the relaunch throws. The
                                            // handler queues it after RecreateTask.
                                            handler.post(CleanupTask(application, callbacks))
                                        }
                                        // Returning here stops the fallback below from recreating
                                        // the activity a second time.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // fall back to a plain recreate below
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            2 -> {
                val trackSelectionDialogBuilder = target as b_2
                trackSelectionDialogBuilder.f(false)
            }
            3 -> {
                val fragment = target as FindAudioFragment
                // Nothing happens until the ad flag is set and both scan counts are non-zero.
                if (fragment.interBackAdEnabled && ScanAudioWorker.scannedFileCount != 0 && ScanAudioWorker.scannedFolderCount != 0) {
                    (fragment.getDataBinding() as ResultsPageBaseBinding).itemList.h0(0)
                    // isScanComplete makes the toast and navigation happen at most once per
                    // fragment.
                    if (!fragment.isScanComplete) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(
                                R.string.scan_success_msg,
                                ScanAudioWorker.scannedFileCount,
                                ScanAudioWorker.scannedFolderCount
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                        val navController = fragment.findNavController()
                        val fragmentId = navController?.f()?.h
                        // Navigation only runs while the scan screen is the current destination,
                        // because the action id belongs to it. Premium users skip it.
                        if (fragmentId == R.id.fragmentScanAudio && !fragment.localStorage.isPremium()) {
                            val bundle = Bundle().apply {
                                putInt("FRAGMENT_TYPE", 6)
                                // NUMBER_SCANNED counts only the adapter items whose type is 1.
                                putInt("NUMBER_SCANNED", fragment.adapter.i.f.filter { (it as BaseItem).type == 1 }.size)
                            }
                            fragment.findNavController()?.l(R.id.action_fragmentScanAudio_to_showInterstitialAdFragment, bundle)
                        }
                        fragment.isScanComplete = true
                    }
                }
            }
            4 -> {
                val manager = target as d_2
                d_2.c(manager)
            }
            5 -> {
                j_2.p(target as j_2)
            }
            6 -> {
                val newTask = target as s_2
                try {
                    newTask.k()
                } finally {
                    // a() runs even if k() throws.
                    newTask.a()
                }
            }
            7 -> {
                val task = target as ck
                ck.h(task)
            }
            8 -> {
                val task = target as hk
                hk.i(task)
            }
            9 -> {
                val task = target as oc
                oc.I(task)
            }
            10 -> {
                val task = target as wl
                wl.P(task)
            }
            11 -> {
                val container = target as ScarBannerContainer
                ScarBannerContainer.a(container)
            }
            12 -> {
                val ad = target as v_2
                v_2.b(ad)
            }
            13 -> {
                val presenter = target as com.vungle.ads.internal.presenter.d_2
                com.vungle.ads.internal.presenter.d_2.d(presenter)
            }
            14 -> {
                (target as ActionHolder).execute()
            }
            15 -> {
                val fragment = target as FindVideoFragment
                // This matches case 3 but has no navigation. isLoading acts as the run-once guard
                // for the toast.
                if (fragment.adShown && ScanVideoWorker.fileCount != 0 && ScanVideoWorker.folderCount != 0) {
                    (fragment.getDataBinding() as RadioSettingsAltBinding).listView.h0(0)
                    if (!fragment.isLoading) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.scan_success_msg, ScanVideoWorker.fileCount, ScanVideoWorker.folderCount),
                            Toast.LENGTH_SHORT
                        ).show()
                        fragment.isLoading = true
                    }
                }
            }
            16 -> {
                val toolbar = target as Toolbar
                toolbar.n()
            }
            17 -> {
                (target as RecoveryFragment).getViewModel().refresh()
            }
            18 -> {
                val fragment = target as SolviLixVideosFragment
                // There is no run-once guard here, so every run scrolls the list back to the top.
                if (ScanLargeVideoWorker.fileCount != 0 && ScanLargeVideoWorker.folderCount != 0) {
                    (fragment.getDataBinding() as SolviLixVideosBinding).list.h0(0)
                }
            }
            else -> {
                val indicator = target as a_2
                indicator.d()
            }
        }
    }
}
