/*
 * Sets up one scan entry screen whose text, panels and target depend on the integer FRAGMENT_TYPE
 * argument (0, 1, 2 or 6), and logs open events for it. showLoading fills in the texts, logs first
 * or repeat opens through localStorage flags, starts the scan button pulse and may load a small
 * native ad. startScan and onResume both read the same argument to navigate to the matching
 * process screen, but only after hasStoragePermission passes. onResume also handles returning from
 * the permission flow by reading and clearing the JustFromPermission flag in localStorage.
 */
package com.example.photorecovery.ui.component.scan.fragment

import adformat.NativeAdFormat
import nativead.NativeAdLoader
import app.callbacks.FragmentActionLambda
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.photorecovery.R
import com.example.photorecovery.ui.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import app.data.RemoteConfigHelper
import app.databinding.MediaCardBinding
import kotlinx.coroutines.launch
import app.util3.StoragePermissions
import app.util3.NetworkUtil.isNetworkAvailable
import app.util3.AppUtils.logSimpleEvent as logAnalyticsEvent
import app.util3.ShareHelper.pulseView

@AndroidEntryPoint
class ScanFragment : Hilt_ScanFragment<MediaCardBinding>() {

    var isActive = true
    /**
     * Created lazily on first access, which happens in showLoading; a null result turns every ad
     * call below into a no-op through the safe calls.
     */
    private val nativeAd: NativeAdLoader? by lazy { FragmentActionLambda(this, 0)() as NativeAdLoader? }

    // The layout's views as this screen names them (MediaCardBinding).
    val binding get() = dataBinding
    private val MediaCardBinding.ivScan get() = rightIcon
    private val MediaCardBinding.nativeLayoutInclude get() = contentBinding


    override fun getLayoutResId(): Int = R.layout.media_card

    /**
     * Three click targets: leftIcon goes back to main through handleEvent, the scan icon
     * (rightIcon) runs startScan, and middleIcon only writes a log line.
     */
    override fun initViews() {
        binding.leftIcon.setOnClickListener(this::handleEvent)

        binding.ivScan.setOnClickListener(this::startScan)

        binding.middleIcon.setOnClickListener(this::handleScanButtonClick)
    }

    /**
     * Despite its name, this configures the whole screen from FRAGMENT_TYPE; with no arguments, or
     * a type outside 0, 1, 2 and 6, the texts and panels keep their layout defaults.
     */
    override fun showLoading() {
        logAnalyticsEvent("SCAN_FRAGMENT_OPEN")
        arguments?.let { bundle ->
            when (bundle.getInt("FRAGMENT_TYPE")) {
                0 -> { // # Giao diện này xảy ra khi vào phần PHÂN TÍCH ẢNH
                    // The flag is set on the first open, so the next open of the same type logs
                    // the 2ND event instead of the 1ST event.
                    if (localStorage.isFirstOpenScanPhoto()) {
                        localStorage.setFirstOpenScanPhoto()
                        logAnalyticsEvent("SCAN_PHOTO_OPEN_1ST")
                    } else {
                        logAnalyticsEvent("SCAN_PHOTO_OPEN_2ND")
                    }

                    binding.autoResizeText.text = getString(R.string._consult_photo)
                    binding.titleText.text = getString(R.string.scan_photos)
                    binding.subtitleText.text = getString(R.string._scn_content_1)
                    binding.captionText.text = getString(R.string.scn_caption_2)

                    binding.topPanel.visibility = View.VISIBLE
                    binding.bottomPanel.visibility = View.VISIBLE
                }
                1 -> {// # Giao diện này xảy ra khi vào phần PHÂN TÍCH VIDEO
                    if (localStorage.isFirstOpenScanVideo()) {
                        localStorage.setFirstOpenScanVideo()
                        logAnalyticsEvent("SCAN_VIDEO_OPEN_1ST")
                    } else {
                        logAnalyticsEvent("SCAN_VIDEO_OPEN_2ND")
                    }

                    binding.autoResizeText.text = getString(R.string.consult_videos)
                    binding.titleText.text = getString(R.string.scan_videos)
                    binding.subtitleText.text = getString(R.string._scn_content_2)
                    binding.captionText.text = getString(R.string.scn_caption_4)

                    binding.topPanel.visibility = View.VISIBLE
                    binding.bottomPanel.visibility = View.VISIBLE
                }
                2 -> {
                    if (localStorage.isFirstOpenScanDocument()) {
                        localStorage.setFirstOpenScanDocument()
                        logAnalyticsEvent("SCAN_DOCUMENT_OPEN_1ST")
                    } else {
                        logAnalyticsEvent("SCAN_DOCUMENT_OPEN_2ND")
                    }
                    // The document type logs this extra event on every open, so each open sends
                    // two events: this one and either the 1ST or the 2ND event.
                    logAnalyticsEvent("SCAN_DOCUMENTS_OPEN")

                    binding.autoResizeText.text = getString(R.string.consult_document)
                    binding.titleText.text = getString(R.string.scan_documents)
                    // subtitleText is not set here, unlike types 0 and 1, so it keeps whatever the
                    // layout gives it.
                    binding.captionText.text = getString(R.string.scn_caption_3)

                    binding.topPanel.visibility = View.GONE
                    binding.bottomPanel.visibility = View.VISIBLE
                }
                // Type 6 changes only texts and panels; it logs no open event and keeps no
                // first-open flag.
                6 -> {
                    binding.autoResizeText.text = getString(R.string.gallery)
                    binding.titleText.text = getString(R.string.deleted_data)
                    binding.captionText.text = getString(R.string.scn_caption_3)

                    binding.topPanel.visibility = View.GONE
                    binding.bottomPanel.visibility = View.VISIBLE
                }
            }
        }

        val circularLayout = binding.ivScan
        pulseView(circularLayout)

        // The inline native ad is used only when the remote flag, the network check and a false
        // isShowCollapScan all agree; onResume shows the activity banner in exactly the opposite
        // isShowCollapScan case.
        if (RemoteConfigHelper.isQcEnabled() && isNetworkAvailable() && !RemoteConfigHelper.isShowCollapScan()) {
            lifecycleScope.launch {
                binding.apply {
                    // Integer division by 3, so a 2400 px tall display gives an 800 px container.
                    val reducedHeight = resources.displayMetrics.heightPixels / 3 // Chiếm 1/3 chiều cao màn hình
                    container.layoutParams = container.layoutParams.apply {
                        height = reducedHeight
                    }
                    container.visibility = View.VISIBLE
                    nativeAd?.setContainer(container)
                    nativeAd?.setShimmerLayout(nativeLayoutInclude.shimmerContainer)
                    nativeAd?.loadAd(NativeAdFormat.Small)
                    // loadAd has already been called, so the ad still loads when the banner flag
                    // hides the container; the cast throws if the host activity is not
                    // MainActivity.
                    if ((requireActivity() as MainActivity).isBannerEnabled) {
                        container.visibility = View.VISIBLE
                    } else {
                        container.visibility = View.GONE
                    }

                }
            }

        } else binding.container.visibility = View.GONE
    }

