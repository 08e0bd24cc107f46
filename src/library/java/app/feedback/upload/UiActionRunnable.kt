// Left out of the build: the parts of UiActionRunnable.kt that call the internals of WorkManager, Media3, ironSource, androidx.activity, AppLovin, Facebook, Vungle and the dots indicator,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.ironsource.ck
import com.ironsource.kt
import com.ironsource.ph
import com.ironsource.tk
import com.ironsource.tt
import com.ironsource.x_2
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader
import com.vungle.ads.Z_2
import B2.z
import p.c0_2
                val worker = target as ConstraintTrackingWorker
                // Delegates to the worker class named in the input data. Every exit sets a result
                // on worker.d: a_3() when there is no class name, delegate or WorkSpec, and b_2(),
                // a retry, when constraints are unmet.
                if (!(worker.d.a is C2.a_2.b_2)) {
                    val delegatedClassName = worker.inputData.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = androidx.work.m_2.d()
                    // An empty class name is treated the same as a missing one.
                    if (delegatedClassName == null || delegatedClassName.length == 0) {
                        logger.b(E2.b_2.a, "No worker to delegate to.")
                        val result = worker.d
                        result.i(androidx.work.l_2.a_2.a_3())
                        worker.e = worker.workerFactory.a(worker.applicationContext, delegatedClassName, worker.a)
                        if (worker.e == null) {
                            logger.a(E2.b_2.a, "No worker to delegate to.")
                            val result = worker.d
                            result.i(androidx.work.l_2.a_2.a_3())
                            val workManagerImpl = s2.C.d(worker.applicationContext)
                            val workDao = workManagerImpl.c.u()
                            val idString = worker.id.toString()
                            val workSpec = workDao.j(idString)
                            if (workSpec == null) {
                                val result = worker.d
                                result.i(androidx.work.l_2.a_2.a_3())
                                val trackers = workManagerImpl.j
                                val constraintsTracker = w2.e_2(trackers)
                                val taskDispatcher = workManagerImpl.d.b()
                                val constraintsJob = w2.h_2.a(constraintsTracker, workSpec, taskDispatcher, worker)
                                val result = worker.d
                                val listener = E2.a_2(constraintsJob, 0)
                                // Registered before the delegate starts, so it runs once worker.d
                                // completes, whatever result is set.
                                result.addListener(listener, z())
                                val constraintsMet = constraintsTracker.a(workSpec)
                                if (constraintsMet) {
                                    logger.a(E2.b_2.a, "Constraints met for delegate $delegatedClassName")
                                        val delegate = worker.e!!
                                        val future = delegate.startWork()
                                        val completionListener = B2.C(1, worker, future)
                                        future.addListener(completionListener, worker.backgroundExecutor)
                                    } catch (throwable: Throwable) {
                                        val tag = E2.b_2.a
                                        val errorMessage = "Delegated worker $delegatedClassName threw exception in startWork."
                                        val minLevel = 3
                                        val requestedLevel = (logger as androidx.work.m_2.a_2).c
                                        // The throwable is logged only when the logger level is 3
                                        // or lower.
                                        if (requestedLevel <= minLevel) {
                                            Log.d(tag, errorMessage, throwable)
                                        // Read under worker.b. A set worker.c turns the failure
                                        // into a retry; otherwise the a_3() result is set.
                                        synchronized(worker.b) {
                                            val unmetConstraintFlag = worker.c
                                            if (unmetConstraintFlag) {
                                                logger.a(tag, "Constraints were unmet, Retrying.")
                                                val retryResult = worker.d
                                                retryResult.i(androidx.work.l_2.a_2.b_2())
                                                val failureResult = worker.d
                                                failureResult.i(androidx.work.l_2.a_2.a_3())
                                    // Unmet constraints give a retry rather than a failure.
                                    logger.a(E2.b_2.a, "Constraints not met for delegate $delegatedClassName. Requesting retry.")
                                    val retryResult = worker.d
                                    retryResult.i(androidx.work.l_2.a_2.b_2())
                val deliverer = target as P0.e_2
                val msgType = 1028
                val eventTime = deliverer.W()
                val event = D.a_2(eventTime, 5, 0.toByte())
                deliverer.b0(eventTime, msgType, event)
                val listeners = deliverer.f
                listeners.d()
                val mediaSource = target as DashMediaSource
                mediaSource.w(false)
            4 -> {
                val manager = target as tk
                InterstitialAdLoader.b(manager)
            5 -> {
                val callback = target as androidx.activity.g_2.j_2
                val cb = callback.b
                // Runs the stored runnable at most once. Clearing b makes a repeated run do
                if (cb != null) {
                    cb.run()
                    callback.b = null
            6 -> {
                val sdk = target as com.applovin.impl.sdk.j_2
                com.applovin.impl.sdk.j_2.o(sdk)
            7 -> {
                val dialog = target as com.facebook.internal.m_2.b_2
                dialog.javaClass
            8 -> {
                val manager = target as ck
                ck.g(manager)
            9 -> {
                val manager = target as kt
                kt.g(manager)
            10 -> {
                val manager = target as ph
                ph.e(manager)
            11 -> {
                val manager = target as tt
                tt.e(manager)
            12 -> {
                val manager = target as x_2
                x_2.g(manager)
            13 -> {
                val inflater = target as zo
                zo.h(inflater)
            14 -> {
                val serviceImpl = target as com.vungle.ads.x_2
                com.vungle.ads.`x_2$a`.e(serviceImpl)
            15 -> {
                val unityAds = target as Z_2
                com.vungle.ads.`Z_2$b`.b(unityAds)
            18 -> {
                val pending = target as c0_2
                pending.a()
            19 -> {
                val adapter = target as t9.b_2
                t9.b_2.a(adapter)
                // Brings the dot count to the pager count. For example, 3 dots and 5 pages call
                // a(0) and a(1), and 6 dots and 4 pages call f() twice.
                val adapter = target as com.tbuonomo.viewpagerdotsindicator.a_2
                val dots = adapter.a
                val dotsSize = dots.size
                val pager = adapter.g!!
                val count = pager.count
                if (dotsSize < count) {
                    val pagerAdapter = adapter.g!!
                    // The difference is fixed before the loop, so it runs exactly that many times
                    // even if the list changes size.
                    val newDots = pagerAdapter.count - dots.size
                    var index = 0
                    while (index < newDots) {
                        adapter.a(index)
                        index++
                    val currentDots = dots.size
                    val pagerAdapter = adapter.g!!
                    val totalCount = pagerAdapter.count
                    if (currentDots > totalCount) {
                        // Fixed before the loop for the same reason as the adding branch.
                        val extraDots = dots.size - adapter.g!!.count
                        var index = 0
                        while (index < extraDots) {
                            adapter.f()
                            index++
                adapter.e()
                var index = 0
                // Every dot, old or new, is passed to y8.c_2.a with adapter.d as an Int.
                while (index < dots.size) {
                    val dot = dots.get(index)
                    y8.c_2.a(adapter.d.toInt(), dot)
                    index++
                val currentPager = adapter.g!!
                // The remaining steps run only when d() returns true.
                if (currentPager.d()) {
                    adapter.g!!.e()
                    val pageChangeListener = adapter.b()
                    adapter.g!!.a(pageChangeListener)
                    val pagerForPosition = adapter.g!!
                    pageChangeListener.b(0.0f, pagerForPosition.b())
