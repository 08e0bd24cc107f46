// Left out of the build: the parts of ListenerAdapter.kt that call the internals of Media3 extractors, Firebase transport and Crashlytics, Facebook, Unity Ads, Google Mobile Ads and AppLovin,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import app.token.TokenFuture
import app.token.TokenEvent
import app.util.ActionListener
import app.util.AppLog
import app.util.Clock
import app.json.ValueListener
import app.media.Extractor
import app.media.ExtractorFactory
import app.media.ExtractorListener
import app.media.stream.MidiExtractorCompat
import app.media.stream.PayloadReaderFactory
import app.media.flac.FlacExtractorCompat
import app.media.fallback.FallbackExtractor
import app.media.text.TextParser
import app.collect.ImmutableArrayList
import app.data.rollout.RolloutAssignmentBuilder
import app.data.rollout.RolloutVariant
import app.playback.ReportEvent
import app.tracking.Tracker
import app.safety.ErrorReporter
import workers.ComponentProvider
import workers.WorkContext
import com.facebook.internal.i_2
import android.util.JsonReader
import com.applovin.impl.sdk.n_2
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzea
import com.google.firebase.datatransport.TransportRegistrar
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import java.lang.reflect.Constructor
 * One class serves many listener interfaces; kind picks the behaviour in h and createExtractors,
 * and other methods ignore it.
) : ComponentProvider,
  ExtractorFactory,
  i_2.a_2,
  ActionListener,
  TokenFuture.Listener,
  INativeTokenGeneratorListener,
  ValueListener,
  ExtractorListener {
   * details and flag are ignored; only kind is kept.
  constructor(details: ReportEvent.Details, flag: Boolean, kind: Int) : this(kind)
    fun readObjectWrapper(parcel: Parcel): IObjectWrapper? {
      val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
      // The parcel is recycled here, so the caller must not touch it after this call.
      parcel.recycle()
      return wrapper
    fun logAdsValue(value: Int, prefix: String, tag: String?) {
      zzea.zzf(tag, StringBuilder(prefix).append(value).toString())
    fun logWithSdkLogger(prefix: String, message: String?, logger: n_2, tag: String?) {
      logger.a(tag, StringBuilder(prefix).append(message).toString())
   * Loaded by name, so a missing class surfaces as ClassNotFoundException; asSubclass throws
   * ClassCastException if it is not an Extractor.
  @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
  override fun getConstructor(): Constructor<*> =
    Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java).getConstructor()
  override fun getComponents(container: WorkContext): Any = TransportRegistrar.a(container)
  override fun onEventReceived(event: TokenEvent) {
   * kind 4 sets the flag; every other kind enables Tracker unless ErrorReporter has disabled it.
   * false does nothing for any kind.
  override fun h(enabled: Boolean) {
      4 -> if (enabled) {
      com.facebook.e_2.p = true
      else -> if (enabled) {
      if (!ErrorReporter.isDisabled(Tracker::class.java)) {
        // Initialization failures are reported, not rethrown; Tracker.enabled stays true even if
        // initialize throws.
          Tracker.enabled = true
          Tracker.instance.initialize()
        } catch (throwable: Throwable) {
          ErrorReporter.report(Tracker::class.java, throwable)
   * Expects one JSON object and skips unknown keys. A rolloutVariant lacking an id throws
   * IllegalStateException, e.g. "Missing required properties: rolloutId variantId" when both are
   * absent.
  override fun parseJson(reader: JsonReader): Any {
      val builder = RolloutAssignmentBuilder()
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.nextName()) {
              "rolloutVariant" -> {
                  reader.beginObject()
                  var rolloutId: String? = null
                  var variantId: String? = null
                  while (reader.hasNext()) {
                      when (reader.nextName()) {
                          "rolloutId" -> rolloutId = reader.nextString() ?: throw NullPointerException("Null rolloutId")
                          "variantId" -> variantId = reader.nextString() ?: throw NullPointerException("Null variantId")
                          else -> reader.skipValue()
                  reader.endObject()
                  if (rolloutId == null || variantId == null) {
                      val stringBuilder = StringBuilder()
                      if (rolloutId == null) stringBuilder.append(" rolloutId")
                      if (variantId == null) stringBuilder.append(" variantId")
                      throw IllegalStateException("Missing required properties:$stringBuilder")
                  builder.rolloutVariant = RolloutVariant(rolloutId, variantId)
              "parameterKey" -> builder.parameterKey = reader.nextString() ?: throw NullPointerException("Null parameterKey")
              "parameterValue" -> builder.parameterValue = reader.nextString() ?: throw NullPointerException("Null parameterValue")
              "templateVersion" -> {
                  builder.templateVersion = reader.nextLong()
                  // Bit 1 of flags records that templateVersion was present.
                  builder.flags = builder.flags or 1
              else -> reader.skipValue()
      reader.endObject()
      return builder.build()
   * kind 3 yields the MIDI extractor, kind 6 the FLAC one, anything else the fallback.
  override fun createExtractors(): Array<Extractor> {
      val parserFactory = TextParser.Factory.DEFAULT
      return when (kind) {
              val clock = Clock(0L)
              val payloadReaderFactory = PayloadReaderFactory(ImmutableArrayList.EMPTY)
              arrayOf<Extractor>(MidiExtractorCompat(1, parserFactory, clock, payloadReaderFactory))
          6 -> arrayOf<Extractor>(FlacExtractorCompat())
          else -> arrayOf<Extractor>(FallbackExtractor(parserFactory, 16))
  override fun onReady(token: String?) {
          InMemoryTokenStorage.a(token)
   * A null event or any other type fails the cast and throws.
  override fun invoke(event: Any?) {
      // Every kind only checks that the event has the expected type.
      event as ReportEvent
