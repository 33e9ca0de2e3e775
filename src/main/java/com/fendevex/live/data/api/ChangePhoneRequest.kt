/*
 * Gson request body holding the old code, new phone number and new code.
 */
package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

data class ChangePhoneRequest(
    @SerializedName("old_code") val oldCode: String,
    @SerializedName("new_phone") val newPhone: String,
    @SerializedName("new_code") val newCode: String
)
