package app.injection;

import U6.v_2;

import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.y;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.storage.r_2;

import d7.N_2;
import d7.f0_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * One adapter object that serves several callback interfaces. Only invoke reads kind, and every
 * branch there does the same thing.
 */
public final class CallbackAdapter implements K0.m_2.a_2, U6.d_2, com.facebook.internal.i_2.a_2, r_2.a_2, e7.a_2.a_3, g1.r_2, g.b_2 {

    public final int kind;

    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * eventTime, format and evaluation are not kept; kind is always 5.
     */
    public CallbackAdapter(P0.b_2.a_2 eventTime, H0.q_2 format, O0.l_2 evaluation) {
        this.kind = 5;
    }

    /**
     * eventTime and object are not kept; only kind is stored.
     */
    public CallbackAdapter(P0.b_2.a_2 eventTime, Object object, int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object obj) {
        // A non-P0.b_2 argument throws ClassCastException here. A null argument passes the cast
        // and then throws NullPointerException at getClass().
        P0.b_2 listener = (P0.b_2) obj;
        switch (this.kind) {
            case 4:
                listener.getClass();
                return;
            case 5:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }

    @Override
    public void b(Object obj) {
        // The cast is the only effect. A non-Map throws ClassCastException, and null passes.
        Map results = (Map) obj;
    }

    @Override
    public Object d(v_2 container) {
        return ExecutorsRegistrar.a.get();
    }

    @Override
    public void f(Object obj, Object obj2) {
        ((com.google.firebase.storage.e_2) obj).a();
    }

    @Override
    public g1.n_2[] createExtractors() {
        // Each call returns a new array holding a new extractor.
        return new g1.n_2[]{new l1.b_2()};
    }

    @Override
    public Object g(JsonReader reader) throws IOException {
        // Reads one JSON object. baseAddress, size and name are required, uuid is optional, and
        // unknown keys are skipped.
        reader.beginObject();
        long baseAddress = 0L;
        long size = 0L;
        String name = null;
        String uuid = null;

        // Bit 1 marks baseAddress as seen and bit 2 marks size. A flag is needed because 0 is a
        // legal value for both fields.
        byte num_read = 0;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "baseAddress":
                    baseAddress = reader.nextLong();
                    num_read = (byte) (num_read | 1);
                    break;
                case "size":
                    size = reader.nextLong();
                    num_read = (byte) (num_read | 2);
                    break;
                case "name":
                    name = reader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "uuid":
                    // Flag 2 is Base64.NO_WRAP. The decoded bytes become the uuid string.
                    byte[] uuidBytes = Base64.decode(reader.nextString(), 2);
                    uuid = new String(uuidBytes, f0_2.a);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        // The whole object is consumed before validation, even when it then fails.
        reader.endObject();
        // Example: with size and name present but no baseAddress, num_read is 2. The message then
        // lists " baseAddress".
        if ((num_read == 3) && (name != null)) {
            return new N_2(name, uuid, baseAddress, size);
        }
        StringBuilder missing = new StringBuilder();
        if ((num_read & 1) == 0) {
            missing.append(" baseAddress");
        }
        if ((num_read & 2) == 0) {
            missing.append(" size");
        }
        if (name == null) {
            missing.append(" name");
        }
        throw new IllegalStateException(B7.d_2.l(missing, "Missing required properties:"));
    }

    @Override
    public void h(boolean enabled) {
        // A false argument changes nothing. W4.b_2.b is never cleared here.
        if (enabled) {
            if (!h5.a_2.b(W4.b_2.class)) {
                try {
                    W4.b_2 instance = W4.b_2.a;
                    if (!h5.a_2.b(instance)) {
                        try {
                            com.facebook.internal.l_2 settings = com.facebook.internal.m_2.k(com.facebook.e_2.b(), false);
                            if (settings != null) {
                                HashSet<String> values = y.f(settings.o);
                                if (values != null) {
                                    // A null result leaves the previous value of W4.b_2.c in
                                    // place.
                                    W4.b_2.c = values;
                                }
                            }
                        } catch (Throwable e) {
                            h5.a_2.a(instance, e);
                        }
                    }
                    HashSet current = W4.b_2.c;
                    // b becomes true only for a non-empty set.
                    if (current != null && !current.isEmpty()) {
                        W4.b_2.b = true;
                    }
                } catch (Throwable e) {
                    h5.a_2.a(W4.b_2.class, e);
                }
            }
        }
    }

    public static com.mbridge.msdk.c.g_2 resolveSettings(com.mbridge.msdk.c.h_2 settingManager) {
        return settingManager.b(com.mbridge.msdk.foundation.controller.c_2.m().k());
    }

    public static String concatLong(long value, String prefix) {
        // Example: concatLong(42, "id=") returns "id=42".
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * recyclerView is not read.
     */
    public static String appendViewText(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(app.findfiles.listeners.C());
        return stringBuilder.toString();
    }

    public static String concatStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String appendErrorMessage(Throwable error, StringBuilder stringBuilder) {
        // A null message is appended as "null".
        stringBuilder.append(error.getMessage());
        return stringBuilder.toString();
    }

    /**
     * If both keys are equal, the second value replaces the first.
     */
    public static void putIntPair(int firstValue, HashMap hashMap, String firstKey, int secondValue, String secondKey) {
        hashMap.put(firstKey, Integer.valueOf(firstValue));
        hashMap.put(secondKey, Integer.valueOf(secondValue));
    }

    public static void logError(String prefix, String message, String tag) {
        Log.e(tag, new StringBuilder(prefix).append(message).toString());
    }

    /**
     * Example: (sb, 3, "/", 10, ")") appends "3/10)".
     */
    public static void appendFields(StringBuilder stringBuilder, int first, String separator, int second, String suffix) {
        stringBuilder.append(first);
        stringBuilder.append(separator);
        stringBuilder.append(second);
        stringBuilder.append(suffix);
    }
}
