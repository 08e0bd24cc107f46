/*
 * Two zero-argument actions over a base fragment, chosen by type, each casting to the fragment it
 * expects: type 0 starts a scan of the audio fragment's root directory, and any other type handles
 * a yes on the home feedback dialog.
 */
package app.findaudio.ui

import ads.tracking.ErrorReporter
import app.util3.AppUtils
import com.example.photorecovery.R
import com.example.photorecovery.ui.base.BaseFragment
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment

class FragmentAction(val fragment: BaseFragment, val type: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (type) {
        0 -> {(fragment as FindAudioFragment); println("FindAudioFragment.initializeData requestPermission grantedCallback"); fragment.viewModel.startScan(fragment.rootDirectory); Unit}
        else -> {
            (fragment as HomeFragment)
            try {
                // The count is incremented before the check, so the first yes reads 1 and logs the
                // 1ST event; every later yes logs 2ND.
                fragment.localStorage.homeDialogFeedbackYesCount = fragment.localStorage.homeDialogFeedbackYesCount + 1
                if (fragment.localStorage.homeDialogFeedbackYesCount == 1) {
                    fragment.logEvent("HOME_DIALOG_FEEDBACK_YES_1ST")
                } else {
                    fragment.logEvent("HOME_DIALOG_FEEDBACK_YES_2ND")
                }
                // The email is skipped when the fragment has no activity, since requireActivity
                // would throw.
                if (fragment.activity != null) {
                    AppUtils.sendFeedbackEmail(
                        fragment.requireActivity(),
                        fragment.resources.getString(R.string.email_feedback_subject)
                    )
                }
                fragment.languageBottomSheet?.dismiss()
            } catch (e: Exception) {
                ErrorReporter.getInstance().recordException(e)
            }
            Unit
        }
    }
}
