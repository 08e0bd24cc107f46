package results

/** Receives a permission or activity result and updates the screen's views (app.callback.ResultCallback). */
interface ResultListener {
    fun updateVisibility(result: Any?)
}
