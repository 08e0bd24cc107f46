/*
 * Checks, under Robolectric, the repository that the app's singleton component provides. It
 * inserts one recovered-file row, renames it by its old path, and reads it back through getAll.
 */
package app.repository

import app.injection.SingletonComponent
import com.example.photorecovery.App
import com.example.photorecovery.data.entity.FileRecoveredEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileRecoveredRepositoryTest {
    @Test
    fun recoveredFileIsWrittenRenamedAndReadBack() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as App
        // The repository comes from the app's generated component, so it runs on the app's own
        // database wiring rather than a test-built one.
        val repository = (app.generatedComponent() as SingletonComponent).repositoryProvider.get()

        repository.insert(FileRecoveredEntity(0, 1, "/storage/emulated/0/Recovered/a.jpg", "a.jpg"))
        repository.updateFileRecovered("/storage/emulated/0/Recovered/a.jpg", "/storage/emulated/0/Recovered/b.jpg", "b.jpg")

        val rows = repository.getAll()
        // A single row shows the rename rewrote the existing row instead of adding a second one.
        assertEquals(1, rows.size)
        assertEquals("/storage/emulated/0/Recovered/b.jpg", rows[0].path)
        assertEquals("b.jpg", rows[0].name)
        // Only path and name were passed to the update, so the file type must still be the 1 it
        // was inserted with.
        assertEquals(1, rows[0].fileType)
    }
}
