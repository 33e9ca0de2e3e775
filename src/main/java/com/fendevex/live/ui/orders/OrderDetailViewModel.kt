/*
 * Backs an order detail screen: it loads one order, requests a payment string and then reloads the
 * order, and cancels or confirms the order. Loading and paying publish results through LiveData;
 * cancel and confirm report only through the caller's callbacks. All work runs in viewModelScope,
 * so it stops when the ViewModel is cleared.
 */
package com.fendevex.live.ui.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendevex.live.data.model.Order
import com.fendevex.live.data.repository.MallRepository

import kotlinx.coroutines.launch

class OrderDetailViewModel : ViewModel() {

    private val repository = MallRepository()

    private val _order = MutableLiveData<Order>()
    val order: LiveData<Order> = _order

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val _isPaying = MutableLiveData(false)
    val isPaying: LiveData<Boolean> = _isPaying

    private val _paySuccess = MutableLiveData<Order?>()
    val paySuccess: LiveData<Order?> = _paySuccess

    private val _cancelSuccess = MutableLiveData(false)
    val cancelSuccess: LiveData<Boolean> = _cancelSuccess

    /**
     * The old error is cleared before the request starts. The finally block resets loading whether
     * the order arrives, comes back null or throws.
     */
    fun loadOrderDetail(orderId: Int, token: String) {
        _loading.value = true
        _error.value = null
        viewModelScope.launch {
            try {
                val order = repository.getOrderDetail(orderId, token)
                // A null order counts as "not found" rather than as an exception, and the
                // previously loaded order stays published.
                if (order != null) _order.value = order
                else _error.value = "订单不存在"
            } catch (e: Exception) {
                _error.value = "加载失败：${e.message}"
            } finally {
                _loading.value = false
            }
        }
    }

    fun payOrder(orderId: Int, token: String) {
        // This guard makes a second tap do nothing while a payment is running. It holds because
        // the flag is set before the coroutine starts.
        if (_isPaying.value == true) return
        _isPaying.value = true

        viewModelScope.launch {
            try {
                val payInfo = repository.createAlipayOrderString(orderId, token)
                if (payInfo.isNullOrBlank()) {
                    _error.value = "支付信息生成失败，请重试"
                    // Returning from the coroutine still runs the finally block, so isPaying goes
                    // back to false.
                    return@launch
                }

                // 重新加载订单
                val updatedOrder = repository.getOrderDetail(orderId, token)
                // This publishes the freshly fetched order, which can be null if the reload finds
                // nothing.
                _paySuccess.value = updatedOrder

            } catch (e: Exception) {
                _error.value = "支付失败：${e.message}"
            } finally {
                _isPaying.value = false
            }
        }
    }

    /**
     * No loading flag or re-entry guard is used here, and failures go to onError rather than to
     * the error LiveData.
     */
    fun cancelOrder(orderId: Int, token: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            try {
                repository.cancelOrder(orderId, token)
                onSuccess()
            } catch (e: Exception) {
                onError("取消订单失败：${e.message}")
            }
        }
    }

    fun confirmOrder(orderId: Int, token: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            try {
                repository.confirmOrder(orderId, token)
                onSuccess()
            } catch (e: Exception) {
                onError("确认收货失败：${e.message}")
            }
        }
    }
}
