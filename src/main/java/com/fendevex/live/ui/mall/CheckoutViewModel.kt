/*
 * Drives the checkout screen for either a single product or a whole shopping cart, exposing
 * product, quantity, payment method, loading state, messages and one-shot result events as
 * LiveData. A single-product checkout first needs loadProductDetail to fill the product, since the
 * quantity cap and createOrder both read it. Cart checkout goes createOrdersForCart, then
 * payCartOrders with the order ids it emits. Every network call runs in viewModelScope with
 * isLoading raised for its duration, and failures surface as toast or error text instead of
 * exceptions.
 */
package com.fendevex.live.ui.mall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendevex.live.data.model.CartItem
import com.fendevex.live.data.model.ProductDetail
import com.fendevex.live.data.repository.MallRepository
import kotlinx.coroutines.launch

/**
 * 下单页ViewModel
 */
class CheckoutViewModel : ViewModel() {
    /**
     * Each ViewModel builds its own repository; all network work in this class goes through it.
     */
    private val repository = MallRepository()
    
    // 商品详情
    private val _product = MutableLiveData<ProductDetail?>()
    val product: LiveData<ProductDetail?> = _product
    
    // 购买数量
    private val _quantity = MutableLiveData<Int>(1)
    val quantity: LiveData<Int> = _quantity
    
    // 支付方式
    private val _selectedPaymentMethod = MutableLiveData<String?>("alipay")
    val selectedPaymentMethod: LiveData<String?> = _selectedPaymentMethod
    
    // 加载状态
    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading
    
    // 提示消息
    private val _toastMessage = MutableLiveData<String?>()
    val toastMessage: LiveData<String?> = _toastMessage
    
    // 错误消息
    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage
    
    // 订单创建成功事件
    private val _orderCreatedEvent = MutableLiveData<Int?>()
    val orderCreatedEvent: LiveData<Int?> = _orderCreatedEvent
    
    // 购物车订单批量创建成功事件
    private val _cartOrdersCreatedEvent = MutableLiveData<List<Int>?>()
    val cartOrdersCreatedEvent: LiveData<List<Int>?> = _cartOrdersCreatedEvent

    /**
     * Carries the total amount handed to payCartOrders, emitted only when every cart order got a
     * payment string.
     */
    private val _cartOrdersPaidEvent = MutableLiveData<Double?>()
    val cartOrdersPaidEvent: LiveData<Double?> = _cartOrdersPaidEvent

    // 购物车项 id -> 已创建的订单 id；重试时只为未成功的商品下单
    private val cartOrderIds = mutableMapOf<Int, Int>()
    
    fun setInitialQuantity(quantity: Int) {
        // Values below one are lifted to one, so an incoming 0 or -2 becomes 1.
        _quantity.value = quantity.coerceAtLeast(1)
    }
    
