/*
 * Keeps the signed-in user's session and profile fields plus the auto-preview mode in user_prefs,
 * and the search history in a separate search_prefs file. All user_prefs access goes through
 * prefs, which is lateinit, so any call before init throws. The private getString and putString
 * pair serves the string fields. clearUser removes only USER_KEYS, so the auto-preview mode
 * survives logout. Search history takes a Context on each call instead of using prefs, and stores
 * the list as one newline-joined string.
 */
package com.fendevex.live.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * 偏好设置工具：登录用户信息、自动预览模式、搜索历史。
 * 必须先在 App.onCreate 中调用 init(context)。
 */
object PreferenceUtil {

    private const val PREFS_NAME = "user_prefs"
    private const val SEARCH_PREFS_NAME = "search_prefs"

    private const val KEY_TOKEN = "user_token"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_USERNAME = "username"
    private const val KEY_NICKNAME = "nickname"
    private const val KEY_AVATAR = "avatar"
    private const val KEY_SIGNATURE = "signature"
    private const val KEY_PHONE = "phone"
    private const val KEY_COVER_IMAGE = "cover_image"
    private const val KEY_GENDER = "gender"
    private const val KEY_BIRTHDAY = "birthday"
    private const val KEY_REGION = "region"
    private const val KEY_EQUIPMENT = "equipment"
    private const val KEY_AUTO_PREVIEW_MODE = "auto_preview_mode"
    private const val KEY_SEARCH_HISTORY = "search_history"

    /** 用户信息的键（clearUser 只清这些，自动预览模式保留） */
    private val USER_KEYS = listOf(
        KEY_TOKEN, KEY_USER_ID, KEY_USERNAME, KEY_NICKNAME, KEY_AVATAR, KEY_SIGNATURE, KEY_PHONE,
        KEY_COVER_IMAGE, KEY_GENDER, KEY_BIRTHDAY, KEY_REGION, KEY_EQUIPMENT
    )

    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        // Uses the application context, so no Activity is held by this singleton.
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Returns null when the key was never saved or has been cleared.
     */
    private fun getString(key: String): String? = prefs.getString(key, null)

    private fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    // ==================== 登录信息 ====================

    fun getUserToken(): String? = getString(KEY_TOKEN)

    fun saveUserToken(token: String) = putString(KEY_TOKEN, token)

    /** 当前用户 id，未登录时为 null */
    fun getUserId(): Int? = if (prefs.contains(KEY_USER_ID)) prefs.getInt(KEY_USER_ID, 0) else null

    fun saveUserId(userId: Int) = prefs.edit().putInt(KEY_USER_ID, userId).apply()

    fun getUsername(): String? = getString(KEY_USERNAME)

    fun saveUsername(username: String) = putString(KEY_USERNAME, username)

    /** 是否已登录（本地保存了非空 token） */
    fun isLoggedIn(): Boolean = !getUserToken().isNullOrEmpty()

    /** 清除本地保存的用户信息（退出登录、token 失效、注销账号） */
    fun clearUser() {
        // One editor and one apply, so all removals are committed together.
        val editor = prefs.edit()
        USER_KEYS.forEach { editor.remove(it) }
        editor.apply()
    }

    // ==================== 用户资料 ====================

    fun getNickname(): String? = getString(KEY_NICKNAME)

    fun saveNickname(nickname: String) = putString(KEY_NICKNAME, nickname)

    fun getAvatar(): String? = getString(KEY_AVATAR)

    fun saveAvatar(avatar: String) = putString(KEY_AVATAR, avatar)

    fun getSignature(): String? = getString(KEY_SIGNATURE)

    fun saveSignature(signature: String) = putString(KEY_SIGNATURE, signature)

    fun getPhone(): String? = getString(KEY_PHONE)

    fun savePhone(phone: String) = putString(KEY_PHONE, phone)

    fun getCoverImage(): String? = getString(KEY_COVER_IMAGE)

    fun saveCoverImage(coverImage: String) = putString(KEY_COVER_IMAGE, coverImage)

    fun getGender(): String? = getString(KEY_GENDER)

    fun saveGender(gender: String) = putString(KEY_GENDER, gender)

    fun getBirthday(): String? = getString(KEY_BIRTHDAY)

    fun saveBirthday(birthday: String) = putString(KEY_BIRTHDAY, birthday)

    fun getRegion(): String? = getString(KEY_REGION)

    fun saveRegion(region: String) = putString(KEY_REGION, region)

    fun getEquipment(): String? = getString(KEY_EQUIPMENT)

    fun saveEquipment(equipment: String) = putString(KEY_EQUIPMENT, equipment)

    // ==================== 自动预览 ====================

    /** 自动预览模式："always"（始终）、"wifiOnly"（仅 Wi-Fi，默认）、"never"（从不） */
    fun getAutoPreviewMode(): String = prefs.getString(KEY_AUTO_PREVIEW_MODE, null) ?: "wifiOnly"

    /**
     * The mode is stored as given, and getAutoPreviewMode returns it unchanged.
     */
    fun setAutoPreviewMode(mode: String) = putString(KEY_AUTO_PREVIEW_MODE, mode)

    // ==================== 搜索历史 ====================

    /** 搜索历史（最新在前） */
    fun getSearchHistory(context: Context): List<String> {
        // The "" default plus orEmpty means a missing key reads as an empty string.
        val raw = context.getSharedPreferences(SEARCH_PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_SEARCH_HISTORY, "").orEmpty()
        // An empty string is mapped to an empty list, because "".split would yield one blank
        // entry.
        return if (raw.isEmpty()) emptyList() else raw.split("\n")
    }

    /** 保存搜索历史，最多 10 条 */
    fun saveSearchHistory(context: Context, history: List<String>) {
        // take(10) keeps the first ten entries, the newest given newest-first order, so 12 entries
        // store only k1 to k10. An empty list is stored as "" and reads back as empty.
        context.getSharedPreferences(SEARCH_PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_SEARCH_HISTORY, history.take(10).joinToString("\n"))
            .apply()
    }
}
