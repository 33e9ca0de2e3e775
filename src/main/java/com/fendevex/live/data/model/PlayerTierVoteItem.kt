/*
 * One entry of a tier vote distribution: a tier label with its vote count and percentage.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

data class PlayerTierVoteItem(
    @SerializedName("tier") val tier: String,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("percentage") val percentage: Double = 0.0
)
