/*
 * Runs the settings screen: it wires its rows to language navigation, sharing, rating, email
 * support, external pages and a permission screen. initializeViews may load a small native ad
 * gated by remote config, counts opens in localStorage to log first or repeat visits, and builds a
 * promoted-apps list filtered by a remote config string. onResume hides the activity banner and
 * shows dividerView while a storage or notification permission is missing; onDestroy shows the
 * banner again. Rate and icon clicks go to separate listener objects, and the other rows dispatch
 * by view id through handleEvent.
 */
package com.example.photorecovery.ui.component.setting.view

import app.feedback.upload.DefaultBaseHolder as LanguageAdapterHolder
import adformat.NativeAdFormat
import nativead.NativeAdLoader
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.example.photorecovery.R
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.bottomsheet.RatingAppBottomSheet
import com.example.photorecovery.ui.component.splash.dialog.ConfirmApplyLanguageBottomSheet
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppInfo as PromotionApp
import app.data.RemoteConfigHelper
import app.databinding.NativeAdSmallBaseBinding
import app.util3.AppInfo
import app.util3.StoragePermissions
import app.util3.NetworkUtil.isNetworkAvailable
import app.util3.AppUtils.logSimpleEvent
import app.click.AdCallback
import app.click.FragmentClickListener
import app.click.LazyFactory
import app.click.MainClickListener
import app.click.SecondaryClickListener
import app.click.TaskRunnable
import android.content.Context

@AndroidEntryPoint
class SettingFragment : Hilt_SettingFragment <NativeAdSmallBaseBinding, LanguageAdapterHolder>() {

    /**
     * Obtained lazily on first use in initializeViews; a null result makes the ad calls no-ops.
     */
    private val nativeAd: NativeAdLoader? by lazy { LazyFactory(this, 0)() as NativeAdLoader? }
    /**
     * Holds the sheet shown by the rateButton branch of handleEvent, replaced by a new instance on
     * each such click.
     */
    var ratingAppBottomSheet: RatingAppBottomSheet? = null
    var confirmLanguageBottomSheet: ConfirmApplyLanguageBottomSheet? = null
    val binding get() = dataBinding

    override fun getLayoutResId(): Int = R.layout.fragment_setting


    /**
     * rateButton and iconView get their own listener objects; the other rows share handleEvent,
     * which picks an action from the clicked view's id.
     */
    override fun initViews() {
        binding.languageButton.setOnClickListener(this::handleEvent)            // Event1
        binding.shareButton.setOnClickListener(this::handleEvent)               // Event2
        binding.rateButton.setOnClickListener(MainClickListener(this, 0))      // Event3
        binding.feedbackButton.setOnClickListener(this::handleEvent)            // Event4
        binding.privacyButton.setOnClickListener(this::handleEvent)             // Event5
        binding.termsButton.setOnClickListener(this::handleEvent)               // Event6
        binding.moreAppsButton.setOnClickListener(this::handleEvent)
        binding.permissionButton.setOnClickListener(this::handleEvent)
        binding.iconView.setOnClickListener(FragmentClickListener(this, 0))
    }

    override fun initializeViews() {
        // Three gates must all pass: the remote flag, the network check and the remote boolean
        // show_native_setting; otherwise the ad container is hidden.
        if (RemoteConfigHelper.isQcEnabled() && isNetworkAvailable()) {
            if (FirebaseRemoteConfig.getInstance().getBoolean("show_native_setting")) {
                nativeAd?.setContainer(binding.adContainer)
                nativeAd?.setShimmerLayout(binding.shimmerInclude.shimmerContainer)
                // An AdCallback is added only when none is already registered, so repeated calls
                // on the same loader do not stack callbacks.
                nativeAd?.listeners?.takeIf { l -> l.none { it is AdCallback } }?.add(AdCallback(this, 0))
                nativeAd?.loadAd(NativeAdFormat.Small)
                if ((requireActivity() as MainActivity).isBannerEnabled) {
                    binding.adContainer.visibility = View.VISIBLE
                } else {
                    binding.adContainer.visibility = View.GONE
                }
            } else {
                binding.adContainer.visibility = View.GONE
            }

        } else binding.adContainer.visibility = View.GONE

        binding.ratingText.text = "1.3.9"

        // Incremented before it is read, so the first visit takes the counter from 0 to 1 and logs
        // 1ST, and every later visit (2, 3, …) logs 2ND.
        localStorage.setSettingOpenCount(localStorage.getSettingOpenCount() + 1)

        if (localStorage.getSettingOpenCount() == 1) {
            logSimpleEvent("SETTING_OPEN_1ST")
        } else {
            logSimpleEvent("SETTING_OPEN_2ND")
        }

        // Lấy danh sách từ remote config
        val remoteAppsString = RemoteConfigHelper.remoteConfig.getString("list_promotion_app_setting")
        // A value of "a.b, c.d" becomes ["a.b", "c.d"]. The result only filters the fixed list
        // below, so the displayed order follows that list, not the remote order, and repeated
        // names add nothing.
        val remoteAppsList = remoteAppsString.split(",").map { it.trim() }

        // Lọc danh sách hợp lệ
        val validApps = listOf(
            AppInfo.WaterReminderInfo,
            AppInfo.PhotoRecoveryInfo,
            AppInfo.AutoClickerInfo
        ).filter { it.packageName in remoteAppsList }

        // Chuyển đổi danh sách AppInfo sang PromotionApp
        val dataAppList = validApps.map { app ->
            PromotionApp(app.packageName, app.appName, app.labelResId, app.iconResId)
        }

        // Kiểm tra dataAppList có trống hay không
        if (dataAppList.isNotEmpty()) {
            // Both branches post through the activity; a null activity skips the UI change.
            activity?.runOnUiThread {
                prepareAdapter(dataAppList)
            }
        } else {
            activity?.runOnUiThread {
                binding.dividerView.visibility = View.GONE
            }
        }
    }


