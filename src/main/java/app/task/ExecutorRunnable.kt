/*
 * Runs one action, chosen by type, on a target whose expected class depends on that type. Most
 * types hand the cast target to a single method of its class. Type 4 scans an activity's clickable
 * views and attaches click tracking. Type 3 scrolls the audio list after a nonempty scan, and type
 * 2 runs a DeferredTaskRunnable on a new one-thread pool. Type 1 marks a LoadingPeriod stopped,
 * and type 0 starts an AnimationHolder's animator. Any unlisted type casts target to the executor
 * f_2 class.
 */
package app.task

import app.reflect.LoadingPeriod

import app.feedback.upload.DeferredTaskRunnable

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView

import appevents.AppUtility
import com.applovin.impl.b4_2
import com.applovin.impl.c2_2
import com.applovin.impl.e0_2
import com.applovin.impl.i3_2
import com.applovin.impl.q1_2
import com.applovin.impl.t1_2
import com.applovin.impl.v3_2
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findAudio.viewmodel.ScanAudioWorker
import com.ironsource.lk
import com.ironsource.q5_2
import com.ironsource.x_2
import com.ironsource.zj
import com.ironsource.zo
import com.vungle.ads.internal.b_2
import crashguard.CrashGuard
import privacy.SensitiveData
import suggested.ClickTracker
import suggested.ViewHierarchy
import suggested.ViewWatcher

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runnable that performs one of several actions on [target], chosen by [type].
 */
class ExecutorRunnable(
    val target: Any?,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            20 -> b_2.a.a(target as b_2)
            19 -> zo.g(target as zo)
            18 -> zj.s(target as zj)
            17 -> x_2.f(target as x_2)
            16 -> q5_2.J(target as q5_2)
            15 -> lk.n(target as lk)
            14 -> com.ironsource.lifecycle.b_2.a(target as com.ironsource.lifecycle.b_2)
            13 -> v3_2.d(target as v3_2)
            12 -> t1_2.B(target as t1_2)
            11 -> com.applovin.impl.sdk.j_2.i(target as com.applovin.impl.sdk.j_2)
            10 -> q1_2.A(target as q1_2)
            9 -> i3_2.d(target as i3_2)
            8 -> e0_2.i(target as e0_2)
            7 -> c2_2.b(target as c2_2)
            6 -> b4_2.q(target as b4_2)
            5 -> com.applovin.impl.adview.a_2.d(target as WebView)
            4 -> {
                val activity = target as ViewWatcher
                // Skips the whole scan when CrashGuard reports ViewWatcher as crashing.
                if (CrashGuard.isCrashing(ViewWatcher::class.java)) {
                    return
                }

                try {
                    // The activity reference is read twice. If either the root view or the
                    // activity is gone, nothing is attached.
                    val rootView =
                        AppUtility.getRootView(activity.activityRef.get() as Activity?)
                    val act = activity.activityRef.get() as Activity?
                    if (rootView == null || act == null) {
                        return
                    }

                    val clickableViews: MutableList<View> =
                        ViewHierarchy.getClickableViews(rootView)
                    for (v in clickableViews) {
                        // Sensitive views are skipped before their text is read.
                        if (SensitiveData.isSensitive(v)) continue
                        val text: String = ViewHierarchy.getTextOfView(v)
                        // only views with 1..300 characters of text are tracked
                        if (text.length <= 0 || text.length > 300) {
                            continue
                        }
                        val viewIndices = ClickTracker.attachedViews
                        val activityName: String = act.localClassName
                        // Each qualifying view is attached along with its root view and the
                        // activity's local class name.
                        ClickTracker.Attacher.attach(
                            v,
                            rootView,
                            activityName
                        )
                    }
                } catch (e: Exception) {
                } catch (t: Throwable) {
                    // Exception subclasses match the first catch and are dropped, so only other
                    // Throwables, such as Errors, reach this report.
                    CrashGuard.report(ViewWatcher::class.java, t)
                }
            }
            3 -> {
                val audio = target as FindAudioFragment
                if (ScanAudioWorker.scannedFileCount != 0 && ScanAudioWorker.scannedFolderCount != 0) {
                    // Calls h0(0) on the list only when both audio scan counters are nonzero.
                    audio.dataBinding.itemList.h0(0)
                }
            }
            2 -> {
                val manager =

                    ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                manager.execute(DeferredTaskRunnable(target as Context, 4))
            }
            1 -> (target as LoadingPeriod).stopped = true
            // Type 0 only starts the holder's animator and changes no view state here.
            0 -> {
                (target as AnimationHolder).animator.start()
            }
            else -> com.vungle.ads.internal.executor.f_2.c(target as com.vungle.ads.internal.executor.f_2)
        }
    }
}
