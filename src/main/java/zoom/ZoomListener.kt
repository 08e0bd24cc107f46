package zoom

/** Hears when the user starts and stops pinching a zoomable view. */
interface ZoomListener {
    fun onInteractionStart()

    fun onInteractionEnd()
}
