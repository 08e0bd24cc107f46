/*
 * Seven-parameter function type extending Function<R>; it declares no invoke.
 */
package app.util.functional

interface Function7<in P1, in P2, in P3, in P4, in P5, in P6, in P7, R> : Function<R>
