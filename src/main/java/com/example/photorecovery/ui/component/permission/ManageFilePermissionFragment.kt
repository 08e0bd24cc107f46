/*
 * Asks for broad file access before a tool chosen on Home opens. The allow and deny texts go to
 * click listener objects of kinds 6 and 7. Once access is held, one of the two launchers runs
 * storageHelper. showLoading reads the ISFROMHOME argument and counts opens in localStorage to log
 * a first or later open.
 */
package com.example.photorecovery.ui.component.permission

import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.example.photorecovery.R
import app.databinding.TextPairBaseBinding
import app.listeners.FragmentTask
import app.callbacks.FragmentClickListener2
import app.callbacks.MultiActionClickListener

class ManageFilePermissionFragment : Hilt_ManageFilePermissionFragment<TextPairBaseBinding>() {
    /**
     * Stays 0 unless arguments are set. getInt also gives 0 when the ISFROMHOME key is missing.
     */
    var isFromHome: Int = 0

    /**
     * Set by the allow button (MultiActionClickListener kind 6): after the grant it opens the tool
     * chosen on Home (FragmentTask kind 4).
     */
    internal var storageHelper: FragmentTask? = null

    /**
     * Back from the settings screen on Android 11 and later, storageHelper runs only if all-files
     * access is now held. Below 11 it checks WRITE_EXTERNAL_STORAGE. If that is missing, it asks
     * for write and read access and leaves the callback to storagePermissionLauncher's result.
     */
    val manageStorageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                if (Environment.isExternalStorageManager()) {
                    storageHelper?.invoke()
                }
            }else{
                val hasWriteStoragePermission =
                    ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                if (hasWriteStoragePermission) {

                    storageHelper?.invoke()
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
        // Every requested permission must be granted; a single denial leaves storageHelper unrun.
        if (isGranted) {
            storageHelper?.invoke()
        }
    }

    override fun showLoading() {
        if (arguments != null) {
            isFromHome = requireArguments().getInt("ISFROMHOME")
        }
        // Each showLoading adds one. A count of 1 logs PERMISSION_OPEN_1ST; 2 or more logs
        // PERMISSION_OPEN_2ND.
        localStorage.setPermissionOpenCount(localStorage.getPermissionOpenCount() + 1)

        if (localStorage.getPermissionOpenCount() == 1){

            logEvent("PERMISSION_OPEN_1ST")
        }else{

            logEvent("PERMISSION_OPEN_2ND")
        }
    }

    override fun hideLoading() {

    }

    /**
     * Allow asks for all-files access (runtime permissions below Android 11); Deny goes back.
     */
    override fun initViews() {
        dataBinding.primaryText.setOnClickListener(MultiActionClickListener(this, 6))
        dataBinding.secondaryText.setOnClickListener(FragmentClickListener2(this, 7))
    }

    override fun getLayoutResId(): Int {
        return R.layout.text_pair_base
    }

}
