/*
 * Zero-argument callable type whose non-operator invoke returns R.
 */
package app.util.functional

interface Function0<R> : Function<R> {
    fun invoke(): R
}
