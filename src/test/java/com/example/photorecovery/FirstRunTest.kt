package com.example.photorecovery

import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.intro.view.OnBoardingActivity
import com.example.photorecovery.ui.component.splash.view.AskLanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

    @Test
    fun firstRunGoesFromSplashThroughLanguageAndOnboardingToHomeAndKeepsTheLanguage() {
        val user = AppUser()
        user.startApp()
        assertTrue(user.activity is AskLanguageActivity)

        user.chooseLanguage(StartApp.SPANISH)
        assertTrue(user.activity is OnBoardingActivity)
        assertEquals("es", user.activity.resources.configuration.locales[0].language)

        user.pageThroughOnboarding()
        assertTrue(user.activity is MainActivity)
        assertTrue(user.fragmentsOnScreen().any { it is HomeFragment })

        user.startApp()
        assertTrue(user.activity is MainActivity)
        assertTrue(user.fragmentsOnScreen().any { it is HomeFragment })
        assertEquals("es", user.activity.resources.configuration.locales[0].language)
    }
}
