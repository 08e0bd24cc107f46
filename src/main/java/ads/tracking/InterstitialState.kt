package ads.tracking

/** True while an interstitial is on screen, so a second one is not shown over it. */
object InterstitialState {
    @Volatile
    var isShowing = false
}
