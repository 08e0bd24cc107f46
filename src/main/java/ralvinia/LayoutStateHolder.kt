/*
 * Holds a layout source and executor plus a mutable job and callback; LayoutInfoCollector reads
 * the callback on each emission.
 */
package ralvinia

import app.ads.cues.CueTimelineAdapter
import kotlinx.coroutines.Job
import java.util.concurrent.Executor

class LayoutStateHolder(
    val layoutFlow: CueTimelineAdapter,
    val executor: Executor
) {
    var job: Job? = null
    var callback: FoldAwareLayout.Callback? = null
}
