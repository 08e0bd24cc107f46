// Left out of the build: the parts of UploadCallback.kt that call the internals of Google datatransport (CCT backend, uploader), the Unity mediation adapter, AppLovin, ironSource, Media3 and Firebase components,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import analytics.PlaybackAnalyticsListener
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.y4_2
import com.google.ads.mediation.unity.UnityMediationAdapter
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.ironsource.jh
import com.ironsource.rc
import com.ironsource.sc
import com.unity3d.ads.IUnityAdsTokenListener
import core.Cancellation
import deferred.DeferredValue
import deferred.ValueProvider
import encoding.EncodeException
import functions.Mapper
import json.JsonWriterContext
import logging.TransportLog
import media.MediaPlayerControl
import model.BatchResponse
import playback.PlaybackStatus
import registry.ComponentHolder
import result.ResultCallback
import source.LoadData
import source.LoadRecord
import sync.CriticalSectionRunner
import transport.TransportBackend
import upload.UploadScheduler
import util.ListenerRegistry
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
 * Callback adapter; [kind] selects the behaviour of [invoke].
    CriticalSectionRunner.Block,
    ListenerRegistry.Notifier,
    Continuation<Any?, Any?>,
    com.applovin.impl.sdk.c_2.b_2,
    Mapper,
    IUnityAdsTokenListener,
    sc,
    DeferredValue.Handler {
     * Only loadData is kept, with kind 6. The other arguments are dropped, and invoke treats kind
     * 6 as a LoadData notification.
        eventContext: PlaybackAnalyticsListener.EventContext?,
        loadRecord: LoadRecord?,
        loadData: LoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) : this(loadData, 6)
    override fun a(enabled: Boolean): rc {
        return jh.b(target as jh, enabled)
    override fun apply(input: Any?): Any? {
        return AppLovinNativeAdImpl.a(target as AppLovinNativeAdImpl, input as y4_2)
     * provider.get() must yield a Cancellation, or the cast throws.
    override fun onAvailable(provider: ValueProvider) {
        val holder = target as ComponentHolder
        val value = provider.get() as Cancellation
        holder.reference.set(value)
     * Failures while connecting or writing the body become 500 or 400 responses. IOExceptions from
     * reading the status or body still reach the caller.
    @Throws(IOException::class)
    fun sendRequest(input: Any?): TransportBackend.Response {
        val request = input as TransportBackend.Request
        val backend = target as TransportBackend
        val url = request.url
        val requestTag = TransportLog.tag("CctTransportBackend")
        if (Log.isLoggable(requestTag, Log.INFO)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        val connection = request.url.openConnection() as HttpURLConnection
        // Connect timeout is fixed at 30 s. The read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are returned to the caller instead of being followed.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // The body is written through a GZIPOutputStream below, so this header must stay in step
        // with it.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        // The key header is sent only when the request carries one.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.encoder
                    val payload = request.payload
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.config
                    val context = JsonWriterContext(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    context.add(payload)
                    context.finish()
                    // The BufferedWriter sits above the gzip stream, and closing that stream does
                    // not flush it. Without this flush the tail of the JSON could be lost before
                    // the gzip trailer is written.
                    context.jsonWriter.flush()
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are IOException subclasses. These clauses
            // must stay ahead of the IOException clause, or connection failures would be reported
            // as 400.
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportBackend.Response(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportBackend.Response(500, null, 0L)
        } catch (e: EncodeException) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportBackend.Response(400, null, 0L)
        } catch (e: IOException) {
            // Any other I/O failure while writing is reported as 400, the same as an encoding
            // failure.
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportBackend.Response(400, null, 0L)
        // Reading the status waits for the server. An IOException here is not mapped to a status
        // code.
        val responseCode = connection.responseCode
        val statusTag = TransportLog.tag("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        TransportLog.debug(
            "CctTransportBackend",
            "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding")
        // 301, 302 and 307 skip the body and return the Location. Any other non-200 code, such as
        // 404, returns (404, null, 0).
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return TransportBackend.Response(responseCode, null, 0L)
            connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                    inputStream
                stream.use {
                    val nextRequestMillis =
                        BatchResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestMillis
                    // Returning inside use still closes both streams. A 200 response yields the
                    // nextRequestMillis parsed from the body.
                    return TransportBackend.Response(responseCode, null, nextRequestMillis)
        // If a redirect has no Location header, URL(null) throws MalformedURLException to the
        val location = connection.getHeaderField("Location")
        return TransportBackend.Response(responseCode, URL(location), 0L)
    override fun execute(): Any? {
        (target as UploadScheduler).metricsStore.reset()
    override fun invoke(listener: Any?) {
        // Kind 4 reports an enabled change. Every other kind, including 6 from the secondary
        // constructor, treats the target as LoadData.
                val playerListener = listener as MediaPlayerControl.Listener
                val status = target as PlaybackStatus
                playerListener.onEnabledChanged(status.isEnabled)
            else -> (listener as PlaybackAnalyticsListener).onLoadData(target as LoadData)
    override fun onUnityAdsTokenReady(token: String?) {
        UnityMediationAdapter.a(target as SignalCallbacks, token)
     * The Runnable runs on whichever thread executes the continuation, whether the task succeeded
     * or failed. The result is an already completed task holding null.
    override fun then(task: Task<Any?>): Any? {
        (target as Runnable).run()
        return Tasks.forResult(null)
    override fun a(event: com.applovin.impl.sdk.c_2.a_2) {
        com.applovin.impl.sdk.d_2.b(target as com.applovin.impl.sdk.d_2, event)
