package app.ads2

import ads.AdStatus
import com.google.gson.Gson

/**
 * Đại diện cho 1 sự kiện quảng cáo — ai, sự kiện gì, và đang ở đâu (tag vị trí).
 */
data class AdEvent(
    val type: AdType,
    val status: AdStatus,
    val tag: String
) {
    /**
     * Serializes the whole event to JSON through Gson.
     */
    override fun toString(): String = Gson().toJson(this)
}
