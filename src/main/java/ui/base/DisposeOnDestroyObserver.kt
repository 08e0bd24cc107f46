package ui.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable

/**
 * Disposes the owner's Rx subscriptions when its lifecycle reaches ON_DESTROY.
 */
class DisposeOnDestroyObserver : DefaultLifecycleObserver {
    var compositeDisposable: CompositeDisposable? = null

    override fun onDestroy(owner: LifecycleOwner) {
        compositeDisposable?.dispose()
    }
}
