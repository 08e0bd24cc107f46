/*
 * Four-parameter function type extending Function<R>; it declares no invoke.
 */
package app.util.functional

interface Function4<in P1, in P2, in P3, in P4, R> : Function<R>
