// Stand-in for Google Mobile Ads (play-services-ads): the registry serves no usable SDK and no ad
// server is reachable here. Called members only; see internal/StandInAd for what a load answers.
package com.google.android.gms.ads;

/** The placeholder has no video, so no lifecycle callback ever fires. */
public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {}

        public void onVideoPlay() {}

        public void onVideoPause() {}

        public void onVideoEnd() {}

        public void onVideoMute(boolean muted) {}
    }
}
