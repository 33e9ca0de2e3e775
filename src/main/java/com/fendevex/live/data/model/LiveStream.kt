package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 直播间；状态 0=即将开始，1=直播中，2=已结束。live_status 缺失时以 status 为准，请通过 actualLiveStatus 读取。
 */
data class LiveStream(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("cover_image") val coverImage: String? = null,
    @SerializedName("live_url") val liveUrl: String? = null,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("live_status") val liveStatus: Int? = null,
    @SerializedName("viewer_count") val viewerCount: Int = 0,      // 当前观众数
    @SerializedName("view_count") val viewCount: Int = 0,          // 累计观看数
    @SerializedName("reservation_count") val reservationCount: Int? = null,
    @SerializedName("products") val products: List<Product>? = null // 直播间商品（详情接口返回）
) {
    /** 实际直播状态（优先 live_status） */
    val actualLiveStatus: Int
        get() = liveStatus ?: status

    /** 实际观看人数（观众数为 0 时用累计观看数） */
    val actualViewerCount: Int
        get() = if (viewerCount > 0) viewerCount else viewCount
}
