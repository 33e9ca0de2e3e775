/*
 * Gson reads a tier vote tally from snake_case JSON keys.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * userVotedTier stays null when the JSON has no user_voted_tier key.
 */
data class PlayerTierVoteData(
    @SerializedName("total_votes") val totalVotes: Int = 0,
    @SerializedName("distribution") val distribution: List<PlayerTierVoteItem> = emptyList(),
    @SerializedName("user_voted_tier") val userVotedTier: String? = null
)
