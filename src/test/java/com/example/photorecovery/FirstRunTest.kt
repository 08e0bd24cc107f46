package com.example.photorecovery

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The first run from the launcher: splash, language, onboarding, then Home; a second start goes
 * from splash straight to Home in the chosen language. Screens are named as the app's classes, so
 * the test compiles while parts of the app are still out of the build.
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
}
