/*
 * Decides whether this gate is enabled. It is true only when ErrorReporter has not disabled this
 * gate or PlaylistAdapter, the e_2.f and y.x checks both return false, and
 * PlaylistAdapter.findService returns non-null. Any Throwable is reported to ErrorReporter under
 * the class it came from, and the getter then returns false.
 */
package app.analytics3

import app.util.ErrorReporter
import com.facebook.e_2
import com.facebook.internal.y

object FacebookEventGate {

    /** Purchase and subscription event names. */
    val purchaseEvents: Set<String> = setOf(
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe"
    )

    @JvmStatic
    val enabled: Boolean
        get() = !ErrorReporter.isDisabled(FacebookEventGate::class.java) && try {
            !(e_2.f(e_2.a()) || y.x()) &&
                    (!ErrorReporter.isDisabled(PlaylistAdapter::class.java) && try {
                        // The lookup result is cached after the first check
                        if (PlaylistAdapter.cached == null) {
                            val context = e_2.a()
                            // The first lookup stores a Boolean rather than the service, so a null
                            // service is cached as false and is not looked up again.
                            PlaylistAdapter.cached = PlaylistAdapter.findService(context) != null
                        }
                        PlaylistAdapter.cached ?: false
                    } catch (t: Throwable) {
                        ErrorReporter.report(PlaylistAdapter::class.java, t); false
                    })
        } catch (t: Throwable) {
            ErrorReporter.report(FacebookEventGate::class.java, t); false
        }
}
