/*
 * Holds the state of a shopping cart screen: the cart items, which of them are selected, locally
 * edited quantities, an edit-mode flag, a formatted total, short-lived toast text and a list of
 * recommended products. loadCart fills the items and selects them all, then fetches
 * recommendations. Selection, quantity, delete and move-to-favorites calls change local state
 * first and call the repository afterwards, ignoring any failure. localQuantities overrides each
 * item's loaded quantity and is read by recalcTotal, which each mutating method calls so the total
 * follows the selection. Quantity writes to the repository are debounced per item through
 * updateJobs.
 */
package com.fendevex.live.ui.mall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendevex.live.data.model.CartItem
import com.fendevex.live.data.model.Product
import com.fendevex.live.data.repository.MallRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CartViewModel : ViewModel() {

    private val repository = MallRepository()

    // 购物车商品列表
    private val _cartItems = MutableLiveData<List<CartItem>>(emptyList())
    val cartItems: LiveData<List<CartItem>> = _cartItems

    // 推荐商品
    private val _recommendProducts = MutableLiveData<List<Product>>(emptyList())
    val recommendProducts: LiveData<List<Product>> = _recommendProducts

    // 加载状态
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    // 错误信息
    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    // 成功提示消息
    private val _toastMessage = MutableLiveData<String?>()
    val toastMessage: LiveData<String?> = _toastMessage

    // ====== 本地数量缓存 ======
    private val localQuantities = mutableMapOf<Int, Int>() // cartItemId → quantity

    // ====== 选中状态 ======
    private val _selectedIds = MutableLiveData<Set<Int>>(emptySet())
    val selectedIds: LiveData<Set<Int>> = _selectedIds

    // ====== 编辑模式 ======
    private val _isEditMode = MutableLiveData(false)
    val isEditMode: LiveData<Boolean> = _isEditMode

    // ====== 合计 ======
    private val _totalAmountText = MutableLiveData("¥0")
    val totalAmountText: LiveData<String> = _totalAmountText

    // ====== 数量防抖 ======
    private val updateJobs = mutableMapOf<Int, Job>() // cartItemId → Job

    // ====== ViewModel 内部 UI 通知 ======
    private val _quantityUpdateEvent = MutableLiveData<Int?>()
    /**
     * Carries the id of the cart item whose local quantity just changed, so the observer can
     * refresh only that row.
     */
    val quantityUpdateEvent: LiveData<Int?> = _quantityUpdateEvent

    // ====== 加载购物车 ======
    fun loadCart(token: String) {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val response = repository.getCart(token)
                val items = response.items
                _cartItems.value = items
                // 补齐本地数量缓存 + 默认全选
                for (item in items) {
                    // Existing local quantities survive a reload, so a quantity edited before its
                    // request finished is not replaced by the loaded value.
                    if (!localQuantities.containsKey(item.id)) {
                        localQuantities[item.id] = item.quantity
                    }
                }
                // Every successful load replaces the selection with all loaded ids, dropping any
                // earlier deselection.
                _selectedIds.value = items.map { it.id }.toSet()
                recalcTotal()
            } catch (e: Exception) {
                _errorMessage.value = "加载购物车失败"
            } finally {
                _isLoading.value = false
            }
            // Runs after the finally block, so recommendations load whether the cart load
            // succeeded or failed, and outside the loading flag.
            loadRecommendProducts()
        }
    }

    private suspend fun loadRecommendProducts() {
        try {
            val resp = repository.getProducts(
                page = 1, pageSize = 10,
                sort = "hot_score"
            )
            _recommendProducts.value = resp.products
        } catch (e: Exception) {
            // A failed fetch shows no recommendations instead of setting an error message.
            _recommendProducts.value = emptyList()
        }
    }

    // ====== 选中管理 ======
    fun toggleSelectAll() {
        val items = _cartItems.value ?: return
        val current = _selectedIds.value ?: emptySet()
        // Only the sizes are compared: with 3 items and 3 selected ids the selection is cleared,
        // and with 2 of 3 selected every item becomes selected.
        _selectedIds.value = if (current.size == items.size) {
            emptySet()
        } else {
            items.map { it.id }.toSet()
        }
        recalcTotal()
    }

    fun toggleItem(cartId: Int) {
        val newSet = (_selectedIds.value ?: emptySet()).toMutableSet()
        if (newSet.contains(cartId)) newSet.remove(cartId) else newSet.add(cartId)
        _selectedIds.value = newSet
        recalcTotal()
    }

    /**
     * An empty cart never counts as all selected.
     */
    fun isAllSelected(): Boolean {
        val items = _cartItems.value ?: return false
        return items.isNotEmpty() && (_selectedIds.value?.size ?: 0) == items.size
    }

    fun selectedCount(): Int = _selectedIds.value?.size ?: 0

    // ====== 本地数量操作 ======
    fun getQuantity(cartId: Int): Int =
        localQuantities[cartId] ?: _cartItems.value?.find { it.id == cartId }?.quantity ?: 1

    fun changeQuantity(token: String, cartId: Int, delta: Int) {
        val item = _cartItems.value?.find { it.id == cartId } ?: return
        val oldQty = localQuantities[cartId] ?: item.quantity
        // Clamps to 1..stock, with a stock below 1 treated as 1; for example quantity 5, delta +1
        // and stock 5 give 5, which equals the old quantity, so the method returns without
        // changes.
        val newQty = (oldQty + delta).coerceIn(1, maxOf(item.product.stock, 1))
        if (newQty == oldQty) return

        // 立即更新本地
        localQuantities[cartId] = newQty
        recalcTotal() // 金额实时更新

        // 通知 Fragment 更新该行的数量文本
        _quantityUpdateEvent.value = cartId

        // 防抖发给后端
        updateJobs[cartId]?.cancel()
        // The previous pending job for this item was cancelled above, so taps within 300 ms of
        // each other send only the last quantity.
        updateJobs[cartId] = viewModelScope.launch {
            kotlinx.coroutines.delay(300)
            try {
                // A failed update is not rolled back, so the local quantity stays as edited.
                repository.updateCartItem(cartId, token, newQty)
            } catch (_: Exception) {
                // 静默失败
            }
        }
    }

    // ====== 删除 ======
    fun deleteItems(token: String, ids: Set<Int>) {
        // The list, selection and quantities change before any request is sent; each delete then
        // runs as its own child coroutine, and a failure does not bring the item back.
        viewModelScope.launch {
            // 乐观更新 UI
            val remaining = (_cartItems.value ?: emptyList()).filter { it.id !in ids }
            _cartItems.value = remaining
            _selectedIds.value = (_selectedIds.value ?: emptySet()).minus(ids)
            ids.forEach { localQuantities.remove(it) }
            recalcTotal()
            showToast("已删除")

            // 后台发请求
            ids.forEach { id ->
                launch {
                    try { repository.deleteCartItem(id, token) } catch (_: Exception) {}
                }
            }
        }
    }

    fun deleteSelected(token: String) {
        // Passes the current selection, or an empty set when none exists.
        deleteItems(token, _selectedIds.value ?: emptySet())
    }

    // ====== 移入收藏夹 ======
    fun moveToFavorites(token: String) {
        val selectedItems = (_cartItems.value ?: emptyList())
            .filter { it.id in (_selectedIds.value ?: emptySet()) }
        if (selectedItems.isEmpty()) {
            showToast("请先选择商品")
            return
        }

        viewModelScope.launch {
            val ids = selectedItems.map { it.id }.toSet()
            // 乐观更新
            _cartItems.value = (_cartItems.value ?: emptyList()).filter { it.id !in ids }
            _selectedIds.value = emptySet()
            ids.forEach { localQuantities.remove(it) }
            recalcTotal()
            showToast("已移入收藏夹")

            // 后台：每个商品 收藏 + 删除
            selectedItems.forEach { item ->
                launch {
                    // Favorite is toggled, not set: an item already favorited comes back
                    // unfavorited, so it is toggled once more.
                    try {
                        if (!repository.toggleFavorite(item.productId, token)) repository.toggleFavorite(item.productId, token)
                        // The cart item is deleted only if the favorite calls complete without
                        // throwing.
                        repository.deleteCartItem(item.id, token)
                    } catch (_: Exception) {}
                }
            }
        }
    }

    // ====== 编辑模式 ======
    fun toggleEditMode() {
        val current = _isEditMode.value ?: false
        _isEditMode.value = !current
        // current is the value before the toggle, so this branch runs only when leaving edit mode.
        if (current && _selectedIds.value?.isEmpty() == true) {
            // 退出编辑模式时若无选中则默认全选
            val items = _cartItems.value ?: emptyList()
            _selectedIds.value = items.map { it.id }.toSet()
        }
        recalcTotal()
    }

    // ====== 合计计算 ======
    internal fun recalcTotal() {
        val items = _cartItems.value ?: return
        val selectedSet = _selectedIds.value ?: emptySet()
        // Each selected item adds price times its local quantity, or its loaded quantity when no
        // local one exists.
        val total = items.filter { it.id in selectedSet }.sumOf {
            val qty = localQuantities[it.id] ?: it.quantity
            it.product.price * qty
        }
        // Whole totals print without decimals and others with two places: 12.0 gives "¥12" and
        // 12.5 gives "¥12.50". String.format uses the default locale's decimal separator.
        _totalAmountText.value = if (total == 0.0) "¥0" else "¥${if (total % 1.0 == 0.0) "${total.toInt()}" else String.format("%.2f", total)}"
    }

    // ====== 工具 ======
    fun showToast(msg: String) {
        _toastMessage.value = msg
        // The message is cleared after 2 seconds only if no different toast replaced it in the
        // meantime; a repeat of the same text is cleared by the earlier timer.
        viewModelScope.launch {
            kotlinx.coroutines.delay(2000)
            if (_toastMessage.value == msg) _toastMessage.value = null
        }
    }

    // ====== 结算数据 ======
    fun selectedCartItems(): List<CartItem> {
        val all = _cartItems.value ?: emptyList()
        val ids = _selectedIds.value ?: emptySet()
        // Keeps the cart's list order.
        return all.filter { it.id in ids }
    }

    fun quantitiesForSelected(): Map<Int, Int> {
        // Keys come from localQuantities, which loadCart fills for every loaded item, so this
        // gives the edited or loaded quantity for each selected cart id.
        return localQuantities.filterKeys { it in (_selectedIds.value ?: emptySet()) }
    }
}
