/*
 * Shows a full-screen bottom sheet for choosing one of four sort options, numbered 0 to 3. The
 * option passed to the constructor is marked with a check once the view is created. Tapping an
 * option moves the check, reports its index through onSortSelected and dismisses the sheet. The
 * close button and the dismiss area close the sheet without reporting anything. show adds the
 * fragment with a commit that tolerates saved state, and logs an IllegalStateException instead of
 * throwing it.
 */
package com.example.photorecovery.ui.component.bottomsheet

import app.databinding.SortBottomSheetBinding
import app.data.storage.SharedPreferencesStore

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager

import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * initialSortOption is copied into selectedSortOption each time the view is created, so it picks
 * which check is shown first.
 */
class SortBottomSheet(private val initialSortOption: Int) : BottomSheetDialogFragment() {

    lateinit var dataBinding: SortBottomSheetBinding
    private lateinit var preferences: SharedPreferencesStore
    /**
     * Values outside 0..3 match no branch in onViewCreated, so the checks keep the visibility the
     * layout gives them.
     */
    var selectedSortOption = 3
    /**
     * Receives the tapped index from 0 to 3, and its return value is ignored. When it is null, a
     * tap only moves the check and dismisses the sheet.
     */
    var onSortSelected: ((Int) -> Any?)? = null

    // The list screens open the sheet with no option, or with the callback at once.
    constructor() : this(3)
    constructor(onSelected: (Int) -> Any?) : this(3) {
        onSortSelected = onSelected
    }

    /**
     * Returns the sheet itself so calls can chain, e.g. SortBottomSheet(2).setOnSortSelected { ...
     * }.show(manager, tag).
     */
    fun setOnSortSelected(listener: (Int) -> Any?) = apply { onSortSelected = listener }

    /** The preferences the sort-option click helpers log to. */
    val localStorage get() = preferences
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // preferences is assigned only here, so reading localStorage before onCreateView throws
        // because the lateinit property is uninitialized.
        preferences = SharedPreferencesStore(requireContext(), "sharedPreferences")
        selectedSortOption = initialSortOption

        dataBinding = SortBottomSheetBinding.inflate(inflater, container, false)
        return dataBinding.root
    }
    /**
     * Runs once the dialog window exists. It hides the status and navigation bars, and a swipe
     * shows them only for a moment.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // API 30 and later use WindowInsetsController, and older versions fall back to the
        // systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
            window?.insetsController?.apply {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        } else {
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
        // A transparent window background leaves only the layout's own drawing visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every branch clears all checks before showing one, so exactly one check is visible for
        // the values 0 to 3.
        when (selectedSortOption) {
            0 -> {
                hideAllSortOptions()
                dataBinding.checkFirst.visibility = View.VISIBLE
            }

            1 -> {
                hideAllSortOptions()
                dataBinding.checkSecond.visibility = View.VISIBLE
            }

            2 -> {
                hideAllSortOptions()
                dataBinding.checkThird.visibility = View.VISIBLE
            }

            3 -> {
                hideAllSortOptions()
                dataBinding.checkFourth.visibility = View.VISIBLE
            }
        }

        // Both the close button and the dismiss area dismiss without calling onSortSelected.
        dataBinding.closeButton.setOnClickListener {
            dismiss()
        }

        dataBinding.dismissArea.setOnClickListener {
            dismiss()
        }
        // The callback runs before dismiss, while the sheet is still attached. Taps never update
        // selectedSortOption.
        dataBinding.optionFirst.setOnClickListener {
            hideAllSortOptions()
            dataBinding.checkFirst.visibility = View.VISIBLE
            onSortSelected?.invoke(0)
            dismiss()
        }

        dataBinding.optionSecond.setOnClickListener {
            hideAllSortOptions()
            dataBinding.checkSecond.visibility = View.VISIBLE
            onSortSelected?.invoke(1)
            dismiss()
        }

        dataBinding.optionThird.setOnClickListener {
            hideAllSortOptions()
            dataBinding.checkThird.visibility = View.VISIBLE
            onSortSelected?.invoke(2)
            dismiss()
        }

        dataBinding.optionFourth.setOnClickListener {
            hideAllSortOptions()
            dataBinding.checkFourth.visibility = View.VISIBLE
            onSortSelected?.invoke(3)
            dismiss()
        }
    }
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }
    /**
     * Hides all four check marks. Each selection path then makes exactly one of them visible
     * again.
     */
    fun hideAllSortOptions() {
        dataBinding.checkFirst.visibility = View.GONE
        dataBinding.checkSecond.visibility = View.GONE
        dataBinding.checkThird.visibility = View.GONE
        dataBinding.checkFourth.visibility = View.GONE
    }
    /**
     * commitAllowingStateLoss lets the sheet be added even after the host's state was saved. An
     * IllegalStateException thrown while adding is logged and the sheet is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            val parts = arrayOf<Any?>("SortBottomSheet", "Exception : $e")
            var message = ""
            // Joins the parts with " ; ", producing "SortBottomSheet ; Exception : <e>".
            for ((index, part) in parts.withIndex()) {
                message = if (index > 0) "$message ; $part" else part.toString()
            }
            Log.e("[Base_Project]", message)
        }
    }
}
