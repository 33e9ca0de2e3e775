/*
 * Envelope whose unwrap either returns non-null data or throws, so callers handle failure as an
 * exception rather than checking code.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 标准响应包装 {code, message, data}，通过 unwrap() 取出 data。
 */
data class StandardResponse<T>(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: T? = null
) {
    /**
     * 成功时返回 data；code 不是 200 或 data 为空时抛出异常，异常信息为 message。
     */
    fun unwrap(): T {
        // A 200 reply with null data also throws; when message is null the fallback text is used.
        if (code != 200 || data == null) throw IllegalStateException(message ?: "请求失败")
        return data
    }
}
