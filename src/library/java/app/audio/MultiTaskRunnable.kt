// Left out of the build: the parts of MultiTaskRunnable.kt that call the internals of AppLovin mediation,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.w2_2
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.A_2
                val instance = first as MediationServiceImpl?
                val selected = second as w2_2?
                val latestWaterfall = third as com.applovin.impl.mediation.g_2?
                val activity = fourth as Activity?
                val listener = fifth as com.applovin.impl.mediation.ads.a_2.a_3?
                MediationServiceImpl.c(instance, selected, latestWaterfall, activity, listener)
                val runnable = fifth as Condition
                val jsonUrl = first as URL
                val keyHolder = second as A_2
                val publicKentKey = third as String
                val token = fourth as ReentrantLock
                val connection = jsonUrl.openConnection() as HttpURLConnection
                    // The inner catch logs ordinary failures. The outer catch covers any other
                    // Throwable, signals, then rethrows it.
                        val text = connection.inputStream.bufferedReader().readText()
                        connection.inputStream.close()
                        val json = JSONObject(text)
                        keyHolder.a = json.optString(publicKentKey)
                    } catch (ex: Exception) {
                        Log.d(k5.a_2::class.java.name, ex.message ?: "Error getting public key")
                    connection.disconnect()
                    // signal() must be called while holding the lock. Signalling on every path
                    // keeps a waiting thread from blocking forever.
                    token.withLock {
                        runnable.signal()
                } catch (ex: Throwable) {
                    connection.disconnect()
                    token.withLock {
                        runnable.signal()
                    throw ex
