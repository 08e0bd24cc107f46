// Left out of the build: the parts of MainClickListener.kt that call the internals of AppLovin and Facebook,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.facebook.internal.C
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.c(
                    target as com.applovin.impl.mediation.debugger.ui.testmode.a_2,
                    view
                MaxNativeAdView.b(target as MaxNativeAd, view)
                val dialog = target as C
                dialog.cancel()
