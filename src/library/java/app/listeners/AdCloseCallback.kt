// Left out of the build: the parts of AdCloseCallback.kt that call the internals of an HTTP client's callbacks,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import app.http.HttpCall
import app.http.HttpResponse
import app.http.ResponseCallback
import kotlin.coroutines.Continuation
 * OnBoardingActivity. The HTTP callbacks need a Continuation target.
     * A Continuation may resume only once, so each request must get exactly one of onFailure or
     * onResponse. A second resume throws IllegalStateException.
    override fun onFailure(call: HttpCall, t: Throwable) {
        (target as Continuation<Any?>).resumeWith(
            Result.failure(t)
    override fun onResponse(call: HttpCall, response: HttpResponse<*>) {
        (target as Continuation<Any?>).resumeWith(
            Result.success(response)
