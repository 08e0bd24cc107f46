/*
 * Reports whether the active network offers Wi-Fi, cellular or Ethernet transport.
 */
package app.util3

import android.net.NetworkCapabilities

object NetworkUtil
{
    fun isNetworkAvailable(): Boolean
    {
        val connectivityManager = AppUtils.connectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // A network with none of these three transports, such as Bluetooth, counts as unavailable;
        // nothing here checks that the network actually reaches the internet.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
}
