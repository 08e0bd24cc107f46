package app.util3

sealed class AppInfo(
    val packageName: String, val appName: String, val labelResId: Int, val iconResId: Int
)
{
    object AutoClickerInfo : AppInfo(
        packageName = "com.truedix.autoclicker",
        appName = "Brightkey Auto Clicker",
        labelResId = app.R.string.autoclicker_string,
        iconResId = app.R.drawable.ad_common_hover
    )

    object PhotoRecoveryInfo : AppInfo(
        packageName = "com.example.photorecovery",
        appName = "Smart Recovery",
        labelResId = app.R.string.photorecovery_string,
        iconResId = app.R.mipmap.ic_app_photo_recovery
    )

    object WaterReminderInfo : AppInfo(
        packageName = "com.higherstudio.waterreminder.reminddrink",
        appName = "Water Reminder : HydroTrack",
        labelResId = app.R.string.waterreminder_string,
        iconResId = app.R.drawable.ad_common_icon
    )
}
