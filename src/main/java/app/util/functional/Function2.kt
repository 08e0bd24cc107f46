/*
 * Two-argument callable; operator invoke allows call syntax like f(a, b).
 */
package app.util.functional

interface Function2<in P1, in P2, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
