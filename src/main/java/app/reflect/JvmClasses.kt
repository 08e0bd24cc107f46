/*
 * Turns a Kotlin class into its Java class, for Gson and reflection. getWrapperClass maps a
 * primitive type to its boxed class, so Int::class gives java.lang.Integer, while String::class
 * comes back unchanged.
 */
package app.reflect

import kotlin.reflect.KClass

object JvmClasses {

    fun getJavaClass(c: KClass<*>): Class<*> {
        return c.java
    }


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
}
