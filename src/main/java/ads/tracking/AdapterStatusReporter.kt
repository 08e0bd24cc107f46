/*
 * Writes one debug line per mediation adapter to the AdManager's tag when Mobile Ads
 * initialization reports completion. Exceptions raised while iterating or formatting are
 * swallowed, so a failure partway through silently ends the loop without reaching the SDK
 * callback's caller.
 */
package ads.tracking

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdapterStatusReporter(
    val logger: AdManager,
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        try {
            val adapterStatusMap = status.adapterStatusMap
            for (adapterClass in adapterStatusMap.keys) {
                val adapterStatus = adapterStatusMap[adapterClass]
                // The map is read by key inside the loop, so adapterStatus is nullable and is
                // passed through ?. rather than being asserted.
                Log.d(
                    logger.tag,
                    String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass,
                        adapterStatus?.description,
                        adapterStatus?.latency,
                    ),
                )
            }
        } catch (_: Exception) {
        }
    }
}
