/*
 * Shows the screen after a scan or cleanup. Its texts and analytics events are chosen by the
 * "FRAGMENT_TYPE" argument, and a small native ad may be loaded into the ad container. showLoading
 * does both the text setup and the ad decision; initViews wires the headline click. onResume hides
 * the activity banner and sets the exit-from-scan-success flag in localStorage. The ad container's
 * visibility is set at launch, after loadAd, on impression and on failures, and
 * MainActivity.isBannerEnabled decides when it is shown.
 */
package com.example.photorecovery.ui.component.findSuccess

import android.view.View
import androidx.lifecycle.lifecycleScope
import ads.listener.AdCallback as NativeAdEventListener
import nativead.NativeAdConfig
import nativead.NativeAdLoader
import adformat.NativeAdFormat
import ads.model.AdResult
import app.data.RemoteConfigHelper as AdsConfig
import app.data.RemoteConfigHelper
import app.databinding.BaseShimmerContentBinding
import app.feedback.upload.ClickDispatcher
import app.injection.CallbackAdapter.logError
import app.util3.AppUtils.logSimpleEvent
import app.util3.NetworkUtil
import com.example.photorecovery.R
import com.example.photorecovery.ui.MainActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FindSuccessFragment : Hilt_FindSuccessFragment<BaseShimmerContentBinding>() {
    override fun getLayoutResId(): Int = R.layout.fragment_find_success
    /**
     * Read from "NUMBER_SCANNED", defaulting to 0, and used both for singular/plural choice and as
     * the formatted count.
     */
    private var scannedCount = 0
    val binding get() = dataBinding
    /**
     * The loader is built on the first .value access, which happens only inside the ad branch, so
     * requireActivity is called only when an ad is wanted.
     */
    private val nativeAdManager: Lazy<NativeAdLoader?> = lazy {
        NativeAdLoader(
            requireActivity(), this, NativeAdConfig("ca-app-pub-0000000000000000/0000000000",
            R.layout.admob_native_small_3, "native_scan_success")
        )
    }
    override fun showLoading() {
        // With no arguments no text is set, but the ad logic below still runs.
        arguments?.let {
            val fragmentType = it.getInt("FRAGMENT_TYPE", 0)
            scannedCount = it.getInt("NUMBER_SCANNED", 0)
            // getInt without a default also yields 0 when the key is missing, so the photo branch
            // is the fallback; type 3 and any value not listed set no text.
            when (it.getInt("FRAGMENT_TYPE")) {
                0 -> {
                    // The first-open flag is cleared on first visit, so the 1ST event is logged
                    // once and the 2ND event on every later visit; the video, document, screenshot
                    // and large-video branches follow the same pattern.
                    if (localStorage.isFirstOpenScanSuccessPhoto()) {
                        localStorage.setFirstOpenScanSuccessPhoto()
                        logSimpleEvent("SCAN_RESULT_PHOTO_OPEN_1ST")
                    } else {
                        logSimpleEvent("SCAN_RESULT_PHOTO_OPEN_2ND")
                    }
                    // Counts of 2 or more pick the plural resource; 0 and 1 pick the _se form. For
                    // example, 1 selects result_of_photo_se with "1".
                    dataBinding.callToActionView.text = getString(
                        if (scannedCount >= 2) R.string.result_of_photo else R.string.result_of_photo_se,
                        scannedCount.toString()
                    )
                    dataBinding.bodyView.text = getString(R.string.recovery_successfully)
                }

                1 -> {
                    if (localStorage.isFirstOpenScanSuccessVideo()) {
                        localStorage.setFirstOpenScanSuccessVideo()
                        logSimpleEvent("SCAN_RESULT_VIDEO_OPEN_1ST")
                    } else {
                        logSimpleEvent("SCAN_RESULT_VIDEO_OPEN_2ND")
                    }
                    // The video, document, screenshot and large-video branches log an extra done
                    // event after the open event; the photo branch does not.
                    logSimpleEvent("SCAN_VIDEOS_DONE")
                    dataBinding.callToActionView.text = getString(
                        if (scannedCount >= 2) R.string.result_of_video else R.string.result_of_video_se,
                        scannedCount.toString()
                    )
                    dataBinding.bodyView.text = getString(R.string.recovery_successfully_video)
                }

                2 -> {
                    if (localStorage.isFirstOpenScanSuccessDocument()) {
                        localStorage.setFirstOpenScanSuccessDocument()
                        logSimpleEvent("SCAN_RESULT_DOCUMENT_OPEN_1ST")
                    } else {
                        logSimpleEvent("SCAN_RESULT_DOCUMENT_OPEN_2ND")
                    }
                    logSimpleEvent("SCAN_DOCUMENTS_DONE")
                    dataBinding.callToActionView.text = getString(
                        if (scannedCount >= 2) R.string.result_of_document else R.string.result_of_document_se,
                        scannedCount.toString()
                    )
                    dataBinding.bodyView.text = getString(R.string.recovery_successfully_document)
                }

                4 -> {
                    if (localStorage.isFirstOpenScanSuccessScreenshots()) {
                        localStorage.setFirstOpenScanSuccessScreenshots()
                        logSimpleEvent("SCAN_RESULT_SCREENSHOT_OPEN_1ST")
                    } else {
                        logSimpleEvent("SCAN_RESULT_SCREENSHOT_OPEN_2ND")
                    }
                    logSimpleEvent("REMOVE_SCREENSHOTS_SCAN_DONE")
                    dataBinding.callToActionView.text = getString(
                        if (scannedCount >= 2) R.string.result_of_screenshot else R.string.result_of_screenshot_se,
                        scannedCount.toString()
                    )
                    dataBinding.bodyView.text = getString(R.string.removed_successfully_screenshot)
                }

                5 -> {
                    if (localStorage.isFirstOpenScanSuccessLargeVideo()) {
                        localStorage.setFirstOpenScanSuccessLargeVideo()
                        logSimpleEvent("SCAN_RESULT_LARGE_VID_OPEN_1ST")
                    } else {
                        logSimpleEvent("SCAN_RESULT_LARGE_VID_OPEN_2ND")
                    }
                    logSimpleEvent("REMOVE_LARGE_VIDEO_SCAN_DONE")

                    dataBinding.callToActionView.text = getString(
                        if (scannedCount >= 2) R.string.result_of_large_video else R.string.result_of_large_video_se,
                        scannedCount.toString()
                    )
                    dataBinding.bodyView.text = getString(R.string.removed_successfully_large_video)
                }

                // The empty-file type only sets texts and logs no events.
                6 -> {
                    dataBinding.callToActionView.text = getString(
                        if (scannedCount >= 2) R.string.result_of_empty_file else R.string.result_of_empty_file_s,
                        scannedCount.toString()
                    )
                    dataBinding.bodyView.text =
                        getString(R.string.removed_successfully_empty_folder_file)
                }
            }
        }
        // All three must hold: AdsConfig.isQcEnabled, an available network and the remote flag
        // "show_native_scan_success"; otherwise the container is hidden and no loader is created.
        if (AdsConfig.isQcEnabled() && NetworkUtil.isNetworkAvailable() &&
            RemoteConfigHelper.remoteConfig.getBoolean("show_native_scan_success")
        ) {
            // Launched in the fragment's lifecycleScope, so the block is cancelled with the
            // fragment's lifecycle.
            lifecycleScope.launch {
                // The container is shown before loading so the shimmer set next has a visible
                // place while the ad loads.
                dataBinding.adContainer.visibility = View.VISIBLE
                nativeAdManager.value?.setContainer(dataBinding.adContainer)
                nativeAdManager.value?.setShimmerLayout(dataBinding.shimmerInclude.shimmerContainer)
                nativeAdManager.value?.listeners?.add(object : NativeAdEventListener {
                    override fun onAdLoaded(ad: AdResult) {}

                    // Any load or show failure hides the container, overriding the banner-flag
                    // visibility set after loadAd.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        logError("onAdFailedToLoad:", loadAdError.message, "FindSuccessFragment")
                        dataBinding.adContainer.visibility = View.GONE
                    }

                    override fun onAdClicked() {}

                    // An impression reapplies MainActivity.isBannerEnabled, so a flag change after
                    // load is picked up. The host must be MainActivity for this cast to succeed.
                    override fun onAdImpression() {
                        if ((requireActivity() as MainActivity).isBannerEnabled) {
                            dataBinding.adContainer.visibility = View.VISIBLE
                        } else {
                            dataBinding.adContainer.visibility = View.GONE
                        }
                    }

                    override fun onAdFailedToShow(e: AdError) {
                        logError("onAdFailedToShow:", e.message, "FindSuccessFragment")
                        dataBinding.adContainer.visibility = View.GONE
                    }
                })
                // Right after loadAd is requested, visibility follows isBannerEnabled regardless
                // of outcome, until a callback changes it.
                nativeAdManager.value?.loadAd(NativeAdFormat.Small)
                if ((requireActivity() as MainActivity).isBannerEnabled) {
                    dataBinding.adContainer.visibility = View.VISIBLE
                } else {
                    dataBinding.adContainer.visibility = View.GONE
                }
            }
        } else {
            dataBinding.adContainer.visibility = View.GONE
        }
    }

    override fun hideLoading() {

    }

    override fun initViews() {
        // The headline click is handled by ClickDispatcher, given this fragment and the value 7.
        dataBinding.headlineView.setOnClickListener(ClickDispatcher(this@FindSuccessFragment, 7))
    }


    /**
     * Each resume hides the activity banner and sets the exit-from-scan-success flag before the
     * base onResume runs.
     */
    override fun onResume() {
        (activity as? MainActivity)?.setBannerVisibility(false)
        localStorage.setExitFromScanSuccess(true)
        super.onResume()
    }

}
