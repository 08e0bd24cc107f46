package app.feedback.upload

import app.databinding.VideoViewerBaseBinding
import app.task.AnimationHolder
import app.util.callback.CallbackRegistry
import android.widget.Toast
import androidx.fragment.app.z
import com.applovin.impl.b4_2
import com.applovin.impl.c2_2
import com.applovin.impl.i3_2
import com.applovin.impl.t1_2
import com.applovin.impl.v3_2
import com.applovin.impl.x5_2
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.preview.view.PreviewFragment
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment
import com.google.android.material.textfield.TextInputLayout
import com.ironsource.ck
import com.ironsource.ij
import com.ironsource.lk
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.o3_2
import com.ironsource.ph
import com.ironsource.tt
import com.ironsource.x_2
import com.ironsource.zo
import com.unity3d.services.ads.operation.show.ShowOperationState

/**
 * Runnable counterpart of ClickDispatcher. `kind` picks the branch and the type `target` is cast
 * to, and a mismatch throws ClassCastException when run. Every kind outside 0–25 is treated as a
 * TextInputLayout.
 */
class RunnableDispatcher(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val feedbackFragment = this.target as FeedbackFragment
                // The toast is shown before navigating. requireContext throws once the fragment is
                // detached, which can follow navigation.
                Toast.makeText(feedbackFragment.requireContext(), R.string.submitSuccess, 0).show()
                feedbackFragment.findNavController()?.o()
            }
            1 -> {
                val callbackRegistry = this.target as CallbackRegistry
                // The follow-up work is queued on taskQueue rather than run inside this Runnable.
                callbackRegistry.taskQueue.enqueue(TaskDispatcher(callbackRegistry, 2))
            }
            2 -> {
                (this.target as AnimationHolder).animator.start()
                return
            }
            3 -> {
                androidx.activity.h_2.a(this.target as androidx.activity.h_2)
                return
            }
            4 -> {
                for (entry in (this.target as z).n) {
                    entry.javaClass
                }
                return
            }
            5 -> {
                b4_2.n(this.target as b4_2)
                return
            }
            6 -> {
                c2_2.c(this.target as c2_2)
                return
            }
            7 -> {
                (this.target as i3_2).h()
                return
            }
            8 -> {
                t1_2.H(this.target as t1_2)
                return
            }
            9 -> {
                v3_2.g(this.target as v3_2)
                return
            }
            10 -> {
                x5_2.l(this.target as x5_2)
                return
            }
            11 -> {
                MaxNativeAdView.c(this.target as MaxNativeAdView)
                return
            }
            12 -> {
                ck.n(this.target as ck)
                return
            }
            13 -> {
                lk.g(this.target as lk)
                return
            }
            14 -> {
                o3_2.f(this.target as ij)
                return
            }
            15 -> {
                ph.i(this.target as ph)
                return
            }
            16 -> {
                tt.c(this.target as tt)
                return
            }
            17 -> {
                x_2.h(this.target as x_2)
                return
            }
            18 -> {
                zo.j(this.target as zo)
                return
            }
            19 -> {
                ShowOperationState.a(this.target as ShowOperationState)
                return
            }
            20 -> {
                com.vungle.ads.x_2.a.a(this.target as com.vungle.ads.x_2)
                return
            }
            21 -> {
                com.vungle.ads.internal.b_2.a.f(this.target as com.vungle.ads.internal.b_2)
                return
            }
            22 -> {
                (this.target as FindDocumentFragment).emptyToast = null
                return
            }
            23 -> {
                val previewFragment = this.target as PreviewFragment
                val binding = previewFragment.getDataBinding() as VideoViewerBaseBinding
                // Tint, clickable and enabled are all changed, so the bottom bar looks inactive
                // and ignores clicks. Clearing clickable alone would leave it drawn in its enabled
                // state.
                val colorStateList = P.a_2.getColorStateList(previewFragment.requireContext(), 2131099751)
                binding.bottomLayout.setBackgroundTintList(colorStateList)
                (previewFragment.getDataBinding() as VideoViewerBaseBinding).bottomLayout.setClickable(
                    false
                )
                (previewFragment.getDataBinding() as VideoViewerBaseBinding).bottomLayout.setEnabled(
                    false
                )
            }
            24 -> {
                val recoveryFragment = this.target as RecoveryFragment
                // Runs on whatever thread posted this Runnable, so refreshData must tolerate that
                // thread.
                recoveryFragment.getViewModel().refreshData()
            }
            25 -> {
                LevelPlayNativeAd.c(this.target as LevelPlayNativeAd)
                return
            }
            else -> {
                (this.target as TextInputLayout).d.requestLayout()
                return
            }
        }
    }
}
