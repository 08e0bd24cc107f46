// Left out of the build: the parts of ActionRunner.kt that call the internals of AppLovin, Facebook, ironSource, Unity Ads, Vungle and Material,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import app.task.AnimationHolder
import app.util.functional.Function0
import com.applovin.impl.a1_2
import com.applovin.impl.d1_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.ironsource.ct
import com.ironsource.dq
import com.ironsource.lt
import com.ironsource.oc
import com.ironsource.oq
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.banners.BannerView
import com.vungle.ads.Z_2
import crashguard.ErrorReporter
import dropdown.PopupHolder
                (target as DeferredTask).execute()
                (target as AnimationHolder).runAnimation()
                a1_2.d(target as a1_2)
                b4_2.o(target as b4_2)
                d1_2.c(target as Context)
                com.applovin.impl.sdk.d_2.d(target as com.applovin.impl.sdk.d_2)
                val reason = target as com.facebook.appevents.o_2
                // The call is skipped entirely while ErrorReporter reports h_2 as crashing. Any
                // Throwable it raises goes to ErrorReporter instead of escaping run().
                        com.facebook.appevents.h_2.d(reason)
                com.facebook.internal.h_2.g(target as com.facebook.internal.h_2)
                (target as com.google.android.material.timepicker.f_2).h()
            11 -> {
                ct.b(target as ct)
            12 -> {
                lk.f(target as lk)
            13 -> {
                lt.g(target as lt)
            14 -> {
                oc.G(target as oc)
            15 -> {
                oq.b.c(target as dq)
            16 -> {
                zj.g(target as zj)
                BiddingBaseManager.c(target as BiddingBaseManager)
                BannerView.a(target as BannerView)
            19 -> {
                com.vungle.ads.o_2.a(target as com.vungle.ads.internal.executor.f_2)
                Z_2.b.d(target as Z_2)
            21 -> {
                com.vungle.ads.internal.presenter.d_2.e(target as com.vungle.ads.internal.presenter.d_2)
            25 -> {
                val popupHolder = target as Toolbar
                val iconAdded = popupHolder.L
                // Either link may be null, and then nothing is collapsed.
                val view: androidx.appcompat.view.menu.h_2? = iconAdded?.b
                view?.collapseActionView()
            26 -> {
                val popupHolder = (target as SideSheetBehavior.d_2)
                popupHolder.b = false
                val sideSheetBehavior = popupHolder.`this$0`
                val dragHelper = sideSheetBehavior.i
                // While the drag helper is still settling, a is called again with the saved value.
                // Otherwise x is called only when h equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    popupHolder.a(popupHolder.a)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.x(popupHolder.a)
                val popupHolder = target as PopupHolder
                val popupShowing = popupHolder.autoCompleteView.isPopupShowing
                popupHolder.onPopupVisibilityChanged(popupShowing)
                // The flag is stored after the callback, so during onPopupVisibilityChanged
                // wasPopupShowing still holds the previous state.
                popupHolder.wasPopupShowing = popupShowing
