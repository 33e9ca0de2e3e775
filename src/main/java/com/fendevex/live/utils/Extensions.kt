/*
 * Extension helpers for showing toasts, completing server URLs, and formatting prices and viewer
 * counts for display.
 */
package com.fendevex.live.utils

import android.content.Context
import android.net.Uri
import android.widget.Toast

/**
 * 显示 Toast（默认为短时间）
 */
fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    AppToast.show(this, message, duration)
}

/**
 * 将后端返回的静态资源或服务地址补全为客户端可直接访问的完整 URL。
 *
 * 兼容历史数据：
 * - 空值 -> ""
 * - 给了完整 http/https
 * - 给了 localhost / 127.0.0.1 / 0.0.0.0 这类客户端无法访问的地址，改成正式 API 域名
 * - 否则按相对路径拼上正式 API 地址
 */
fun String?.toStaticUrl(): String {
    if (isNullOrBlank()) return ""
    val baseUrl = "https://api.live-app.example/".trimEnd('/')
    return when {
        // Absolute URLs go through loopback rewriting. Anything else is joined to the trimmed base
        // with exactly one slash, so "img/a.png" and "/img/a.png" give the same result: base +
        // "/img/a.png".
        startsWith("http://") || startsWith("https://") -> normalizeLoopbackUrl(this)
        else -> "$baseUrl${if (startsWith("/")) this else "/$this"}"
    }
}

/**
 * 如果地址里包含 localhost / 127.0.0.1 / 0.0.0.0，则把 scheme 与 host 替换成正式 API 地址的。
 * 路径、query、fragment 保持原样。
 */
private fun normalizeLoopbackUrl(url: String): String {
    return try {
        val uri = Uri.parse(url)
        val host = uri.host.orEmpty()
        if (host != "localhost" && host != "127.0.0.1" && host != "0.0.0.0") {
            return url
        }
        val apiBase = Uri.parse("https://api.live-app.example/")
        val authority = apiBase.encodedAuthority ?: return url
        uri.buildUpon()
            .scheme(apiBase.scheme ?: uri.scheme)
            .encodedAuthority(authority)
            .build()
            .toString()
    } catch (_: Exception) {
        url
    }
}

/**
 * 价格显示：整数去掉小数，其余保留两位，如 25.0 → "¥25"，12.5 → "¥12.50"
 */
fun Double.formatPrice(): String =
    if (this % 1.0 == 0.0) "¥${toInt()}" else "¥%.2f".format(this)

/**
 * 格式化观众数
 */
fun Int.formatViewerCount(): String {
    return when {
        // 12345 becomes 1.2345 and prints as "1.2万". 10000 prints "1.0万". 9999 and negative values
        // fall through to toString.
        this >= 10000 -> String.format("%.1f万", this / 10000.0)
        else -> this.toString()
    }
}
