package app.callback

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.widget.Toast
import com.applovin.impl.j4_2
import com.applovin.impl.y4_2
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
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

/**
 * Each interface method casts target to the type it expects, so an adapter built for one callback
 * throws ClassCastException if used as another.
 */
class ObjectCallbackAdapter(@JvmField val target: Any?) :
    ListenerRegistry.Event,
    j4_2.b_2, Mapper, a0_2, ResultCallback {

    override fun a(y: com.ironsource.y?): x_2? = rc.k(target as rc?, y)

    override fun apply(o: Any?): Any? =
        com.applovin.impl.sdk.ad.b_2.F(target as com.applovin.impl.sdk.ad.b_2?, o as y4_2?)

    /**
     * Map values must be Booleans. A single false entry shows the toast and skips
     * onPermissionsGranted. An empty map counts as all granted.
     */
    override fun onResult(o: Any?) {
        val map = o as Map<*, *>
        val fragment = target as FindVideoFragment
        // Permissions that were not granted
        val denied = LinkedHashMap<Any?, Any?>()
        for (entry in map.entries) {
            if (!(entry.value as Boolean)) {
                denied[entry.key] = entry.value
            }
        }
        if (denied.isNotEmpty()) {
            val toast = Toast.makeText(
                fragment.requireContext(),
                fragment.getString(2132017738),
                Toast.LENGTH_SHORT
            )
            fragment.toast = toast
            toast?.show()
        } else {
            fragment.onPermissionsGranted?.invoke()
        }
    }

    @Suppress("NAME_SHADOWING")
    fun onCommitContent(info: ContentInfo, flags: Int, opts: Bundle?): Boolean {
        var opts = opts
        // Flag 1 asks for a read-URI permission grant
        if (Build.VERSION.SDK_INT >= 25
            && 0 != flags and 1
        ) {
            // If the grant fails, the content is refused with false rather than inserted without
            // access.
            try {
                info.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            // Works on a copy, so the caller's Bundle is never modified.
            val extras = if (opts == null) Bundle() else Bundle(opts)
            extras.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                info.impl.unwrap() as Parcelable?
            )
            opts = extras
        }

        val clip = ClipData(
            info.impl.getDescription(),
            ClipData.Item(info.impl.getContentUri())
        )
        var builder: Payload.Builder
        if (Build.VERSION.SDK_INT >= 31) {
            // Source 2 is used on both API paths, so the API level never changes it.
            builder = Payload.PlatformBuilder(clip, 2)
        } else {
            val compatBuilder = Payload.CompatBuilder()
            builder = compatBuilder
            compatBuilder.clip = clip
            compatBuilder.source = 2
        }

        builder.setLinkUri(info.impl.getLinkUri())
        builder.setExtras(opts)
        // Only a null result from receiveContent is reported as true. Any other result returns
        // false.
        if (ViewSupport.receiveContent(target as ContentEditText?, builder.build()) == null) return true

        return false
    }

    override fun invoke(o: Any?) {
        val select = o as PlaybackController.Listener
        select.onTracksChanged((target as PlaybackState).trackSelection.tracks)
    }

    override fun a(z: Boolean, o: Any?, o1: Any?) {
        j4_2.e(target as j4_2.a_2?, z, o, o1)
    }
}
