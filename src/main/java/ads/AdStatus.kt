package ads

/** What became of a full-screen ad, as AdEvent reports it to the splash screen. */
enum class AdStatus {
    OPENED,
    CLOSED,
    SHOW_FAILED,
}
