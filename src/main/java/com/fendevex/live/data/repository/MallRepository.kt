/*
 * Wraps the Retrofit ApiService for the mall: each public method makes one request (payOrder makes
 * two) and unwraps the typed response into models, lists or flags. Failure handling varies by
 * method. Category, product, detail, cart-count, delete and favorite calls turn an exception into
 * an empty value, null, zero or false. Cart-add, cart-list and order calls log and rethrow, and
 * banner, hot-product, cart-update and order-count calls let exceptions pass through unlogged.
 * Categories alone are parsed by hand, using a recursive JSON array search with the shared Gson
 * instance.
 */
package com.fendevex.live.data.repository

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.fendevex.live.data.api.AddToCartRequest
import com.fendevex.live.data.api.ApiService
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.api.UpdateCartRequest
import com.fendevex.live.data.model.Carousel
import com.fendevex.live.data.model.CartItem
import com.fendevex.live.data.model.CartListResponse
import com.fendevex.live.data.model.CreateOrderRequest
import com.fendevex.live.data.model.Order
import com.fendevex.live.data.model.OrderCounts
import com.fendevex.live.data.model.Product
import com.fendevex.live.data.model.ProductCategory
import com.fendevex.live.data.model.ProductDetail
import com.fendevex.live.data.model.ProductListResponse

/**
 * 商城仓库
 */
class MallRepository {

    /**
     * Every request in this class goes through this one client, read once when the repository is
     * constructed.
     */
    private val apiService: ApiService = RetrofitClient.apiService

    /**
     * Only getProductCategories uses this, to turn each raw array element into a ProductCategory.
     */
    private val gson = Gson()

