package com.example.photorecovery

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The first run from the launcher: splash, language, onboarding, then Home; a second start goes
 * from splash straight to Home in the chosen language. Screens are named as the app's classes, so
 * the test compiles while parts of the app are still out of the build. On the language screen,
 * Next with nothing chosen warns, and the last language tapped is the one taken.
 */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

    @Test
    fun firstRunGoesFromSplashThroughLanguageAndOnboardingToHomeAndKeepsTheLanguage() {
        val user = AppUser()
        assertTrue("the launcher activity is in the build", user.startApp())
        assertEquals("AskLanguageActivity", user.activity.javaClass.simpleName)

        user.chooseLanguage(StartApp.SPANISH)
        assertEquals("OnBoardingActivity", user.activity.javaClass.simpleName)
        assertEquals("es", user.activity.resources.configuration.locales[0].language)

        user.pageThroughOnboarding()
        assertEquals("MainActivity", user.activity.javaClass.simpleName)
        assertTrue(user.fragmentsOnScreen().any { it.javaClass.simpleName == "HomeFragment" })

        user.startApp()
        assertEquals("MainActivity", user.activity.javaClass.simpleName)
        assertTrue(user.fragmentsOnScreen().any { it.javaClass.simpleName == "HomeFragment" })
        assertEquals("es", user.activity.resources.configuration.locales[0].language)
    }

    @Test
    fun nextWithNoLanguageWarnsAndTheLastLanguageTappedIsTheOneTaken() {
        val user = AppUser()
        user.startApp()
        user.chooseLanguage() // Next alone
        val warning = ShadowDialog.getLatestDialog()
        assertEquals(user.activity.getString(R.string.please_select_language), warning.findViewById<TextView>(R.id.sheetTitle).text.toString())
        warning.findViewById<View>(R.id.btnOk).performClick()

        user.chooseLanguage(0, 1, 2) // English, Japanese, then Korean
        assertEquals("OnBoardingActivity", user.activity.javaClass.simpleName)
        assertEquals("ko", user.activity.resources.configuration.locales[0].language)
    }
}
