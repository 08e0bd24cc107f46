/*
 * Bottom sheet that asks for a star rating. onCreateView inflates the binding, onStart hides the
 * system bars through an API-level-specific path and sets a dark sheet background, and
 * onViewCreated wires the controls. The host learns results only through the callback properties
 * it sets: onRatingSelected on a user star change, and onCancelCallback on cancel or the close
 * icon. show commits the add allowing state loss.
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
import com.example.photorecovery.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.RatingBarBinding
import insets.WindowInsetsHelper as WindowEdgeHelper
import insets.WindowInsetsHelper
import java.util.Locale
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.click.MainClickListener

class RatingAppBottomSheet : BottomSheetDialogFragment() {

    lateinit var dataBinding: RatingBarBinding
    /**
     * Receives whole stars, because rating.toInt() truncates; a rating of 3.5 arrives as 3.
     */
    var onRatingSelected: ((Int) -> Unit)? = null
    var onSubmitCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null

    /**
     * A blank code changes nothing, and with a null context only the JVM default locale changes.
     * Exceptions go to Crashlytics instead of propagating.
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
     * Covers back press and outside taps. The close icon's dismiss() does not pass through here,
     * so onCancelCallback runs once on either path.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelCallback?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Lấy context từ fragment
        val context = requireContext()

        // Khởi tạo SharedPreferences
        context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)

        dataBinding = RatingBarBinding.inflate(inflater, container, false)

        return dataBinding.root
    }

    override fun onStart() {
        super.onStart()

        // Hide system bars
        val dialogWindow = dialog?.window
        // API 30+ hides the bars through the insets controller, while older releases use
        // immersive-sticky systemUiVisibility flags. Both paths add FLAG_LAYOUT_NO_LIMITS so the
        // window may extend past the screen decorations.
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

        // design_bottom_sheet is the Material container that holds the sheet content; its
        // background is swapped after super.onStart has shown the dialog.
        dialog?.findViewById<View?>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.bg_dialog_dark)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Click listeners
        dataBinding.container.setOnClickListener(MainClickListener(this, 3))
        dataBinding.icon.setOnClickListener {
            onCancelCallback?.invoke()
            dismiss()
        }
        // A star tap hands the rating to the host.
        dataBinding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) onRatingSelected?.invoke(rating.toInt())
        }
    }


    /**
     * Committing with state loss allowed avoids an exception when the sheet is shown after the
     * host saved its state. An IllegalStateException raised anyway is logged, and the sheet is not
     * shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()

            // Added without a container id, since a dialog fragment shows its view in its own
            // window.
            ft.add(this, tag)

            ft.commitAllowingStateLoss()

        } catch (e: IllegalStateException) {
            Log.e(
                "[Base_Project]",
                "RatingAppBottomSheet ; Exception : " + e
            )
        }
    }
}
