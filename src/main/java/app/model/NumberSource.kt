/*
 * A single-method interface yielding an Int, usable as a Kotlin lambda.
 */
package app.model

fun interface NumberSource {
    fun getNumber(): Int
}
