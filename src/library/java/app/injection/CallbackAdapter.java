// Left out of the build: the parts of CallbackAdapter.java that call the internals of Media3, Firebase components and Storage, Crashlytics and Facebook,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import U6.v_2;
import android.util.Base64;
import android.util.JsonReader;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.internal.y;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.storage.r_2;
import d7.N_2;
import d7.f0_2;
import java.util.HashSet;
 * One adapter object that serves several callback interfaces. Only invoke reads kind, and every
 * branch there does the same thing.
public final class CallbackAdapter implements K0.m_2.a_2, U6.d_2, com.facebook.internal.i_2.a_2, r_2.a_2, e7.a_2.a_3, g1.r_2, g.b_2 {
     * eventTime, format and evaluation are not kept; kind is always 5.
    public CallbackAdapter(P0.b_2.a_2 eventTime, H0.q_2 format, O0.l_2 evaluation) {
        this.kind = 5;
     * eventTime and object are not kept; only kind is stored.
    public CallbackAdapter(P0.b_2.a_2 eventTime, Object object, int kind) {
        this.kind = kind;
    public void invoke(Object obj) {
        // A non-P0.b_2 argument throws ClassCastException here. A null argument passes the cast
        // and then throws NullPointerException at getClass().
        P0.b_2 listener = (P0.b_2) obj;
        switch (this.kind) {
                listener.getClass();
                listener.getClass();
                listener.getClass();
                return;
    public void b(Object obj) {
        // The cast is the only effect. A non-Map throws ClassCastException, and null passes.
        Map results = (Map) obj;
    public Object d(v_2 container) {
        return ExecutorsRegistrar.a.get();
    public void f(Object obj, Object obj2) {
        ((com.google.firebase.storage.e_2) obj).a();
    public g1.n_2[] createExtractors() {
        // Each call returns a new array holding a new extractor.
        return new g1.n_2[]{new l1.b_2()};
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
                    break;
                case "uuid":
                    // Flag 2 is Base64.NO_WRAP. The decoded bytes become the uuid string.
                    byte[] uuidBytes = Base64.decode(reader.nextString(), 2);
                    uuid = new String(uuidBytes, f0_2.a);
                    break;
                default:
                    reader.skipValue();
                    break;
        // The whole object is consumed before validation, even when it then fails.
        reader.endObject();
        // Example: with size and name present but no baseAddress, num_read is 2. The message then
        // lists " baseAddress".
        if ((num_read == 3) && (name != null)) {
            return new N_2(name, uuid, baseAddress, size);
        StringBuilder missing = new StringBuilder();
        if ((num_read & 1) == 0) {
            missing.append(" baseAddress");
        if ((num_read & 2) == 0) {
            missing.append(" size");
        if (name == null) {
            missing.append(" name");
        throw new IllegalStateException(B7.d_2.l(missing, "Missing required properties:"));
    public void h(boolean enabled) {
        // A false argument changes nothing. W4.b_2.b is never cleared here.
        if (enabled) {
            if (!h5.a_2.b(W4.b_2.class)) {
                    W4.b_2 instance = W4.b_2.a;
                    if (!h5.a_2.b(instance)) {
                            com.facebook.internal.l_2 settings = com.facebook.internal.m_2.k(com.facebook.e_2.b(), false);
                            if (settings != null) {
                                HashSet<String> values = y.f(settings.o);
                                if (values != null) {
                                    // A null result leaves the previous value of W4.b_2.c in
                                    // place.
                                    W4.b_2.c = values;
                        } catch (Throwable e) {
                            h5.a_2.a(instance, e);
                    HashSet current = W4.b_2.c;
                    // b becomes true only for a non-empty set.
                    if (current != null && !current.isEmpty()) {
                        W4.b_2.b = true;
                } catch (Throwable e) {
                    h5.a_2.a(W4.b_2.class, e);
    public static com.mbridge.msdk.c.g_2 resolveSettings(com.mbridge.msdk.c.h_2 settingManager) {
        return settingManager.b(com.mbridge.msdk.foundation.controller.c_2.m().k());
     * recyclerView is not read.
    public static String appendViewText(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(app.findfiles.listeners.C());
