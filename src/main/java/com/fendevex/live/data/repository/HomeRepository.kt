/*
 * Loads home-screen categories, carousel items and live streams from the shared Retrofit service
 * and wraps each outcome in a Kotlin Result. A failure carries either the thrown exception or,
 * when the response reports non-success, an exception built from its message or a fixed fallback
 * text.
 */
package com.fendevex.live.data.repository

import com.fendevex.live.data.api.ApiService
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.Carousel
import com.fendevex.live.data.model.Category
import com.fendevex.live.data.model.LiveStream

/**
 * 首页数据仓库
 */
class HomeRepository {

    private val apiService: ApiService = RetrofitClient.apiService

    /**
     * 获取分类列表
     */
    suspend fun getCategories(): Result<List<Category>> {
        return try {
            val response = apiService.getCategories()
            if (response.isSuccess()) {
                // A successful response whose data is null still succeeds, with an empty list.
                Result.success(response.actualData ?: emptyList())
            } else {
                Result.failure(Exception(response.message ?: "获取分类失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取轮播图（只保留 status == 1 的项）
     */
    suspend fun getCarousels(): Result<List<Carousel>> {
        return try {
            val response = apiService.getCarousels(0)
            if (response.isSuccess()) {
                // Filtering runs on the client after the whole list arrives, so an item with
                // status 0 or 2 is dropped here.
                Result.success(response.actualCarousels().filter { it.status == 1 })
            } else {
                Result.failure(Exception(response.message ?: "获取轮播图失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取直播列表
     */
    suspend fun getLiveStreams(
        page: Int = 1,
        pageSize: Int = 20,
        categoryId: Int? = null,
        status: String? = null,
        keyword: String? = null
    ): Result<List<LiveStream>> {
        return try {
            // Filters are passed through unchanged, nulls included; the defaults request page 1
            // with 20 items.
            val response = apiService.getLiveStreams(
                page,
                pageSize,
                categoryId,
                status,
                keyword
            )
            if (response.isSuccess()) {
                Result.success(response.actualStreams())
            } else {
                Result.failure(Exception(response.message ?: "获取直播列表失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
