/*
 * Gson model for one login device entry, mapping snake_case JSON keys to properties.
 */
package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

/**
 * lastLoginAt is kept as an unparsed String.
 */
data class LoginDeviceInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("device_name") val deviceName: String,
    @SerializedName("os_version") val osVersion: String,
    @SerializedName("ip_address") val ipAddress: String,
    @SerializedName("last_login_at") val lastLoginAt: String,
    @SerializedName("is_current") val isCurrent: Boolean
)
