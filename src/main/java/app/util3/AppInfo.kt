/*
 * Defines a closed set of singleton app descriptors, each pairing a package name and display name
 * with a string resource for its label and a drawable or mipmap resource for its icon, so callers
 * can switch over the type exhaustively.
 */
package app.util3

/**
 * Sealed, so the three nested objects below are the only possible values.
 */
sealed class AppInfo(
    val packageName: String, val appName: String, val labelResId: Int, val iconResId: Int
)
{
    object AutoClickerInfo : AppInfo(
        packageName = "com.truedix.autoclicker",
        appName = "Brightkey Auto Clicker",
        labelResId = com.example.photorecovery.R.string.autoclicker_string,
        iconResId = com.example.photorecovery.R.drawable.ad_common_hover
    )

    object PhotoRecoveryInfo : AppInfo(
        packageName = "com.example.photorecovery",
        appName = "Smart Recovery",
        labelResId = com.example.photorecovery.R.string.photorecovery_string,
        iconResId = com.example.photorecovery.R.mipmap.ic_app_photo_recovery
    )

    object WaterReminderInfo : AppInfo(
        packageName = "com.higherstudio.waterreminder.reminddrink",
        appName = "Water Reminder : HydroTrack",
        labelResId = com.example.photorecovery.R.string.waterreminder_string,
        iconResId = com.example.photorecovery.R.drawable.ad_common_icon
    )
}
