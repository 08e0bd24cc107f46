/*
 * Checks that the Hilt singleton component injects AppExitService, so the service's localStorage
 * is the same instance the app component's provider returns.
 */
package app.injection

import com.example.photorecovery.App
import com.example.photorecovery.service.AppExitService
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HiltGraphTest {
    @Test
    fun appComponentInjectsItsPreferencesIntoTheExitService() {
        val app = RuntimeEnvironment.getApplication() as App
        // create() drives the service's onCreate, so its injected fields are set before the check.
        val service = Robolectric.buildService(AppExitService::class.java).create().get()

        // assertSame, not assertEquals: both sides must be one object handed out by the singleton
        // component.
        assertSame((app.generatedComponent() as SingletonComponent).localStorageProvider.get(), service.localStorage)
    }
}
