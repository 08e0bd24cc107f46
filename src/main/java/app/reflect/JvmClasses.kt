package app.reflect

import app.provider.Provider
import app.scope.LifecycleScope
import app.scope.ScopeHolder
import kotlin.reflect.KClass

/**
 * Each create call returns a new ScopeHolder.
 */
object JvmClasses : LifecycleScope, Provider {

    fun getJavaClass(c: KClass<*>): Class<*> {
        return c.java
    }


    /**
     * Primitive classes map to their boxed types, e.g. Int::class gives java.lang.Integer.
     * Non-primitive classes come back unchanged.
     */
    fun getWrapperClass(c: KClass<*>): Class<*> {
        val javaClass = c.java
        return if (!javaClass.isPrimitive) {
            javaClass
        } else when (javaClass.name!!) {
            "int" -> java.lang.Integer::class.javaObjectType
            "byte" -> java.lang.Byte::class.javaObjectType
            "char" -> java.lang.Character::class.javaObjectType
            "long" -> java.lang.Long::class.javaObjectType
            "void" -> java.lang.Void::class.javaObjectType
            "float" -> java.lang.Float::class.javaObjectType
            "short" -> java.lang.Short::class.javaObjectType
            "double" -> java.lang.Double::class.javaObjectType
            "boolean" -> java.lang.Boolean::class.javaObjectType
            else -> javaClass
        }
    }


    /**
     * Throws IllegalStateException for the ya.d_2.a marker. Any other value is cast unchecked, so
     * a wrong type fails with ClassCastException.
     */
    fun requireSegment(instance: Any?): ya.x_2<*> {
        return when {
            instance === ya.d_2.a -> throw IllegalStateException("Does not contain segment")
            else -> instance as ya.x_2<*>
        }
    }


    fun isEmptySegment(instance: Any?): Boolean = instance === ya.d_2.a

    override fun create(): Any = ScopeHolder<Any?>()
}
