package app.recovery.find

import android.os.Environment
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.repository.FileRecoveredRepository
import com.example.photorecovery.data.AppDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A test storage of small real files, and the app pieces a scan or a recover runs on. */
object ScanStorage {
    val app get() = RuntimeEnvironment.getApplication()
    val root: File get() = Environment.getExternalStorageDirectory()

    fun file(path: String, bytes: ByteArray): File =
        File(root, path).apply { parentFile?.mkdirs(); writeBytes(bytes) }

    fun text(path: String, header: String, size: Int = header.length): File =
        file(path, header.toByteArray(Charsets.ISO_8859_1).copyOf(size))

    /** A playable PCM WAV of [millis] of a 440 Hz tone. */
    fun wav(path: String, millis: Int = 500): File {
        val rate = 8000
        val samples = rate * millis / 1000
        val data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        data.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
        data.putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        data.put("data".toByteArray()).putInt(samples * 2)
        for (i in 0 until samples) data.putShort((Math.sin(2 * Math.PI * 440 * i / rate) * 8000).toInt().toShort())
        return file(path, data.array())
    }

    fun repository(): FileRecoveredRepository {
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        return FileRecoveredRepository(db.fileRecoveredDao())
    }

    fun startWorkManager() {
        try {
            WorkManager.initialize(app, Configuration.Builder().build())
        } catch (alreadyStarted: IllegalStateException) {
        }
    }

    /** Lets the main looper run until [done] holds, as the screen waits on its observers. */
    fun <T> await(data: LiveData<T>, done: (T?) -> Boolean): T? {
        val until = System.currentTimeMillis() + 10_000
        shadowOf(Looper.getMainLooper()).idle() // the scan's own reset is posted first
        while (!done(data.value) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return data.value
    }
}
