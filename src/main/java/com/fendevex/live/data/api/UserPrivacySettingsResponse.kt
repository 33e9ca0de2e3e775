/*
 * Privacy settings reply whose Kotlin defaults make the profile and comments open to everyone and
 * favourites visible.
 */
package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

data class UserPrivacySettingsResponse(
    @SerializedName("profile_visibility") val profileVisibility: String = "所有人",
    @SerializedName("comment_permission") val commentPermission: String = "所有人",
    @SerializedName("fav_visible") val favVisible: Boolean = true
)
