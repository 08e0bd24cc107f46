/*
 * Lets callers register and unregister listeners that receive picture-in-picture mode changes as
 * PictureInPictureModeInfo.
 */
package app.windowmode

import androidx.core.util.Consumer

interface PictureInPictureModeProvider {
    fun addOnPictureInPictureModeChangedListener(listener: Consumer<PictureInPictureModeInfo>)
    fun removeOnPictureInPictureModeChangedListener(listener: Consumer<PictureInPictureModeInfo>)
}
