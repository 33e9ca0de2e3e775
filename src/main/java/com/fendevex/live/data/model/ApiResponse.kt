/*
 * Generic Gson envelope for {code, message, data}; callers check isSuccess before using
 * actualData, which returns data unchecked.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 通用响应包装 {code, message, data}；code 为 200 表示成功，失败时 message 为错误说明。
 */
data class ApiResponse<T>(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: T? = null
) {
    /**
     * Only exactly 200 passes; a missing code stays 0 and fails.
     */
    fun isSuccess(): Boolean = code == 200

    /**
     * 实际数据（失败或缺少 data 时为 null）
     */
    val actualData: T?
        get() = data
}
