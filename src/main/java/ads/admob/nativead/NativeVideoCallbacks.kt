package ads.admob.nativead

import android.util.Log
import com.google.android.gms.ads.VideoController

/** Logs where a native ad's video has got to. */
class NativeVideoCallbacks : VideoController.VideoLifecycleCallbacks() {
    override fun onVideoEnd() {
        Log.d("NativeAd", "video ended")
    }
}