    override fun hideLoading() {

    }

    /**
     * Only the leftIcon id is handled; a click from any other view does nothing.
     */
    private fun handleEvent(view: View) {
        when (view.id) {
            R.id.leftIcon -> {
                findNavController()?.navigate(R.id.action_scanFragment_to_main)
            }
        }
    }


    /**
     * Without storage permission it only shows a toast. With permission it navigates for types 0,
     * 1, 2 and 6, and it sets the choose mode even when no type matched.
     */
    private fun startScan(view: View) {
        if (hasStoragePermission()) {

            arguments?.let { bundle ->
                when(bundle.getInt("FRAGMENT_TYPE")) {
                    0 -> {
                        findNavController()?.navigate(R.id.action_scanFragment_to_processPhotoFragment, null)
                    }

                    1 -> {
                        findNavController()?.navigate(R.id.action_scanFragment_to_processVideoFragment, null)
                    }

                    2 -> {
                        findNavController()?.navigate(R.id.action_scanFragment_to_processDocumentFragment, null)
                    }

                    6 -> {
                        findNavController()?.navigate(R.id.action_scanFragment_to_processDeletedFragment, null)
                    }
                }
            }

            // Runs after the navigate call, whatever the type; mode 9 is written as it stands.
            localStorage.setJustChooseMode(9)
        } else {
            Toast.makeText(requireContext(), resources.getString(R.string._permission_required), Toast.LENGTH_SHORT).show()
        }
    }


    private fun handleScanButtonClick(view: View) {
        Log.d("ScanFragment", "Scan button 1 clicked")
    }

    /**
     * The banner choice is made before super.onResume and mirrors the isShowCollapScan test that
     * showLoading uses for the inline ad.
     */
    override fun onResume() {
        if (RemoteConfigHelper.isShowCollapScan()) {
            (activity as? MainActivity)?.setBannerVisibility(true)

        } else {
            (activity as? MainActivity)?.setBannerVisibility(false)
        }

        super.onResume()
        if (localStorage.isJustFromPermission()) {
            // The flag is cleared before the permission check, so a return from the permission
            // flow triggers navigation or the toast only once.
            localStorage.setJustFromPermission(false)

            if (hasStoragePermission()) {
                arguments?.let { bundle ->
                    when(bundle.getInt("FRAGMENT_TYPE")) {
                        0 -> {
                            findNavController()?.navigate(R.id.action_scanFragment_to_processPhotoFragment, null)
                        }

                        1 -> {
                            findNavController()?.navigate(R.id.action_scanFragment_to_processVideoFragment, null)
                        }

                        2 -> {
                            findNavController()?.navigate(R.id.action_scanFragment_to_processDocumentFragment, null)
                        }

                        6 -> {
                            findNavController()?.navigate(R.id.action_scanFragment_to_processDeletedFragment, null)
                        }
                    }

                }
                localStorage.setJustChooseMode(9)
            } else {
                Toast.makeText(requireContext(), resources.getString(R.string._permission_required), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Below Android 11 (API 30), every runtime permission in StoragePermissions.permissions must
     * be granted, and an empty list passes. From Android 11 on, only all-files access counts.
     */
    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            StoragePermissions.permissions.all {
                requireActivity().checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
            }
        } else {
            Environment.isExternalStorageManager()
        }
    }

}
