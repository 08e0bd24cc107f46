/*
 * Routes ad loading and showing across AdMob and AppLovin MAX, and sets up the Firebase, Facebook
 * and Adjust trackers. initialize must run first: it stores the AdConfig that the cooldown check
 * reads and starts the trackers that the load and show methods need. Without a tracker, those
 * methods throw IllegalStateException when FirebaseTracker.instance is null. Each load logs a
 * request event, picks a network code from AdUtils.networkOf(adId) and wraps the caller's
 * AdCallback in a listener that logs outcome events. The show methods act on the AdResult subtype
 * those loads produce and report "Ad Not support" for any other subtype.
 */
package ads.tracking

import ads.admob.banner.AdMobBannerListener
import ads.admob.interstitial.AdMobFullScreenCallback
import ads.admob.interstitial.AdMobInterstitialLoadCallback
import ads.admob.nativead.AdMobNativeAdListener
import ads.admob.nativead.NativeVideoCallbacks
import ads.config.AdConfig
import ads.interstitial.InterstitialManager
import ads.interstitial.InterstitialManager.InterstitialAdLoader2
import ads.listener.AdCallback
import ads.max.banner.MaxBannerListener
import ads.max.interstitial.MaxInterstitialLoadListener
import ads.max.nativead.MaxNativeLoadListener
import ads.max.nativead.MaxNativeLoadState
import ads.max.show.MaxInterstitialShowListener
import ads.model.AdResult
import app.analytics.FirebaseTracker
import app.analytics.FacebookTracker
import app.bridge.ListenerAdapter
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinSdk
import com.example.photorecovery.R
import com.example.photorecovery.ui.MainActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the config and the last-ad timestamp as per-object state, so callers sharing `instance`
 * share one cooldown clock; the constructor is public, so a separately built AdManager has its
 * own.
 */
class AdManager : PlaylistAdapter {

    /**
     * Shared state that lives outside any single AdManager object.
     */
    companion object {
        private val TAG = AdManager::class.simpleName

        /**
         * Shared AdManager used across the app; puppyAdConfig on it stays unset until initialize
         * is called on this same object.
         */
        val instance = AdManager()
        /**
         * One InterstitialManager per placement name, created on first lookup; every access goes
         * through get under a lock on the map, so concurrent first lookups of one placement still
         * yield a single manager.
         */
        private val slots = HashMap<String, InterstitialManager>()

        /** The interstitial placement named placement ("inter_start", "inter_resume" ...). */
        operator fun get(placement: String): InterstitialManager =
            synchronized(slots) { slots.getOrPut(placement) { InterstitialManager(placement) } }
    }

    /**
     * Set only by initialize; reading it earlier, for example through
     * isInterstitialAdCoolDownMode, throws UninitializedPropertyAccessException.
     */
    lateinit var puppyAdConfig: AdConfig
    /**
     * Epoch milliseconds of the last interstitial as the cooldown check sees it; starting at 0
     * makes the first check pass whenever the clock is past the cooldown length.
     */
    var lastAdTime: Long = 0
    val tag = AdManager::class.simpleName

    /**
     * True once more than interstitialCooldown milliseconds have passed since lastAdTime. With
     * lastAdTime 10000, a cooldown of 30000 and a clock of 45000, the gap is 35000, which exceeds
     * 30000, so it returns true; at 40000 the gap is exactly 30000 and it returns false.
     */
    override fun isInterstitialAdCoolDownMode(): Boolean {
        return System.currentTimeMillis() - this.lastAdTime > puppyAdConfig.interstitialCooldown
    }

