package com.example.photorecovery.ui.component.home.fragment

import androidx.core.content.ContextCompat
import adcallback.AdCallback2
import ads.tracking.AdManager
import adconfig.AdRequestConfig
import ads.BannerAdConfig
import ads.BannerAdController
import ads2.BannerAdCallback
import ads2.BannerCollapseTimer
import ads2.initBannerAdSuspend
import adformat.NativeAdFormat
import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import app.ads2.AdsIntervalGuard
import app.ads3.FragmentCallback
import app.click.ClickDispatcher
import app.click.DispatchClickListener
import app.click.FragmentClickListener3
import app.callbacks.FragmentClickListener
import app.home.listener.HomeActionClickListener
import app.home.listener.HomeNavClickListener
import app.click.FragmentInvokeAction
import app.data.RemoteConfigHelper
import app.databinding.ItemDetailBinding
import app.home.base.BaseHolder
import app.home.listener.RatingCancelAction
import app.home.listener.RatingNoAction
import app.listeners.FragmentAction
import app.listeners.FragmentTaskRunner
import app.util3.AppUtils
import app.util3.NetworkUtil
import app.util3.StoragePermissions
import com.example.photorecovery.App
import com.example.photorecovery.R
import com.example.photorecovery.notification.localNotification.NotificationWorker
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.bottomsheet.RatingAppBottomSheet
import com.example.photorecovery.ui.component.splash.dialog.ConfirmApplyLanguageBottomSheet
import com.example.photorecovery.ui.component.splash.dialog.UpdateNewVersionBottomSheet
import com.google.android.gms.ads.AdError
import dagger.hilt.android.AndroidEntryPoint
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.click.LazyFactory
import nativead.NativeAdLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.work.WorkManager

