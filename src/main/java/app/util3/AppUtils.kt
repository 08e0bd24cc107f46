/*
 * Collects app-wide helpers: analytics logging, store and promotion links, a feedback email
 * limited to mail apps, a favourites list kept as JSON in preferences, and locale switching. The
 * only state the object keeps is lastClickTime, which isRapidClick uses to debounce clicks.
 * Analytics is resolved once, when the object first loads. Failures in logging and in opening
 * links are reported to ErrorReporter, and they are not rethrown.
 */
package app.util3

import ads.tracking.ErrorReporter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.analytics2.FirebaseAnalyticsHolder
import com.example.photorecovery.App
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import java.io.File
import app.data.storage.SharedPreferencesStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object AppUtils {
    /**
     * Looked up again from App.instance on every read; no instance is cached.
     */
    val connectivityManager: ConnectivityManager get() = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val analytics: FirebaseAnalytics = FirebaseAnalyticsHolder.getAnalytics()
    
    /**
     * The time is stored only when a click passes the check. For clicks at 0, 500 and 700 ms, the
     * one at 500 counts as rapid, and the one at 700 passes because 700 - 0 >= 600. This is a
     * separate timer from ShareHelper.lastClickTime.
     */
    fun isRapidClick(): Boolean {
        val now: Long = System.currentTimeMillis()
        if (now - lastClickTime < 600L) return true
        lastClickTime = now
        return false
    }
    
    var lastClickTime: Long = 0

    /**
     * A null bundle logs the event without parameters. A non-null bundle gets the tracking key
     * added and is cleared after logging, so the caller's bundle comes back empty.
     */
    fun logEvent(bundle: Bundle?, eventName: String) {
        try {
            bundle?.putString("KEY_ANALYTICS_TRACKING", "tracking_flow")
            analytics.logEvent(eventName, bundle)
            bundle?.clear()
        } catch (e: Exception) {
            val LOG_TAG = "[Base_Project]"
            Log.e(LOG_TAG, e.message.toString())
            ErrorReporter.getInstance().recordException(e)
        }
    }
    
    fun logSimpleEvent(eventName: String) {
        logEvent(Bundle(), eventName)
    }

    /**
     * Opens the store's web page for this app's own package; if nothing can open it, the error is
     * logged and reported.
     */
    fun openPlayStore(context: Context) {
        try {
            val appId = context.packageName
            val googlePlayIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appId")
            )
            context.startActivity(googlePlayIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            val LOG_TAG = "[Base_Project]"
            Log.e(LOG_TAG, e.message.toString())
            ErrorReporter.getInstance().recordException(e)
        }
    }

    /**
     * Gửi email feedback cho ứng dụng chỉ qua các ứng dụng email như Gmail, Outlook
     * @param activity Activity hiện tại
     * @param chooserTitle Tiêu đề hiển thị trong hộp thoại chọn
     */
    fun sendFeedbackEmail(activity: FragmentActivity, chooserTitle: String) {
        val sendSubscriptionIntent = Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@example.com"))
            putExtra(Intent.EXTRA_SUBJECT, "Feedback Smart Recovery - 1.3.8")
            putExtra(Intent.EXTRA_TEXT, "")
        }
        
        val packageManager = activity.packageManager
        // This lists every activity that accepts a message/rfc822 send, before narrowing the list
        // to mail apps.
        val resolveInfoList = packageManager.queryIntentActivities(sendSubscriptionIntent, 0)
        
        // Lọc chỉ lấy các app email như Gmail, Outlook
        val emailApps = resolveInfoList.filter { resolveInfo ->
            val packageName = resolveInfo.activityInfo.packageName
            // Gmail's package name contains neither "mail" nor "outlook", so it is matched by
            // name.
            packageName.contains("mail", ignoreCase = true) || 
            packageName.contains("outlook", ignoreCase = true) ||
            packageName == "com.google.android.gm"
        }
        
        // When no mail app is installed, the user sees a toast and no intent is started.
        if (emailApps.isEmpty()) {
            Toast.makeText(activity, "Không có ứng dụng email nào được cài đặt", Toast.LENGTH_SHORT).show()
            return
        }
        
        val initialIntents = emailApps.map { resolveInfo ->
            Intent(Intent.ACTION_SEND).apply {
                setPackage(resolveInfo.activityInfo.packageName)
                type = "message/rfc822"
                putExtra(Intent.EXTRA_EMAIL, arrayOf("support@example.com"))
                putExtra(Intent.EXTRA_SUBJECT, "Feedback Smart Recovery - 1.3.8")
                putExtra(Intent.EXTRA_TEXT, "")
            }
        }
        
        // The first app's intent becomes the chooser target and the rest are added as initial
        // intents, so the chooser offers only the filtered mail apps.
        val chooser = Intent.createChooser(initialIntents.first(), chooserTitle).apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents.drop(1).toTypedArray())
        }
        activity.startActivityForResult(chooser, 100)
    }

    /**
     * Home's "more apps" icon: opens the store page of the app named by the remote key
     * promotion_app_home, in the given language.
     */
    fun moreApp(context: Context, languageCode: String) {
        // The promoted package comes from remote config and is placed in the link together with
        // the language code as hl.
        val promoted = app.data.RemoteConfigHelper.getString("promotion_app_home")
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$promoted&hl=$languageCode"))
            )
        } catch (e: Exception) {
            ErrorReporter.getInstance().recordException(e)
        }
    }

    /**
     * Adds the file to the favourites: the list of files kept under data3, in the JSON form the
     * preview reads and edits there.
     */
    fun addFile(context: Context, file: File) {
        // Favourites are stored as a single JSON string under data3. An empty or missing value
        // starts a new list.
        val store = SharedPreferencesStore(context, "sharedPreferences")
        val json = store.readPreference("data3", String::class).orEmpty()
        val files: MutableList<File> =
            if (json.isNotEmpty()) Gson().fromJson(json, object : TypeToken<MutableList<File>>() {}.type) ?: mutableListOf()
            else mutableListOf()
        // This uses File equality, so a path that is already listed is not added twice, and the
        // store is written only when the list changes.
        if (file !in files) {
            files.add(file)
            store.writePreference(Gson().toJson(files), "data3")
        }
    }

    fun setAppLocale(context: Context?, languageCode: String): Context? {
        // "pt-BR" splits into Locale("pt", "BR"), and "en" becomes Locale("en"). Only the first
        // two parts of a hyphenated code are used.
        val locale = if (languageCode.contains("-")) {
            val temp = languageCode.split("-").toTypedArray()
            Locale(temp[0], temp[1])
        } else {
            Locale(languageCode)
        }
        // This changes the JVM default locale for the whole process, not just the returned
        // context.
        Locale.setDefault(locale)
        val resources: Resources? = context?.resources
        // A null context returns null before any configuration is built.
        val config = Configuration(resources?.configuration ?: return null)
        config.setLocale(locale)
        // The caller must use the returned context; the passed context's resources keep their old
        // locale.
        val ctx = context?.createConfigurationContext(config)
        return ctx
    }
}
