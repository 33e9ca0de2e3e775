/*
 * Request body that names a device to take offline by its session_id.
 */
package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

data class OfflineDeviceRequest(
    @SerializedName("session_id") val sessionId: Int
)
