package app.ads3

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

/** The coroutine AppOpenAdManager launches to show the resume app-open ad over [activity]. */
class ShowAppOpenResumeContinuation(
    private val manager: AppOpenAdManager,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.handleShowAppOpenResume(activity)
}
