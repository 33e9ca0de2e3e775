/*
 * Parses a paginated points history, whether the page sits wrapped under a data object or at the
 * top level of the JSON.
 */
package com.fendevex.live.data.model

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * 积分历史分页响应
 */
data class PointsHistoryResponse(
    @SerializedName("total")
    val total: Int = 0,

    @SerializedName("page")
    val page: Int = 1,

    @SerializedName("page_size")
    val pageSize: Int = 50,

    @SerializedName("data")
    val data: List<PointsLogItem> = emptyList()
) {
    companion object {
        /**
         * 从 JsonObject 解析；若 "data" 为对象则解析该对象，否则解析整个 JsonObject
         */
        fun fromJson(json: JsonObject): PointsHistoryResponse {
            // Only an object under data is unwrapped; if data is an array, the whole JSON is
            // parsed so that array fills the item list.
            val dataObj = if (json.has("data") && json.get("data").isJsonObject) {
                json.getAsJsonObject("data")
            } else {
                json
            }
            return Gson().fromJson(dataObj, PointsHistoryResponse::class.java)
        }
    }
}
