package app.common

/** Names of recovered copies: prefix + stamp + suffix. */
object FileNames {
    private var lastStamp = 0L

    /**
     * The stamp is [millis], moved past the last one handed out, so that copies made within the
     * same millisecond don't get the same name and overwrite each other.
     */
    @Synchronized
    fun createFileName(prefix: String, suffix: String, millis: Long): String {
        lastStamp = maxOf(millis, lastStamp + 1)
        return prefix + lastStamp + suffix
    }
}
