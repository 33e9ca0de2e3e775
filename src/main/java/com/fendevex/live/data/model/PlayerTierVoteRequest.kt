/*
 * Request body that Gson serializes as a single tier field.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

data class PlayerTierVoteRequest(
    @SerializedName("tier") val tier: String
)
