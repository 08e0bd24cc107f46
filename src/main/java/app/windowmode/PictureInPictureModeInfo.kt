/*
 * Holds the single flag that picture-in-picture mode listeners receive.
 */
package app.windowmode

class PictureInPictureModeInfo(@JvmField val isInPictureInPictureMode: Boolean)
