/*
 * Request body that reserves a match, which it identifies by match_id.
 */
package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

data class ReserveMatchRequest(
    @SerializedName("match_id") val matchId: Int
)
