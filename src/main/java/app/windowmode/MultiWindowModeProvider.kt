package app.windowmode

import androidx.core.app.MultiWindowModeChangedInfo as MultiWindowModeInfo
import androidx.core.util.Consumer

/**
 * Source of multi-window mode changes; each listener receives a MultiWindowModeInfo.
 */
interface MultiWindowModeProvider {
    fun addOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeInfo>)
    fun removeOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeInfo>)
}
