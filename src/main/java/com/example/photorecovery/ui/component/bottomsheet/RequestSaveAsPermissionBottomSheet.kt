/*
 * Bottom sheet built on TextPairBaseBinding2 whose two views hand their clicks to listener objects
 * constructed with this sheet. onStart hides the system bars through an API-level-specific path
 * and makes the window background transparent. onCancel reports to onCancelCallback. show adds the
 * sheet in a transaction committed with state loss allowed.
 */
package com.example.photorecovery.ui.component.bottomsheet

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.TextPairBaseBinding2
import insets.WindowInsetsHelper as WindowEdgeHelper
import insets.WindowInsetsHelper
import java.util.Locale
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.click.ClickHandler
import app.click.SecondaryClickListener

class RequestSaveAsPermissionBottomSheet : BottomSheetDialogFragment() {

    lateinit var dataBinding: TextPairBaseBinding2
    var onAllowCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null

    /**
     * A blank code is ignored, and with a null context only Locale.setDefault takes effect.
     * Failures are recorded to Crashlytics rather than thrown.
     */
    fun setLocale(context: Context?, languageToLoad: String) {
        try {
            if (languageToLoad.isNotBlank()) {
                val res = context?.resources
                val locale = Locale(languageToLoad)
                Locale.setDefault(locale)
                val config: Configuration = Configuration()
                config.locale = locale
                res?.updateConfiguration(config, res.displayMetrics)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Fires on back press or an outside tap, not on a plain dismiss().
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelCallback?.invoke()
    }

    /**
     * Inflate layout cho bottom sheet
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the dialog fragment machinery adds the returned root
        // itself.
        dataBinding = TextPairBaseBinding2.inflate(inflater, container, false)
        return dataBinding.root
    }

    /**
     * Thiết lập bottom sheet style và hide system bars
     */

    override fun onStart() {
        super.onStart()

        // Hide system bars
        val dialogWindow = dialog?.window
        // API 30+ hides the status and navigation bars through the insets controller; older
        // releases fall back to immersive-sticky systemUiVisibility flags. FLAG_LAYOUT_NO_LIMITS
        // is set on both paths so the window can extend past the screen decorations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ API
            if (dialogWindow != null) {
                WindowEdgeHelper.applyToWindow(dialogWindow)
            }
            dialogWindow?.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                WindowInsetsHelper.applyBehavior(controller)
            }
            // Cho phép content vẽ sau notch
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )

        } else {
            // Legacy behavior for older API levels
            dialogWindow?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            // Cho phép content vẽ sau notch
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }

        // This runs after super.onStart, while the dialog is showing; a transparent window
        // background leaves only the layout's own drawing visible.
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * Thiết lập listeners cho các nút
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Click listeners
        dataBinding.bodyView.setOnClickListener(ClickHandler(this, 4))
        // The numeric codes are passed as they stand to the listener classes, which decide what
        // each click does.
        dataBinding.headlineView.setOnClickListener(SecondaryClickListener(this, 6))
    }

    /**
     * Hiện bottom sheet
     */

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss keeps a show after state saving from throwing; any
        // IllegalStateException still raised is only logged.
        try {
            val ft = manager.beginTransaction()

            // No container id is given, because the dialog fragment's view lives in the dialog
            // window.
            ft.add(this, tag)

            ft.commitAllowingStateLoss()

        } catch (e: IllegalStateException) {
            Log.e(
                "[Base_Project]",
                "RequestSaveAsPermissionBottomSheet ; Exception : " + e
            )
        }
    }
}
