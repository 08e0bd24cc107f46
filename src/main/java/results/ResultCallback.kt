package results

/**
 * What an activity-result launcher hands its result to (a permission map, a grant flag or an
 * ActivityResult) in the app's dispatchers. Being a function of that result, it is accepted where
 * registerForActivityResult asks for an ActivityResultCallback.
 */
interface ResultCallback : (Any?) -> Unit {
    fun onResult(result: Any?)

    override fun invoke(result: Any?) = onResult(result)
}
