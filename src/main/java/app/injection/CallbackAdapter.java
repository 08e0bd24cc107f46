/*
 * Static string, log and map helpers that share no state, plus an int kind fixed at construction.
 */
package app.injection;

import android.util.Log;

import java.util.HashMap;

public final class CallbackAdapter {

    public final int kind;

    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Example: concatLong(5, "id=") gives "id=5". A null prefix throws NullPointerException from
     * the StringBuilder constructor.
     */
    public static String concatLong(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * A null message appends the text "null", as StringBuilder does.
     */
    public static String appendErrorMessage(Throwable error, StringBuilder stringBuilder) {
        stringBuilder.append(error.getMessage());
        return stringBuilder.toString();
    }

    /**
     * If firstKey equals secondKey, the second put wins and the map keeps only secondValue.
     */
    public static void putIntPair(int firstValue, HashMap hashMap, String firstKey, int secondValue, String secondKey) {
        hashMap.put(firstKey, Integer.valueOf(firstValue));
        hashMap.put(secondKey, Integer.valueOf(secondValue));
    }

    public static void logError(String prefix, String message, String tag) {
        Log.e(tag, new StringBuilder(prefix).append(message).toString());
    }

    /**
     * Appends in argument order: 3, "x", 4, "]" gives "3x4]".
     */
    public static void appendFields(StringBuilder stringBuilder, int first, String separator, int second, String suffix) {
        stringBuilder.append(first);
        stringBuilder.append(separator);
        stringBuilder.append(second);
        stringBuilder.append(suffix);
    }
}