    /**
     * Returns once the trackers are ready, since every load and show reports to them. The SDK
     * setup runs on an IO coroutine, so networks and Adjust are not ready when this call returns.
     * puppyAdConfig is set first so cooldown checks work straight away.
     */
    override fun initialize(context: Application, builder: AdConfig) {
        this.puppyAdConfig = builder
        // Tracker start-up failures are swallowed so ad setup still runs; the load methods later
        // throw if FirebaseTracker.instance was left null.
        try {
            FirebaseTracker.initializer.initialize(context)
        } catch (_: Exception) {
        }
        try {
            FacebookTracker.initializer.initialize(context)
        } catch (_: Exception) {
        }
        // Everything below runs off the calling thread, so initialize returns before any ad SDK or
        // Adjust is started, and loads issued right away may reach an SDK that is not ready yet.
        CoroutineScope(Dispatchers.IO).launch {
            val application = context
            // From API 28 a WebView data directory cannot be shared between processes, and ad SDKs
            // render through WebView. A secondary process therefore gets its own suffix, which
            // must be set before any WebView is created in that process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName: String = Application.getProcessName()
                if (application.packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
            val testDeviceIds = builder.testDeviceIds
            // Mediation code from the config: 0 starts AdMob only, 1 starts AppLovin MAX only, 3
            // starts both, and 2 or any other value starts neither network.
            when (this@AdManager.puppyAdConfig.mediationType) {
                2 -> {
                }

                0 -> {
                    // AdMob start-up reports its completion to AdapterStatusLogger; the
                    // test-device list from the config is applied as the request configuration
                    // right after.
                    MobileAds.initialize(
                        application,
                        AdapterStatusLogger(this@AdManager)
                    )
                    MobileAds.setRequestConfiguration(
                        RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
                    )
                }

                1 -> {
                    // MAX is given a fixed advertising-ID list and the "max" mediation provider
                    // before initializeSdk, because the settings and the provider are read when
                    // the SDK starts; the completion listener does nothing.
                    AppLovinSdk.getInstance(application).settings.setTestDeviceAdvertisingIds(
                        listOf("00000000-0000-0000-0000-000000000000")
                    )
                    AppLovinSdk.getInstance(application).setMediationProvider("max")
                    AppLovinSdk.initializeSdk(application, AppLovinSdk.SdkInitializationListener { })
                }

                3 -> {
                    // Same as the AdMob and MAX branches combined, except AdMob's completion goes
                    // to AdapterStatusReporter instead of AdapterStatusLogger.
                    MobileAds.initialize(
                        application,
                        AdapterStatusReporter(this@AdManager)
                    )
                    MobileAds.setRequestConfiguration(
                        RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
                    )
                    AppLovinSdk.getInstance(application).settings
                        .setTestDeviceAdvertisingIds(
                            listOf("00000000-0000-0000-0000-000000000000")
                        )
                    AppLovinSdk.getInstance(application).setMediationProvider("max")
                    AppLovinSdk.initializeSdk(application, AppLovinSdk.SdkInitializationListener { })
                }
            }

            // The environment flag picks Adjust's production or sandbox mode.
            val tokenTracking = when (builder.environment.isProduction) {
                true -> "production"
                false -> "sandbox"
            }
            val adjustConfig = AdjustConfig(application, "", tokenTracking)

            adjustConfig.setLogLevel(LogLevel.VERBOSE)

            // Any Throwable here, including a linkage error from the Adjust library, is dropped so
            // the rest of the Adjust setup still runs.
            try {
                adjustConfig.setPreinstallTrackingEnabled(true)
            } catch (ignored: Throwable) {
            }

            // Attribution changes and the success or failure of each event and session are all
            // reported back through listener classes that hold this AdManager.
            adjustConfig.setOnAttributionChangedListener(MultiCallback(this@AdManager))
            adjustConfig.setOnEventTrackingSucceededListener(UploadCallback(this@AdManager, 0))

            adjustConfig.setOnEventTrackingFailedListener(UiCallback(this@AdManager, 0))

            adjustConfig.setOnSessionTrackingSucceededListener(DispatchingListener(this@AdManager, 0))

            adjustConfig.setOnSessionTrackingFailedListener(ResultListener(this@AdManager, 0))

            // Adjust session tracking depends on its onResume and onPause calls; this is
            // registered from the background coroutine, so only lifecycle events after the
            // registration reach Adjust.
            application.registerActivityLifecycleCallbacks(AdjustActivityCallbacks())

            // A failure in Adjust start-up is printed and not rethrown, so the ad SDKs started
            // above stay initialized.
            try {
                adjustConfig.setSendInBackground(true)
                Adjust.onCreate(adjustConfig)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts an interstitial load and reports the outcome through listener; for a network code
     * other than 0 or 1 it returns without ever calling listener.
     */
    override fun loadInterstitialAd(
        context: Context,
        adId: String,
        placement: String?,
        listener: AdCallback
    ) {
        // Throws when the trackers were not initialized, before any ad request is made.
        val trackingManager =
            FirebaseTracker.instance
                ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")

        trackingManager.firebaseAnalytics?.logEvent("ad_inter_request", null)
        val network = AdUtils.networkOf(adId)
        // Code 1 loads through AppLovin MAX, code 0 falls through to AdMob below, and any other
        // code returns at once.
        if (network != 0) {
            if (network != 1) {
                return
            }
            // Logs the MAX load outcome to Firebase before forwarding it to the caller.
            val loadForwarder = InterstitialLoadForwarder(listener)
            // MAX interstitials need an Activity, so a plain Context here throws
            // ClassCastException.
            val maxInterstitialAd = MaxInterstitialAd(adId, context as Activity)
            Log.d("MaxInterstitialAd", "requestInterstitialAd: id $adId")
            // The load listener is given the ad object itself so it can put that ad into the
            // AdResult it reports.
            maxInterstitialAd.setListener(
                MaxInterstitialLoadListener(
                    adId,
                    loadForwarder,
                    maxInterstitialAd
                )
            )
            maxInterstitialAd.setRevenueListener(ListenerAdapter(8))
            maxInterstitialAd.loadAd()
            return
        }
        // The AdMob load goes through InterstitialLoadTracker, which attaches a paid-event
        // listener carrying placement and adId once an ad arrives.
        InterstitialAd.load(
            context,
            adId,
            AdUtils.defaultAdRequest(),
            AdMobInterstitialLoadCallback(
                InterstitialLoadTracker(
                    listener,
                    placement,
                    adId
                )
            )
        )
    }

    /**
     * Loads a banner for network code 0 (AdMob) or 1 (MAX); any other code produces no callback at
     * all.
     */
    override fun
            loadBanner(
        context: MainActivity,
        adId: String,
        placement: String?,
        bannerSize: Int,
        adaptive: Boolean,
        adCallback: AdCallback
    ) {
        val trackingManager =
            FirebaseTracker.instance
                ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")

        // Logged when the load is requested, not when it succeeds.
        trackingManager.firebaseAnalytics?.logEvent("ad_banner_load", null)
        when (AdUtils.networkOf(adId)) {
            0 -> {
                // Wraps adCallback so banner outcomes are logged before being passed on.
                val androidBannerAdLoader =
                    BannerAdEventForwarder(adCallback)
                try {
                    val adView = AdView(context)
                    adView.adUnitId = adId
                    adView.setAdSize(
                        AdUtils.adSize(
                            context,
                            adaptive,
                            bannerSize
                        )
                    )
                    // 1 is View.LAYER_TYPE_SOFTWARE, which forces software rendering for the
                    // banner view.
                    adView.setLayerType(1, null)
                    adView.setAdListener(
                        AdMobBannerListener(
                            androidBannerAdLoader,
                            adView
                        )
                    )

                    val adRequest: AdRequest

                    // Without a placement the default request is used; if building a placement
                    // request throws, it falls back to the default request and the banner still
                    // loads.
                    val adRequest2 =
                        if (placement == null) {
                            AdUtils.defaultAdRequest()
                        } else {
                            try {
                                AdUtils.adRequestFor(placement)
                            } catch (e: Exception) {
                                AdUtils.defaultAdRequest()
                            }
                        }

                    adRequest = adRequest2

                    adView.loadAd(adRequest)
                } catch (e2: Exception) {
                    // Any exception while building or loading the view becomes a load failure with
                    // code 1991 and the exception message; a null message turns into the text
                    // "null" through toString.
                    androidBannerAdLoader.onAdFailedToLoad(
                        LoadAdError(
                            1991,
                            e2.message.toString(),
                            "",
                            null,
                            null
                        )
                    )
                }

            }

            1 -> {

                // Turns the MAX banner view into the AdResult that the listener passes on.
                val bannerLambda: (View) -> AdResult = AdResult::ViewResult
                val androidApplovinBannerAdLoader =
                    BannerAdEventLogger(adCallback)
                try {
                    val maxAdView = MaxAdView(adId, context)
                    maxAdView.setListener(MaxBannerListener(bannerLambda, androidApplovinBannerAdLoader, maxAdView))
                    maxAdView.setRevenueListener(ListenerAdapter(6))
                    maxAdView.loadAd()
                } catch (e3: Exception) {
                    // MAX setup failures are reported the same way, under code 1999.
                    androidApplovinBannerAdLoader.onAdFailedToLoad(
                        LoadAdError(
                            1999,
                            e3.message.toString(),
                            "",
                            null,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads a native ad for network code 0 (AdMob) or 1 (MAX) and reports through listener; any
     * other code returns without a callback.
     */
    override fun loadNativeAd(
        context: Activity,
        adId: String,
        placement: String?,
        listener: AdCallback
    ) {
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")).firebaseAnalytics?.logEvent(
            "ad_native_request",
            null
        )
        val network = AdUtils.networkOf(adId)
        if (network != 0) {
            if (network != 1) {
                return
            }
            // A new load-state object per request, handed to the MAX listener together with the
            // loader, so the listener can build the result that showNativeAd renders later.
            val androidApplovinNativeAdLoader = MaxNativeLoadState()
            val androidApplovinNativeAdLoader2 = NativeAdTrackingListener(listener)
            val builder = MaxNativeAdLoader(
                adId, context
            )
            builder.setRevenueListener(ListenerAdapter(6))
            builder.setNativeAdListener(
                MaxNativeLoadListener(
                    androidApplovinNativeAdLoader,
                    androidApplovinNativeAdLoader2,
                    builder
                )
            )
            builder.loadAd()
            return
        }
        // Wraps listener with placement and adId so the AdMob paid events of this native ad can be
        // tracked.
        val androidAdListener2 = NativeAdPaidTrackingListener(
            listener,
            placement,
            adId
        )
        val builder2 = AdLoader.Builder(context, adId)
        // Video assets in the native ad start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder2.withNativeAdOptions(adOptions)


        // The loaded NativeAd goes to UiCallback with the tracking wrapper, and load failures go
        // to AdMobNativeAdListener with the same wrapper.
        val adLoader = AdLoader.Builder(context, adId).forNativeAd(UiCallback(androidAdListener2, 2))
            .withAdListener(AdMobNativeAdListener(androidAdListener2))
            .withNativeAdOptions(adOptions).build()

        adLoader.loadAd(
            AdUtils.defaultAdRequest()
        )
    }

    /**
     * Shows an interstitial from a load result; the listener's onShowFailed is called when the
     * result is neither an AdMob nor a MAX interstitial.
     */
    override fun showInterstitial(
        context: Context,

        result: AdResult,
        listener: InterstitialAdLoader2

    ) {
        if (result is AdResult.AdMob.AdMobInterstitial) {
            val interstitialAd: InterstitialAd? = result.interstitialAd
            val androidAdListener2 =
                AdMobInterstitialCallback(listener, this)

            // With no AdMob ad to show, the flow ends as on dismissal: showing is cleared, the
            // caller hears onAdClosed, and the manager drops its ad and starts a new load.
            if (interstitialAd == null) {
                // No ad to show: finish the flow as if the ad had been dismissed
                val adLoader = androidAdListener2.listener
                InterstitialState.isShowing = false
                adLoader.callback.onAdClosed()
                val manager = adLoader.manager
                manager.clearAd()
                manager.reloadAd()
            } else {
                // The callback must be set before show so that it receives the full-screen events
                // of this showing.
                interstitialAd.setFullScreenContentCallback(AdMobFullScreenCallback(androidAdListener2))
                // Needs an Activity; any other Context throws ClassCastException.
                interstitialAd.show(context as Activity)
            }
            return
        }
        if (result is AdResult.Max.MaxInterstitial) {
            val maxInterstitialAd = result.interstitialAd

            val androidAdListener = MaxInterstitialCallback(listener, this)

            Log.d("MaxInterstitialAd", "showInterstitial: ")

            // The show listener replaces the load listener before the show, so it hears the show.
            maxInterstitialAd.setListener(MaxInterstitialShowListener(androidAdListener))

            maxInterstitialAd.showAd(
                context as Activity
            )

            return
        }

        // Reached only for result types that neither branch handles.
        listener.onShowFailed(
            AdError(
                1999,
                "Ad Not support",
                ""
            )
        )
    }

    /**
     * Puts a loaded native ad into adPlaceHolder using the layout layoutId, then hides the
     * shimmer. On success adCallback is not called; it is used only to report a failure to show.
     */
    override fun showNativeAd(
        context: Activity,
        nativeAd: AdResult,
        layoutId: Int,
        adPlaceHolder: FrameLayout,
        shimmerFrameLayout: ShimmerFrameLayout?,
        adCallback: AdCallback
    ) {
        val trackingManager =
            FirebaseTracker.instance
                ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")

        // Logged on every call, including calls with an unsupported result.
        trackingManager.firebaseAnalytics?.logEvent("ad_native_call_show", null)
        if (nativeAd is AdResult.AdMob.AdLoadedEvent) {
            val admobNativeAd: NativeAd = nativeAd.nativeAd
            // The layout's root must be a NativeAdView; it is inflated without a parent and added
            // to adPlaceHolder further down.
            val nativeAdView =
                LayoutInflater.from(context).inflate(layoutId, null) as NativeAdView
            // Registers each asset view with the NativeAdView so the SDK can track impressions and
            // clicks on it. Every id is looked up in the inflated layout, and ids it lacks yield
            // null views.
            nativeAdView.mediaView = nativeAdView.findViewById(R.id.native_ad_media)
            nativeAdView.headlineView = nativeAdView.findViewById(R.id.native_ad_headline)
            nativeAdView.bodyView = nativeAdView.findViewById(R.id.native_ad_body)
            nativeAdView.callToActionView = nativeAdView.findViewById(R.id.native_ad_call_to_action)
            nativeAdView.iconView = nativeAdView.findViewById(R.id.native_ad_icon)
            nativeAdView.priceView = nativeAdView.findViewById(R.id.native_ad_price)
            nativeAdView.starRatingView = nativeAdView.findViewById(R.id.native_ad_rating)
            nativeAdView.advertiserView = nativeAdView.findViewById(R.id.native_ad_advertiser)
            (nativeAdView.headlineView as TextView).text = admobNativeAd.headline
            // The headline view must exist and be a TextView, or the cast above throws. Media
            // content is set only when the ad has some.
            val mediaContent: MediaContent? = admobNativeAd.mediaContent
            if (mediaContent != null) {
                val mediaView = nativeAdView.mediaView
                mediaView?.setMediaContent(mediaContent)
            }
            // Missing text, price and rating assets hide their view with INVISIBLE, which keeps
            // its space in the layout; a missing icon uses GONE, which removes its space.
            val body = admobNativeAd.body
            if (body == null) {
                nativeAdView.bodyView?.visibility = View.INVISIBLE
            } else {
                nativeAdView.bodyView?.visibility = View.VISIBLE
                (nativeAdView.bodyView as TextView?)?.text = body
            }
            val callToAction = admobNativeAd.callToAction
            if (callToAction == null) {
                nativeAdView.callToActionView?.visibility = View.INVISIBLE
            } else {
                nativeAdView.callToActionView?.visibility = View.VISIBLE
                (nativeAdView.callToActionView as TextView?)?.text = callToAction
            }
            val icon = admobNativeAd.icon
            if (icon == null) {
                nativeAdView.iconView?.visibility = View.GONE
            } else {
                nativeAdView.iconView?.visibility = View.VISIBLE
                (nativeAdView.iconView as ImageView?)?.setImageDrawable(icon.drawable)
            }
            val price = admobNativeAd.price
            if (price == null) {
                nativeAdView.priceView?.visibility = View.INVISIBLE
            } else {
                nativeAdView.priceView?.visibility = View.VISIBLE
                (nativeAdView.priceView as TextView?)?.text = price
            }
            val starRating = admobNativeAd.starRating
            if (starRating == null) {
                nativeAdView.starRatingView?.visibility = View.INVISIBLE
            } else {
                nativeAdView.starRatingView?.visibility = View.VISIBLE
                (nativeAdView.starRatingView as RatingBar?)?.rating = starRating.toFloat()
            }
            val advertiser = admobNativeAd.advertiser
            if (advertiser == null) {
                nativeAdView.advertiserView?.visibility = View.INVISIBLE
            } else {
                nativeAdView.advertiserView?.visibility = View.VISIBLE
                (nativeAdView.advertiserView as TextView?)?.text = advertiser
            }
            // Called after the asset views are filled, binding this ad to the view.
            nativeAdView.setNativeAd(admobNativeAd)
            val mediaContent2 = admobNativeAd.mediaContent
            val videoController: VideoController? =
                mediaContent2?.videoController
            // Video lifecycle callbacks are attached only when the media content really holds
            // video.
            if (videoController != null && mediaContent2?.hasVideoContent() == true) {
                videoController.setVideoLifecycleCallbacks(NativeVideoCallbacks())
            }
            // Clears any earlier ad from the placeholder before adding this one; an exception
            // while adding is reported as a show failure with code 99, and the shimmer then stays
            // visible.
            try {
                adPlaceHolder.visibility = View.VISIBLE
                adPlaceHolder.removeAllViews()
                adPlaceHolder.addView(nativeAdView)
                shimmerFrameLayout?.visibility = View.GONE
            } catch (e: Exception) {
                adCallback.onAdFailedToShow(
                    AdError(
                        99,
                        e.message.toString(),
                        ""
                    )
                )
            }
            return
        }
        // MAX path: the binder maps the layout's ids to MAX's roles, including an options
        // container native_ad_callout that the AdMob path does not use. No exception here is
        // caught.
        if (nativeAd is AdResult.Max.MaxNativeLoaded) {
            val maxNativeLoaded: AdResult.Max.MaxNativeLoaded = nativeAd
            val build = MaxNativeAdViewBinder.Builder(layoutId)
                .setTitleTextViewId(R.id.native_ad_headline)
                .setBodyTextViewId(R.id.native_ad_body)
                .setAdvertiserTextViewId(R.id.native_ad_advertiser)
                .setIconImageViewId(R.id.native_ad_icon)
                .setMediaContentViewGroupId(R.id.native_ad_media)
                .setOptionsContentViewGroupId(R.id.native_ad_callout)
                .setCallToActionButtonId(R.id.native_ad_call_to_action)
                .build()
            adPlaceHolder.removeAllViews()
            val maxNativeAdView =
                MaxNativeAdView(
                    build,
                    context
                )
            // The loader that produced maxAd renders it into the new view before the view is
            // attached.
            maxNativeLoaded.loader.render(maxNativeAdView, maxNativeLoaded.maxAd)
            adPlaceHolder.addView(maxNativeAdView)
            adPlaceHolder.visibility = View.VISIBLE
            shimmerFrameLayout?.visibility = View.GONE
            return
        }
        // Reached for result types that neither branch handles.
        adCallback.onAdFailedToShow(
            AdError(
                1999,
                "Ad Not support",
                ""
            )
        )
    }

    /**
     * Passes only resume and pause to Adjust, which are the calls its session tracking depends on;
     * the other lifecycle events are ignored.
     */
    class AdjustActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }

    }

    /**
     * Wraps a MAX interstitial load callback so each outcome is logged to Firebase.
     */
    class InterstitialLoadForwarder(
        val callback: AdCallback,
    ) : AdCallback {
        /**
         * Logs the event first, so if the trackers are missing it throws and the caller never gets
         * the ad.
         */
        override fun onAdLoaded(result: AdResult) {
            val trackingManager =
                FirebaseTracker.instance
                    ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
            trackingManager.firebaseAnalytics?.logEvent("ad_inter_loaded", null)
            callback.onAdLoaded(result)
        }

        /**
         * Forwards the failure first, so the caller is told even if the tracker lookup that
         * follows throws.
         */
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            callback.onAdFailedToLoad(loadAdError)
            val trackingManager =
                FirebaseTracker.instance
                    ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
            trackingManager.firebaseAnalytics?.logEvent("ad_inter_load_failed", null)
        }
    }

    /**
     * Wraps an AdMob interstitial load callback, logging outcomes and attaching paid-event
     * tracking that carries placement and adId.
     */
    class InterstitialLoadTracker(
        val callback: AdCallback,
        val placement: String?,
        val adId: String,
    ) : AdCallback {
        /**
         * The loaded event is logged for any result, but only an AdMobInterstitial is passed on;
         * for any other subtype the caller never hears back.
         */
        override fun onAdLoaded(result: AdResult) {
            val trackingManager =
                FirebaseTracker.instance
                    ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
            trackingManager.firebaseAnalytics?.logEvent("ad_inter_loaded", null)
            if (result is AdResult.AdMob.AdMobInterstitial) {
                // The caller is called before the paid listener is set, and the `!!` throws if the
                // result holds no ad.
                callback.onAdLoaded(result)
                result.interstitialAd!!.onPaidEventListener = InterstitialPaidEventListener(result, placement, adId)
            }
        }

        /**
         * Forwards the failure before the tracker lookup, so the caller is told even when that
         * lookup throws.
         */
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            callback.onAdFailedToLoad(loadAdError)
            val trackingManager =
                FirebaseTracker.instance
                    ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
            trackingManager.firebaseAnalytics?.logEvent("ad_inter_load_failed", null)
        }
    }


}
