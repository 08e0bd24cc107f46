// Left out of the build: the parts of ObjectCallbackAdapter.kt that call the internals of ironSource, AppLovin, androidx.core and Media3,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import android.content.ClipData
import com.applovin.impl.j4_2
import com.applovin.impl.y4_2
import com.ironsource.a0_2
import com.ironsource.rc
import com.ironsource.x_2
import contentinfo.ContentInfo
import listeners.ListenerRegistry
import mapping.Mapper
import payload.Payload
import payload.ViewSupport
import playback.PlaybackController
import app.callback.ResultCallback
import widget.ContentEditText
    ListenerRegistry.Event,
    j4_2.b_2, Mapper, a0_2, ResultCallback {
    override fun a(y: com.ironsource.y?): x_2? = rc.k(target as rc?, y)
    override fun apply(o: Any?): Any? =
        com.applovin.impl.sdk.ad.b_2.F(target as com.applovin.impl.sdk.ad.b_2?, o as y4_2?)
    @Suppress("NAME_SHADOWING")
    fun onCommitContent(info: ContentInfo, flags: Int, opts: Bundle?): Boolean {
        var opts = opts
        // Flag 1 asks for a read-URI permission grant
        if (Build.VERSION.SDK_INT >= 25
            && 0 != flags and 1
            // If the grant fails, the content is refused with false rather than inserted without
            // access.
                info.impl.requestPermission()
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
            // Works on a copy, so the caller's Bundle is never modified.
            val extras = if (opts == null) Bundle() else Bundle(opts)
            extras.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                info.impl.unwrap() as Parcelable?
            opts = extras
        val clip = ClipData(
            info.impl.getDescription(),
            ClipData.Item(info.impl.getContentUri())
        var builder: Payload.Builder
        if (Build.VERSION.SDK_INT >= 31) {
            // Source 2 is used on both API paths, so the API level never changes it.
            builder = Payload.PlatformBuilder(clip, 2)
            val compatBuilder = Payload.CompatBuilder()
            builder = compatBuilder
            compatBuilder.clip = clip
            compatBuilder.source = 2
        builder.setLinkUri(info.impl.getLinkUri())
        builder.setExtras(opts)
        // Only a null result from receiveContent is reported as true. Any other result returns
        if (ViewSupport.receiveContent(target as ContentEditText?, builder.build()) == null) return true
    override fun invoke(o: Any?) {
        val select = o as PlaybackController.Listener
        select.onTracksChanged((target as PlaybackState).trackSelection.tracks)
    override fun a(z: Boolean, o: Any?, o1: Any?) {
        j4_2.e(target as j4_2.a_2?, z, o, o1)
