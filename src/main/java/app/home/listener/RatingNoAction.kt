/*
 * Runs on the rating sheet's No choice: it raises a stored refusal count, logs a first or repeat
 * event, dismisses the sheet if held, then finishes the activity when finishApp is true.
 */
package app.home.listener

import com.example.photorecovery.ui.component.home.fragment.HomeFragment

class RatingNoAction(val fragment: HomeFragment, val finishApp : Boolean) : Function0<Unit> {
    override fun invoke() {
        val storage = fragment.localStorage
        storage.homeDialogRatingNoCount = storage.homeDialogRatingNoCount + 1
        if (fragment.localStorage.homeDialogRatingNoCount == 1) {
            fragment.logEvent("HOME_DIALOG_RATING_NO_1ST")
        } else {
            fragment.logEvent("HOME_DIALOG_RATING_NO_2ND")
        }
        fragment.ratingBottomSheet?.dismiss()
        if (finishApp){
            fragment.requireActivity().finish()
        }
    }
}
