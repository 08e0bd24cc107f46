// Left out of the build: the parts of JvmClasses.kt that call the internals of kotlinx.coroutines' segments,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import app.provider.Provider
import app.scope.LifecycleScope
import app.scope.ScopeHolder
 * Each create call returns a new ScopeHolder.
object JvmClasses : LifecycleScope, Provider {
     * Throws IllegalStateException for the ya.d_2.a marker. Any other value is cast unchecked, so
     * a wrong type fails with ClassCastException.
    fun requireSegment(instance: Any?): ya.x_2<*> {
            instance === ya.d_2.a -> throw IllegalStateException("Does not contain segment")
            else -> instance as ya.x_2<*>
    fun isEmptySegment(instance: Any?): Boolean = instance === ya.d_2.a
    override fun create(): Any = ScopeHolder<Any?>()
