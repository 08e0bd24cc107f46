/*
 * Wires the duplicate-image fragment's observers and applies grid column changes. Kind 0 takes an
 * ObservableRegistry.Scope and registers thirteen pairs, each made of a first object and a handler
 * bound to the fragment; kind 1 is itself one of those handlers. Where the first object is
 * StateFieldSelector or StateSelectorLambda, it pulls one DuplicateImageState field whose type
 * matches the cast in the paired handler: listItemSelected goes to ListUpdateLambda(0),
 * currentOptions to ListUpdateLambda(1), and gridColumnCount to this class's kind 1. Kind 0
 * returns Unit.
 */
package callbacks

import app.ads3.AdClickMapper
import app.ads3.AdEventMapper
import app.ads3.AdStateLambda
import app.ads3.UiCallbackHandler
import adloading.AdLoadMapper
import ads.AdCallbackDispatcher
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import app.feedback.upload.CallbackDispatcher
import app.feedback.upload.FragmentResultHandler
import app.listeners.ResultMapper
import app.listeners.SplashCallback
import observe.ObservableRegistry

class DuplicateObserverLambda(    val fragment: FindDuplicateImageFragment ,
                                  val kind: Int )
    : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {

        when(kind){
            0 -> {
                val args = input as ObservableRegistry.Scope
                args.register(
                    SplashCallback(1),
                    DuplicateFragmentLambda(fragment , 0)
                )
                args.register(
                    AdStateLambda(2),
                    UiCallbackHandler(fragment, 1)
                )
                args.register(
                    AdEventMapper(1),
                    CallbackDispatcher(fragment, 3)
                )
                args.register(
                    AdLoadMapper(2),
                DuplicateFragmentLambda(fragment , 1)
                )
                args.register(
                    StateFieldSelector(1),
                    ListUpdateLambda(fragment , 1)
                )
                args.register(
                    AdCallbackDispatcher(3),
                    FragmentActionHandler(fragment, 2)
                )
                args.register(
                    ResultMapper(4),
                    GroupActionHandler(fragment, 2)
                )
                args.register(
                    AdStateLambda(3),
                    FragmentResultHandler(fragment, 3)
                )
                args.register(
                    StateSelectorLambda(0),
                DuplicateObserverLambda(fragment , 1)
                )
                args.register(
                    AdClickMapper(1),
                    FragmentStateLambda(fragment , 0)
                )
                args.register(
                    StateFieldSelector(0),
                    ListUpdateLambda(fragment , 0)
                )
                args.register(
                    AdCallbackDispatcher(2),
                    FragmentActionHandler(fragment, 1)
                )
                args.register(
                    ResultMapper(3),
                    GroupActionHandler(fragment, 1)
                )
            return Unit
            }
            else -> {
                // Any kind other than 0 treats the input as a column count, for example 3. It sets
                // that count as the adapter's spanCount and redraws every row with
                // notifyDataSetChanged. If the adapter is null, nothing happens.
                val span = input as Int
                fragment.adapter?.apply {
                    spanCount = span
                    notifyDataSetChanged()
                }
                return Unit
            }
        }
    }
}
