package app.common

/** What an action returns when it has nothing to hand back. */
object NoResult {
    @JvmField
    val INSTANCE = Unit
}
