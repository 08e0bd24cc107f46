package app.audio

import androidx.media3.common.Player

/**
 * Declares no members, so every callback keeps Player.Listener's own behaviour.
 */
class NoOpPlayerListener : Player.Listener
