package app.viewmodel

import ui.base.BaseViewModel

/**
 * Declares no members, so all behaviour comes from BaseViewModel.
 */
class RecoveryViewModel : BaseViewModel()
