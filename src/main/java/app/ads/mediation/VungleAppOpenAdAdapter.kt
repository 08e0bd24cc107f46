/*
 * Supplies the two hooks that the app open base class asks a mediation adapter for: a bidding
 * token and a load step. Neither hook does any work. No token is offered, and loading returns
 * without reading the ad or configuration or calling the load callback.
 */
package app.ads.mediation

import adapter.AdapterListener
import appopen.AppOpenAdBase
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.d_2

/**
 * Vungle App Open adapter.
 */
class VungleAppOpenAdAdapter(
  configuration: MediationAppOpenAdConfiguration,
  callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
  adapterListener: AdapterListener,
) : AppOpenAdBase(configuration, callback, adapterListener) {
  /**
   * Returns null for every configuration, so no bidding token is offered.
   */
  override fun getBiddingToken(
    mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration,
  ): String? = null

  /**
   * The body is empty, so this class itself reports neither success nor failure to the load
   * callback.
   */
  override fun loadAd(
    ad: d_2?,
    mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration,
  ) {
  }

}
