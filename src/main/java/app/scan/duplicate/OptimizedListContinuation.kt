/*
 * Re-enters getListDataImageDuplicateOptimized after a suspension: invokeSuspend stores the
 * incoming result, marks label, then calls the method again with null and this object as its
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scan.duplicate

import java.util.LinkedHashMap
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of DuplicateImageViewModel.getListDataImageDuplicateOptimized
class OptimizedListContinuation(
    val viewModel: DuplicateImageViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var savedViewModel: DuplicateImageViewModel? = null
    var groupMap: LinkedHashMap<*, *>? = null
    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR sets only the top bit and keeps the lower ones, so a label of 1 becomes
        // -2147483647.
        this.label = this.label or Int.MIN_VALUE
        return viewModel.getListDataImageDuplicateOptimized(null, this)
    }
}
