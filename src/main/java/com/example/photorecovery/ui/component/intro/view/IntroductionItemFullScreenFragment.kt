package com.example.photorecovery.ui.component.intro.view

import adstate.AdState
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
import nativead.NativeAdLoader
import remote.RemoteConfig
import app.util3.NetworkUtil

/**
 * Onboarding page. It shows either plain content or, when remote config and the network allow, a
 * native ad with an optional skip-ad delay.
 */
@AndroidEntryPoint
class IntroductionItemFullScreenFragment :
    BaseFragment<OnboardingBaseBinding>() {
    private lateinit var title: String
    private var imageResource: Int = 0
    private val adPresenter: NativeAdLoader by lazy {
        NativeAdLoader(this@IntroductionItemFullScreenFragment, isUseInOnBoarding = true)
    }

    override fun initializeViews() {
        // When arguments exist, title and description must both be present or !! throws. title is
        // lateinit, so reading it below depends on arguments having been set.
        arguments?.let {
            title = requireArguments().getString(ARG_TITLE)!!
            requireArguments().getString(ARG_DESCRIPTION)!!
            imageResource = requireArguments().getInt(ARG_IMAGE_RES)
        }

        binding.includedBinding.apply {
            textView.text = title

            // Values 1 to 4 pick image_onboarding_2 to _5. Any other value, including the default
            // 0, falls back to image_onboarding_2.
            when (imageResource) {
                1 -> imageView.setImageResource(R.drawable.image_onboarding_2)
                2 -> imageView.setImageResource(R.drawable.image_onboarding_3)
                3 -> imageView.setImageResource(R.drawable.image_onboarding_4)
                4 -> imageView.setImageResource(R.drawable.image_onboarding_5)
                else -> imageView.setImageResource(R.drawable.image_onboarding_2)
            }

            // All three conditions must hold for any ad to appear. Otherwise plain content shows,
            // and the ad container keeps its space but stays invisible.
            if (RemoteConfigHelper.isQcEnabled() &&
                NetworkUtil.isNetworkAvailable() &&
                RemoteConfig.getInstance().getBoolean("show_native_fullscreen")
            ) {
                if (RemoteConfig.getInstance().getBoolean("show_skip_ads_fullscreen") &&
                    !RemoteConfig.getInstance().getBoolean("show_skip_ads_without_loading")
                ) {
                    binding.leftContainer.visibility = View.VISIBLE
                    val shimmerFrame =
                        binding.divider.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
                    val textSkipAds =
                        binding.divider.findViewById<TextView>(R.id.text_count_down_time)
                    textSkipAds.setOnClickListener {
                    }
                    shimmerFrame.b()

                    binding.contentFrame.visibility = View.GONE
                    binding.rightContainer.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                    // This runs on the view lifecycle scope, so the delay is cancelled if the view
                    // is destroyed before it ends.
                    viewLifecycleOwner.lifecycleScope.launch {
                        val delayTime = RemoteConfig.getInstance().getLong("time_delay_skip_ads")
                        // A zero or negative config value returns immediately.
                        delay(delayTime)
                        binding.leftContainer.visibility = View.GONE
                        binding.rightContainer.visibility = View.VISIBLE
                        showNativeAds()
                    }
                } else {
                    showNativeAds()
                }
            } else {
                binding.contentFrame.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
                binding.rightContainer.visibility = View.INVISIBLE
            }
        }
    }

    private fun showNativeAds() {
        binding.contentFrame.visibility = View.GONE
        binding.rightContainer.visibility = View.VISIBLE
        binding.titleText.visibility = View.GONE
        viewLifecycleOwner.lifecycleScope.launch {
            (binding.bottomBar as ShimmerFrameLayout).b()
            binding.rightContainer.visibility = View.VISIBLE
            // loadAd, bindShimmer and setState all run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                adPresenter.loadAd(binding.rightContainer)
                adPresenter.bindShimmer(binding.bottomBar as ShimmerFrameLayout)
                adPresenter.setState(AdState.Hidden)
            }
        }
        // This runs as soon as the load is launched, not after the ad finishes loading.
        if (RemoteConfig.getInstance().getBoolean("show_skip_ads_without_loading")) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.setOnClickListener {
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.onboarding_base
    }

    override fun setupListeners() {
    }

    override fun observeData() {
    }

    companion object {
        private const val ARG_TITLE = "argTitle"
        private const val ARG_DESCRIPTION = "argDescription"
        private const val ARG_IMAGE_RES = "argImageResource"
    }
}
