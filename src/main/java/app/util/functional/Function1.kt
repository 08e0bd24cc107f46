/*
 * One-argument callable type with an operator invoke returning R.
 */
package app.util.functional

interface Function1<in P1, R> : Function<R> {
    operator fun invoke(p1: P1): R
}
