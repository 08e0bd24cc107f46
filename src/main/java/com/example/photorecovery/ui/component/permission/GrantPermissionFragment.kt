/*
 * Shows three permission switches, each swapped for a text once its grant is held: switchOne
 * (titleText) for all-files access, switchTwo (subtitleText) for notifications and switchThree
 * (footerText) for the runtime STORAGE_PERMISSIONS. Turning a switch on starts a request through
 * an activity-result launcher. The success callback is kept in permissionState until that
 * launcher's result runs it. showLoading and onResume re-read every grant to redraw the switches.
 * updateStorageSwitch also counts and logs storage successes and fails in localStorage.
 */
package com.example.photorecovery.ui.component.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.bottomsheet.RequestSaveAsPermissionBottomSheet
import app.databinding.SwitchSettingsBinding
import app.util3.StoragePermissions

class GrantPermissionFragment : Hilt_GrantPermissionFragment<SwitchSettingsBinding>() {
    var saveAsSheet: RequestSaveAsPermissionBottomSheet? = null
    /**
     * Pending callback that the launchers' results run once access is held. Each new request
     * overwrites it, so only the most recent one is kept.
     */
    var permissionState: (() -> Unit)? = null

    /**
     * Its result ignores the answers in results. It hides switchOne, shows titleText and runs the
     * pending callback whatever was granted.
     */
    val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            dataBinding.switchOne.visibility = View.GONE
            dataBinding.titleText.visibility = View.VISIBLE
            permissionState?.invoke()
        }

    /**
     * Redraws the switches from the current grants. Below Android 13 notifications need no runtime
     * grant, so switchTwo is shown as granted there.
     */
    override fun showLoading() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                dataBinding.switchTwo.isChecked = true
                dataBinding.switchTwo.visibility = View.GONE
                dataBinding.subtitleText.visibility = View.VISIBLE
            } else {
                dataBinding.switchTwo.isChecked = false
                dataBinding.switchTwo.visibility = View.VISIBLE
                dataBinding.subtitleText.visibility = View.GONE
            }
        }else{
            dataBinding.switchTwo.isChecked = true
            dataBinding.switchTwo.visibility = View.GONE
            dataBinding.subtitleText.visibility = View.VISIBLE
        }

        // switchThree follows hasStoragePermission, the runtime STORAGE_PERMISSIONS check.
        // switchOne is redrawn by updateStorageSwitch, which checks all-files access on Android 11
        // and later.
        if (hasStoragePermission()) {
            dataBinding.switchThree.isChecked = true
            dataBinding.switchThree.visibility = View.GONE
            dataBinding.footerText.visibility = View.VISIBLE
        } else {
            dataBinding.switchThree.isChecked = false
            dataBinding.switchThree.visibility = View.VISIBLE
            dataBinding.footerText.visibility = View.GONE
        }
        // This call also bumps a success or fail counter in localStorage, so each showLoading is
        // counted.
        updateStorageSwitch()
        if (localStorage.isFirstOpenGrantPermissionScreen()){
            localStorage.setFirstOpenGrantPermissionScreen()
            logEvent("GRANTPER_OPEN_1ST")
        }else{

            logEvent("GRANTPER_OPEN_2ND")
        }
    }

    override fun hideLoading() {

    }

    override fun initViews() {
        // Back returns to the screen that opened this one (Home, a scan or the junk remover).
        dataBinding.icon.setOnClickListener {
            findNavController()?.navigateUp()
        }
        // Only switching on while access is missing starts a request; switching off does nothing.
        // showLoading and onResume set the switch on only when access is held, so their updates
        // never start a request here.
        dataBinding.switchThree.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !hasStoragePermission()) {
                requestStoragePermissions(onGranted = {
                    dataBinding.switchThree.visibility = View.GONE
                    dataBinding.footerText.visibility = View.VISIBLE
                })
            }
        }
        // The condition also holds whenever the switch is turned on below Android 13. There no
        // request is made and the switch is swapped for subtitleText at once. On 13 and later the
        // launcher's result is ignored, so the switch is redrawn only by a later onResume or
        // showLoading.
        dataBinding.switchTwo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) ==
                        PackageManager.PERMISSION_GRANTED)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                else {
                    dataBinding.switchTwo.visibility = View.GONE
                    dataBinding.subtitleText.visibility = View.VISIBLE
                }
            }
        }
        dataBinding.switchOne.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                checkPermissions(10) {
                    dataBinding.switchOne.visibility = View.GONE
                    dataBinding.titleText.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.switch_settings
    }

    /**
     * Has no initializer here. The init block below assigns it during construction, before
     * requestStoragePermissions can run.
     */
    val storageRequestLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Saves onGranted as the pending callback before asking for every STORAGE_PERMISSIONS entry;
     * storageRequestLauncher's result runs it once all are granted.
     */
    private fun requestStoragePermissions(onGranted: () -> Unit) {
        permissionState = onGranted
        storageRequestLauncher.launch(StoragePermissions.STORAGE_PERMISSIONS)
    }

    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        }

    /**
     * Back from the all-files access settings: the pending callback runs once access is held.
     */
    val manageStorageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The grant is read from Environment.isExternalStorageManager, not from the activity
            // result. If access is still missing, the pending callback stays stored and is not
            // run.
            if (Environment.isExternalStorageManager()) permissionState?.invoke()
        }

    /**
     * Runs success at once when access is already held. Otherwise it stores success as the pending
     * callback and asks for access. On Android 11 and later it opens the all-files settings
     * screen, whose return manageStorageLauncher handles. Below that it calls
     * ActivityCompat.requestPermissions for WRITE_EXTERNAL_STORAGE, whose answer goes to the
     * activity's onRequestPermissionsResult with requestCode, not to a launcher here.
     */
    private fun checkPermissions(requestCode: Int, success: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (android.os.Environment.isExternalStorageManager()) {
                success.invoke()
            } else {
                try {
                    permissionState = success
                    val intent = Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        "package:${requireActivity().packageName}".toUri()
                    )
                    manageStorageLauncher.launch(intent)
                } catch (_: Exception) {
                    val intent = Intent().apply {
                        action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                    }
                    manageStorageLauncher.launch(intent)
                }
            }
        } else {
            val hasWriteStoragePermission =
                ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            if (!hasWriteStoragePermission) {
                permissionState = success
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    requestCode
                )
            } else {
                success.invoke()
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order during construction. So this
     * registration, like the other launchers, happens before the fragment is created, as
     * registerForActivityResult requires.
     */
    init {
        storageRequestLauncher = registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // Re-checks with hasStoragePermission instead of reading the result map, so the
            // callback runs only when every entry is granted.
            if (hasStoragePermission()) permissionState?.invoke()
        }
    }

    /**
     * The Android 13+ and 11–12 branches do the same check: every STORAGE_PERMISSIONS entry
     * granted. Only the branch below 11 guards against null entries, which make it false.
     */
    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            StoragePermissions.STORAGE_PERMISSIONS.all {
                ActivityCompat.checkSelfPermission(requireContext(), it) ==
                        PackageManager.PERMISSION_GRANTED
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StoragePermissions.STORAGE_PERMISSIONS.all {
                ActivityCompat.checkSelfPermission(requireContext(), it) ==
                        PackageManager.PERMISSION_GRANTED
            }
        } else {
            val context = requireActivity()
            StoragePermissions.STORAGE_PERMISSIONS.all {
                it != null && context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    /**
     * A permission result (MultiCallback kind 11): the storage switch shows the new state.
     */
    fun onPermissionResult() = updateStorageSwitch()

    /**
     * Every call adds one to either the success or the fail count, so calls from showLoading,
     * onResume and onPermissionResult are each counted. The event is chosen from the count after
     * the increment. A success count going from 0 to 1 logs GRANTPER_STORAGE_SUCCESS_1ST; 2 or
     * more logs the 2ND event. Fails work the same way.
     */
    fun updateStorageSwitch() {
        val binding = dataBinding
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val context = requireActivity()
            StoragePermissions.STORAGE_PERMISSIONS.all {
                it != null && context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
            }
        }

        val switchOne = binding.switchOne
        val textOne = binding.titleText

        if (hasPermission) {
            localStorage.setGrantperStorageSuccessCount(localStorage.getGrantperStorageSuccessCount() + 1)
            if (localStorage.getGrantperStorageSuccessCount() == 1){

                logEvent("GRANTPER_STORAGE_SUCCESS_1ST")
            }else{
                logEvent("GRANTPER_STORAGE_SUCCESS_2ND")

            }
            switchOne.isChecked = true
            switchOne.visibility = View.GONE
            textOne.visibility = View.VISIBLE
        } else {
            localStorage.setGrantperStorageFailCount(localStorage.getGrantperStorageFailCount() + 1)
            if (localStorage.getGrantperStorageFailCount() == 1){

                logEvent("GRANTPER_STORAGE_FAIL_1ST")
            }else{
                logEvent("GRANTPER_STORAGE_FAIL_2ND")

            }
            switchOne.isChecked = false
            switchOne.visibility = View.VISIBLE
            textOne.visibility = View.GONE
        }
    }

    /**
     * Redraws the switches on every resume, such as the return from a settings screen or a
     * permission dialog.
     */
    override fun onResume() {
        super.onResume()
        // The SDK test makes Android 12 and lower count as granted, whatever checkSelfPermission
        // returns for POST_NOTIFICATIONS.
        val isNotificationGranted = ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU

        dataBinding.switchTwo.isChecked = isNotificationGranted
        if (isNotificationGranted) {
            dataBinding.switchTwo.visibility = View.GONE
            dataBinding.subtitleText.visibility = View.VISIBLE
        } else {
            dataBinding.switchTwo.visibility = View.VISIBLE
            dataBinding.subtitleText.visibility = View.GONE
        }
        if (hasStoragePermission()) {
            dataBinding.switchThree.isChecked = true
            dataBinding.switchThree.visibility = View.GONE
            dataBinding.footerText.visibility = View.VISIBLE
        } else {
            dataBinding.switchThree.isChecked = false
            dataBinding.switchThree.visibility = View.VISIBLE
            dataBinding.footerText.visibility = View.GONE
        }
        updateStorageSwitch()
    }
}
