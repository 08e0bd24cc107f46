package app.audio

import H0.B

/**
 * Declares no members, so every callback keeps B.c_2's own behaviour.
 */
class NoOpPlayerListener : B.c_2
