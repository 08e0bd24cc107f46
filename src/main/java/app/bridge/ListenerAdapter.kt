/*
 * Forwards each AppLovin MAX paid-revenue callback to Adjust as an ad-revenue record, and offers
 * static helpers, callable from Java, that build strings or write warning logs. The helpers share
 * no state with the listener or with each other.
 */
package app.bridge


import android.util.Log

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

class ListenerAdapter(
  @JvmField val kind: Int,
) : MaxAdRevenueListener {

  companion object {
    @JvmStatic
    fun defaultAudienceName(audience: Int): String? {
      // Audience 1 maps to null and 2 to 4 map to fixed names. Any other value throws
      // NullPointerException rather than returning null.
      return when (audience) {
        1 -> null
        2 -> "only_me"
        3 -> "friends"
        4 -> "everyone"
        else -> throw NullPointerException()
      }
    }

    @JvmStatic
    fun concatNumbers(first: Int, second: Int, prefix: String, middle: String?, suffix: String?): String =
      StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()

    @JvmStatic
    fun concat(prefix: String, suffix: String?): String = StringBuilder(prefix).append(suffix).toString()

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Long, suffix: String?): String {
      builder.append(value)
      builder.append(suffix)
      return builder.toString()
    }

    @JvmStatic
    fun warnConcat(prefix: String, message: String?, tag: String?) {
      Log.w(tag, StringBuilder(prefix).append(message).toString())
    }

    @JvmStatic
    fun appendAll(builder: StringBuilder, first: String?, second: String?, third: String?) {
      builder.append(first)
      builder.append(second)
      builder.append(third)
    }

    @JvmStatic
    fun warnWithNumber(value: Int, prefix: String, tag: String?) {
      Log.w(tag, StringBuilder(prefix).append(value).toString())
    }
  }

  override fun onAdRevenuePaid(ad: MaxAd) {
      val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
      // The revenue is always reported in USD, whatever the ad's currency.
      adjustAdRevenue.setRevenue(ad.revenue, "USD")
      adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
      adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
      adjustAdRevenue.setAdRevenuePlacement(ad.placement)

      // Sends one record per paid event, tagged with source "applovin_max_sdk".
      Adjust.trackAdRevenue(adjustAdRevenue)
  }
}