    override fun hideLoading() {

    }


    /**
     * rateButton is also matched here, though initViews gives that view its own listener.
     */
    private fun handleEvent(v: View) {
        when (v.id) {
            R.id.languageButton -> {
                findNavController()?.navigate(R.id.action_setting_to_language,
                    Bundle().apply {
                        // The language screen receives the WHERE extra set to
                        // FROM_SETTING_FEATURE.
                        putString("WHERE", "FROM_SETTING_FEATURE")
                    })
            }

            R.id.shareButton -> {
                shareApp()
            }

            R.id.rateButton -> {
                ratingAppBottomSheet = RatingAppBottomSheet()
                ratingAppBottomSheet?.show(parentFragmentManager, "RatingAppBottomSheet")

            }

            R.id.feedbackButton -> connectSupport()

            R.id.privacyButton -> {
                openUrl(requireContext(), "http://app.example/privacy")
            }

            R.id.termsButton -> {
                openUrl(requireContext(), "http://app.example/term")
            }

            R.id.moreAppsButton -> {
                openUrl(requireContext(), "http://app.example/apps")
            }

            // The permission row opens the notification-permission screen.
            R.id.permissionButton -> FragmentClickListener(this, 1).onClick(v)
        }
    }


    /** Shares the app's store link (SecondaryClickListener kind 0). */
    private fun shareApp() = SecondaryClickListener(this, 0).onClick(null)

    private fun openUrl(context: Context, url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** Shows the promoted apps as rows of the settings list (TaskRunnable selector 0). */
    private fun prepareAdapter(apps: List<PromotionApp>) = TaskRunnable(0, this, apps).run()

    /**
     * The mailto URI carries an encoded address, an encoded subject and an empty body; SENDTO with
     * a mailto scheme targets mail handlers, and any start failure is swallowed, so the screen
     * just stays as it is.
     */
    private fun connectSupport() {
        val send = Intent(Intent.ACTION_SENDTO)
        val uriText =
            "mailto:" + Uri.encode("support@app.example") + "?subject=" + Uri.encode("App Feedback") + "&body=" + Uri.encode(
                ""
            )
        send.data = Uri.parse(uriText)
        try {
            startActivity(send)
        } catch (_: Exception) {}

    }

    /**
     * Restores the activity banner that onResume hides while settings is showing.
     */
    override fun onDestroy() {
        (activity as? MainActivity)?.setBannerVisibility(true)
        super.onDestroy()

    }

    /**
     * From Android 11 on, the two checks differ: hasPermissions tests the runtime permissions and
     * hasStoragePermissions tests all-files access. Below Android 11 both run the same runtime
     * check.
     */
    override fun onResume() {
        (activity as? MainActivity)?.setBannerVisibility(false)

        val hasPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StoragePermissions.permissions.all {
                ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
            }
        } else {
            val context = requireActivity()
            StoragePermissions.permissions.all {
                context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
            }
        }

        val hasStoragePermissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val context = requireActivity()
            StoragePermissions.permissions.all {
                context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
            }
        } else {
            Environment.isExternalStorageManager()
        }

        // dividerView shows if either storage check fails, or on Android 13+ when notifications
        // are denied. For example, Android 13 with storage granted and notifications denied gives
        // VISIBLE, while Android 12 with storage granted gives GONE through the SDK clause.
        binding.dividerView.visibility = if (hasPermissions && hasStoragePermissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else {
            View.VISIBLE
        }

        super.onResume()
    }

}