    /**
     * 加载商品详情
     */
    fun loadProductDetail(productId: Int, token: String?) {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val detail = repository.getProductDetail(productId, token)
                if (detail != null) {
                    _product.value = detail
                    
                    // 检查库存
                    if (detail.stock == 0) {
                        _toastMessage.value = "商品已售罄"
                    }
                } else {
                    _errorMessage.value = "商品不存在或已下架"
                }
            } catch (e: Exception) {
                _errorMessage.value = "加载失败，请稍后重试"
            } finally {
                _isLoading.value = false
            }
        }
    }
    
    /**
     * 减少数量
     */
    fun decreaseQuantity() {
        val current = _quantity.value ?: 1
        if (current > 1) {
            _quantity.value = current - 1
        }
    }
    
    /**
     * 增加数量
     */
    fun increaseQuantity() {
        val current = _quantity.value ?: 1
        // Before the product loads there is no stock to compare, so the cap falls back to
        // Int.MAX_VALUE. With stock 3 and quantity 3, the press shows the toast and leaves 3.
        val stock = _product.value?.stock ?: Int.MAX_VALUE
        if (current < stock) {
            _quantity.value = current + 1
        } else {
            _toastMessage.value = "数量不能超过库存"
        }
    }

    /**
     * 选择支付方式
     */
    fun selectPaymentMethod(method: String) {
        _selectedPaymentMethod.value = method
    }
    
    /**
     * 创建订单
     */
    fun createOrder(token: String, shippingAddress: String) {
        viewModelScope.launch {
            // 检查商品信息
            if (_product.value == null) {
                _toastMessage.value = "商品信息加载中"
                return@launch
            }
            
            // Non-null here because the check just above returned on null and no suspension
            // happens in between.
            val product = _product.value!!
            val quantity = _quantity.value ?: 1
            val paymentMethod = _selectedPaymentMethod.value
            
            // 检查支付方式
            if (paymentMethod == null) {
                _toastMessage.value = "请选择支付方式"
                return@launch
            }
            
            // 检查库存
            if (product.stock < quantity) {
                _toastMessage.value = "库存不足"
                return@launch
            }
            
            _isLoading.value = true
            
            try {
                val orderId = repository.createOrder(
                    token = token,
                    productId = product.id,
                    quantity = quantity,
                    paymentMethod = paymentMethod,
                    shippingAddress = shippingAddress
                )
                
                // A null id from the repository counts as failure with a generic toast, while a
                // thrown exception shows its own message when it has one.
                if (orderId != null) {
                    _orderCreatedEvent.value = orderId
                } else {
                    _toastMessage.value = "创建订单失败"
                }
            } catch (e: Exception) {
                _toastMessage.value = e.message ?: "创建订单失败，请稍后重试"
            } finally {
                _isLoading.value = false
            }
        }
    }
    
    /**
     * 为购物车创建多个订单
     */
    fun createOrdersForCart(
        token: String,
        cartItems: List<CartItem>,
        quantities: Map<Int, Int>,
        shippingAddress: String
    ) {
        viewModelScope.launch {
            // Unlike createOrder, a missing payment method does not block cart checkout; it falls
            // back to "alipay".
            val paymentMethod = _selectedPaymentMethod.value ?: "alipay"
            _isLoading.value = true
            var hasError = false

            for (item in cartItems) {
                // Items that already have an order from an earlier run are skipped, so a retry
                // after partial failure only submits the rest. The map is never cleared, so a
                // later run reuses earlier ids.
                if (item.id in cartOrderIds) continue
                // Quantities are keyed by cart item id; items absent from the map keep their cart
                // quantity.
                val quantity = quantities[item.id] ?: item.quantity

                // Each item is tried on its own, so one failure does not stop later items from
                // being ordered.
                try {
                    val orderId = repository.createOrder(
                        token = token,
                        productId = item.productId,
                        quantity = quantity,
                        paymentMethod = paymentMethod,
                        shippingAddress = shippingAddress
                    )

                    if (orderId != null) {
                        cartOrderIds[item.id] = orderId
                    } else {
                        hasError = true
                    }
                } catch (e: Exception) {
                    hasError = true
                }
            }

            _isLoading.value = false

            if (hasError) {
                _toastMessage.value = "部分订单提交失败"
            } else {
                // The event lists order ids in cart order, e.g. items 5 and 6 mapped to orders 101
                // and 102 give [101, 102]. It fires only when no item failed in this run.
                _cartOrdersCreatedEvent.value = cartItems.mapNotNull { cartOrderIds[it.id] }
            }
        }
    }

    /**
     * 逐个为购物车订单生成支付宝支付串，全部成功后发出支付完成事件
     */
    fun payCartOrders(token: String, orderIds: List<Int>, totalAmount: Double) {
        viewModelScope.launch {
            // An empty id list would otherwise count as success and emit the paid event, so it is
            // rejected up front.
            if (orderIds.isEmpty()) {
                _toastMessage.value = "订单信息异常"
                return@launch
            }

            _isLoading.value = true
            var hasError = false

            for (orderId in orderIds) {
                try {
                    val orderString = repository.createAlipayOrderString(orderId, token)
                    // A null or blank string counts as a failed order, the same as a thrown
                    // exception.
                    if (orderString.isNullOrBlank()) {
                        hasError = true
                    }
                } catch (e: Exception) {
                    hasError = true
                }
            }

            _isLoading.value = false

            if (hasError) {
                _toastMessage.value = "部分订单支付失败"
            } else {
                // The amount is passed through as given and is not recomputed from the orders.
                _cartOrdersPaidEvent.value = totalAmount
            }
        }
    }
}
