/*
 * Robolectric tests of SharedPreferencesStore through the AppPreferences interface. Each test
 * builds fresh stores over the same preferences file to show that writes persist across instances.
 * One test also reads the raw entry to check its JSON encoding.
 */
package app.data.storage

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesStoreTest {

    private fun store(): AppPreferences = SharedPreferencesStore(RuntimeEnvironment.getApplication(), "sharedPreferences")

    @Test
    fun valuesSurviveANewStoreAsJsonAndUnsetKeysReadTheirDefaults() {
        val first = store()
        assertEquals("", first.langCode)
        assertEquals(3, first.currentSortMode)
        assertTrue(first.isFirstOpenLanguage)

        first.langCode = "vi"
        first.currentSortMode = 1
        first.setFirstOpenLanguage()

        // A second store over the same file must read what the first one wrote, not values held
        // only in the first instance.
        val second = store()
        assertEquals("vi", second.langCode)
        assertEquals(1, second.currentSortMode)
        assertFalse(second.isFirstOpenLanguage)
        // The activities' attachBaseContext read this key raw and decode it with Gson.
        val raw = RuntimeEnvironment.getApplication().getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
        assertEquals("\"vi\"", raw.getString("LANG_CODE", null))
    }

    @Test
    fun findVideoFirstOpenFlagIsClearedUnderTheKeyItIsReadFrom() {
        // Three separate stores are used. setFirstOpen must write the same key that isFirstOpen
        // reads, or the third store would still see true.
        assertTrue(store().isFirstOpen)
        store().setFirstOpen()
        assertFalse(store().isFirstOpen)
    }
}
