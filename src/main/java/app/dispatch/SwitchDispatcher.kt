/*
 * Groups static helpers that Java can call as plain static methods: a string-seeded hash, a
 * synchronized map factory, a two-entry map writer, debug logging and an event-type label lookup.
 */
package app.dispatch

import android.util.Log
import java.util.Collections
import java.util.HashMap

class SwitchDispatcher {
    companion object {
        @JvmStatic
        fun hashWith(seed: Int, multiplier: Int, text: String): Int {
            // With seed 1 and multiplier 31, the result is (1 + text.hashCode()) * 31, and it
            // wraps on Int overflow.
            return (seed + text.hashCode()) * multiplier
        }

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
            // If first equals third, the second write overwrites the first.
            map[first] = value
            map[third] = second
        }

        @JvmStatic
        fun logDebug(first: String, second: String, tag: String) {
            Log.d(tag, StringBuilder(first).append(second).toString())
        }

        @JvmStatic
        fun eventTypeName(type: Int): String {
            // Types outside 1 to 4 return the text "null", not a null reference.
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
