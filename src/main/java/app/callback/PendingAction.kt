/*
 * Wraps one of three deferred calls as a Runnable, and kind chooses how owner and the three
 * arguments are cast. Kind 0 delivers a load event to a relay's listener. Kind 1 runs an on-device
 * model prediction for a button and records the resulting label, and any other kind forwards its
 * arguments to a fullscreen ad call.
 */
package app.callback

import android.app.Activity
import android.util.Pair
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import java.util.Locale
import org.json.JSONObject
import app.crash.CrashGuard
import app.ml.ModelRegistry
import app.source.LoadData
import app.source.LoadInfo
import app.source.MediaUnit
import app.suggest.ButtonEventPredictor
import app.suggest.FeatureExtractor
import app.suggest.PredictionHistory

/**
 * A [Runnable] that replays one captured call, chosen by [kind], on [owner] with up to three arguments.
 */
class PendingAction(
    val owner: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // first is a Pair whose parts give the event's Int and its period id, and second
                // and third are the load info and the load data.
                val listener = (owner as SourceEventRelay.Forwarder).`this$0`.listener
                val pair = first as Pair<*, *>
                listener.onLoadEvent(
                    pair.first as Int,
                    pair.second as MediaUnit.PeriodId,
                    second as LoadInfo,
                    third as LoadData
                )
            }

            1 -> {
                val viewData = owner as JSONObject
                val buttonText = first as String
                val predictor = second as ButtonEventPredictor
                val pathId = third as String
                // Nothing runs while CrashGuard reports the predictor class as blocked, and
                // throwables that escape the inner block are reported against that class.
                if (!CrashGuard.isBlocked(ButtonEventPredictor::class.java)) {
                    try {
                        // Exceptions from this inner block are caught and ignored, so only
                        // throwables that are not Exceptions reach CrashGuard below.
                        try {
                            // The app name is lowercased with the default locale before both
                            // feature extraction and text building use it.
                            val appName = com.facebook.internal.y.m(com.facebook.e_2.a()).lowercase(Locale.getDefault())
                            val features = FeatureExtractor.extract(appName, viewData)
                            val text = FeatureExtractor.buildText(buttonText, predictor.screenName, appName)
                            if (features != null) {
                                // One feature row and one text are passed in, so only the first
                                // label is read.
                                val labels = ModelRegistry.predict(
                                    ModelRegistry.TaskType.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(features),
                                    arrayOf(text)
                                )
                                if (labels != null) {
                                    val label = labels[0]
                                    PredictionHistory.add(pathId, label)
                                    // Every label is added to the history under pathId, but a
                                    // label of "other" is not stored in the cache.
                                    if (label != "other") {
                                        ButtonEventPredictor.Cache.store(label, buttonText, features)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(ButtonEventPredictor::class.java, e)
                    }
                }
            }

            else -> {
                val placement = second as String
                val activity = third as Activity
                MaxFullscreenAdImpl.c(owner as MaxFullscreenAdImpl, first as String, placement, activity)
            }
        }
    }
}
