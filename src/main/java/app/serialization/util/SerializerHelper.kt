/*
 * Groups helpers that pick serializers, reach the Application from a context, tag views and pass
 * an ad watermark, plus a clock and a map factory. buildSerializers resolves one serializer per
 * type argument, in order. buildSerializer then picks a collection, map, pair, triple or array
 * serializer by class, using those children by position, and falls back to the platform's compiled
 * serializer. The other helpers are independent of each other.
 */
package app.serialization.util

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.view.View
import androidx.activity.v_2
import app.di.EntryPointLookup
import app.lifecycle.LifecycleScope
import app.serializer.Serializer
import app.serializer.SerializerLookup
import app.serializer.internal.ArraySerializer
import app.serializer.internal.BuiltinSerializers
import app.serializer.internal.HashMapSerializer
import app.serializer.internal.HashSetSerializer
import app.serializer.internal.LinkedHashMapSerializer
import app.serializer.internal.LinkedHashSetSerializer
import app.serializer.internal.ListSerializer
import app.serializer.internal.MapEntrySerializer
import app.serializer.internal.PairSerializer
import app.serializer.internal.SerializerSupport
import app.serializer.internal.TripleSerializer
import app.serializer.modules.SerializerModule
import app.serializer.platform.SerializerPlatform
import app.time.Clock
import app.viewtree.StateOwner
import com.bytedance.sdk.openadsdk.api.PAGRequest
import com.example.photorecovery.R
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType

