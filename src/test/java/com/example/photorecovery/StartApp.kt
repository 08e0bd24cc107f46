package com.example.photorecovery

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.notification.RunNotifier
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/**
 * The start command (README): runs the manifest's launcher activity the way Android would (the
 * Application first, then the activity, the main looper let run so timers and navigation happen,
 * each activity the app starts started in turn), walks the first run like a user (a language and
 * Next, the onboarding pages, Start), then starts the app a second time. Each screen is written to
 * target/start/: the activity and fragments on screen, the visible texts and a PNG.
 */
@RunWith(StartApp.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val user = AppUser(File("target/start").apply { deleteRecursively(); mkdirs() })
        if (!user.startApp()) return
        user.chooseLanguage(SPANISH)
        user.pageThroughOnboarding()
        println("-- second start")
        user.startApp()
        println("Screens written to ${File("target/start").absolutePath}")
    }

    /** Robolectric's runner, except that it only says so while the manifest's Application is not in the build. */
    class Runner(type: Class<*>) : RobolectricTestRunner(type) {
        override fun run(notifier: RunNotifier) {
            val manifest = File("src/main/AndroidManifest.xml").readText()
            val name = Regex("<application[^>]*android:name=\"([^\"]+)\"").find(manifest)?.groupValues?.get(1)
            val app = if (name != null && name.startsWith(".")) Regex("package=\"([^\"]+)\"").find(manifest)!!.groupValues[1] + name else name
            if (app != null && javaClass.classLoader.getResource(app.replace('.', '/') + ".class") == null) {
                println("The app's start does not compile yet: $app is not in the build (build/excluded-sources.txt).")
                notifier.fireTestIgnored(description)
                return
            }
            super.run(notifier)
        }
    }

    companion object {
        /** Position of Spanish in the language list (AskLanguageActivity.Language order). */
        const val SPANISH = 6
    }
}

/**
 * Runs the app's activities under Robolectric and acts on them as a user would. Screens are
 * recorded to [out] when it is given. It names the app's classes only through the manifest and the
 * members the app's own code uses, so it compiles before the app does.
 */
class AppUser(private val out: File? = null) {
    private val app = RuntimeEnvironment.getApplication()
    private val live = mutableListOf<ActivityController<out Activity>>()
    private var shots = 0
    private var recorded: Activity? = null
    private var launcher: String? = null

    init {
        // As on a device, there is an external storage volume (Environment.isExternalStorageManager reads it).
        ShadowEnvironment.addExternalDir("storage")
        // Android creates the manifest's content providers as the process starts (androidx.startup's
        // initializers run there); Robolectric creates one only when it is first asked for.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .forEach { Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)) }
    }

    val activity: Activity get() = live.last().get()

    /** Launches the manifest's launcher activity; false (with the reason printed) if it can't. */
    fun startApp(): Boolean {
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).firstOrNull()?.activityInfo?.name
        if (launcher == null) {
            println("The app's start does not compile yet: the manifest declares no launcher activity.")
            return false
        }
        try {
            Class.forName(launcher)
        } catch (e: ClassNotFoundException) {
            println("The app's start does not compile yet: $launcher is not in the build (build/excluded-sources.txt).")
            return false
        }
        this.launcher = launcher
        launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, launcher))
        return true
    }

    /** Taps the row of each language at [positions] of the list in turn, 0.7 s apart, then Next. */
    fun chooseLanguage(vararg positions: Int) {
        for (position in positions) {
            Thread.sleep(700) // the screen takes a tap within 0.6 s of the one before for a slip
            views(activity.window.decorView).filterIsInstance<CardView>()[position].performClick()
            settle("language chosen")
        }
        val page = fragmentsOnScreen().last()
        (member(member(page, "dataBinding"), "iconView") as View).performClick()
        settle()
    }

    /** Next on each onboarding page, then Start on the last one. */
    fun pageThroughOnboarding() {
        val onboarding = activity
        val binding = member(onboarding, "binding")
        repeat(8) {
            if (activity !== onboarding || !(member(binding, "btnNext") as View).isShown) return@repeat
            (member(binding, "btnNext") as View).performClick()
            settle("next page")
        }
        if (activity === onboarding) {
            (member(binding, "btnStart") as View).performClick()
            settle()
        }
    }

    /** The user leaves the app (the Home button), then comes back to it after a while. */
    fun leaveAndReturn() {
        val screen = live.last()
        screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        screen.restart().resume()
        settle("back to the app")
    }

    /** A full-screen ad (a plain Dialog with a Close button) is recorded, then closed as a user would. */
    private fun closeFullScreenAd() {
        val ad = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.javaClass == Dialog::class.java } ?: return
        val close = views(ad.window!!.decorView).filterIsInstance<Button>().firstOrNull { it.text == "Close" } ?: return
        println("   (a full-screen ad shows over ${activity.javaClass.simpleName}; the user closes it)")
        close.performClick()
    }

    fun fragmentsOnScreen(): List<Fragment> =
        (activity as? FragmentActivity)?.supportFragmentManager?.let { onScreen(it) }.orEmpty()

    private fun onScreen(manager: FragmentManager): List<Fragment> =
        manager.fragments.filter { it.isResumed && it.isVisible }.flatMap { listOf(it) + onScreen(it.childFragmentManager) }

    private fun launch(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            live.forEach { it.get().finish() }
        }
        live += Robolectric.buildActivity(type, intent).setup()
        settle()
    }

    /**
     * Lets the main looper run (2 s at least, up to 15 s while the launcher screen waits), follows
     * every activity the app starts and ends the finished ones, then records the screen.
     */
    private fun settle(step: String? = null) {
        val first = activity
        var waited = 0L
        while (waited < 15_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            waited += 250
            closeFullScreenAd()
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component?.packageName != app.packageName) {
                println("   (the app asks the system: ${next.action})") // a permission request, a store link ...
            } else if (next != null) {
                if (recorded !== activity) record(step) // a screen that leaves by itself (the splash)
                launch(next)
                return
            }
            if (waited >= 2_000 && first.javaClass.name != launcher) break
        }
        live.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); live -= it }
        record(step)
    }

    /** Writes NN-Screen.txt (activity, fragments, locale, visible texts) and NN-Screen.png. */
    private fun record(step: String?) {
        val dir = out ?: return
        val screen = activity
        recorded = screen
        val root = screen.window.decorView
        val name = "%02d-%s".format(++shots, screen.javaClass.simpleName)
        val texts = views(root).filterIsInstance<TextView>()
            .filter { it.isShown && it.text.isNotBlank() && it.getGlobalVisibleRect(Rect()) }.map { it.text }
        File(dir, "$name.txt").writeText(
            "activity: ${screen.javaClass.name}\n" +
                (step?.let { "after: $it\n" } ?: "") +
                "fragments: ${fragmentsOnScreen().joinToString(" > ") { it.javaClass.simpleName }}\n" +
                "locale: ${screen.resources.configuration.locales[0]}\n" +
                "texts:\n" + texts.joinToString("") { "  $it\n" }
        )
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("$name  ${fragmentsOnScreen().joinToString(" > ") { it.javaClass.simpleName }}  ${texts.take(6).joinToString(" | ")}")
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** A property of the app's own code by the name that code uses (getter or field). */
    private fun member(target: Any, name: String): Any {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            type.declaredMethods.firstOrNull { it.name == "get" + name.replaceFirstChar(Char::uppercase) && it.parameterCount == 0 }
                ?.let { it.isAccessible = true; return it.invoke(target)!! }
            type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(target)!! }
            type = type.superclass
        }
        error("${target.javaClass.name} has no $name")
    }
}
