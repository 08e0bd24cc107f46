// Left out of the build: the parts of ActionRunnable.kt that call the internals of androidx activity recreation, AppLovin, Firebase Storage, ironSource, Unity Ads, Vungle and the dots indicator,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import androidx.appcompat.widget.Toolbar
import app.image.ActionHolder
import app.image.ImageRequest
import app.windowmode.ActivityRecreateHelper
import app.windowmode.CleanupTask
import app.windowmode.RecreateTask
import com.applovin.impl.sdk.d_2
import com.applovin.impl.sdk.j_2
import com.google.firebase.storage.s_2
import com.ironsource.hk
import com.ironsource.oc
import com.ironsource.wl
import com.tbuonomo.viewpagerdotsindicator.a_2
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.v_2
 * run() throws ClassCastException. Values 0 to 18 each have a branch, and any other value treats
 * target as a_2.
    // the token only selects this overload
    constructor(holder: ActionHolder, token: ImageRequest.Token) : this(holder, 14)
                val activity = target as Activity
                    // From API 28 a plain recreate() is enough, so the reflection path below is
                    // only tried on older levels.
                    if (sdkInt >= 28) {
                        // on API 26/27 the activity is relaunched through the activity thread
                        val needsRelaunch = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = ActivityRecreateHelper.requestRelaunchActivityMethod
                        // The reflection path needs a performStopActivity variant, and on 26/27
                        // also the relaunch method. If these are missing, the code skips straight
                        // to the plain recreate at the end.
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (ActivityRecreateHelper.performStopActivity2ParamsMethod != null ||
                                ActivityRecreateHelper.performStopActivity3ParamsMethod != null)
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
                                            if (needsRelaunch) {
                                                // The arguments are positional and must match the
                                                // relaunch method's parameter list exactly.
                                                relaunchMethod.invoke(
                                                    activityThread, token, null, null, 0, false, null, null, false, false
                                                activity.recreate()
                                            // CleanupTask is posted in finally, so the callbacks
                                            // are removed even when the relaunch throws. The
                                            // handler queues it after RecreateTask.
                                            handler.post(CleanupTask(application, callbacks))
                                        // Returning here stops the fallback below from recreating
                                        // the activity a second time.
                            } catch (e: Throwable) {
                                // fall back to a plain recreate below
                        activity.recreate()
                val trackSelectionDialogBuilder = target as b_2
                trackSelectionDialogBuilder.f(false)
                val manager = target as d_2
                d_2.c(manager)
                j_2.p(target as j_2)
                val newTask = target as s_2
                    newTask.k()
                    // a() runs even if k() throws.
                    newTask.a()
                val task = target as ck
                ck.h(task)
                val task = target as hk
                hk.i(task)
                val task = target as oc
                oc.I(task)
            10 -> {
                val task = target as wl
                wl.P(task)
            11 -> {
                val container = target as ScarBannerContainer
                ScarBannerContainer.a(container)
            12 -> {
                val ad = target as v_2
                v_2.b(ad)
            13 -> {
                val presenter = target as com.vungle.ads.internal.presenter.d_2
                com.vungle.ads.internal.presenter.d_2.d(presenter)
            14 -> {
                (target as ActionHolder).execute()
            16 -> {
                val toolbar = target as Toolbar
                toolbar.n()
                val indicator = target as a_2
                indicator.d()
