package dispatch

/** Receives the paths a save-as or picker step produced. */
interface StringsHandler {
    fun dispatchStrings(values: Array<String>?)
}
