/*
 * Partial privacy update: a plain Gson does not write null fields, so any setting left null is not
 * sent.
 */
package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

data class UserPrivacySettingsRequest(
    @SerializedName("profile_visibility") val profileVisibility: String? = null,
    @SerializedName("comment_permission") val commentPermission: String? = null,
    @SerializedName("fav_visible") val favVisible: Boolean? = null
)
