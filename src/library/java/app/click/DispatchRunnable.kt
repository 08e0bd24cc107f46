// Left out of the build: the parts of DispatchRunnable.kt that call the internals of Firebase Installations, Facebook, ironSource, AppLovin, Vungle, Material and androidx.activity,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import com.applovin.impl.a1_2
import com.applovin.impl.e8_2
import com.applovin.impl.v4_2
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.carousel.CarouselLayoutManager
import com.ironsource.hk
import com.ironsource.hq
import com.ironsource.tk
import com.unity3d.ironsourceads.banner.BannerAdLoader
import com.vungle.ads.Z_2
import java.io.IOException
                val fid_ = target as K7.f_2
                val backgroundExecutor = K7.f_2.m
                // The stored entry is read while holding the monitor of K7.f_2.m. The later write
                // takes the same monitor, so a read and a write never overlap.
                val appCtx1: M7.a_2 = synchronized(backgroundExecutor) {
                    val localAppCore = fid_.a
                    localAppCore.b()
                    val autoLock = K7.b_2.a(localAppCore.a)
                        fid_.c.c()
                        // The lock from K7.b_2.a can be null, so it is released only when one was
                        // obtained. The finally block releases it even if the read throws.
                        autoLock?.d()
                // Entries in REGISTER_ERROR or UNREGISTERED go through f. Any other entry goes
                // through b only when fid_.d.a accepts it. Otherwise the run ends with nothing
                // stored or announced.
                val installationId: M7.a_2 = try {
                    if (appCtx1.f() != M7.c_2.a_2.REGISTER_ERROR && appCtx1.f() != M7.c_2.a_2.UNREGISTERED) {
                        if (!fid_.d.a(appCtx1)) {
                        fid_.b(appCtx1)
                        fid_.f(appCtx1)
                } catch (e: K7.h_2) {
                    fid_.g(e)
                synchronized(backgroundExecutor) {
                    val appCtx2 = fid_.a
                    appCtx2.b()
                    val lock = K7.b_2.a(appCtx2.a)
                        fid_.c.b(installationId)
                        lock?.d()
                // Listeners run only when at least one is registered and the id string differs
                // between the old and the new entry.
                synchronized(fid_) {
                    if (fid_.k.size != 0 && !TextUtils.equals(
                            appCtx1.b,
                            installationId.b
                        for (listener in fid_.k) {
                            (listener as L7.a_2).a()
                // Only a REGISTERED entry's id is cached in j, under the same monitor as the
                // listener list.
                if (installationId.f() == M7.c_2.a_2.REGISTERED) {
                    val fid = installationId.b
                    synchronized(fid_) {
                        fid_.j = fid
                // REGISTER_ERROR fails with K7.h_2. NOT_GENERATED and ATTEMPT_MIGRATION fail with
                // an IOException asking for a retry. Every other state is passed to h.
                if (installationId.f() == M7.c_2.a_2.REGISTER_ERROR) {
                    fid_.g(K7.h_2())
                } else if (installationId.c !== M7.c_2.a_2.NOT_GENERATED && installationId.c !== M7.c_2.a_2.ATTEMPT_MIGRATION) {
                    fid_.h(installationId)
                    fid_.g(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
            // Types 2 to 17 each hand the cast target to a single library call.
            2 -> (target as com.facebook.c_2).a()
            3 -> BannerAdLoader.b(target as tk)
            4 -> (target as androidx.activity.g_2).invalidateMenu()
            5 -> (target as CarouselLayoutManager).d1()
            6 -> a1_2.g(target as a1_2)
            7 -> b4_2.s(target as b4_2)
            8 -> e8_2.f(target as WebView)
            9 -> com.applovin.impl.mediation.g_2.k(target as com.applovin.impl.mediation.g_2)
            10 -> v4_2.b(target as v4_2)
                val dialog = target as DeviceAuthDialog
                dialog.m()
            12 -> hk.e(target as hk)
            13 -> oc.L(target as oc)
            14 -> pq.h(target as hq)
            15 -> zj.o(target as zj)
            16 -> Z_2.b.e(target as Z_2)
            17 -> com.vungle.ads.internal.presenter.d_2.c(target as com.vungle.ads.internal.presenter.d_2)
