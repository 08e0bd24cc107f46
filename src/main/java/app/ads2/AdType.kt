package app.ads2

/** The format an AdEvent is about. */
enum class AdType {
    OPEN,
}
