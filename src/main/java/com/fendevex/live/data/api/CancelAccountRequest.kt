/*
 * Gson request body whose only field is a code, serialized as "code".
 */
package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

data class CancelAccountRequest(
    @SerializedName("code") val code: String
)
