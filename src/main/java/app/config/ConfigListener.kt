package app.config

/** Receives one result, such as the images a picker returns. */
interface ConfigListener<T> {
    fun onResult(result: T)
}
