/*
 * Gson model for a reply that lists login devices, with an optional server message.
 */
package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

data class LoginDevicesResponse(
    @SerializedName("devices") val devices: List<LoginDeviceInfo>,
    @SerializedName("message") val message: String? = null
)
