/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package app.feedback.upload

import ui.base.BaseViewModel

class DefaultBaseHolder : BaseViewModel()
