package results

/** A screen's storage-permission result handler: the result of a permission or settings launch. */
interface ResultCallback {
    fun onResult(result: Any?)
}
