package app.result

/** A launcher result (permission map or activity result) handed to a dispatcher. */
fun interface ResultListener {
    fun onResult(result: Any?)
}
