// Left out of the build: the parts of AdCallbackHandler.kt that call the internals of the Unity Ads SCAR adapter's ad state,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import app.adstate.AdState
import app.adstate.AdStateLoading
import app.adstate.AdStateDone
import app.adstate.AdStateIdle
import app.adstate.AdStateFailed
import app.state.MutableStateHolder
import app.util.AppUtils
    AppUtils.unsafeLazy(DeferredAction(this, 0))
  constructor(name: String) {
    // host becomes "UnityScar" followed by name.
    host = ListenerAdapter.concat("UnityScar", name)
  fun getState(): AdState = (host as MutableStateHolder<*>).value as AdState
  // Loading and idle states are always replaced, a done state only by a higher priority, a failed state is kept.
  fun updateState(newState: AdState) {
    var state: MutableStateHolder<Any?>
    var expected: Any?
    var next: AdState
    // Retries until the value read is still current when the new one is set.
      state = host as MutableStateHolder<Any?>
      expected = state.value
      next = expected as AdState
      if (if (next is AdStateLoading) false else next != AdStateIdle) {
        if (next !is AdStateDone) {
          if (next !is AdStateFailed) {
            // Any state outside the four known kinds throws.
            throw NoWhenBranchMatchedException()
          // continue jumps to the loop condition with next equal to the current value, so
          // compareAndSet writes it back unchanged and exits unless another thread changed it
          // meanwhile.
        // Equal priority does not replace a done state.
        if (newState.priority <= next.priority) continue
      next = newState
    } while (!state.compareAndSet(expected, next))
