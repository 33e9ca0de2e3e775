/*
 * Wraps the shared Retrofit service's address calls so that callers never receive an exception.
 * Each method catches any failure, logs it under the "AddressRepository" tag and returns a
 * fallback instead. Lists fall back to empty, a single address to null, and delete or set-default
 * to false, so callers check return values.
 */
package com.fendevex.live.data.repository

import android.util.Log
import com.fendevex.live.data.api.ApiService
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.Address
import com.fendevex.live.data.model.CreateAddressRequest
import com.fendevex.live.data.model.UpdateAddressRequest

/**
 * 地址 Repository
 */
class AddressRepository {
    /**
     * Taken from the shared client, so every instance sends requests through the same service
     * object.
     */
    private val apiService: ApiService = RetrofitClient.apiService

    /**
     * 获取地址列表
     */
    suspend fun getAddresses(token: String): List<Address> {
        return try {
            val response = apiService.getAddresses()
            Log.d("AddressRepository", "获取地址列表成功: total=${response.addresses.size}")
            response.addresses
        } catch (e: Exception) {
            Log.e("AddressRepository", "获取地址列表失败: ${e.message}", e)
            // An empty result here looks the same as an account with no addresses.
            emptyList()
        }
    }

    /**
     * 创建地址
     */
    suspend fun createAddress(token: String, request: CreateAddressRequest): Address? {
        return try {
            val response = apiService.createAddress(request)
            Log.d("AddressRepository", "创建地址成功: ${response.message}")
            response.address
        } catch (e: Exception) {
            Log.e("AddressRepository", "创建地址失败: ${e.message}", e)
            null
        }
    }

    /**
     * 更新地址
     */
    suspend fun updateAddress(
        token: String,
        id: Int,
        request: UpdateAddressRequest
    ): Address? {
        return try {
            // Only the address is kept; unlike createAddress, the response message is neither
            // logged nor returned.
            apiService.updateAddress(id, request).address
        } catch (e: Exception) {
            Log.e("AddressRepository", "更新地址失败: ${e.message}", e)
            null
        }
    }

    /**
     * 删除地址
     */
    suspend fun deleteAddress(token: String, id: Int): Boolean {
        return try {
            // Any return without an exception counts as success, since the response itself is
            // never inspected.
            apiService.deleteAddress(id)
            true
        } catch (e: Exception) {
            Log.e("AddressRepository", "删除地址失败: ${e.message}", e)
            false
        }
    }

    /**
     * 设置默认地址
     */
    suspend fun setDefaultAddress(token: String, id: Int): Boolean {
        return try {
            apiService.setDefaultAddress(id)
            true
        } catch (e: Exception) {
            Log.e("AddressRepository", "设置默认地址失败: ${e.message}", e)
            false
        }
    }
}
