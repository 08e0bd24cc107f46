// Stand-in for Google Mobile Ads' AdMob adapter class (play-services-ads): only its class is used, as
// the key of an AdRequest's extras bundle (e.g. "collapsible" for a collapsible banner).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
