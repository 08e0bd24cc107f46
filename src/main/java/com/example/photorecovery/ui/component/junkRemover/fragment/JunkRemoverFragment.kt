/*
 * Shows the junk remover screen. initViews hands the back icon and three rows to click listener
 * objects, each built from this fragment and the number 9. hasStoragePermission reports whether
 * storage access is held. The loading hooks do nothing.
 */
package com.example.photorecovery.ui.component.junkRemover.fragment

import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import com.example.photorecovery.R
import app.databinding.ShimmerNativeSmallBaseBinding
import app.util3.StoragePermissions
import app.callbacks.FragmentClickListener
import app.click.ClickHandler2
import app.click.DispatchClickListener
import app.click.FragmentClickListener3

class JunkRemoverFragment : Hilt_JunkRemoverFragment<ShimmerNativeSmallBaseBinding>() {
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * Back, then the rows: remove large videos, remove screenshots, and back to Home. The tools
     * ask for storage access first when it is missing.
     */
    override fun initViews() {
        dataBinding.iconImage.setOnClickListener(DispatchClickListener(this, 9))

        dataBinding.rowOne.setOnClickListener(FragmentClickListener3(this, 9))
        dataBinding.rowThree.setOnClickListener(ClickHandler2(this, 9))
        dataBinding.rowFour.setOnClickListener(FragmentClickListener(this, 9))

    }

    override fun getLayoutResId(): Int {
        return R.layout.shimmer_native_small_base
    }

    /**
     * From Android 11 on, only all-files access counts. Below that, every STORAGE_PERMISSIONS
     * entry must be non-null and granted, so a single null entry gives false.
     */
    fun hasStoragePermission(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Environment.isExternalStorageManager()
    } else {
        val context = requireActivity()
        StoragePermissions.STORAGE_PERMISSIONS.all {
            it != null && context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
