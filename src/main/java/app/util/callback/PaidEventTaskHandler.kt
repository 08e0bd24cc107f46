package app.util.callback

import app.ads3.AppOpenAdHolder
import app.analytics.FacebookTracker
import app.analytics.FirebaseTracker
import app.connector.ConnectorListener
import app.event.Event
import app.fetch.FetchThrottledException
import app.files.FileFetcher
import app.remote.EventBridge
import app.runner.DispatchRunnable
import app.sync.SyncGuard
import app.transfer.TransferSession
import app.transfer.TransferSource
import app.transport.DeliveryContext
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.File
import java.util.Date
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * What owner and argument must be depends on which interface method is called. Each method casts
 * both to its own types.
 */
class PaidEventTaskHandler(val owner: Any?, val argument: Any?) :
    SyncGuard.Section,
    OnPaidEventListener,
    Continuation<Any?, Any?>,
    FileFetcher.Callback,
    ConnectorListener {

    override fun onPaidEvent(adValue: AdValue) {
        val owner = this.owner as AppOpenAd
        val argument = this.argument as AppOpenAdHolder
        val adapterResponseInfo = owner.responseInfo.loadedAdapterResponseInfo
        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        adjustAdRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
        adjustAdRevenue.setAdRevenuePlacement("AppOpen")
        if (adapterResponseInfo != null) {
            adjustAdRevenue.setAdRevenueNetwork(adapterResponseInfo.adSourceName)
        }
        Adjust.trackAdRevenue(adjustAdRevenue)
        // Adjust has already tracked the revenue, so throwing here leaves that event sent but the
        // Facebook and Firebase ones not.
        val trackingManager = FacebookTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        // Facebook gets the same currency-unit amount that was sent to Adjust.
        trackingManager.logPurchase(adValue.valueMicros / 1000000.0, adValue.currencyCode)
        val instance = FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        val bundle = Bundle(0)
        bundle.putString("ad_platform", "ADMOB")
        bundle.putString("ad_placement", argument.adUnit?.placement)
        bundle.putString(
            "ad_source",
            if (adapterResponseInfo != null) adapterResponseInfo.adapterClassName else null
        )
        bundle.putString("ad_unit_name", argument.adUnit?.unitName)
        val analytics = instance.firebaseAnalytics
        // If firebaseAnalytics is null, the event is dropped without error.
        analytics?.a(bundle, "ad_open_paid")
    }

    override fun then(task: Task<Any?>): Any? {
        val owner = this.owner as com.google.firebase.remoteconfig.internal.c_2
        val argument = this.argument as Date
        // Status written: -1 on success, 2 when throttled, 1 for any other failure. Only success
        // records the fetch time.
        if (task.isSuccessful) {
            val store = owner.h
            // Writes hold store.b so concurrent status updates do not interleave; apply() commits
            // to disk asynchronously.
            synchronized(store.b) {
                store.a.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", argument.time)
                    .apply()
            }
        } else {
            val exception = task.exception
            // A failed task with no exception leaves the stored status unchanged.
            if (exception != null) {
                if (exception is FetchThrottledException) {
                    val store = owner.h
                    synchronized(store.b) {
                        store.a.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val store = owner.h
                    synchronized(store.b) {
                        store.a.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        // The task is returned unchanged so the continuation passes through its result or failure.
        return task
    }

    override fun onEvent(task: Event) {
        val receiver = this.argument as EventBridge.Receiver
        (this.owner as ScheduledThreadPoolExecutor).execute(DispatchRunnable(18, receiver, task))
    }

    override fun onFile(file: File) {
        val follower = this.owner as TransferSession.Follower
        follower.source = this.argument as TransferSource
        follower.file = file
        // source and file are set first so onReady sees both. With no onReady, the values are just
        // stored.
        follower.onReady?.run()
    }

    override fun execute(): Any? {
        val viewModel = this.owner as FindDocumentViewModel
        return viewModel.repository.query(this.argument as DeliveryContext)
    }
}