class SerializerHelper : Clock, LifecycleScope {

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis();
    }

    /**
     * Each call returns a new, empty ConcurrentHashMap, so no two callers share one.
     */
    override fun createConcurrentMap(): Any {
        return ConcurrentHashMap<Any, Any>();
    }

    companion object {

        @JvmStatic
        fun getApplicationInstance(
            context: Context,
            cls: Class<*>
        ): Any {
            val applicationContext: Context? = context.getApplicationContext()
            val application: Application
            if (applicationContext is Application) {
                application = applicationContext
            } else {
                // Follows baseContext step by step until an Application appears; meeting null or a
                // context that is not a ContextWrapper first throws IllegalStateException.
                var applicationContext2 = applicationContext
                do {
                    if (applicationContext2 !is ContextWrapper) {
                        throw IllegalStateException("Could not find an Application in the given context: $applicationContext")
                    }
                    applicationContext2 = applicationContext2.baseContext
                } while (applicationContext2 !is Application)
                application = applicationContext2 as Application
            }
            return EntryPointLookup.get(cls, application)
        }

        @JvmStatic
        fun interleave(string: String, string2: String): String {
            // Accepts a first string of equal length or one char longer than the second; any other
            // pair throws.
            val diff: Int = string.length - string2.length
            if (0 <= diff && diff < 2) {
                val sb = StringBuilder(string.length + string2.length)
                // Characters alternate with the first string leading: "ace" and "bd" give a,b then
                // c,d then e with no partner, producing "abcde".
                for (i in 0 until string.length) {
                    sb.append(string.get(i))
                    if (string2.length > i) {
                        sb.append(string2.get(i))
                    }
                }
                return sb.toString()
            }
            throw IllegalArgumentException("Invalid input received")

        }

        @JvmStatic
        fun buildSerializer(
            type: KClass<*>,
            childSerializers: ArrayList<Serializer<Any>>,
            elementClassifierIfArray: () -> Any?
        ): Serializer<Any>? {
            // Children are read by position, so the list needs one, two or three entries for the
            // matched kind, or indexing throws.
            var result: Serializer<Any>?
            if (type == Collection::class || type == List::class || type == ArrayList::class) {
                result = ListSerializer(childSerializers[0])
            } else if (type == HashSet::class) {
                result = HashSetSerializer(childSerializers[0])
            } else if (type == Set::class || type == LinkedHashSet::class) {
                result = LinkedHashSetSerializer(childSerializers[0])
            } else if (type == HashMap::class) {
                result = HashMapSerializer(childSerializers[0], childSerializers[1])
            } else if (type == Map::class || type == LinkedHashMap::class) {
                result = LinkedHashMapSerializer(childSerializers[0], childSerializers[1])
            } else if (type == Map.Entry::class) {
                result = MapEntrySerializer(childSerializers[0], childSerializers[1])
            } else if (type == Pair::class) {
                result = PairSerializer(childSerializers[0], childSerializers[1])
            } else if (type == Triple::class) {
                result = TripleSerializer(childSerializers[0], childSerializers[1], childSerializers[2])
            } else if (type.java.isArray()) {
                // The classifier lambda is called only for array classes, and its result is taken
                // as the element class.
                val kClass = elementClassifierIfArray() as KClass<Any>
                result = ArraySerializer(kClass, childSerializers[0])
            } else {
                result = null
            }
            if (result == null) {
                // When nothing above matched, the compiled serializer is requested with every
                // child spread as an argument; this can still yield null.
                result = SerializerPlatform.compiledSerializer(type, *childSerializers.toTypedArray())
            }
            return result
        }

        @JvmStatic
        fun requireSerializer(castContext: SerializerModule, kType: KType): Serializer<Any> {
            // On null, the class behind kType is passed to notRegistered before d is returned.
            val d = SerializerLookup.serializerFor(castContext, kType, true)
            if (d == null) {
                val kClass = SerializerSupport.classOf(kType)
                SerializerSupport.notRegistered(kClass)
            }
            return d
        }

        @JvmStatic
        fun findSerializer(type: KClass<*>): Serializer<Any>? {
            // The built-in table, keyed by KClass, is used only when no compiled serializer
            // exists; a miss in both returns null.
            var serializer: Serializer<Any>? = SerializerPlatform.compiledSerializer(type)
            if (serializer == null) {
                serializer = BuiltinSerializers.serializers.get(type) as Serializer<Any>?
            }
            return serializer
        }

        @JvmStatic
        fun buildSerializers(
            castContext: SerializerModule,
            arguments: List<KType>,
            forceOnlySpecific: Boolean
        ): ArrayList<Serializer<Any>>? {
            val serializers = ArrayList<Serializer<Any>>(arguments.size)
            // Strict mode resolves every argument through requireSerializer, giving one entry per
            // argument in the same order.
            if (forceOnlySpecific) {
                for (type in arguments) {
                    serializers.add(requireSerializer(castContext, type))
                }
                return serializers
            }
            for (type in arguments) {
                val serializer = SerializerLookup.serializerFor(castContext, type, false)
                    ?: return null
                serializers.add(serializer)
            }
            return serializers
        }

        @JvmStatic
        fun setOnBackPressedDispatcher(view: View, onBackPressedDispatcherOwner: v_2) {
            view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
        }

        @JvmStatic
        fun setViewOwnerTag(view: View, owner: StateOwner) {
            // Uses a fixed integer key, so a reader must look up exactly this number.
            view.setTag(2131363201, owner)
        }

        @JvmStatic
        fun addWatermarkInfo(
            requestInfo: PAGRequest,
            placementConfigName: String,
            config: MediationAdConfiguration
        ) {
            // TextUtils.isEmpty treats null and empty alike, so a missing name or watermark leaves
            // the request unchanged.
            if (TextUtils.isEmpty(placementConfigName)) {
                return
            }
            val watermark = config.getWatermark()
            if (TextUtils.isEmpty(watermark)) {
                return
            }
            // Existing extra info is reused so earlier entries survive; a new HashMap is made only
            // when none is set, and setExtraInfo writes it back either way.
            var extra: MutableMap<String, Any>? = requestInfo.getExtraInfo()
            if (extra == null) {
                extra = HashMap<String, Any>()
            }
            extra.put("admob_watermark", watermark)
            requestInfo.setExtraInfo(extra)
        }
    }
}
