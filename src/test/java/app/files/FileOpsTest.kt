/*
 * Tests of FileNames and FileOps on a temporary folder. Two names made in the same millisecond
 * must differ, and copies must land under those names with their own content. Failed or cancelled
 * copies must leave no file, and delete must report whether a file was removed.
 */
package app.files

import app.common.FileNames
import app.util.Callback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class FileOpsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun copiesMadeInOneMillisecondKeepTheirOwnNames() {
        val a = folder.newFile("a.jpg").apply { writeText("first") }
        val b = folder.newFile("b.jpg").apply { writeText("second") }
        val out = File(folder.root, "Recovery")
        val now = System.currentTimeMillis()
        val nameA = FileNames.createFileName("recovery_higher_", ".png", now)
        val nameB = FileNames.createFileName("recovery_higher_", ".png", now)
        assertNotEquals(nameA, nameB)

        // The test never creates out, so the copies below succeed only if their parent folder gets
        // made for them.
        FileOps.prepare()
        assertTrue(FileOps.copy(a.path, File(out, nameA).path, Callback(20)))
        assertTrue(FileOps.copyFile(b.path, File(out, nameB).path, Callback(20)))
        assertEquals("first", File(out, nameA).readText())
        assertEquals("second", File(out, nameB).readText())

        // A cancelled copy or a missing source leaves nothing behind.
        assertFalse(FileOps.copy(a.path, File(out, "c.png").path) { true })
        assertFalse(File(out, "c.png").exists())
        assertFalse(FileOps.copy(File(folder.root, "none").path, File(out, "d.png").path, Callback(20)))

        assertTrue(FileOps.delete(a))
        assertFalse(a.exists())
        // A second delete of the same file finds nothing to remove and returns false.
        assertFalse(FileOps.delete(a))
    }
}
