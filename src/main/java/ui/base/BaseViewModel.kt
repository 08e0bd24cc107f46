package ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.storage.AppPreferences
import com.example.photorecovery.data.AppDatabase
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Base of the app's view models. liveData carries the messages that the owning fragment shows as
 * toasts (BaseViewModelFragmentBinding observes it with ToastFragmentObserver). The view-model
 * component (app.injection.AppComponent) sets the three injected fields after construction.
 */
open class BaseViewModel : ViewModel() {
    val liveData = MutableLiveData<String>()

    lateinit var dataSource: AppDatabase
    lateinit var preferences: AppPreferences
    lateinit var analytics: FirebaseAnalytics
}
