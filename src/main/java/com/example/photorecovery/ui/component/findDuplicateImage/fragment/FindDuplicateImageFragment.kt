package com.example.photorecovery.ui.component.findDuplicateImage.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.click.ClickHandler
import app.databinding.SettingsContentBinding
import app.findaudio.ui.FragmentResultHandler
import app.recovery.find.FindImageState
import app.scan.duplicate.DuplicateImageViewModel
import app.ui.adapter.DuplicateGroupAdapter
import app.ui.adapter.OptionAdapter
import app.util3.StoragePermissions
import callbacks.DuplicateObserverLambda
import callbacks.FragmentActionHandler
import callbacks.GroupActionHandler
import callbacks.ItemCheckedListener
import callbacks.LayoutFilterClickListener
import callbacks.OptionItemSelectListener
import callbacks.SelectAllClickListener
import callbacks.SizeFilterClickListener
import callbacks.loadDuplicatesCoroutine
import com.example.photorecovery.R
import ads.tracking.DispatchingListener
import ads.tracking.ResultListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * "Duplicate photos": scans the storage like Find images, groups the images by their average hash
 * and lets the user filter the groups, select the copies to drop (or all but the best of each
 * group) and delete them. The state reaches the views through the callbacks the view model's
 * registry calls (DuplicateObserverLambda).
 */
@AndroidEntryPoint
class FindDuplicateImageFragment : Hilt_FindDuplicateImageFragment<SettingsContentBinding>() {

    val viewModel: DuplicateImageViewModel by activityViewModels()
    val rootDirectory: java.io.File = Environment.getExternalStorageDirectory()
    val root get() = rootDirectory

    var adapter: DuplicateGroupAdapter? = null
    var groupAdapter: OptionAdapter? = null
    val duplicateAdapter get() = adapter
    val binding get() = dataBinding
    private val deleteButton get() = dataBinding.root.findViewById<TextView>(R.id.deleteButton)!!

    // Both results come back to the scan's start: DispatchingListener kind 4 after the all-files
    // settings screen, ResultListener kind 6 after the runtime permission dialog.
    private val manageStorageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { DispatchingListener(this, 4).onActivityResult(it) }
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { ResultListener(this, 6).onActivityResult(it) }

    override fun getLayoutResId(): Int = R.layout.fragment_find_duplicate_image

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (hasStoragePermission()) {
            viewModel.startScan(rootDirectory)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            manageStorageLauncher.launch(
                Intent(
                    "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                    Uri.parse("package:" + requireContext().packageName)
                )
            )
        } else {
            permissionLauncher.launch(StoragePermissions.REQUIRED_PERMISSIONS)
        }
    }

    override fun showLoading() {
        adapter = DuplicateGroupAdapter(DuplicateGroupAdapter.GroupDiffCallback()).apply {
            fragment = this@FindDuplicateImageFragment
            spanCount = viewModel.state.value.gridColumnCount
            selectionListener = ItemCheckedListener(this@FindDuplicateImageFragment)
            filterPredicate = { FragmentActionHandler(this@FindDuplicateImageFragment, 0)(it) as Boolean }
            hashClickListener = { FragmentResultHandler(this@FindDuplicateImageFragment, 1)(it) }
            isSelectedPredicate = { GroupActionHandler(this@FindDuplicateImageFragment, 0)(it) as Boolean }
        }
        groupAdapter = OptionAdapter(OptionAdapter.OptionDiffCallback()).apply {
            optionClickListener = OptionItemSelectListener(this@FindDuplicateImageFragment)
        }
        binding.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.scope.observe(viewLifecycleOwner, DuplicateObserverLambda(this, 0))

        // The scan's results (FindImageState) become the images to group; once the scan has
        // finished, the groups are computed.
        viewModel.observeImageData()
        FindImageState.hasResults.observe(viewLifecycleOwner) { finished ->
            if (finished == true) lifecycleScope.launch { loadDuplicatesCoroutine(this@FindDuplicateImageFragment) }
        }
    }

    override fun initViews() {
        binding.iconView.setOnClickListener { findNavController()?.popBackStack() }
        binding.subtitleText.setOnClickListener(ClickHandler(this, 5))
        binding.hintText.setOnClickListener(SizeFilterClickListener(this, 0))
        binding.actionText.setOnClickListener(LayoutFilterClickListener(this, 0))
        binding.overlayView.setOnClickListener(SelectAllClickListener(this, 0))
        binding.switchToggle.setOnClickListener(SelectAllClickListener(this, 1))
        deleteButton.setOnClickListener(LayoutFilterClickListener(this, 1))
        resetFilterViews()
        updateRecoverButtonText()
    }

    /**
     * Below Android R every storage permission must be granted; from R on, all-files access.
     */
    fun hasStoragePermission(): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            StoragePermissions.REQUIRED_PERMISSIONS.all {
                requireContext().checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
            }
        } else {
            Environment.isExternalStorageManager()
        }

    /** The delete button names how many copies are selected, and takes a tap only when there are some. */
    fun updateRecoverButtonText() {
        val count = viewModel.state.value.listItemSelected.size
        deleteButton.text =
            if (count > 0) getString(R.string.delete_selected_message, count) else getString(R.string.delete)
        updateRecoverButton()
    }

    fun updateRecoverButton() {
        deleteButton.isEnabled = viewModel.state.value.listItemSelected.isNotEmpty()
    }

    /** The filter labels show the chosen date, size and layout, in bold. */
    fun setLabelsBold() {
        val state = viewModel.state.value
        binding.actionText.text =
            state.selectedLayoutOption?.text ?: ("3 " + getString(R.string.images))
        listOf(binding.subtitleText, binding.hintText, binding.actionText).forEach {
            it.setTypeface(null, Typeface.BOLD)
        }
    }

    fun resetFilterViews() {
        binding.subtitleText.text = getString(R.string.date)
        binding.hintText.text = getString(R.string.size)
        binding.actionText.text = "3 " + getString(R.string.images)
        listOf(binding.subtitleText, binding.hintText, binding.actionText).forEach {
            it.setTypeface(null, Typeface.NORMAL)
        }
        binding.footerLayout.visibility = View.GONE
    }

    companion object {
        fun setLabelsBoldFor(fragment: FindDuplicateImageFragment) = fragment.setLabelsBold()
    }
}
