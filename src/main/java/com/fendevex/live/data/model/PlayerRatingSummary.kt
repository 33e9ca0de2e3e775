/*
 * Gson maps snake_case JSON keys onto a rating summary: total count, average, and a count for each
 * star level five to one.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

data class PlayerRatingSummary(
    @SerializedName("total_count") val totalCount: Int = 0,
    @SerializedName("avg_rating") val avgRating: Double = 0.0,
    @SerializedName("star5") val star5: Int = 0,
    @SerializedName("star4") val star4: Int = 0,
    @SerializedName("star3") val star3: Int = 0,
    @SerializedName("star2") val star2: Int = 0,
    @SerializedName("star1") val star1: Int = 0
)
