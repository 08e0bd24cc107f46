// Left out of the build: the parts of RunnableDispatcher.kt that call the internals of androidx.activity and androidx.fragment, AppLovin, ironSource, Unity Ads and Vungle,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import app.task.AnimationHolder
import app.util.callback.CallbackRegistry
import androidx.fragment.app.z
import com.applovin.impl.b4_2
import com.applovin.impl.x5_2
import com.ironsource.ck
import com.ironsource.ij
import com.ironsource.lk
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.o3_2
import com.ironsource.tt
import com.ironsource.x_2
import com.unity3d.services.ads.operation.show.ShowOperationState
 * TextInputLayout.
                val callbackRegistry = this.target as CallbackRegistry
                // The follow-up work is queued on taskQueue rather than run inside this Runnable.
                callbackRegistry.taskQueue.enqueue(TaskDispatcher(callbackRegistry, 2))
                (this.target as AnimationHolder).animator.start()
                androidx.activity.h_2.a(this.target as androidx.activity.h_2)
            4 -> {
                for (entry in (this.target as z).n) {
                    entry.javaClass
            5 -> {
                b4_2.n(this.target as b4_2)
            6 -> {
                c2_2.c(this.target as c2_2)
            7 -> {
                (this.target as i3_2).h()
            8 -> {
                t1_2.H(this.target as t1_2)
            9 -> {
                v3_2.g(this.target as v3_2)
            10 -> {
                x5_2.l(this.target as x5_2)
            11 -> {
                MaxNativeAdView.c(this.target as MaxNativeAdView)
            12 -> {
                ck.n(this.target as ck)
            13 -> {
                lk.g(this.target as lk)
            14 -> {
                o3_2.f(this.target as ij)
            15 -> {
                ph.i(this.target as ph)
            16 -> {
                tt.c(this.target as tt)
                x_2.h(this.target as x_2)
            18 -> {
                zo.j(this.target as zo)
            19 -> {
                ShowOperationState.a(this.target as ShowOperationState)
            20 -> {
                com.vungle.ads.x_2.a.a(this.target as com.vungle.ads.x_2)
            21 -> {
                com.vungle.ads.internal.b_2.a.f(this.target as com.vungle.ads.internal.b_2)
            25 -> {
                LevelPlayNativeAd.c(this.target as LevelPlayNativeAd)
                (this.target as TextInputLayout).d.requestLayout()
