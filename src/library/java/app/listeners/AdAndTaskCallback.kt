// Left out of the build: the parts of AdAndTaskCallback.kt that call the internals of Gson, Play services tasks and Kotlin's string helpers,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import app.callbacks.AdAvailabilityListener
import app.reflection.InstanceAllocator
import app.reflection.LifecycleScope
import app.text.TextConcatenator
import com.google.android.gms.tasks.TaskCompletionSource
) : AdCallback2, LifecycleScope, AdAvailabilityListener {
    override fun createInstance(): Any? {
        // Only instance-creation failures are wrapped with the hint message. A target that is not
        // a Class throws ClassCastException before the try.
        val simpleType = target as Class<*>
            InstanceAllocator.instance.newInstance(simpleType)
            throw RuntimeException(
                "Unable to create instance of $simpleType. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
     * A TaskCompletionSource takes one outcome only. Calling onError after onSuccess, or either
     * one twice, throws IllegalStateException.
    override fun onError(message: String) {
        (target as TaskCompletionSource<Any>).setException(
            Exception(message)
    override fun onSuccess(token: String) {
        (target as TaskCompletionSource<Any>).setResult(token)
        return when (kind) {
            // Kind 6 needs a String target and wraps it, e.g. "abc" becomes "<abc>".
            6 -> TextConcatenator.concat(
                StringBuilder("<"),
                target as String,
                '>'
