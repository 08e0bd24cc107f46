package app.forward

/** The target that app.callback.CallbackDispatcher forwards received strings to. */
interface ValuesReceiver {
    fun receive(values: Array<String>)
}