    /**
     * 获取商品分类列表
     */
    suspend fun getProductCategories(): List<ProductCategory> {
        val response = apiService.getProductCategories()
        // When no array is found anywhere in the response, the caller gets an empty list rather
        // than an exception.
        val categoriesArray = findArray(response, "categories") ?: return emptyList()

        // Each element is parsed on its own, so one malformed entry is dropped instead of failing
        // the whole list: four elements with one bad entry give three categories.
        return categoriesArray.mapNotNull { categoryElement ->
            try {
                gson.fromJson(categoryElement, ProductCategory::class.java)
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * 在 JSON 响应中查找数组
     */
    private fun findArray(element: JsonElement?, key: String): JsonArray? {
        // Search order is: the element itself if it is an array, then "data" if that is an array,
        // then a recursive search inside a "data" object, and only then the top-level key. For
        // example, {"data":{"categories":[a,b]}} recurses into data, finds no nested "data", and
        // returns [a,b].
        if (element == null || element.isJsonNull) return null

        if (element.isJsonArray) {
            return element.asJsonArray
        }

        if (!element.isJsonObject) return null
        val json = element.asJsonObject

        // 尝试在 data 字段中查找
        val dataElement = json.get("data")
        // A "data" array wins over the requested key, so {"data":[x],"categories":[y]} returns
        // [x].
        if (dataElement != null && !dataElement.isJsonNull) {
            if (dataElement.isJsonArray) {
                return dataElement.asJsonArray
            } else if (dataElement.isJsonObject) {
                // The recursion repeats the same order one level down, so nested "data" objects
                // are searched to any depth; a null result falls through to the top-level key.
                val result = findArray(dataElement, key)
                if (result != null) return result
            }
        }

        // 在顶层查找
        val arrayElement = json.get(key)
        // A key holding an object or a primitive is not searched further, so the result is null.
        if (arrayElement != null && arrayElement.isJsonArray) {
            return arrayElement.asJsonArray
        }

        return null
    }

    /**
     * 获取商城 Banner 图
     */
    suspend fun getMallBanners(): List<Carousel> {
        // Only carousels whose status equals 1 are kept. There is no try here, so network or parse
        // errors reach the caller.
        return apiService.getCarousels(1).actualCarousels()
            .filter { it.status == 1 }
    }

    /**
     * 获取热销商品
     */
    suspend fun getHotProducts(): List<Product> {
        // No catch: exceptions propagate to the caller.
        return apiService.getHotProducts().products
    }

    /**
     * 获取商品列表
     */
    suspend fun getProducts(
        page: Int = 1,
        pageSize: Int = 20,
        categoryId: Int? = null,
        keyword: String? = null,
        sort: String? = null
    ): ProductListResponse {
        // On any exception the default ProductListResponse is returned, so callers see an empty
        // page rather than an error.
        return try {
            val response = apiService.getProducts(page, pageSize, categoryId, keyword, sort)
            android.util.Log.d("MallRepository", "获取商品列表成功: total=${response.total}, count=${response.products.size}")
            if (response.products.isNotEmpty()) {
                // The first product is logged only when the list is non-empty, which avoids an
                // index error on an empty page.
                android.util.Log.d("MallRepository", "第一个商品: ${response.products[0]}")
            }
            response
        } catch (e: Exception) {
            android.util.Log.e("MallRepository", "获取商品列表失败: ${e.message}", e)
            ProductListResponse()
        }
    }

    /**
     * 获取商品详情
     */
    suspend fun getProductDetail(id: Int, token: String? = null): ProductDetail? {
        // Null signals that the request or parsing failed; the error is only logged.
        return try {
            val response = apiService.getProductDetail(id)
            android.util.Log.d("MallRepository", "获取商品详情成功: ${response.name}, images=${response.images}")
            response
        } catch (e: Exception) {
            android.util.Log.e("MallRepository", "获取商品详情失败: ${e.message}", e)
            null
        }
    }

    /**
     * 获取购物车数量
     */
    suspend fun getCartCount(token: String): Int {
        // Any failure reports a count of 0, the same as an empty cart.
        return try {
            apiService.getCartCount().count
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 添加商品到购物车
     */
    suspend fun addToCart(token: String, productId: Int, quantity: Int = 1): Boolean {
        // Never returns false: success gives true, and any exception is logged and rethrown.
        return try {
            val response = apiService.addToCart(AddToCartRequest(productId, quantity))
            android.util.Log.d("MallRepository", "加入购物车成功: ${response.message}, cart_id=${response.cartId}")
            true
        } catch (e: Exception) {
            android.util.Log.e("MallRepository", "加入购物车失败: ${e.message}", e)
            throw e
        }
    }

    /**
     * 获取购物车列表
     */
    suspend fun getCart(token: String, page: Int = 1, pageSize: Int = 20): CartListResponse {
        // Unlike getProducts, a failure here is rethrown after logging, so the caller must handle
        // it.
        return try {
            val response = apiService.getCart(page, pageSize)
            android.util.Log.d("MallRepository", "getCart 成功: total=${response.total}, items=${response.items.size}")
            response
        } catch (e: Exception) {
            android.util.Log.e("MallRepository", "getCart 失败: ${e.message}", e)
            throw e
        }
    }

    /**
     * 更新购物车商品数量
     */
    suspend fun updateCartItem(cartId: Int, token: String, quantity: Int): CartItem? {
        // Null when the response carries no actualData; exceptions are not caught.
        return apiService.updateCartItem(cartId, UpdateCartRequest(quantity)).actualData
    }

    /**
     * 删除购物车商品
     */
    suspend fun deleteCartItem(cartId: Int, token: String): Boolean {
        // The response body is ignored; only whether the call threw decides the result.
        return try {
            apiService.deleteCartItem(cartId)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 切换商品收藏状态
     * @return 返回是否已收藏
     */
    suspend fun toggleFavorite(productId: Int, token: String): Boolean {
        // Failure returns false, which the caller cannot tell apart from the product now being
        // unfavorited.
        return try {
            val response = apiService.toggleProductFavorite(productId)
            response.isFavorited
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 创建订单
     * @return 返回订单ID，响应中无订单时返回null
     */
    suspend fun createOrder(
        token: String,
        productId: Int,
        quantity: Int,
        paymentMethod: String,
        shippingAddress: String
    ): Int? {
        // Returns null when the response holds no order; a thrown exception is logged and
        // rethrown.
        return try {
            val request = CreateOrderRequest(
                productId,
                quantity,
                paymentMethod,
                shippingAddress
            )
            val response = apiService.createOrder(request)
            val order = response.actualOrder()
            android.util.Log.d("MallRepository", "创建订单成功: ${response.message}, order_id=${order?.id}")
            order?.id
        } catch (e: Exception) {
            android.util.Log.e("MallRepository", "创建订单失败: ${e.message}", e)
            throw e
        }
    }

    /**
     * 获取订单详情
     */
    suspend fun getOrderDetail(orderId: Int, token: String): Order {
        return try {
            val order = apiService.getOrderDetail(orderId)
            android.util.Log.d("MallRepository", "获取订单详情成功: order_no=${order.orderNo}")
            order
        } catch (e: Exception) {
            android.util.Log.e("MallRepository", "获取订单详情异常: ${e.message}", e)
            throw e
        }
    }

    /**
     * 创建支付宝支付参数
     */
    suspend fun createAlipayOrderString(orderId: Int, token: String): String? {
        // The result may be null or blank, which payOrder treats as no payment parameters.
        return try {
            val response = apiService.payOrder(orderId)
            val orderString = response.actualOrderString()
            android.util.Log.d(
                "MallRepository",
                "支付订单生成成功: ${response.message}, has_order_string=${!orderString.isNullOrBlank()}"
            )
            orderString
        } catch (e: Exception) {
            android.util.Log.e("MallRepository", "支付订单异常: ${e.message}", e)
            throw e
        }
    }

    /**
     * 支付订单: 生成支付宝支付参数后重新获取订单详情, 无支付参数时返回null
     */
    suspend fun payOrder(orderId: Int, token: String): Order? {
        // The order string is only checked here, not returned; a blank value such as "  " gives
        // null without a second request. Exceptions from either call propagate.
        val orderString = createAlipayOrderString(orderId, token)
        return if (orderString.isNullOrBlank()) null else getOrderDetail(orderId, token)
    }

    /**
     * 主动核验支付宝支付结果
     */
    suspend fun verifyOrderPayment(orderId: Int, token: String): Order? {
        return try {
            // Asks the server to check payment status; the returned order, if any, carries the
            // updated status.
            val response = apiService.verifyOrderPayment(orderId)
            val order = response.actualOrder()
            android.util.Log.d(
                "MallRepository",
                "核验支付成功: ${response.message}, status=${order?.status}"
            )
            order
        } catch (e: Exception) {
            android.util.Log.e("MallRepository", "核验支付异常: ${e.message}", e)
            throw e
        }
    }

    /**
     * 获取我的订单列表
     */
    suspend fun getMyOrders(
        token: String,
        status: Int? = null,
        page: Int = 1,
        pageSize: Int = 20
    ): List<Order> {
        return try {
            // A null orders field becomes an empty list, but a request failure is rethrown.
            apiService.getMyOrders(status, page, pageSize).orders ?: emptyList()
        } catch (e: Exception) {
            android.util.Log.e("MallRepository", "获取订单列表异常: ${e.message}", e)
            throw e
        }
    }

    /**
     * 获取订单数量
     */
    suspend fun getOrderCounts(token: String): OrderCounts {
        // No try: failures reach the caller directly.
        return apiService.getOrderCounts()
    }

    /**
     * 确认收货
     */
    suspend fun confirmOrder(orderId: Int, token: String): Order? {
        return try {
            val response = apiService.confirmOrder(orderId)
            android.util.Log.d("MallRepository", "确认收货成功: ${response.message}")
            // The order may be null even when the request succeeded.
            response.actualOrder()
        } catch (e: Exception) {
            android.util.Log.e("MallRepository", "确认收货异常: ${e.message}", e)
            throw e
        }
    }

    /**
     * 取消订单
     */
    suspend fun cancelOrder(orderId: Int, token: String): Order? {
        return try {
            val response = apiService.cancelOrder(orderId)
            android.util.Log.d("MallRepository", "取消订单成功: ${response.message}")
            // As with confirmOrder, a successful call can still yield a null order.
            response.actualOrder()
        } catch (e: Exception) {
            android.util.Log.e("MallRepository", "取消订单异常: ${e.message}", e)
            throw e
        }
    }
}
