package app.click

import com.example.photorecovery.ui.component.setting.view.SettingFragment

/** The settings rating sheet's star choice, handled by LambdaDispatcher [kind]. */
class RatingSelectedCallback(val fragment: SettingFragment, val kind: Int) : (Int) -> Unit {
    override fun invoke(choice: Int) {
        LambdaDispatcher(fragment, kind).invoke(choice)
    }
}

/**
 * The settings rating sheet's submit. The stars were already handled when they were set
 * (RatingSelectedCallback), and the sheet closes itself, so nothing is left to do.
 */
class RatingSubmitCallback(val fragment: SettingFragment, val kind: Int) : () -> Unit {
    override fun invoke() {}
}

/** The settings rating sheet closed without a rating: ThunkDispatcher [kind] ("No"). */
class RatingCancelCallback(val fragment: SettingFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        ThunkDispatcher(fragment, kind).invoke()
    }
}
