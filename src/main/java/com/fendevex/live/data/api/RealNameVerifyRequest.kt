/*
 * Request body that sends a real name and an ID card number for verification.
 */
package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

data class RealNameVerifyRequest(
    @SerializedName("real_name") val realName: String,
    @SerializedName("id_card") val idCard: String
)
