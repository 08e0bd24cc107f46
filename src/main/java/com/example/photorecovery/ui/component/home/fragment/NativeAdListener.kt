/*
 * Reacts to native ad events on the home screen, but only clicks do anything. HomeFragment adds
 * one instance to the native ad loader's listeners when none is there yet.
 */
package com.example.photorecovery.ui.component.home.fragment

import ads.listener.AdCallback as NativeAdEventListener
import ads.model.AdResult
import com.example.photorecovery.App
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

class NativeAdListener : NativeAdEventListener {
    override fun onAdLoaded(result: AdResult) {
    }

    override fun onAdImpression() {
    }

    override fun onAdClicked() {
        // A click disables the shared app-open ad manager and marks it as showing.
        // HomeFragment.onResume and isBackHandled set these same two flags.
        if (App.appOpenAdManager != null) {
            App.appOpenAdManager!!.isEnabled = false
            App.appOpenAdManager!!.isAdShowing = true
        }
        println("Native home adclicked")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
    }

    override fun onAdFailedToShow(error: AdError) {
    }
}
