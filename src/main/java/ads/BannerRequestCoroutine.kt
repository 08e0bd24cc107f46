/*
 * Starts a banner request: throws if none is given, marks the controller as requesting, emits
 * Loading only when no request is current, then hands off to finishRequest.
 */
package ads

import ads.banner.BannerRequest
import ads.banner.BannerState
import workers.MissingRequestException

class BannerRequestCoroutine(
    val request: BannerRequest?,
    val helper: BannerAdController
) {
    suspend fun execute() {
        if (request == null) throw MissingRequestException()
        helper.requesting.compareAndSet(false, true)

        if (helper.currentRequest == null) {
            helper.state.emit(BannerState.Loading)
        }
        BannerAdController.finishRequest(helper)
    }
}
