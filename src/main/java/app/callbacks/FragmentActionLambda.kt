/*
 * Puts several fragment actions behind one no-argument function object, and the integer kind picks
 * the action each time it is invoked. invoke casts the held fragment to the screen type that kind
 * expects and then runs that screen's step. The steps are building a hidden native ad loader,
 * dismissing a sheet, showing a toast, starting a scan, opening app settings, or resetting a
 * recovery list. Kind and fragment must match, because a wrong or null fragment makes the cast
 * throw.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.example.photorecovery.ui.base.BaseFragment
import nativead.NativeAdLoader

/**
 * kind 0 to 6 each select one screen, and any other value falls through to the RecoveryFragment
 * branch.
 */
class FragmentActionLambda(
  val fragment: BaseFragment?,
  val kind: Int,
) : () -> Any? {
  override fun invoke(): Any? =
    when (kind) {
      0 -> (fragment as com.example.photorecovery.ui.component.scan.fragment.ScanFragment).run {
        val config = nativead.NativeAdConfig(
          "ca-app-pub-0000000000000000/0000000000",
          2131558454,
          "native_scan",
        )
        // If the fragment has no activity, the let is skipped and this branch yields null instead
        // of a loader.
        activity?.let { ctx ->
          NativeAdLoader(ctx, this, config).apply {
            // The loader is created with its visibility set to GONE.
            visibility = app.adstate.AdVisibility.GONE
          }
        }
      }
      1 -> (fragment as com.example.photorecovery.ui.component.setting.view.SettingFragment).run {
        confirmLanguageBottomSheet?.dismiss()
        // Returns Unit so the branch gives a value even when no sheet is held.
        Unit
      }
      2 -> (fragment as com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment).run {
        // Kind 5 shows the same string resource in the same short toast.
        Toast.makeText(requireContext(), getString(2132017738), Toast.LENGTH_SHORT).show()
      }
      3 -> (fragment as com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment).run {
        println("FindDocumentFragment.initializeData requestPermission grantedCallback")
        // Runs from the permission-granted path and scans the fragment's own root directory.
        viewModel.scanFolder(rootDir)
      }
      4 -> (fragment as com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment).run {
        println("FindImageFragment.initializeData requestPermission grantedCallback")
        viewModel.startScan(root)
      }
      5 -> (fragment as com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment).run {
        Toast.makeText(requireContext(), getString(2132017738), Toast.LENGTH_SHORT).show()
      }
      6 -> (fragment as com.example.photorecovery.ui.component.permission.GrantPermissionFragment).run {
        val intent =
          Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // A "package" URI with this app's package name makes the settings screen open this
            // app's details page.
            data = Uri.fromParts("package", requireActivity().packageName, null)
          }
        startActivity(intent)
      }
      else -> (fragment as com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment).run {
        val binding = dataBinding

        // Hides the bottom bar, the header and the progress bar and shows the list, so only the
        // grid stays on screen.
        binding.bottomLayout.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

        binding.progressBar.visibility = View.GONE

        // Jump back to the first item of the grid.
        val layoutManager = binding.recyclerView.layoutManager
        (layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(0, 0)
        Unit
      }
    }
}
