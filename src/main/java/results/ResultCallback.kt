package results

/** Hears the result of a launcher (a permission request's grant map, for one). */
interface ResultCallback {
    fun onResult(result: Any?)
}
