/*
 * Runs when the rating sheet is cancelled: it raises a stored cancel count, logs a first or repeat
 * event, dismisses the sheet if one is held, and finishes the activity when finishApp is set.
 */
package app.home.listener

import com.example.photorecovery.ui.component.home.fragment.HomeFragment

class RatingCancelAction(val fragment: HomeFragment, val finishApp : Boolean) : Function0<Unit> {
    override fun invoke() {
        val storage = fragment.localStorage
        storage.homeDialogRatingCancelCount = storage.homeDialogRatingCancelCount + 1
        if (fragment.localStorage.homeDialogRatingCancelCount == 1) {
            fragment.logEvent("HOME_DIALOG_RATING_CANCEL_1ST")
        } else {
            fragment.logEvent("HOME_DIALOG_RATING_CANCEL_2ND")
        }
        fragment.ratingBottomSheet?.dismiss()
        if (finishApp){
            fragment.requireActivity().finish()
        }
    }
}
