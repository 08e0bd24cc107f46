package app.audio

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.w2_2
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import app.media.FileItem
import kotlin.jvm.internal.A_2
import org.json.JSONObject

/**
 * One Runnable whose arguments mean different things for each id. The casts throw if the arguments
 * don't match the id.
 */
class MultiTaskRunnable(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val id: Int
) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                val instance = first as AudioListAdapter
                val item = second as FileItem
                val holder = third as AudioListAdapter.ItemViewHolder
                val looper = fourth as Looper
                val readyRunnable = fifth as PlaybackReadyRunnable

                val player = instance.player
                val position = player!!.currentPosition
                val duration = player.duration

                // Gives progress as a fraction, for example 30000 ms of 120000 ms gives 0.25. A
                // duration of zero or less is replaced by 1 so the division is never by zero.
                item.scale = position.toFloat() / (duration.takeIf { it > 0 } ?: 1L)

                AudioListAdapter.ItemViewHolder.updatePlayingState(holder, item, false, 6)

                // Keep updating the progress while playback continues
                if (player.isPlaying) {
                    // The loop continues only while playing. PlaybackReadyRunnable posts back
                    // here, giving a refresh about every 100 ms.
                    Handler(looper).postDelayed(readyRunnable, 100L)
                }
            }
            1 -> {
                val instance = first as MediationServiceImpl?
                val selected = second as w2_2?
                val latestWaterfall = third as com.applovin.impl.mediation.g_2?
                val activity = fourth as Activity?
                val listener = fifth as com.applovin.impl.mediation.ads.a_2.a_3?
                MediationServiceImpl.c(instance, selected, latestWaterfall, activity, listener)
            }


            else -> {
                val runnable = fifth as Condition
                val jsonUrl = first as URL
                val keyHolder = second as A_2
                val publicKentKey = third as String
                val token = fourth as ReentrantLock

                val connection = jsonUrl.openConnection() as HttpURLConnection
                try {
                    // The inner catch logs ordinary failures. The outer catch covers any other
                    // Throwable, signals, then rethrows it.
                    try {
                        val text = connection.inputStream.bufferedReader().readText()
                        connection.inputStream.close()
                        val json = JSONObject(text)
                        keyHolder.a = json.optString(publicKentKey)
                    } catch (ex: Exception) {
                        Log.d(k5.a_2::class.java.name, ex.message ?: "Error getting public key")
                    }
                    connection.disconnect()
                    // signal() must be called while holding the lock. Signalling on every path
                    // keeps a waiting thread from blocking forever.
                    token.withLock {
                        runnable.signal()
                    }
                } catch (ex: Throwable) {
                    connection.disconnect()
                    token.withLock {
                        runnable.signal()
                    }
                    throw ex
                }
            }
        }
    }
}
