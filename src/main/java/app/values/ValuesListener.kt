package app.values

/** Receives a list of strings (app.callback.CallbackDispatcher). */
interface ValuesListener {
    fun onValues(t: Array<String>)
}
