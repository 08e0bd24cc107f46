/*
 * Asks for the notification permission and then moves on to MainActivity. On Android 13 and later,
 * the primary button requests POST_NOTIFICATIONS when it is missing, and the launcher's result
 * opens MainActivity whatever the answer. Otherwise, and from the secondary button, MainActivity
 * opens directly. openMainActivity starts MainActivity in a fresh task with a slide animation and
 * finishes the current activity.
 */
package com.example.photorecovery.ui.component.permission

import android.Manifest
import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.example.photorecovery.R
import com.example.photorecovery.ui.MainActivity
import app.databinding.AltTextPairBaseBinding
import app.util3.StoragePermissions

class NotificationPermissionFragment : Hilt_NotificationPermissionFragment<AltTextPairBaseBinding>() {

    /**
     * The user's answer, either way, continues to MainActivity.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            openMainActivity()
        }

    override fun showLoading() {

    }
    override fun hideLoading() {

    }

    override fun initViews() {
        dataBinding.primaryText.setOnClickListener {
            // Below Android 13 notifications need no runtime request, so the click goes straight
            // on to MainActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val perm = Manifest.permission.POST_NOTIFICATIONS
                val granted = ActivityCompat.checkSelfPermission(requireContext(), perm) ==
                        PackageManager.PERMISSION_GRANTED

                // Navigation waits for the dialog: the launcher's callback opens MainActivity.
                if (!granted) {
                    notificationPermissionLauncher.launch(perm)
                    return@setOnClickListener
                }
            }
            openMainActivity()
        }
        dataBinding.secondaryText.setOnClickListener {
            openMainActivity()
        }
    }

    /**
     * The notification permission result (MultiCallback): granted (or not needed below Android
     * 13) continues to MainActivity.
     */
    fun hasPermission(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) ==
        PackageManager.PERMISSION_GRANTED

    fun onPermissionGranted() = openMainActivity()

    /**
     * Starts MainActivity with the slide_in_right and slide_out_left animations.
     */
    fun openMainActivity() {
        val intent = Intent(requireActivity(), MainActivity::class.java)
        val options = ActivityOptions.makeCustomAnimation(
                requireActivity(),
                R.anim.slide_in_right,
                R.anim.slide_out_left
        )
        // NEW_TASK with CLEAR_TASK clears the current task, so Back from MainActivity does not
        // return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent, options.toBundle())
        requireActivity().finish()
    }

    override fun getLayoutResId(): Int {
        return R.layout.alt_text_pair_base
    }

    /**
     * From Android 11 on, only all-files access counts. Below that, every STORAGE_PERMISSIONS
     * entry must be non-null and granted.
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
