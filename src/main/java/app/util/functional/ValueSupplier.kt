package app.util.functional

/**
 * A deferred value: invoke() computes it. Being a function type, a supplier can be handed to
 * anything that takes a () -> T callback (a sheet's button, a lazy).
 */
interface ValueSupplier<T> : () -> T
