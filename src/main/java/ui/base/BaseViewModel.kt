package ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models. liveData carries the messages that the owning fragment shows as
 * toasts (BaseViewModelFragmentBinding observes it with ToastFragmentObserver).
 */
open class BaseViewModel : ViewModel() {
    val liveData = MutableLiveData<String>()
}
