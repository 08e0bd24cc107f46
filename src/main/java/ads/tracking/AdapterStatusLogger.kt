/*
 * Logs one debug line per mediation adapter, under the tag of the given AdManager, once Mobile Ads
 * initialization completes. Any Exception thrown while reading or formatting the statuses is
 * caught and dropped, so the remaining adapters are skipped and nothing reaches the caller.
 */
package ads.tracking

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdapterStatusLogger(
    val logger: AdManager,
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        try {
            val adapterStatusMap = status.adapterStatusMap
            for (adapterClass in adapterStatusMap.keys) {
                val adapterStatus = adapterStatusMap[adapterClass]
                // %d takes the adapter's Long latency, and the ?. calls pass null for a key that
                // has no status.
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
