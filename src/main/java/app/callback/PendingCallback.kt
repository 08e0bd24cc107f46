/*
 * Wraps one of several deferred calls as a Runnable, and kind chooses how owner, first and second
 * are cast before they are forwarded. Kind 0 delivers a data event to a relay's listener, and kind
 * 2 runs two calls on a login object with an error fallback. The remaining kinds pass their
 * arguments to static methods, and any kind above 4 takes the last branch.
 */
package app.callback

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.View
import com.applovin.impl.v3_2
import com.ironsource.lk
import com.ironsource.pi
import com.unity3d.ads.UnityAds
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.services.ads.operation.show.ShowOperationState
import app.auth.AuthException
import app.source.LoadData
import app.source.MediaUnit

/**
 * A [Runnable] that replays one captured call, chosen by [kind], on [owner] with up to two arguments.
 */
class PendingCallback(
    val owner: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {

            0 -> {
                val listener = (owner as SourceEventRelay.Forwarder).`this$0`.listener
                // The Pair supplies the event's Int and its period id, and second holds the load
                // data.
                val key = first as Pair<*, *>
                listener.onDataEvent(key.first as Int, key.second as MediaUnit.PeriodId, second as LoadData)
            }

            1 -> {
                val view = first as View
                val items = second as List<*>
                v3_2.b(owner as v3_2, view, items)
            }

            2 -> {
                val loginMethod = owner as com.facebook.login.b_2
                val commonRequest = first as com.facebook.login.o_2.b_2
                val callbackBundle = second as Bundle
                // An AuthException from either call leads to a call of C with a null bundle and
                // the exception, while other exceptions propagate.
                try {
                    loginMethod.v(commonRequest, callbackBundle)
                    loginMethod.C(commonRequest, callbackBundle, null)
                } catch (e: AuthException) {
                    loginMethod.C(commonRequest, null, e)
                }
            }

            3 -> {
                val placement = first as String
                val activity = second as Activity
                lk.i(owner as lk, placement, activity)
            }

            4 -> {
                val context = first as Context
                val listener = second as InitListener
                // owner is cast to InitRequest and passed first, ahead of the context and the
                // listener.
                pi.c(owner as InitRequest, context, listener)
            }

            else -> {
                val error = first as UnityAds.UnityAdsShowError
                val message = second as String
                ShowOperationState.c(owner as ShowOperationState, error, message)
            }
        }
    }
}
