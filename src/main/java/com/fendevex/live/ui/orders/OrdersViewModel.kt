/*
 * Exposes a user's orders, per-status order counts, a loading flag and error text as LiveData for
 * a screen, filling them through MallRepository calls launched in viewModelScope. Each call takes
 * the token itself, so no call order is required. Pay, cancel and confirm leave this state
 * untouched and report only through the caller's callbacks, so a caller must call loadOrders or
 * loadOrderCounts again to see changes.
 */
package com.fendevex.live.ui.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendevex.live.data.model.Order
import com.fendevex.live.data.model.OrderCounts
import com.fendevex.live.data.repository.MallRepository
import kotlinx.coroutines.launch

/**
 * 订单列表 ViewModel
 */
class OrdersViewModel : ViewModel() {
    
    private val repository = MallRepository()
    
    // 订单列表
    private val _orders = MutableLiveData<List<Order>?>()
    val orders: LiveData<List<Order>?> = _orders
    
    // 加载状态
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    
    // 错误信息
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error
    
    // 各状态订单数量
    private val _orderCounts = MutableLiveData<OrderCounts>(
        OrderCounts()
    )
    /**
     * Seeded with a default OrderCounts so observers get a value before the first load finishes.
     */
    val orderCounts: LiveData<OrderCounts> = _orderCounts
    
    /**
     * 加载订单列表
     */
    fun loadOrders(token: String, status: Int? = null) {
        viewModelScope.launch {
            try {
                // The finally block resets the flag after both success and failure.
                _loading.value = true
                val ordersList = repository.getMyOrders(token, status)
                _orders.value = ordersList
            } catch (e: Exception) {
                // On failure the earlier list stays in orders; only error changes.
                _error.value = e.message ?: "加载订单失败"
            } finally {
                _loading.value = false
            }
        }
    }
    
    /**
     * 加载各状态订单数量
     */
    fun loadOrderCounts(token: String) {
        viewModelScope.launch {
            try {
                val counts = repository.getOrderCounts(token)
                _orderCounts.value = counts
            } catch (e: Exception) {
                // 失败时重置为默认数量
                _orderCounts.value = OrderCounts()
            }
        }
    }
    
    /**
     * 支付订单
     */
    fun payOrder(orderId: Int, token: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        // Runs on the main thread and is cancelled when the ViewModel is cleared, so neither
        // callback may run if the screen goes away first.
        viewModelScope.launch {
            try {
                repository.payOrder(orderId, token)
                // onSuccess runs inside the try, so an exception it throws also triggers onError.
                onSuccess()
            } catch (e: Exception) {
                onError(e.message ?: "支付失败")
            }
        }
    }
    
    /**
     * 取消订单
     */
    fun cancelOrder(orderId: Int, token: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            try {
                repository.cancelOrder(orderId, token)
                onSuccess()
            } catch (e: Exception) {
                onError(e.message ?: "取消订单失败")
            }
        }
    }
    
    /**
     * 确认收货
     */
    fun confirmOrder(orderId: Int, token: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            try {
                repository.confirmOrder(orderId, token)
                onSuccess()
            } catch (e: Exception) {
                onError(e.message ?: "确认收货失败")
            }
        }
    }
}
