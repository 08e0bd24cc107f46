package app.listeners

import android.util.Log
import app.adcallbacks.AdCallback2
import app.ads2.AdsIntervalGuard
import app.callbacks.AdAvailabilityListener
import app.injection.CallbackAdapter
import app.reflection.InstanceAllocator
import app.reflection.LifecycleScope
import app.text.TextConcatenator
import com.example.photorecovery.ui.component.splash.view.SplashActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * One class serves several callback roles, chosen by kind. Each role casts target to its own type,
 * so target must hold that type or the call throws ClassCastException.
 */
class AdAndTaskCallback(
    var target: Any?,
    val kind: Int
) : AdCallback2, LifecycleScope, AdAvailabilityListener {

    /**
     * Kind 3 starts with a null target. Every other kind starts with an empty insertion-ordered
     * set.
     */
    constructor(kind: Int) : this(
        if (kind == 3) null else LinkedHashSet<Any>(),
        kind
    )

    override fun onAdShow() {
        Log.e(
            "SplashActivity",
            "onInterstitialShow: "
        )
    }

    override fun createInstance(): Any? {
        // Only instance-creation failures are wrapped with the hint message. A target that is not
        // a Class throws ClassCastException before the try.
        val simpleType = target as Class<*>
        return try {
            InstanceAllocator.instance.newInstance(simpleType)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of $simpleType. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }

    override fun onNextAction() {
        Log.e(
            "SplashActivity",
            "onNextAction: "
        )
    }

    override fun onAdClose() {
        Log.e(
            "SplashActivity",
            "onAdClose: "
        )
        // Stamp the close time before navigating, so the interval guard counts from this close.
        AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
        (target as SplashActivity).navigateNext()
    }


    /**
     * A failed show still navigates on, so the splash never waits on the ad.
     */
    override fun onAdFailedToShow(p0: AdError) {
        CallbackAdapter.logError(
            "onAdFailedToShow: ",
            p0.message,
            "SplashActivity"
        )

        (target as SplashActivity).navigateNext()

    }



    /**
     * A TaskCompletionSource takes one outcome only. Calling onError after onSuccess, or either
     * one twice, throws IllegalStateException.
     */
    override fun onError(message: String) {
        (target as TaskCompletionSource<Any>).setException(
            Exception(message)
        )
    }



    override fun onSuccess(token: String) {
        (target as TaskCompletionSource<Any>).setResult(token)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 6 needs a String target and wraps it, e.g. "abc" becomes "<abc>".
            6 -> TextConcatenator.concat(
                StringBuilder("<"),
                target as String,
                '>'
            )

            else -> super.toString()
        }
    }
}
