package com.vungle.ads

/**
 * Interface for listening to Rewarded ad callbacks.
 * Extends Base ad listener [BaseAdListener] callbacks
 */
interface RewardedAdListener: BaseAdListener{

    /**
     * This callback is called when the rewarded ad is ready to use.
     *
     * @param ad The [VungleAd] that successfully loaded.
     */
    override fun onAdLoaded(ad: VungleAd)

    /**
     * This callback is called when the ad failed to load.
     *
     * @param ad The [VungleAd] that failed to load.
     * @param adError [VungleException] describing the failure.
     */
    override fun onAdFailedToLoad(ad: VungleAd, adError: VungleException)


    /**
     * This callback invokes just before presenting the ad to the screen.
     *
     * @param ad Instance of [VungleAd] from which callback is triggered.
     */
    override fun onAdStart(ad: VungleAd)


    /**
     * This callback invokes when a rewardable ad impression is recorded.
     *
     * @param ad Instance of [VungleAd] from which callback is triggered.
     */
    override fun onAdImpression(ad: VungleAd)


    /**
     * This callback is invoked when the ad could not play.
     *
     * @param ad [VungleAd] that could not play an ad.
     * @param adError [VungleException] if unable to play ad.
     */
    override fun onAdFailedToPlay(ad: VungleAd, adError: VungleException)

    /**
     * This callback is invoked when the ad experience ends; i.e. when the full screen ad is dismissed from the screen..
     *
     * @param ad [VungleAd] that ended.
     */
    override fun onAdEnd(ad: VungleAd)
    /**
     * This callback is called when the rewarded ad completes.
     * Reward user after receiving this callback.
     *
     * @param ad The [VungleAd] that was rewarded.
     */
    fun onAdRewarded(ad: VungleAd)

    /**
     * This callback is called when the ad has been clicked.
     *
     * @param ad The [VungleAd] that was clicked.
     */
    override fun onAdClicked(ad: VungleAd)

    /**
     * This callback is called when the ad has left its application.
     *
     * @param ad The [VungleAd] that has left its application.
     */
    override fun onAdLeftApplication(ad: VungleAd)
}
