package com.fendevex.live.data.api

import com.fendevex.live.App
import com.fendevex.live.utils.PreferenceUtil
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 客户端（单例）
 */
object RetrofitClient {
    // IS_DEBUG 用于控制所有调试日志的输出（网络请求/响应等）
    // 将设定 IS_DEBUG = false 来屏蔽所有调试日志
    // HttpLoggingInterceptor 会根据 IS_DEBUG 决定是否启用
    private const val IS_DEBUG = false  // 屏蔽调试日志（如需输出调试信息可改为 true）

    /**
     * Must end with a slash, since Retrofit rejects a base URL whose path lacks one.
     */
    const val BASE_URL = "https://api.streamapp.example/"

    // HTTP 请求日志记录器：记录请求与响应，方便调试
    // 该 logging interceptor 受 IS_DEBUG 控制，非调试模式下不会输出网络日志
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        // 根据 IS_DEBUG 决定日志级别：调试时打印 BODY（可能敏感），非调试模式为 NONE
        level = if (IS_DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }

    // 处理未授权情况
    private val authInterceptor = Interceptor { chain ->
        val response = chain.proceed(chain.request())
        // The 401 response itself still goes back to the caller; clearing the user and emitting
        // the event are side effects only.
        if (response.code == 401) {
            // 清除本地token信息
            PreferenceUtil.clearUser()

            // 发出事件通知
            App.tokenExpiredFlow.tryEmit(Unit)
        }
        // Every response returns unchanged, including 401, so callers still see the error.
        response
    }

    // 统一为所有请求添加 Authorization: Bearer <token>（如果本地存在 token）
    private val authorizationHeaderInterceptor = Interceptor { chain ->
        val original = chain.request()
        // 如果请求里已经有 Authorization，就不再覆盖
        if (original.header("Authorization") != null) {
            // A caller-supplied Authorization header is sent as is and never replaced by the
            // stored token.
            chain.proceed(original)
        } else {
            // Read for every request, so a new login takes effect without rebuilding the client.
            val token = PreferenceUtil.getUserToken()
            // A null or empty token sends the request without any Authorization header.
            val req = if (!token.isNullOrEmpty()) {
                val newReq = original.newBuilder()
                    .header("Authorization", "Bearer $token")
                    .build()
                newReq
            } else {
                original
            }
            chain.proceed(req)
        }
    }

    /**
     * Added before the 401 check, so the check sees replies to requests that already carry the
     * token; logging is added only when IS_DEBUG is true.
     */
    private val okHttpClient = OkHttpClient.Builder()
        // 在 interceptors 中添加统一的 Authorization header（保证每个接口都携带 token）
        .addInterceptor(authorizationHeaderInterceptor)
        // authInterceptor 负责检测未授权响应并清理本地登录状态
        .addInterceptor(authInterceptor)
        // loggingInterceptor 负责记录网络请求/响应，但仅在 IS_DEBUG 为 true 时生效
        .apply { if (IS_DEBUG) addInterceptor(loggingInterceptor) }
        .connectTimeout(30, TimeUnit.SECONDS)  // 连接超时
        .readTimeout(30, TimeUnit.SECONDS)     // 读取超时
        .writeTimeout(30, TimeUnit.SECONDS)    // 写入超时
        .build()

    // Retrofit 实例
    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("api.base.url") ?: BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    // API服务
    val apiService: ApiService = retrofit.create(ApiService::class.java)
}
