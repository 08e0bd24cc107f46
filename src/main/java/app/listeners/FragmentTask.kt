/*
 * Runs one of five actions chosen by marker on a binding-based fragment. Markers 0 and 2 build
 * hidden native ad loaders; 2 returns null when the fragment has no activity. Marker 1 starts the
 * audio scan once permission is granted, and marker 3 opens save-as for the selected videos. Any
 * other marker handles leaving the manage-file permission screen: when home opened it, the screen
 * is popped and the chosen tool opens, and otherwise it navigates up. Each branch casts the owner
 * to its own fragment class, so a mismatched pair throws ClassCastException.
 */
package app.listeners

import androidx.navigation.fragment.NavHostFragment
import com.example.photorecovery.ui.base.BaseFragmentBinding

internal class FragmentTask(private val owner: BaseFragmentBinding<*>, private val marker: Int) :
    () -> Any? {
    /**
     * Every marker above 3 reaches the permission-screen branch.
     */
    override fun invoke(): Any? {
        when (marker) {
            0 -> {
                val fragment = owner as com.example.photorecovery.ui.component.splash.view.IntroductionItemFragment
                val config = nativead.NativeAdConfig(
                    adUnitId = "YOUR_NATIVE_ONBOARDING_1_AD_UNIT_ID",
                    layoutId = com.example.photorecovery.R.layout.ad_native_small,
                    screenName = "native_onboarding_1"
                )
                val loader = nativead.NativeAdLoader(fragment.requireActivity(), fragment.viewLifecycleOwner, config)
                loader.visibility = app.adstate.AdVisibility.GONE
                return loader
            }
            1 -> {
                val fragment = owner as com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
                println("FindAudioFragment.initializeData requestPermission grantedCallback")
                fragment.viewModel.startScan(fragment.root)
                return Unit
            }
            2 -> {
                val fragment = owner as com.example.photorecovery.ui.component.findSuccess.FindSuccessFragment
                val config = nativead.NativeAdConfig(
                    adUnitId = "YOUR_NATIVE_SCAN_SUCCESS_AD_UNIT_ID",
                    layoutId = com.example.photorecovery.R.layout.ad_native_small,
                    screenName = "native_scan_success"
                )
                // fragment.activity is nullable, unlike requireActivity in branch 0, so a detached
                // fragment yields null here instead of an exception.
                val context = fragment.activity
                val loader = if (context != null) {
                    // The fragment itself, not its viewLifecycleOwner, is the lifecycle owner, so
                    // the loader follows the whole fragment lifecycle rather than its view.
                    val adLoader = nativead.NativeAdLoader(context, fragment, config)
                    adLoader.visibility = app.adstate.AdVisibility.GONE
                    adLoader
                } else {
                    null
                }
                return loader
            }
            3 -> {
                val fragment = owner as com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
                // The selection is read when the task runs, and an empty selection is passed on as
                // is.
                fragment.showSaveAs(fragment.adapter.getSelectedItems())
                return Unit
            }
            else -> {
                val fragment = owner as com.example.photorecovery.ui.component.permission.ManageFilePermissionFragment
                // Only the exact value 1 takes the home path; every other value navigates up.
                if (fragment.isFromHome == 1) {
                    // Without arguments nothing is navigated, yet the mode at the end of this
                    // block is still set.
                    val bundle = fragment.getArguments()
                    if (bundle != null) {
                        val homeController = fragment.findNavController()
                        if (homeController != null) {
                            // A null previous entry (this screen at the bottom of the stack) or
                            // any destination other than home skips navigation.
                            val dest = homeController.previousBackStackEntry?.destination
                            // Navigates only when home opened this screen; the tool then replaces
                            // this screen, so back from the tool returns to home.
                            if (dest != null && dest.id == com.example.photorecovery.R.id.homeFragment) {
                                homeController.popBackStack()
                                // Opens the screen chosen by FRAGMENT_TYPE
                                when (bundle.getInt("FRAGMENT_TYPE")) {
                                    // A missing FRAGMENT_TYPE reads as 0 and opens document
                                    // search; values outside 0..6 navigate nowhere. 3 to 5 are
                                    // Home's own codes (handleFeatureClick's index).
                                    0 -> NavHostFragment.findNavController(fragment).navigate(com.example.photorecovery.R.id.findDocumentFragment, null)
                                    1 -> NavHostFragment.findNavController(fragment).navigate(com.example.photorecovery.R.id.findImageFragment, null)
                                    2 -> NavHostFragment.findNavController(fragment).navigate(com.example.photorecovery.R.id.findAudioFragment, null)
                                    3 -> NavHostFragment.findNavController(fragment).navigate(com.example.photorecovery.R.id.nav_recovery, null)
                                    4 -> NavHostFragment.findNavController(fragment).navigate(com.example.photorecovery.R.id.solviLixVideosFragment, null)
                                    5 -> NavHostFragment.findNavController(fragment).navigate(com.example.photorecovery.R.id.quaroTraFragment, null)
                                    6 -> NavHostFragment.findNavController(fragment).navigate(com.example.photorecovery.R.id.findDamagedVideoFragment, null)
                                }
                            }
                        }
                    }
                    // Runs whenever isFromHome is 1, even when every navigation check above
                    // failed.
                    fragment.localStorage.setJustChooseMode(9)
                } else {
                    // Handle navigate up
                    fragment.findNavController()?.navigateUp()
                }
                return Unit
            }
        }
    }
}
