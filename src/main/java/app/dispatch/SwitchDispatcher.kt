package app.dispatch

import android.os.Bundle
import android.util.Log
import androidx.work.impl.model.WorkSpec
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
import com.google.android.material.textfield.TextInputLayout
import java.nio.charset.Charset
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.UUID

/**
 * One instance serves one callback role, chosen by kind. Only apply and h branch on kind; the
 * other callbacks ignore it.
 */
class SwitchDispatcher : Mapper, AppLovinSdk.SdkInitializationListener, com.facebook.internal.i_2.a_2,
    ListenerGroup.Event, SessionProvider.Reference, CodecSelector.Scorer,
    ValueTransformer, Controller.Listener, TextInputLayout.e_2 {
    /**
     * The arguments are ignored, and this constructor always sets kind 6.
     */
    constructor(
        value: Int,
        time: Long,
        eventInfo: PlaybackListener.EventInfo
    ) : this(6)

    /**
     * The arguments are ignored, and this constructor always sets kind 7.
     */
    constructor(eventInfo: PlaybackListener.EventInfo, label: String, firstTime: Long, secondTime: Long) : this(7)

    /**
     * The arguments are ignored, and this constructor always sets kind 5.
     */
    constructor(eventInfo: PlaybackListener.EventInfo, flag: Boolean, value: Int) : this(5)

    // Selects which of the implemented callbacks this instance serves.
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun onHandle(
        handle: Controller.Handle,
        controller: Controller,
        flag: Boolean
    ) {
        handle.complete()
    }

    /**
     * Kinds 13 and 14 expect a y4_2, and kind 0 expects a list of WorkSpec.c_2. Every other kind,
     * including 5, 6 and 7, expects a Payload. Any other argument type throws ClassCastException.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        13 -> com.applovin.impl.sdk.ad.b_2.I(o as y4_2)
        14 -> u2_2.v(o as y4_2)
        0 -> {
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
                    )
                } else {
                    Long.MAX_VALUE
                }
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
                )
            }
        }

        else -> PayloadWriter.INSTANCE.write(o as Payload).toByteArray(Charset.forName("UTF-8"))
    }

    /**
     * The prefix match is case-sensitive, so a name starting "omx.google" scores 0.
     */
    override fun score(o: Any?): Int =
        (if ((o as CodecInfo).name.startsWith("OMX.google")) 1 else 0)

    /**
     * Every branch returns early when disabled or when CrashGuard blocks its class. Failures go to
     * CrashGuard.report instead of propagating.
     */
    override fun h(enabled: Boolean) {
        when (kind) {
            3 -> {
                if (!enabled || CrashGuard.isBlocked(com.facebook.appevents.n_2::class.java)) return
                try {
                    val eventProcessor = com.facebook.appevents.m_2()
                    com.facebook.internal.m_2.f.add(eventProcessor)
                    com.facebook.internal.m_2.d()
                } catch (th: Throwable) {
                    CrashGuard.report(com.facebook.appevents.n_2::class.java, th)
                }
            }

            16 -> {
                if (!enabled || CrashGuard.isBlocked(EventFilterManager::class.java)) return
                try {
                    // Once loading yields a non-empty set, isEnabled stays true and later calls
                    // stop here.
                    if (EventFilterManager.isEnabled) return
                    val instance = EventFilterManager.INSTANCE
                    if (!CrashGuard.isBlocked(instance)) {
                        try {
                            // A null settings object leaves the existing entries untouched.
                            val settings = com.facebook.internal.m_2.k(com.facebook.e_2.b(), false)
                            if (settings != null) {
                                val jsonArray = settings.s
                                var entries: HashSet<String>? = null
                                if (!CrashGuard.isBlocked(instance)) {
                                    try {
                                        // A parse exception or a null result becomes an empty set,
                                        // so a bad array leaves filtering off instead of failing.
                                        var parsed: HashSet<String>?
                                        try {
                                            parsed = com.facebook.internal.y.f(jsonArray)
                                            if (parsed == null) {
                                                parsed = HashSet()
                                            }
                                        } catch (e: java.lang.Exception) {
                                            parsed = HashSet()
                                        }
                                        entries = parsed
                                    } catch (t: Throwable) {
                                        CrashGuard.report(instance, t)
                                    }
                                }
                                EventFilterManager.entries = entries
                            }
                        } catch (th: Throwable) {
                            CrashGuard.report(instance, th)
                        }
                    }
                    // Filtering turns on only with at least one entry. An empty set leaves it off,
                    // so the next call loads again.
                    EventFilterManager.isEnabled = !EventFilterManager.entries.isEmpty()
                } catch (th: Throwable) {
                    CrashGuard.report(EventFilterManager::class.java, th)
                }
            }

            else -> {
                if (!enabled || CrashGuard.isBlocked(FeatureModule::class.java)) return
                try {
                    val loader = FeatureLoader()
                    com.facebook.internal.y.I(loader)
                } catch (th: Throwable) {
                    CrashGuard.report(FeatureModule::class.java, th)
                }
            }
        }
    }

    /**
     * The cast runs before the kind check, so a non-PlaybackListener argument throws for every
     * kind.
     */
    override fun invoke(o: Any?) {
        o as PlaybackListener
        // None of these events needs handling.
        when (kind) {
            5 -> {
            }

            6 -> {
            }

            else -> {
            }
        }

    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {}

    override fun release() {}

    companion object {
        /**
         * For example, seed 1, text "a" (hashCode 97) and multiplier 31 give (1 + 97) * 31 = 3038.
         * Overflow wraps silently.
         */
        @JvmStatic
        fun hashWith(seed: Int, multiplier: Int, text: String): Int {
            return (seed + text.hashCode()) * multiplier
        }

        @JvmStatic
        fun fromName(name: String): sc {
            val settings = sc()
            settings.pFF(name)
            return settings
        }

        /**
         * Single calls are synchronized, but iterating the returned map still needs a manual lock
         * on it.
         */
        @JvmStatic
        fun newSyncMap(): MutableMap<Any, Any> {
            return Collections.synchronizedMap(HashMap())
        }

        @JvmStatic
        fun putPair(
            value: Int,
            map: HashMap<String, Int>,
            first: String,
            second: Int,
            third: String
        ) {
            // If first equals third, the second write wins and value is lost.
            map[first] = value
            map[third] = second
        }

        @JvmStatic
        fun putCurrentTime(bundle: Bundle, key: String) {
            // Stores milliseconds from the clock returned by zzv.zzD().
            bundle.putLong(key, zzv.zzD().currentTimeMillis())
        }

        @JvmStatic
        fun logDebug(first: String, second: String, tag: String) {
            // The two parts are joined with no separator.
            Log.d(tag, StringBuilder(first).append(second).toString())
        }

        @JvmStatic
        fun eventTypeName(type: Int): String {
            // Unknown types return the four-letter string "null", not a null reference.
            return when (type) {
                1 -> "USER_DATA"
                2 -> "APP_DATA"
                3 -> "CUSTOM_DATA"
                4 -> "CUSTOM_EVENTS"
                else -> "null"
            }
        }
    }
}
