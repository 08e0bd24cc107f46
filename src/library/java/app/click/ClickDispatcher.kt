// Left out of the build: the parts of ClickDispatcher.kt that call the internals of AppLovin, Vungle and Media3,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import app.ads.ApplovinNativeAdHelper
import com.applovin.impl.p1_2
 * branch, which expects an ApplovinNativeAdHelper.
        val viewHolder = target as androidx.media3.ui.c_2.f_2
        val bindingAdapterPositionVar = viewHolder.bindingAdapterPosition
        val outer = viewHolder.`this$0`
        val outer2 = outer.z
        // Adapter positions 0 and 1 pass different fields to the same call. Every other position
        // dismisses.
        if (bindingAdapterPositionVar == 0) {
          outer.e(outer.g, outer2)
        } else if (bindingAdapterPositionVar == 1) {
          outer.e(outer.i, outer2)
          outer.k.dismiss()
        p1_2.i(target as p1_2, view)
        Z_2.d(target as Z_2, view)
        val applovinNativeAdHelper = target as ApplovinNativeAdHelper
        applovinNativeAdHelper.handleClick()
