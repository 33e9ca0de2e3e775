/*
 * Gson request body sending a phone number with a code to bind.
 */
package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

data class BindPhoneRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String
)
