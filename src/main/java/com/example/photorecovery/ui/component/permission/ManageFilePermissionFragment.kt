package com.example.photorecovery.ui.component.permission

import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.example.photorecovery.R
import app.databinding.TextPairBaseBinding
import app.listeners.FragmentTask

class ManageFilePermissionFragment : Hilt_ManageFilePermissionFragment<TextPairBaseBinding>() {
    var isFromHome: Int = 0

    var storageHelper: FragmentTask? = null

    /**
     * The result code is ignored and the permission is checked again. On Android 11+ nothing
     * happens if it is still denied. Below that, a read and write runtime request follows.
     */
    val manageStorageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                if (Environment.isExternalStorageManager()) {
                    storageHelper?.runTask()
                }
            }else{
                val hasWriteStoragePermission =
                    ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                if (hasWriteStoragePermission) {

                    storageHelper?.runTask()
                } else {

                    storagePermissionLauncher.launch(
                            arrayOf(
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                    )
                }
            }
        }

    val storagePermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        val isGranted = result.all { it.value }
        if (isGranted) {
            storageHelper?.runTask()
        }
    }

    override fun showLoading() {
        if (arguments != null) {
            // getInt returns 0 when the key is absent.
            isFromHome = requireArguments().getInt("ISFROMHOME")
        }
        // The persistent counter is incremented before it is compared, so the first visit logs
        // 1ST.
        localStorage.setPermissionOpenCount(localStorage.getPermissionOpenCount() + 1)

        if (localStorage.getPermissionOpenCount() == 1){

            logEvent("PERMISSION_OPEN_1ST")
        }else{

            logEvent("PERMISSION_OPEN_2ND")
        }
    }

    override fun hideLoading() {

    }

    override fun initViews() {
        dataBinding.primaryText.setOnClickListener {
            checkStorage(requireActivity()) {
                val intent = Intent(requireContext(),GrantPermissionActivity::class.java)
                val options =
                    ActivityOptions.makeCustomAnimation(
                        requireContext(),
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                // CLEAR_TOP with SINGLE_TOP reuses an existing GrantPermissionActivity in the task
                // and drops the activities above it, instead of stacking a new instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent, options.toBundle())
                requireActivity().finish()
            }
        }
        dataBinding.secondaryText.setOnClickListener {
            val intent = Intent(requireContext(),GrantPermissionActivity::class.java)
            val options =
                ActivityOptions.makeCustomAnimation(
                    requireContext(),
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent, options.toBundle())
            requireActivity().finish()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.text_pair_base
    }

}
