package ralvinia

import android.app.Activity
import androidx.window.layout.e_2
import androidx.window.layout.t_2
import androidx.window.layout.u_2
import c0.a_2
import j2.b_2
import j2.p_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import s2.E_2
import wa.T_2

class RegisterLayoutStateCoroutine {

    // Coroutine class to collect folding info from Flow
    class FoldingFeatureFlow(
        private val flow: Flow<u_2>,
        private val holder: LayoutStateHolder
    ) : Flow<e_2> {

        override suspend fun collect(collector: FlowCollector<e_2>) {
            // Transform each u_2 into its first e_2 feature and emit it
            flow.collect(
                FoldingFeatureMapper(
                    downstream = collector,
                    holder
                )
            )
        }

        /** A [FlowCollector] that accepts [u_2] values and emits the first [e_2] feature they contain. */
        class FoldingFeatureMapper(
            private val downstream: FlowCollector<e_2>,
            private val holder: LayoutStateHolder
        ) : FlowCollector<u_2> {
            override suspend fun emit(value: u_2) {
                // Only the first element of value.a that is an e_2 is forwarded; any later ones
                // are ignored.
                val foldFeature = value.a.firstNotNullOfOrNull { it as? e_2 }
                // A value with no e_2 emits nothing, so the view keeps its previous folding
                // feature.
                if (foldFeature != null) {
                    downstream.emit(foldFeature)
                }
            }
        }
    }

    // Coroutine class to set change in UI
    class LayoutInfoCollector(
        private val holder: LayoutStateHolder
    ) : FlowCollector<e_2> {

        /**
         * While holder.callback is null each value is dropped, not kept for later.
         */
        override suspend fun emit(value: e_2) {
            // Pass the new feature to the layout and animate the relayout
            holder.callback?.let { callback ->
                callback.view.foldingFeature = value

                val tweenSpec = b_2()
                tweenSpec.c = 300L
                tweenSpec.d = a_2.b(0.2f, 0.0f, 0.0f, 1.0f)
                p_2.a(callback.view, tweenSpec)

                // The feature is set before requesting layout so the next layout pass reads the
                // new value.
                callback.view.requestLayout()
            }
        }
    }

    // Register to receive foldFeature object from the system
    suspend fun registerLayoutStateChangeCallback(holder: LayoutStateHolder, activity: Activity) {
        // Build the layout info flow for the activity
        val flow: Flow<u_2> = T_2(t_2(holder.layoutFlow, activity, null))
        // The collect call below suspends this function until the flow completes or the calling
        // coroutine is cancelled.
        val foldingFeatureFlow = E_2.n(FoldingFeatureFlow(flow, holder = holder))

        // Collect the folding info and update the UI
        foldingFeatureFlow.collect(
            LayoutInfoCollector(
                holder = holder
            )
        )
    }
}
