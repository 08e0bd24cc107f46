package com.example.photorecovery.ui.component.junkRemover.fragment

import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import com.example.photorecovery.R
import app.databinding.ShimmerNativeSmallBaseBinding
import app.util3.StoragePermissions

class JunkRemoverFragment : Hilt_JunkRemoverFragment<ShimmerNativeSmallBaseBinding>() {
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun initViews() {
        dataBinding.iconImage.setOnClickListener{}

        dataBinding.rowOne.setOnClickListener {
        }
        dataBinding.rowThree.setOnClickListener {

        }
        dataBinding.rowFour.setOnClickListener {

        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.shimmer_native_small_base
    }

    /**
     * From Android 11 (R) only all-files access counts. Below that, every entry of
     * STORAGE_PERMISSIONS must be granted, and a null entry makes the whole result false.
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
