package com.example.photorecovery.ui.component.recovery.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ads3.FragmentCallback
import app.ads3.UiCallbackLambda
import app.callback.ResultCallback
import app.callbacks.FragmentActionLambda
import app.databinding.TabRecyclerBaseBinding
import app.dispatch2.CallbackAdapter
import app.feedback.upload.CallbackDispatcher
import app.filelist.FileListAdapter
import app.filelist.RecoveryClickListener
import app.filelist.TabSelectedListener
import app.filelist.initObserverCoroutine
import app.findfiles.listeners.FindImageDispatchFunction
import app.recovery.model.FileItem
import app.util3.DialogHelper
import app.viewmodel.RecoveryViewModel
import com.example.photorecovery.App
import com.example.photorecovery.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.io.File
import app.findaudio.ui.CallbackDispatcher as OpenFileDispatcher

/**
 * The files the app recovered, in tabs by type (photos, videos, other files). Each card opens the
 * file in preview, renames, shares or deletes it.
 */
@AndroidEntryPoint
class RecoveryFragment : Hilt_RecoveryFragment<TabRecyclerBaseBinding>() {
    val viewModel: RecoveryViewModel by viewModels()
    val binding: TabRecyclerBaseBinding get() = dataBinding
    val recoveryAdapter = FileListAdapter()
    /** Every recovered file; the shown tab lists those of its type. */
    val items = mutableListOf<FileItem>()
    var selectedTab = 0
    /** The rename or delete dialog on screen. */
    var dialog: AlertDialog? = null
    var renameDialog: AlertDialog? by this::dialog
    /** Whether the name typed in the rename dialog is valid. */
    var isFirstVisit = true
    /** What runs once storage access is there. */
    var onPermissionGranted: (() -> Any?)? = null

    val manageStorageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ResultCallback(this, 0).updateVisibility(it) }
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { CallbackAdapter(this, 0).onResult(it) }

    override fun getLayoutResId(): Int = R.layout.fragment_recovery

    override fun initViews() {
        binding.emptyIcon.setOnClickListener(RecoveryClickListener(this, 0))
        for (title in intArrayOf(R.string._consult_photo, R.string.consult_videos, R.string.other_files)) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title))
        }
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
        // A view made again (back from a preview) highlights the tab whose files the list shows.
        binding.tabLayout.getTabAt(selectedTab)?.select()
        recoveryAdapter.formatter = OpenFileDispatcher(this, 3)
        recoveryAdapter.onItemClick = FragmentCallback(this, 4)
        recoveryAdapter.onItemSelect = UiCallbackLambda(this, 4)
        recoveryAdapter.host = FindImageDispatchFunction(this, 2)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = recoveryAdapter
        viewModel.recoveredFiles.observe(viewLifecycleOwner, CallbackDispatcher(this, 7))
        viewLifecycleOwner.lifecycleScope.launch { initObserverCoroutine() }
        binding.progressBar.visibility = View.VISIBLE
        RecoveryClickListener(this, 1).onClick(binding.root)
    }

    fun hasStoragePermission(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
        else ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /** Shows the files of the selected tab, or the empty view when it has none. */
    fun initRecyclerViews(files: List<File>) {
        if (files.isEmpty()) updateStateView()
        else recoveryAdapter.submitList(files) { FragmentActionLambda(this, 7).invoke() }
    }

    fun updateStateView() {
        binding.recyclerView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE
        binding.bottomLayout.visibility = View.VISIBLE
    }

    /** Sharing leaves the app: the open ad stays away on the way back (onResume turns it on again). */
    fun prepareShare() {
        App.appOpenAdManager?.isEnabled = false
    }

    /** The delete confirm of one recovered file. */
    class FileActionListener(private val fragment: RecoveryFragment, private val file: File) : DialogHelper.OnConfirmListener {
        override fun onConfirm() = fragment.viewModel.deleteFile(file)
    }
}
