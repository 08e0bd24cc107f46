// Left out of the build: the parts of DispatchClickListener.kt that call the internals of Media3, Facebook and Vungle,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import app.task.AnimationHolder
import com.facebook.login.DeviceAuthDialog
import com.vungle.ads.Z_2
	                val o = (target as androidx.media3.ui.c_2.i_2).`this$0$`
	                val player = o.h0
	                // Rebuilds the player's track parameters, then closes the popup
	                if (player != null && player.isCommandAvailable(29)) {
	                    val params = o.h0!!.getTrackParameters()
	                    o.h0!!.setTrackParameters(params.buildUpon().clearOverridesOfType(3).resetSelectionFlags().build())
	                    o.k.dismiss()
	                val t = target as AnimationHolder
	                t.resetAnimations()
	                if (view.id == R.id.tabLastComment) { t.lastCommentAnimator.start() }
	                else if (view.id == R.id.tabMyComment) { t.myCommentAnimator.start() }
	            9 -> { val d = target as DeviceAuthDialog; d.j() }
	            10 -> { Z_2.c(target as Z_2, view) }
