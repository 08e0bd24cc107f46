package observe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Lets a screen watch single fields of a state: each registered selector picks a value out of the
 * state, and its handler runs with that value first and then whenever it changes, while the owner
 * is started.
 */
class ObservableRegistry<S>(val state: StateFlow<S>) {

    class Scope {
        val entries = ArrayList<Pair<(Any?) -> Any?, (Any?) -> Any?>>()

        fun register(selector: (Any?) -> Any?, handler: (Any?) -> Any?) {
            entries += selector to handler
        }
    }

    /** [setup] receives the [Scope] to register its selector and handler pairs in. */
    fun observe(owner: LifecycleOwner, setup: (Any?) -> Any?) {
        val scope = Scope()
        setup(scope)
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                for ((selector, handler) in scope.entries) {
                    launch { state.map { selector(it) }.distinctUntilChanged().collect { handler(it) } }
                }
            }
        }
    }
}
