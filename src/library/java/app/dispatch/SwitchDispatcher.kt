// Left out of the build: the parts of SwitchDispatcher.kt that call the internals of WorkManager, AppLovin, Crashlytics, Media3, Facebook, Pangle and Google Mobile Ads,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import app.analytics.PlaybackListener
import app.codec.CodecInfo
import app.codec.CodecSelector
import app.control.Controller
import app.conversion.ValueTransformer
import app.events.ListenerGroup
import app.features.FeatureLoader
import app.features.FeatureModule
import app.filters.EventFilterManager
import app.guard.CrashGuard
import app.mapping.Mapper
import app.model.Payload
import app.serialization.PayloadWriter
import app.session.SessionProvider
import com.applovin.impl.u2_2
import com.applovin.impl.y4_2
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.bytedance.sdk.openadsdk.dE.pFF.sc
import com.google.android.gms.ads.internal.zzv
 * One instance serves one callback role, chosen by kind. Only apply and h branch on kind; the
 * other callbacks ignore it.
class SwitchDispatcher : Mapper, AppLovinSdk.SdkInitializationListener, com.facebook.internal.i_2.a_2,
    ListenerGroup.Event, SessionProvider.Reference, CodecSelector.Scorer,
    ValueTransformer, Controller.Listener, TextInputLayout.e_2 {
     * The arguments are ignored, and this constructor always sets kind 6.
    constructor(
        time: Long,
        eventInfo: PlaybackListener.EventInfo
    ) : this(6)
     * The arguments are ignored, and this constructor always sets kind 7.
    constructor(eventInfo: PlaybackListener.EventInfo, label: String, firstTime: Long, secondTime: Long) : this(7)
     * The arguments are ignored, and this constructor always sets kind 5.
    constructor(eventInfo: PlaybackListener.EventInfo, flag: Boolean, value: Int) : this(5)
    // Selects which of the implemented callbacks this instance serves.
    constructor(kind: Int) {
    override fun onHandle(
        handle: Controller.Handle,
        controller: Controller,
        flag: Boolean
        handle.complete()
     * Kinds 13 and 14 expect a y4_2, and kind 0 expects a list of WorkSpec.c_2. Every other kind,
     * including 5, 6 and 7, expects a Payload. Any other argument type throws ClassCastException.
    override fun apply(o: Any?): Any? = when (kind) {
        13 -> com.applovin.impl.sdk.ad.b_2.I(o as y4_2)
        14 -> u2_2.v(o as y4_2)
            // A null list gives back null, not an empty list.
            val iterable = o as List<*>?
            iterable?.map { workSpec ->
                workSpec as WorkSpec.c_2
                // Only the first entry of q is used. An empty q falls back to androidx.work.e_2.c.
                val progress = if (workSpec.q.isNotEmpty()) workSpec.q[0] else androidx.work.e_2.c
                val enqueued = androidx.work.s_2.b_2.ENQUEUED
                // Only ENQUEUED work gets a computed next run time. Every other state reports
                // Long.MAX_VALUE.
                val nextRunTime = if (workSpec.b == enqueued) {
                    WorkSpec.a_2.a(
                        workSpec.b == enqueued && workSpec.h > 0,
                        workSpec.h,
                        workSpec.i,
                        workSpec.j,
                        workSpec.k,
                        workSpec.l,
                        workSpec.e != 0L,
                        workSpec.d,
                        workSpec.f,
                        workSpec.e,
                        workSpec.n
                    Long.MAX_VALUE
                androidx.work.s_2(
                    UUID.fromString(workSpec.a),
                    workSpec.b,
                    HashSet(workSpec.p),
                    workSpec.c,
                    progress,
                    workSpec.h,
                    workSpec.m,
                    workSpec.g,
                    workSpec.d,
                    if (workSpec.e != 0L) androidx.work.s_2.a_2(
                        workSpec.e,
                        workSpec.f
                    ) else null,
                    nextRunTime,
                    workSpec.o
        else -> PayloadWriter.INSTANCE.write(o as Payload).toByteArray(Charset.forName("UTF-8"))
     * The prefix match is case-sensitive, so a name starting "omx.google" scores 0.
    override fun score(o: Any?): Int =
        (if ((o as CodecInfo).name.startsWith("OMX.google")) 1 else 0)
     * Every branch returns early when disabled or when CrashGuard blocks its class. Failures go to
     * CrashGuard.report instead of propagating.
    override fun h(enabled: Boolean) {
                if (!enabled || CrashGuard.isBlocked(com.facebook.appevents.n_2::class.java)) return
                    val eventProcessor = com.facebook.appevents.m_2()
                    com.facebook.internal.m_2.f.add(eventProcessor)
                    com.facebook.internal.m_2.d()
                } catch (th: Throwable) {
                    CrashGuard.report(com.facebook.appevents.n_2::class.java, th)
            16 -> {
                if (!enabled || CrashGuard.isBlocked(EventFilterManager::class.java)) return
                    // Once loading yields a non-empty set, isEnabled stays true and later calls
                    // stop here.
                    if (EventFilterManager.isEnabled) return
                    val instance = EventFilterManager.INSTANCE
                    if (!CrashGuard.isBlocked(instance)) {
                            // A null settings object leaves the existing entries untouched.
                            val settings = com.facebook.internal.m_2.k(com.facebook.e_2.b(), false)
                            if (settings != null) {
                                val jsonArray = settings.s
                                var entries: HashSet<String>? = null
                                if (!CrashGuard.isBlocked(instance)) {
                                        // A parse exception or a null result becomes an empty set,
                                        // so a bad array leaves filtering off instead of failing.
                                        var parsed: HashSet<String>?
                                            parsed = com.facebook.internal.y.f(jsonArray)
                                            if (parsed == null) {
                                                parsed = HashSet()
                                        } catch (e: java.lang.Exception) {
                                            parsed = HashSet()
                                        entries = parsed
                                        CrashGuard.report(instance, t)
                                EventFilterManager.entries = entries
                        } catch (th: Throwable) {
                            CrashGuard.report(instance, th)
                    // Filtering turns on only with at least one entry. An empty set leaves it off,
                    // so the next call loads again.
                    EventFilterManager.isEnabled = !EventFilterManager.entries.isEmpty()
                } catch (th: Throwable) {
                    CrashGuard.report(EventFilterManager::class.java, th)
                if (!enabled || CrashGuard.isBlocked(FeatureModule::class.java)) return
                    val loader = FeatureLoader()
                    com.facebook.internal.y.I(loader)
                } catch (th: Throwable) {
                    CrashGuard.report(FeatureModule::class.java, th)
     * The cast runs before the kind check, so a non-PlaybackListener argument throws for every
     * kind.
    override fun invoke(o: Any?) {
        o as PlaybackListener
        // None of these events needs handling.
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {}
    override fun release() {}
        fun fromName(name: String): sc {
            val settings = sc()
            settings.pFF(name)
            return settings
        fun putCurrentTime(bundle: Bundle, key: String) {
            // Stores milliseconds from the clock returned by zzv.zzD().
            bundle.putLong(key, zzv.zzD().currentTimeMillis())
