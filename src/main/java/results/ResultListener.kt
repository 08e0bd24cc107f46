package results

/** Hears a result that changes what a screen shows (a returned activity result, for one). */
interface ResultListener {
    fun updateVisibility(result: Any?)
}
