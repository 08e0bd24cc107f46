/*
 * Shows one onboarding page, with a title and a picture chosen from the fragment arguments, and
 * may place a native ad below it. initViews picks one of three paths. When the app switch, network
 * or show_native_fullscreen rules out an ad, only the content is shown. When the skip flags allow
 * it, a shimmering left container is shown for a Remote Config delay before showNativeAds runs.
 * Otherwise showNativeAds runs at once, hides the content, shows the ad container and sets up the
 * lazily created loader.
 */
package com.example.photorecovery.ui.component.intro.view

import adformat.NativeAdFormat
import app.adstate.AdVisibility
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.example.photorecovery.R
import com.facebook.shimmer.ShimmerFrameLayout
import app.data.RemoteConfigHelper
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.OnboardingBaseBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nativead.NativeAdConfig
import nativead.NativeAdLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.util3.NetworkUtil

@AndroidEntryPoint
class IntroductionItemFullScreenFragment :
    Hilt_IntroductionItemFullScreenFragment<OnboardingBaseBinding>() {
    private lateinit var title: String
    private var imageResource: Int = 0
    /**
     * Created on first use inside showNativeAds; requireActivity throws if the fragment is not
     * attached at that moment.
     */
    private val adPresenter: NativeAdLoader by lazy {
        NativeAdLoader(
            requireActivity(),
            this@IntroductionItemFullScreenFragment,
            NativeAdConfig("YOUR_NATIVE_FULLSCREEN_AD_UNIT_ID", R.layout.lay_native_ad_large, "native_onboarding_fullscreen")
        )
    }

    override fun initViews() {
        // The title and description must both be present once arguments exist, because both are
        // read with !!, though the description is discarded. If arguments are null, title is never
        // assigned and reading it below throws.
        arguments?.let {
            title = requireArguments().getString(ARG_TITLE)!!
            requireArguments().getString(ARG_DESCRIPTION)!!
            imageResource = requireArguments().getInt(ARG_IMAGE_RES)
        }

        dataBinding.includedBinding.apply {
            textView.text = title

            // Values 1 to 4 map to images 2 to 5, and any other value, including the default 0,
            // shows image 2.
            when (imageResource) {
                1 -> imageView.setImageResource(R.drawable.image_onboarding_2)
                2 -> imageView.setImageResource(R.drawable.image_onboarding_3)
                3 -> imageView.setImageResource(R.drawable.image_onboarding_4)
                4 -> imageView.setImageResource(R.drawable.image_onboarding_5)
                else -> imageView.setImageResource(R.drawable.image_onboarding_2)
            }

            // All three conditions are read once here, so a flag change after the view is built
            // has no effect on this page.
            if (RemoteConfigHelper.isQcEnabled() &&
                NetworkUtil.isNetworkAvailable() &&
                FirebaseRemoteConfig.getInstance().getBoolean("show_native_fullscreen")
            ) {
                // The delayed path needs show_skip_ads_without_loading to be false, so
                // showNativeAds never shows titleText when it is reached from this path.
                if (FirebaseRemoteConfig.getInstance().getBoolean("show_skip_ads_fullscreen") &&
                    !FirebaseRemoteConfig.getInstance().getBoolean("show_skip_ads_without_loading")
                ) {
                    dataBinding.leftContainer.visibility = View.VISIBLE
                    val shimmerFrame =
                        dataBinding.divider.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
                    val textSkipAds =
                        dataBinding.divider.findViewById<TextView>(R.id.text_count_down_time)
                    textSkipAds?.setOnClickListener {
                    }
                    shimmerFrame?.startShimmer()

                    dataBinding.contentFrame.visibility = View.GONE
                    dataBinding.rightContainer.visibility = View.GONE
                    dataBinding.titleText.visibility = View.GONE
                    // Bound to the view lifecycle: if the view is destroyed before the delay ends,
                    // the coroutine is cancelled and showNativeAds is never called. A missing key
                    // reads as 0, which means no delay.
                    viewLifecycleOwner.lifecycleScope.launch {
                        val delayTime = FirebaseRemoteConfig.getInstance().getLong("time_delay_skip_ads")
                        delay(delayTime)
                        dataBinding.leftContainer.visibility = View.GONE
                        dataBinding.rightContainer.visibility = View.VISIBLE
                        showNativeAds()
                    }
                } else {
                    showNativeAds()
                }
            } else {
                dataBinding.contentFrame.visibility = View.VISIBLE
                dataBinding.titleText.visibility = View.GONE
                dataBinding.rightContainer.visibility = View.INVISIBLE
            }
        }
    }

    private fun showNativeAds() {
        dataBinding.contentFrame.visibility = View.GONE
        dataBinding.rightContainer.visibility = View.VISIBLE
        dataBinding.titleText.visibility = View.GONE
        // The launch returns at once, so the flag check at the end of this method runs before the
        // loader has been configured.
        viewLifecycleOwner.lifecycleScope.launch {
            (dataBinding.bottomBar as ShimmerFrameLayout).startShimmer()
            dataBinding.rightContainer.visibility = View.VISIBLE
            // The loader is set up and started on the IO dispatcher.
            withContext(Dispatchers.IO) {
                adPresenter.setContainer(dataBinding.rightContainer)
                adPresenter.loadAd(NativeAdFormat.Small)
                adPresenter.setShimmerLayout(dataBinding.bottomBar as ShimmerFrameLayout)
                adPresenter.visibility = AdVisibility.GONE
            }
        }
        // This is the only place titleText is made visible, and only when ads are shown without
        // the loading delay.
        if (FirebaseRemoteConfig.getInstance().getBoolean("show_skip_ads_without_loading")) {
            dataBinding.titleText.visibility = View.VISIBLE
            dataBinding.titleText.setOnClickListener {
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.onboarding_base
    }

    fun setupListeners() {
    }

    fun observeData() {
    }

    /**
     * Argument keys that the creator of this fragment must put into its arguments before initViews
     * runs.
     */
    companion object {
        const val ARG_TITLE = "argTitle"
        const val ARG_DESCRIPTION = "argDescription"
        const val ARG_IMAGE_RES = "argImageResource"
    }
}
