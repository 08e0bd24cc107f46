// Left out of the build: the parts of CallbackDispatcher.kt that call the internals of ironSource, AppLovin, Firebase Sessions and Storage, the Facebook SDK's on-device model and Media3,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import java.io.DataInputStream
import org.json.JSONArray
import org.json.JSONObject
import com.applovin.impl.e7_2
import com.applovin.impl.j4_2
import com.applovin.impl.u2_2
import com.applovin.impl.y4_2
import com.applovin.mediation.adapter.MaxAdapter
import com.google.android.gms.tasks.OnCanceledListener
import com.ironsource.jd
import com.ironsource.nd
import com.ironsource.xl
import app.analytics.PlaybackAnalyticsListener
import app.download.FileDownloadTask
import app.events.ListenerList
import app.function.Mapping
import app.ml.ModelFiles
import app.ml.Tensor
import app.ml.WeightModel
import app.player.PlayerHost
import app.player.PlayerUpdate
import app.sessions.EventGDTLogger
import app.sessions.SessionEvent
import app.sessions.SessionEvents
import app.transform.ValueTransformer
    FileDownloadTask.Callback,
    ValueTransformer,
    Mapping,
    j4_2.b_2,
    MaxAdapter.OnCompletionListener,
    com.google.firebase.storage.r_2.a_2,
    nd,
    com.ironsource.a0_2,
     * eventInfo is not kept. Kind 1 sends invoke to the PlaybackAnalyticsListener branch with
     * update as the payload.
    constructor(eventInfo: PlaybackAnalyticsListener.EventInfo?, update: PlaybackUpdate?) : this(update, 1)
    override fun a(model: com.ironsource.y): com.ironsource.x_2 {
        val adUnitKey = model
        return xl.k(target as xl, adUnitKey)
     * Kinds 4, 7 and any other value forward t as a y4_2. Only kind 3 reads t as a SessionEvent
     * and returns the encoded event as UTF-8 bytes.
    override fun apply(t: Any?): Any? = when (kind) {
        4 -> e7_2.d1(target as e7_2, t as y4_2)
            val event = t as SessionEvent
            val sessionLogger = target as EventGDTLogger
            val data = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
            Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
            val byteArray = data.toByteArray(Charsets.UTF_8)
            byteArray
        7 -> com.applovin.impl.sdk.ad.b_2.N(target as com.applovin.impl.sdk.ad.b_2, t as y4_2)
        else -> u2_2.y(target as u2_2, t as y4_2)
     * target holds the ModelRegistry.ModelTask items that wait on this weight file. They run only
     * when every parsing and building step succeeds; otherwise none of them runs.
    override fun onFileReady(file: File) {
        val modelTasks = target as ArrayList<*>
        // File layout: a 4-byte little-endian header length, a JSON header mapping each
        // weight name to its shape, then the little-endian float data in sorted name order.
        val weights: HashMap<String, Tensor>? = run parse@{
            if (CrashGuard.isBlocked(ModelFiles::class.java)) {
                return@parse null
                val stream: InputStream = FileInputStream(file)
                // The whole file is read into one array sized from available(). Every later bounds
                // check measures against this size.
                val available: Int
                val bytes: ByteArray
                stream.use {
                    available = stream.available()
                    val dataStream = DataInputStream(stream)
                    bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                }
                // Fewer than 4 bytes cannot hold the header length, so the file is rejected.
                if (available < 4) {
                    return@parse null
                val header = ByteBuffer.wrap(bytes, 0, 4)
                header.order(ByteOrder.LITTLE_ENDIAN)
                val headerLength = header.int
                // offset is where float data begins. For example, a 20-byte header puts the first
                // tensor at byte 24.
                var offset = headerLength + 4
                if (available < offset) {
                    return@parse null
                val json = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                val names: JSONArray = json.names()
                val count = names.length()
                val keys = arrayOfNulls<String>(count)
                for (i in 0 until count) {
                    keys[i] = names.getString(i)
                // Sorting fixes which slice of data belongs to which name, whatever order names()
                // returns. A single name needs no sort.
                    Arrays.sort(keys)
                val parsed = HashMap<String, Tensor>()
                for (i in 0 until count) {
                    val key = keys[i] ?: continue
                    val shapeArray = json.getJSONArray(key)
                    val rank = shapeArray.length()
                    val shape = IntArray(rank)
                    // size is the product of the shape. For example, shape [2, 3] gives 6 floats,
                    // which is 24 bytes.
                    var size = 1
                    for (j in 0 until rank) {
                        shape[j] = shapeArray.getInt(j)
                        size *= shape[j]
                    val byteCount = size * 4
                    val end = offset + byteCount
                    // A tensor that runs past the end of the file rejects the whole file, not just
                    // that tensor.
                    if (end > available) {
                        return@parse null
                    val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val tensor = Tensor(shape)
                    buffer.asFloatBuffer().get(tensor.data, 0, size)
                    parsed[key] = tensor
                    // Tensors sit back to back, so the next one starts where this one ends.
                    offset = end
                parsed
                CrashGuard.handle(ModelFiles::class.java, e)
        // Names found among the aliases are renamed and all other names keep their own. If an
        // alias maps to null, no weights are returned at all.
        val renamedWeights: HashMap<String, Tensor>? = run remap@{
            if (weights == null) {
                return@remap null
            val result = HashMap<String, Tensor>()
            val aliases: Map<String, String>? = if (!CrashGuard.isBlocked(WeightModel::class.java)) {
                    WeightModel.keyAliases
                    CrashGuard.handle(WeightModel::class.java, e)
            for ((name, tensor) in weights) {
                var key = name
                if (aliases != null && aliases.containsKey(name)) {
                    key = aliases[name] ?: return@remap null
                // If two names end up with the same key, the entry put last replaces the earlier
                result[key] = tensor
            result
        // A constructor exception counts as no model, so no task is started.
        val randomForest: WeightModel? = if (renamedWeights != null) {
                WeightModel(renamedWeights)
        if (randomForest != null) {
            for (eventBinding in modelTasks) {
                val bindingItem = eventBinding as ModelRegistry.ModelTask
                // The rule file is keyed by task name and version, so each version gets its own
                // file. For example, name "a" and version 2 give "a_2_rule".
                val fileName = "${bindingItem.name}_${bindingItem.version}_rule"
                val taskHandler = PaidEventTaskHandler(bindingItem, randomForest)
                val dataFile = File(ModelFiles.directory(), fileName)
                val downloadUrl = bindingItem.ruleUrl
                // If a URL is set and the file is missing, the handler is called when the download
                // finishes. If there is no URL, the handler is called at once, whether or not the
                // file exists.
                if (downloadUrl != null && !dataFile.exists()) {
                    FileDownloadTask(downloadUrl, dataFile, taskHandler).execute()
                taskHandler.onFileReady(dataFile)
    override fun onCompletion(
        state: MaxAdapter.InitializationStatus?,
        status: String?
        com.applovin.impl.mediation.e_2.b(target as j4_2, state, status)
    override fun a(z: Boolean, t: Any?, u: Any?) {
        j4_2.b(target as Runnable, z, t, u)
    override fun invoke(p1: Any?) {
            0 -> (p1 as PlayerHost.Listener).onPlayerUpdate(target as PlayerUpdate)
            else -> (p1 as PlaybackAnalyticsListener).onPlaybackEvent(target as PlaybackUpdate)
    override fun a(jd: jd) {
        com.ironsource.sdk.controller.v_2.k(target as com.ironsource.sdk.controller.v_2, jd)
     * The task is handed to q_2.c.a before the listener is told it was cancelled. The a argument
     * is only type-checked.
    override fun f(onCanceledListener: Any?, a: Any?) {
        val listener = onCanceledListener as OnCanceledListener
        a as com.google.firebase.storage.p_2.a_2
        val task = target as com.google.firebase.storage.p_2
        com.google.firebase.storage.q_2.c.a(task)
        listener.onCanceled()
