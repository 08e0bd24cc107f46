package app.ads3

/**
 * The resume app-open ad: its ad unit, and the activities over which it is not shown (matched by
 * simple name).
 */
class AppOpenAdConfig(
    val targetActivities: List<Class<*>>,
    val id: String = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
    val placement: String = "open_resume",
)