/**
 * Main home screen for the app.
 * Displays the main navigation grid and handles various user interactions
 * like feature selection, ads, permissions, rating prompts, and updates.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<ItemDetailBinding, BaseHolder>() {
    // --- Dependencies & Configuration ---
    private val nativeAdPresenter: Lazy<NativeAdLoader?> = lazy { LazyFactory(this, 5)() as NativeAdLoader? }
    /**
     * Replaced by a new sheet on every showRatingDialog call, so it holds only the most recently
     * shown one.
     */
    var ratingBottomSheet: RatingAppBottomSheet? = null
    /**
     * The feedback sheet that a low star rating opens (FragmentCallback kind 3); the dispatchers
     * name it feedbackBottomSheet and languageBottomSheet.
     */
    private var confirmApplyLanguageBottomSheet: ConfirmApplyLanguageBottomSheet? = null
    var feedbackBottomSheet: ConfirmApplyLanguageBottomSheet? by this::confirmApplyLanguageBottomSheet
    var languageBottomSheet: ConfirmApplyLanguageBottomSheet? by this::confirmApplyLanguageBottomSheet
    // Note: Depends on a remote config flag ("is_force_update")
    private lateinit var updateNewVersionBottomSheet: UpdateNewVersionBottomSheet

    // --- Activity Result Launchers ---
    init {
        // Activity result launchers must be registered before the fragment is created, which is
        // why registration happens during construction. The result here is ignored.
        registerForActivityResult(RequestMultiplePermissions()) { }
    }

    // Launcher for requesting the POST_NOTIFICATIONS permission (Android 13+).
    private val permissionLauncher =
        registerForActivityResult(
            RequestPermission()
        ) { }

    /**
     * Registered during construction for the same reason; the result is ignored.
     */
    init {
        registerForActivityResult(StartActivityForResult()) { }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_detail
    }

    /**
     * Each listener uses the clicked view's own id, so onViewClicked decides the action. Ids it
     * does not list do nothing.
     */
    public override fun initViews() {
        // The scan and recovery tiles count toward click_home_count (an interstitial every N taps).
        dataBinding.imageFirst.setOnClickListener { v: View? ->
            DispatchClickListener(this, 13).onClick(v!!)
        }


        dataBinding.imageSecond.setOnClickListener { v: View? ->
            FragmentClickListener3(this, 8).onClick(v!!)
        }


        dataBinding.imageThird.setOnClickListener { v: View? ->
            FragmentClickListener(this, 7).onClick(v!!)
        }


        dataBinding.imageFourth.setOnClickListener { v: View? ->
            this.onViewClicked(v!!.id)
        }

        dataBinding.imageFifth.setOnClickListener { v: View? ->
            HomeActionClickListener(this, 0).onClick(v!!)
        }

        // The permission warning icon opens the grant-permission screen (ClickDispatcher kind 13).
        dataBinding.imageSeventh.setOnClickListener(ClickDispatcher(this, 13))


        dataBinding.rowEighth.setOnClickListener { v: View? ->
            this.onViewClicked(v!!.id)
        }


        dataBinding.rowFifth.setOnClickListener { v: View? ->
            this.onViewClicked(v!!.id)
        }


        // Goes through the interstitial gate; the click is still handled if no ad is shown.
        dataBinding.rowEleventh.setOnClickListener { v: View? ->
            showInterstitialThen(v!!.id)
        }


        dataBinding.rowTenth.setOnClickListener { v: View? ->
            this.onViewClicked(v!!.id)
        }


        dataBinding.rowSeventh.setOnClickListener { v: View? ->
            this.onViewClicked(v!!.id)
        }


        dataBinding.imageEighth.setOnClickListener { v: View? ->
            this.onViewClicked(
                v!!.id
            )
        }


        // Counts toward click_home_count like the tiles above (HomeNavClickListener).
        dataBinding.rowSixth.setOnClickListener { v: View? ->
            HomeNavClickListener(this, 1).onClick(v!!)
        }


        dataBinding.rowTwelfth.setOnClickListener { v: View? ->
            this.onViewClicked(v!!.id)
        }


        dataBinding.rowFourth.setOnClickListener { }


        dataBinding.rowThird.setOnClickListener { }


        // Passing false means Not Now and Cancel in the sheet only close it; the app stays open.
        dataBinding.rowNinth.setOnClickListener {
            showRatingDialog(
                false
            )
        }


        // Hidden in onViewCreated when promotion_app_home is empty.
        dataBinding.imageSixth.setOnClickListener {
            AppUtils.moreApp(
                requireContext(), localStorage.getLangCode()
            )
        }
    }

    public fun initData() {
        // Not used in this Fragment.
    }

    public fun addListener() {
        // Not used in this Fragment.
    }

    /**
     * Handles the fragment's back press behavior to show the rating dialog when appropriate.
     *
     * Logic (only while the user has not rated yet):
     *  1. When no rating dialog was shown yet, the custom rating dialog is shown.
     *  2. Afterwards it is shown again while fewer than 5 dialogs were shown and a day has passed since the last one.
     *  3. Otherwise the rating counter is increased, the changes are saved and the activity is finished.
     *  When the user has already rated, the rating counter is increased and the activity is finished.
     *
     * @return always `true`, the back press is consumed.
     */
    override fun isBackHandled(): Boolean {
        // Turns the app-open ad off before the activity may finish here; onResume turns it back
        // on.
        if (App.appOpenAdManager != null) {
            App.appOpenAdManager!!.isEnabled = false
            App.appOpenAdManager!!.isAdShowing = true
        }
        // Rated users skip the prompt and exit at once; a negative rating count also takes that
        // path.
        if (localStorage.getCountTotalExitAppToShowRating() >= 0 && !localStorage.isShowRating()) {
            // The first prompt also starts the one-day clock used by the next branch.
            if (localStorage.getCountShowRating() == 0) {           // first time
                localStorage.setCountShowRating(localStorage.getCountShowRating() + 1)
                localStorage.setCountTotalExitAppToShowRating(0)
                localStorage.setTimeShowRatingFirst(System.currentTimeMillis())
                showRatingDialog(true)
            } else if (localStorage.getCountShowRating() < 5
                && System.currentTimeMillis() - localStorage.getTimeShowRatingFirst()
                >= TimeUnit.DAYS.toMillis(1)
            ) {
                localStorage.setCountShowRating(localStorage.getCountShowRating() + 1)
                showRatingDialog(true)
            } else {
                // The back press has no other effect on this path: only the counter changes before
                // the activity finishes.
                localStorage.setCountTotalExitAppToShowRating(localStorage.getCountTotalExitAppToShowRating() + 1)
                localStorage.saveChanges()
                requireActivity().finish()
            }
        } else {
            localStorage.setCountTotalExitAppToShowRating(localStorage.getCountTotalExitAppToShowRating() + 1)
            requireActivity().finish()
        }

        // The back press is always consumed, even when only a dialog was shown.
        return true
    }

    /**
     * Opens the feature that belongs to the given index, counts how often it was opened
     * and logs the matching event.
     * Features that need storage access go to the permission screen first when it is missing.
     * Tracks the last clicked feature in `localStorage`.
     *
     * @param index The index of the feature item that was clicked.
     */
    fun handleFeatureClick(index: Int) {
        // Stored before the when, so even an unmatched index is remembered.
        localStorage.setJustChooseMode(index)
        when (index) {
            0 -> {  // Scan Photo
                // Navigation comes first, so a throwing navigate skips the counter and the event.
                // Every exception is swallowed and the click does nothing.
                try {
                    val bundle = Bundle().apply {
                        // The feature index travels under FRAGMENT_TYPE to the shared scanning
                        // destination.
                        putInt("FRAGMENT_TYPE", 0)
                    }
                    findNavController()?.navigate(R.id.action_home_to_scanning, bundle)

                    localStorage.setHomeGoScanphotoCount(localStorage.getHomeGoScanphotoCount() + 1)
                    // 1ST is logged only on the very first open; every later open logs 2ND.
                    if (localStorage.getHomeGoScanphotoCount() == 1) logEvent("HOME_GO_SCANPHOTO_1ST") else logEvent(
                        "HOME_GO_SCANPHOTO_2ND"
                    )

                } catch (_: Exception) {
                }
            }

            1 -> {  // Scan Video
                try {
                    val bundle = Bundle().apply {
                        putInt("FRAGMENT_TYPE", 1)
                    }
                    findNavController()?.navigate(R.id.action_home_to_scanning, bundle)

                    localStorage.setHomeGoScanvideoCount(localStorage.getHomeGoScanvideoCount() + 1)
                    if (localStorage.getHomeGoScanvideoCount() == 1) logEvent("HOME_GO_SCANVIDEO_1ST") else logEvent(
                        "HOME_GO_SCANVIDEO_2ND"
                    )

                } catch (_: Exception) {
                }
            }

            2 -> {  // Scan Document
                try {
                    val bundle = Bundle().apply {
                        putInt("FRAGMENT_TYPE", 2)
                    }
                    findNavController()?.navigate(R.id.action_home_to_scanning, bundle)

                    localStorage.setHomeGoScandocumentCount(localStorage.getHomeGoScandocumentCount() + 1)
                    if (localStorage.getHomeGoScandocumentCount() == 1) logEvent("HOME_GO_SCANDOCUMENT_1ST") else logEvent(
                        "HOME_GO_SCANDOCUMENT_2ND"
                    )

                } catch (_: Exception) {
                }
            }

            // Here the counter and event come before the permission check, so they count attempts,
            // including ones that end on the permission screen.
            3 -> { //Recovery
                try {
                    localStorage.setHomeGoRecoveryCount(localStorage.getHomeGoRecoveryCount() + 1)
                    if (localStorage.getHomeGoRecoveryCount() == 1) logEvent("HOME_GO_RECOVERY_1ST") else logEvent(
                        "HOME_GO_RECOVERY_2ND"
                    )

                    // Check storage permission before navigating
                    if (hasStoragePermission()) {
                        findNavController()?.navigate(
                            R.id.action_home_to_recoveryFileFragment,
                            null
                        )
                    } else {
                        // Set only when leaving for the permission screen; onResume clears it on
                        // return.
                        localStorage.setJustFromPermission(true)
                        // Navigate with permission request
                        val bundle = Bundle().apply {
                            // ISFROMHOME and FRAGMENT_TYPE tell the permission screen where the
                            // request started.
                            putInt("ISFROMHOME", 1)
                            putInt("FRAGMENT_TYPE", 3)
                        }
                        findNavController()?.navigate(R.id.action_home_to_grantPermissionFragment, bundle)
                    }
                } catch (_: Exception) {
                }
            }

            4 -> {  // Remove large videos
                try {
                    localStorage.setHomeGoRemovelargevidCount(localStorage.getHomeGoRemovelargevidCount() + 1)
                    if (localStorage.getHomeGoRemovelargevidCount() == 1) logEvent("HOME_GO_REMOVELARGEVID_1ST") else logEvent(
                        "HOME_GO_REMOVELARGEVID_2ND"
                    )

                    // Check storage permission before navigating
                    if (hasStoragePermission()) {
                        findNavController()?.navigate(
                            R.id.action_home_to_solviLixVideoFragment,
                            null
                        )
                    } else {
                        localStorage.setJustFromPermission(true)
                        // Navigate with permission request
                        val bundle = Bundle().apply {
                            putInt("ISFROMHOME", 1)
                            putInt("FRAGMENT_TYPE", 4)
                        }
                        findNavController()?.navigate(R.id.action_home_to_grantPermissionFragment, bundle)
                    }
                } catch (_: Exception) {
                }
            }

            5 -> {  // Remove large files
                try {
                    localStorage.setHomeGoRemovescCount(localStorage.getHomeGoRemovescCount() + 1)
                    if (localStorage.getHomeGoRemovescCount() == 1) logEvent("HOME_GO_REMOVESC_1ST") else logEvent(
                        "HOME_GO_REMOVESC_2ND"
                    )

                    // Check storage permission before navigating
                    if (hasStoragePermission()) {
                        findNavController()?.navigate(
                            R.id.action_home_to_solviLixFileFragment,
                            null
                        )
                    } else {
                        localStorage.setJustFromPermission(true)
                        // Navigate with permission request
                        val bundle = Bundle().apply {
                            putInt("ISFROMHOME", 1)
                            putInt("FRAGMENT_TYPE", 5)
                        }
                        findNavController()?.navigate(R.id.action_home_to_grantPermissionFragment, bundle)
                    }
                } catch (_: Exception) {
                }
            }

            // Index 6 keeps no counter and logs no event.
            6 -> {
                try {
                    val bundle = Bundle().apply {
                        putInt("FRAGMENT_TYPE", 6)
                    }
                    findNavController()?.navigate(R.id.action_home_to_scanning, bundle)
                } catch (_: Exception) {
                }
            }

        }
    }


    /**
     * Central handler for click events from the main menu grid buttons.
     * Delegates the action to `handleFeatureClick` based on the clicked view ID,
     * or performs other actions for specific views (e.g., navigating to settings).
     *
     * @param id The ID of the view that was clicked.
     */
    fun onViewClicked(id: Int) {
        // Only these ids are handled; rowSeventh opens settings directly rather than going through
        // handleFeatureClick.
        if (id == R.id.imageFirst) {
            handleFeatureClick(0)
        } else if (id == R.id.imageSecond) {
            handleFeatureClick(1)
        } else if (id == R.id.imageThird) {
            handleFeatureClick(2)
        } else if (id == R.id.imageFifth || id == R.id.rowSecond) { // HomeActionClickListener names it rowSecond
            handleFeatureClick(3)
        } else if (id == R.id.rowSeventh) {
            findNavController()?.navigate(R.id.action_home_to_settingsFragment, null)
        } else if (id == R.id.imageFourth) {
            handleFeatureClick(6)
        } else if (id == R.id.rowFifth) {
            handleFeatureClick(4)
        } else if (id == R.id.rowSixth) {
            handleFeatureClick(5)
        } else if (id == R.id.rowEighth) { // duplicates and the junk remover ask for access themselves
            findNavController()?.navigate(R.id.findDuplicateImageFragment)
        } else if (id == R.id.rowTenth) {
            findNavController()?.navigate(R.id.junkRemoverFragment)
        }
    }


    /**
     * Cleared before super.onResume so the flag is already false when the base class resumes.
     */
    public override fun onResume() {
        localStorage.setJustFromPermission(false)

        (activity as? MainActivity)?.setBannerVisibility(true)

        super.onResume()

        // Same check as in onViewCreated; repeated so the icon updates after returning from the
        // permission screen.
        if (hasAllPermissions()) {
            dataBinding.imageSeventh.visibility = View.GONE
        } else {
            dataBinding.imageSeventh.visibility = View.VISIBLE
        }

        AppUtils.setAppLocale(requireContext(), localStorage.getLangCode())

        // Enable ads and reset overlay state
        if (App.appOpenAdManager != null) {
            // Counterpart of the disable in isBackHandled and NativeAdListener.onAdClicked.
            App.appOpenAdManager!!.isEnabled = true
            App.appOpenAdManager!!.isAdShowing = false
        }

        // Preloads the interstitial one step before the configured count. Example: count 3
        // preloads once home count is 2 or more. A count of 0 or less turns preloading off.
        if (RemoteConfigHelper.getClickHomeCount() > 0
            && localStorage.getCurrentClickHome() >= RemoteConfigHelper.getClickHomeCount() - 1
        ) {
            try {
                // Throws outside MainActivity; the catch below then skips the preload.
                val mainActivity = activity as MainActivity
                AdManager["inter_function_max"].config =
                    AdRequestConfig("YOUR_INTER_FUNCTION_MAX_AD_UNIT_ID", false, "inter_function_max")

                if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable()) {
                    AdManager["inter_function_max"].load(mainActivity)
                }
            } catch (_: Exception) {
            }
        }

        // First session: the prompt is shown only if the user is not rated and not premium, and it
        // starts the one-day clock.
        if (localStorage.getRecoverSuccess() == 1 && !localStorage.isShowRating() && !localStorage.isPremium()) {
            localStorage.setCountShowRating(localStorage.getCountShowRating() + 1)
            localStorage.setCountTotalExitAppToShowRating(0)
            localStorage.setTimeShowRatingFirst(System.currentTimeMillis())
            localStorage.setHasShownRatingAfterRecovery()
            showRatingDialog(false)
        } else if (localStorage.getRecoverSuccess() > 1 && localStorage.getCountShowRating() < 5
            && System.currentTimeMillis() - localStorage.getTimeShowRatingFirst()
            >= TimeUnit.DAYS.toMillis(1) && !localStorage.isPremium()
        ) {
            localStorage.setCountShowRating(localStorage.getCountShowRating() + 1)
            localStorage.setHasShownRatingAfterRecovery()
            // false keeps the activity open when Not Now or Cancel is chosen.
            showRatingDialog(false)
        }
    }

    /**
     * Performs initial setup when the fragment's view is created.
     * Counts the opening, offers an app update when a newer version is configured,
     * schedules the daily notification and loads the native and banner ads.
     *
     * @param savedInstanceState If non-null, this fragment is being re-created from a
     *                           previous saved state as given here.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        localStorage.setJustRecreate(false)

        // 1ST is logged on the first view creation only; later ones log 2ND.
        localStorage.setHomeOpenCount(localStorage.getHomeOpenCount() + 1)
        if (localStorage.getHomeOpenCount() == 1) logEvent("HOME_OPEN_1ST") else logEvent(
            "HOME_OPEN_2ND"
        )

        localStorage.setJustChooseMode(3)


        // The update sheet is built only when the remote version exceeds 67. Otherwise
        // updateNewVersionBottomSheet stays uninitialized, and reading it would throw.
        if (FirebaseRemoteConfig.getInstance().getLong("current_version_app").toInt() > 67) {
            updateNewVersionBottomSheet = (UpdateNewVersionBottomSheet())

            // A forced update (is_force_update) cannot be dismissed; an optional one can.
            updateNewVersionBottomSheet.isCancelable =
                !(FirebaseRemoteConfig.getInstance().getBoolean("is_force_update"))

            val context = (context)
            val newLangCode = localStorage.getLangCode()
            // Applies the stored language before the sheet is shown. A blank code leaves the
            // locale unchanged, and failures are ignored.
            try {
                if (!newLangCode.isBlank()) {
                    val res: Resources? = context?.getResources()
                    val locale = Locale(newLangCode)
                    Locale.setDefault(locale)
                    val config = Configuration()
                    config.locale = locale
                    if (res != null) {
                        res.updateConfiguration(config, res.getDisplayMetrics())
                    }
                }
            } catch (e: Exception) {
            }


            // Update opens the store listing, Later counts the refusal and Close (back or outside)
            // counts the cancel; the sheet dismisses itself after Update and Later.
            updateNewVersionBottomSheet.onUpdateAction = FragmentAction(this, 1)

            updateNewVersionBottomSheet.onLaterAction = FragmentTaskRunner(this, 3)

            updateNewVersionBottomSheet.onCloseAction = FragmentInvokeAction(this, 3)

            // Showing on a finishing activity is skipped to avoid a fragment transaction on a
            // dying host.
            if (activity != null && !requireActivity().isFinishing()) {
                val fragmentManager = if (activity != null) requireActivity().supportFragmentManager else null
                if (fragmentManager != null) {
                    updateNewVersionBottomSheet.show(fragmentManager, "HomeFragment")
                }
            }
        }

        if (hasAllPermissions()) {
            dataBinding.imageSeventh.visibility = View.GONE
        } else {
            dataBinding.imageSeventh.visibility = View.VISIBLE
        }
        scheduleDailyNotification()


        val remoteConfig = RemoteConfigHelper.remoteConfig
        val promotionApp = remoteConfig.getString("promotion_app_home")
        Log.d("HomeFragment", "Before fetch - promotion_app_home: $promotionApp")
        val listPromotion = remoteConfig.getString("list_promotion_app_setting")
        Log.d("HomeFragment", "Before fetch - list_promotion_app_setting: $listPromotion")

        // The callback only logs; it never changes imageSixth, whose visibility below uses the
        // value read at this point.
        RemoteConfigHelper.fetchRemoteConfig { fetchSuccess ->
            if (!fetchSuccess) {
                return@fetchRemoteConfig Unit
            }
            val promotionApp = RemoteConfigHelper.remoteConfig.getString("promotion_app_home")
            Log.d("HomeFragment", "After fetch - promotion_app_home: $promotionApp")
            val listPromotion = RemoteConfigHelper.remoteConfig.getString("list_promotion_app_setting")
            Log.d("HomeFragment", "After fetch - list_promotion_app_setting: $listPromotion")
        }

        val promotionApp1 = remoteConfig.getString("promotion_app_home")
        // An empty promotion_app_home hides the more-apps entry.
        if (promotionApp1.isEmpty()) {
            dataBinding.imageSixth.visibility = View.GONE
        } else {
            dataBinding.imageSixth.visibility = View.VISIBLE
        }


        // The native ad needs ads enabled, a network and show_native_home; otherwise its container
        // is hidden.
        if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable() &&
            FirebaseRemoteConfig.getInstance().getBoolean("show_native_home")
        ) {
            lifecycleScope.launch {
                val fl = (dataBinding.frameContainer)
                fl.visibility = View.VISIBLE


                // The container and shimmer are bound before load so the result and placeholder
                // have somewhere to render. The first value access creates the loader.
                nativeAdPresenter.value?.setContainer(fl)
                nativeAdPresenter.value?.setShimmerLayout(dataBinding.shimmerHeader.shimmerContainer)

                nativeAdPresenter.value?.listeners?.takeIf { l -> l.none { it is NativeAdListener } }?.add(
                    NativeAdListener()
                )

                nativeAdPresenter.value?.loadAd(NativeAdFormat.Small)
            }
        } else {
            dataBinding.frameContainer.visibility = View.GONE
        }


        if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable()) {
            // Requires a MainActivity host; any other host throws here.
            val activity = activity as MainActivity
            if (activity.isBannerEnabled) {
                // A handler left from an earlier view creation triggers banner init before it is
                // replaced below.
                if (activity.adEventHandler != null) {
                    activity.lifecycleScope.launch {
                        initBannerAdSuspend(activity)
                    }
                }
                activity.adLoadCallback = BannerAdCallback(activity)
                val bannerConfig = BannerAdConfig()
                if (FirebaseRemoteConfig.getInstance().getBoolean("show_collap_ad")) {
                    // With show_collap_ad the banner gets the bottom label; otherwise the default
                    // config is used.
                    bannerConfig.adLabel = "bottom"
                }

                val bannerController = BannerAdController(activity, activity, bannerConfig)
                activity.adEventHandler = bannerController

                // Remote reload interval handed to the collapse timer as-is.
                val collapsiblePrefs =
                    FirebaseRemoteConfig.getInstance().getLong("time_reload_collap_ad")
                val timer = BannerCollapseTimer(
                    activity,
                    bannerController,
                    collapsiblePrefs
                )
                timer.start()
            }
        }
    }

    /**
     * Checks if all necessary permissions for the app's core features are granted.
     * This is a comprehensive check used, for example, to decide whether to hide the
     * "Grant Permissions" warning icon.
     * Includes:
     *   - Storage permissions (checks both legacy and modern approaches).
     *   - Notification permission (Android 13+).
     *
     * @return `true` if all required permissions are granted, `false` otherwise.
     */
    fun hasAllPermissions(): Boolean {
        // Storage is checked first; if it fails, nothing else is checked and the result is false.
        var hasAllPermissions = hasStoragePermission()

        if (hasAllPermissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                for (s in StoragePermissions.permissions) {
                    if (ContextCompat.checkSelfPermission(
                            this.requireContext(),
                            s
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        hasAllPermissions = false
                        break
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                for (s in StoragePermissions.permissions) {
                    if (ContextCompat.checkSelfPermission(
                            this.requireContext(),
                            s
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        hasAllPermissions = false
                        break
                    }
                }
            } else {
                for (s in StoragePermissions.permissions) {
                    if (this.requireActivity().checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
                        hasAllPermissions = false
                        break
                    }
                }
            }


            // Notification permission counts only on API 33+; below that it never blocks.
            if ((ContextCompat.checkSelfPermission(
                    this.requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ) {
                hasAllPermissions = false
            }
        }
        return hasAllPermissions
    }

    /**
     * Checks if the app has the necessary storage permissions (`READ/WRITE_EXTERNAL_STORAGE`)
     * or (`MANAGE_EXTERNAL_STORAGE` on Android 11+).
     *
     * @return `true` if storage permission is granted, `false` otherwise.
     */
    fun hasStoragePermission(): Boolean {
        val hasStoragePermission: Boolean
        // On API 30+ only all-files access counts; the per-permission list is not consulted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // R = 30
            hasStoragePermission = Environment.isExternalStorageManager()
        } else {
            hasStoragePermission = true
            // Below API 30 every listed permission must be granted. An empty list counts as
            // granted.
            for (s in StoragePermissions.permissions) {
                if (this.requireActivity().checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return hasStoragePermission
    }


    /**
     * Displays the bottom sheet dialog for prompting the user to rate the app.
     * Sets up click listeners for the main actions (Rate Now, Not Now, Cancel).
     *
     * @param showPrompt Passed on to the "Not Now" and "Cancel" actions; when `true` they also finish the activity.
     */
    fun showRatingDialog(showPrompt: Boolean) {
        // Counts every prompt, whether it came from back press, onResume or the rating row.
        localStorage.setHomeDialogRatingOpenCount(localStorage.getHomeDialogRatingOpenCount() + 1)
        if (localStorage.getHomeDialogRatingOpenCount() == 1) logEvent("HOME_DIALOG_RATING_OPEN_1ST") else logEvent(
            "HOME_DIALOG_RATING_OPEN_2ND"
        )

        ratingBottomSheet = RatingAppBottomSheet()
        ratingBottomSheet!!.setLocale(
            getContext(),
            localStorage.getLangCode()
        )
        if (ratingBottomSheet != null) {
            ratingBottomSheet!!.setStyle(
                DialogFragment.STYLE_NORMAL,
                R.style.AppBottomSheetDialogTheme
            )
        }

        if (ratingBottomSheet != null) {
            // A star rating sets rated (which stops the prompts in isBackHandled and onResume),
            // then opens the store listing for 4 or 5 stars or the feedback sheet for 1 to 3.
            ratingBottomSheet!!.onRatingSelected = { FragmentCallback(this, 3)(it) }
        }
        if (ratingBottomSheet != null) {
            // Not Now leaves rated false, so later prompts stay possible.
            ratingBottomSheet!!.onSubmitCallback = RatingNoAction(this, showPrompt)
        }
        if (ratingBottomSheet != null) {
            // Cancel (the close icon, back or outside) leaves rated false too.
            ratingBottomSheet!!.onCancelCallback = RatingCancelAction(this, showPrompt)
        }

        // Not shown when the activity is gone or finishing.
        if (activity != null && !requireActivity().isFinishing()) {
            val fragmentManager = if (activity != null) requireActivity().supportFragmentManager else null
            if (fragmentManager != null) {
                if (ratingBottomSheet != null) {
                    ratingBottomSheet!!.show(fragmentManager, "RatingAppBottomSheet")
                }
            }
        }
    }

    /**
     * Schedules the daily notification worker task using WorkManager, unless it was scheduled before.
     * Requests the notification permission instead when it is missing on Android 13+.
     */
    fun scheduleDailyNotification() {
        println("Setting alarm notification w count: " + localStorage.getSetAlarmNotiCount())

        // Schedules once: after a successful enqueue the count is above 0 and later calls return
        // here. A denied permission leaves it at 0, so the next view creation tries again.
        if (localStorage.getSetAlarmNotiCount() > 0) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below API 33 no runtime permission exists, so it counts as granted.
            val hasPermission =
                (ContextCompat.checkSelfPermission(
                    this.requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED) || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU

            if (hasPermission) {
                val descArray =
                    this.requireContext().getResources().getStringArray(R.array.daily_notification_schedule)
                // A random time and a random message are chosen on each scheduling.
                val timeString = descArray.random()
                val descArray1 =
                    this.requireContext().getResources().getStringArray(R.array.desc_noti)
                val message = descArray1.random()

                // Entries must be "H:M" with integer parts, such as "09:30" giving hour 9 and
                // minute 30. Any other form throws here, and nothing catches it.
                val timeParts = timeString.split(":") // Split by ":"

                val hour = timeParts[0].toInt()
                val minute = timeParts[1].toInt()


                val targetCalendar = Calendar.getInstance()

                // Always tomorrow, even if today's time is still ahead. Example: at 20:00 with
                // 09:30 picked, the delay is 13.5 h = 48,600,000 ms. The range is roughly 0 to 48
                // h.
                targetCalendar.add(Calendar.DAY_OF_YEAR, 1) // Add 1 day to get tomorrow
                targetCalendar.set(Calendar.HOUR_OF_DAY, hour)
                targetCalendar.set(Calendar.MINUTE, minute)
                targetCalendar[Calendar.SECOND] = 0
                targetCalendar[Calendar.MILLISECOND] = 0 // Clear milliseconds

                // --- Calculate the delay until this target time ---
                // Delay = (Target time for tomorrow) - (Current time now)
                val delay = targetCalendar.timeInMillis - System.currentTimeMillis()

                // Ensure the delay is positive (target time is always in the future relative to now)
                if (delay > 0) {
                    val notificationData: MutableMap<String, Any> = HashMap()
                    notificationData.put(
                        "worker_title",
                        getString(R.string.app_name)
                    )
                    notificationData.put("worker_message", message)
                    // Fixed notification id passed to the worker as a string.
                    notificationData.put("notification_id_string", "2003")
                    notificationData.put("worker_is_daily_noti", true)

                    val inputData =
                        Data(notificationData)
                    Data.toByteArrayInternal(inputData)

                    // Build the OneTimeWorkRequest, setting the delay and input data
                    val dailyNotificationWork =
                        OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                            .setInitialDelay(
                                delay,
                                TimeUnit.MILLISECONDS
                            )
                            .setInputData(inputData)
                            .addTag("daily_notification_tag") // Optional tag for later cancellation/identification
                            .build()



                    val workManager = WorkManager.getInstance(
                        this.requireContext()
                    )


                    // KEEP means an existing matching request is kept instead of replaced.
                    workManager!!.enqueueUniqueWork("daily_notification_tag",
                        ExistingWorkPolicy.KEEP, listOf(
                            dailyNotificationWork
                        )
                    )

                    // Counted only after enqueue, so a throwing enqueue leaves scheduling open for
                    // a retry.
                    localStorage.setSetAlarmNotiCount(localStorage.getSetAlarmNotiCount() + 1)
                    println("DailyNotification: Enqueued NotificationWorker for daily notification.")
                } else {
                    println("DailyNotification: Calculated delay is not positive, not scheduling worker.")
                }
            } else {
                // This call does not schedule; the next view creation retries once permission is
                // granted.
                permissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
                localStorage.setHomeGrantNotiCount(localStorage.getHomeGrantNotiCount() + 1)
                if (localStorage.getHomeGrantNotiCount() == 1) logEvent("HOME_GRANT_NOTI_1ST") else logEvent(
                    "HOME_GRANT_NOTI_2ND"
                )
            }
        }
    }

    /**
     * A tile opened by its view id (HomeActionClickListener, HomeNavClickListener), with or
     * without the interstitial gate.
     */
    fun navigateWithAd(id: Int) = showInterstitialThen(id)

    fun navigate(id: Int) = onViewClicked(id)

    /**
     * Shows the "inter_function_max" interstitial ad when ads are enabled, the network is
     * available and enough time has passed since the last ad, then handles the click with
     * [onViewClicked]. Otherwise the click is handled right away.
     *
     * @param index The ID of the clicked view.
     */
    fun showInterstitialThen(index: Int) {

        // Without ads or network the click is handled at once.
        if (!RemoteConfigHelper.isQcEnabled() || !NetworkUtil.isNetworkAvailable()) {
            onViewClicked(index)
            return
        }

        // Inside the interval no ad is shown and the click is handled at once. With no activity,
        // the click is dropped.
        if (AdsIntervalGuard.isAdIntervalPassed()) {
            val fragmentActivity = activity
            if (fragmentActivity != null) {

                AdManager["inter_function_max"]
                    .show(fragmentActivity, fragmentActivity, object : AdCallback2 {
                        override fun onAdShow() {
                            // The native container and banner are hidden while the interstitial is
                            // on screen.
                            dataBinding.frameContainer.visibility = View.GONE
                            (activity as? MainActivity)?.setBannerVisibility(false)
                            Log.e(
                                "HomeFragment",
                                "onInterstitialShow: "
                            )
                        }

                        override fun onAdClose() {
                            // The interval restarts only when an ad was closed, not when it
                            // failed.
                            AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
                            if (FirebaseRemoteConfig.getInstance().getBoolean("show_native_home")) {
                                dataBinding.frameContainer.visibility = View.VISIBLE
                            }
                            (activity as? MainActivity)?.setBannerVisibility(true)
                            // Close and failure each handle the click once; onAdDismissed does
                            // nothing, so it must not handle it too.
                            onViewClicked(index)
                        }

                        override fun onAdDismissed() {
                        }

                        override fun onAdFailedToShow(adError: AdError) {
                            Log.e(
                                "HomeFragment",
                                "onAdFailedToShow: " + adError.getMessage()
                            )

                            // The native container comes back only if show_native_home is set; the
                            // banner always comes back.
                            if (FirebaseRemoteConfig.getInstance().getBoolean("show_native_home")) {
                                dataBinding.frameContainer.visibility = View.VISIBLE
                            }
                            (activity as? MainActivity)?.setBannerVisibility(true)
                            onViewClicked(index)
                        }
                    })
            }
        } else {
            onViewClicked(index)
        }
    }
}
