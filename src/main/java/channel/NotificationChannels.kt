package channel

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * The reminder channel NotificationWorker posts on: id "app_exit_channel", created from API 26.
 */
object ChannelInit {
    /**
     * Nothing has to be prepared before the channel is built; the worker calls this first.
     */
    fun init() {}
}

object ChannelFactory {
    fun create(name: String): NotificationChannel =
        NotificationChannel("app_exit_channel", name, NotificationManager.IMPORTANCE_DEFAULT)
}

object ChannelConfigurator {
    /**
     * The channel's description in the system settings is its name.
     */
    fun configure(channel: NotificationChannel) {
        channel.description = channel.name.toString()
    }
}
