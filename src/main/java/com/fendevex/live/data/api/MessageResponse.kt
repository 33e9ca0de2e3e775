/*
 * Gson model for a reply that carries only one required message string.
 */
package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

data class MessageResponse(
    @SerializedName("message") val message: String
)
