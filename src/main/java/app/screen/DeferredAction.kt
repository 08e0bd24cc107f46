/*
 * A zero-argument function whose action is picked by kind. Each branch casts target to one screen
 * type and does one step: getting consent information for an activity, building consent request
 * parameters, starting a storage scan, recording a feedback refusal, returning target or creating
 * a native ad loader. The caller must pair each kind with the matching target type, or the cast
 * throws. Some branches return a value and others return Unit.
 */
package app.screen

import com.google.android.ump.ConsentRequestParameters
import nativead.NativeAdConfig
import nativead.NativeAdLoader
import app.adstate.AdVisibility
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import com.google.android.ump.UserMessagingPlatform

import android.app.Activity

class DeferredAction(
  @JvmField val target: Any?,
  @JvmField val kind: Int,
) : Function0<Any?> {
  override fun invoke(): Any? {
    // Kinds 0 to 4 are explicit; any other value, negative ones included, runs the
    // QuaroTraFragment branch.
    when (kind) {
      0 -> {
        val handler = target as AdCallbackHandler
        // The handler's host must be an Activity here.
        return UserMessagingPlatform.getConsentInformation(handler.host as Activity)
      }
      1 -> {
        val fragment = target as FindAudioFragment

        // Returns parameters built with the builder's defaults; target must still be a
        // FindAudioFragment for the cast to pass.
        return ConsentRequestParameters.Builder().build()
      }
      2 -> {
        val fragment = target as FindImageFragment
        println("FindImageFragment.initializeData requestPermission grantedCallback")
        val viewModel = fragment.viewModel
        val root = fragment.externalStorageRoot

        viewModel.startScan(root)
        return Unit
      }
      3 -> {
        val fragment = target as HomeFragment
        val preferences = fragment.localStorage
        // The count is raised before the check, so the first refusal (0 to 1) logs the 1ST event
        // and every later one (1 to 2, and so on) logs the 2ND event.
        preferences.homeDialogFeedbackNoCount = preferences.homeDialogFeedbackNoCount + 1
        if (fragment.localStorage.homeDialogFeedbackNoCount == 1) {
          fragment.logEvent("HOME_DIALOG_FEEDBACK_NO_1ST")
        } else {
          fragment.logEvent("HOME_DIALOG_FEEDBACK_NO_2ND")
        }
        val sheet = fragment.languageBottomSheet
        // The language sheet is dismissed only if present; both paths return Unit.
        if (sheet != null) {
          sheet.dismiss()
          return Unit
        }
        return Unit
      }
      4 -> {
        // Kind 4 hands target back unchanged.
        return target
      }
      else -> {
        val fragment = target as QuaroTraFragment
        val config = NativeAdConfig(
          "ca-app-pub-0000000000000000/0000000000",
          2131558455,
          "native_remove_screenshot"
        )
        val activity = fragment.activity
        // Yields null when the fragment has no activity or when building the loader throws.
        return try {
          activity?.let { NativeAdLoader(it, fragment, config) }?.apply {
            // The loader starts invisible.
            visibility = AdVisibility.INVISIBLE
          }

        } catch (e: Exception) {
          null
        }
      }
    }
  }
}
