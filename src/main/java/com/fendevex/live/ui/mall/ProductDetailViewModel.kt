/*
 * Loads one product's detail and runs its favorite and add-to-cart actions, each in a coroutine on
 * viewModelScope so the work is cancelled when the ViewModel is cleared. Results reach the screen
 * through read-only LiveData backed by private mutable fields. The favorite flag is first taken
 * from the loaded product, then replaced by each toggle's result. Failures become user-facing text
 * in errorMessage or toastMessage rather than being rethrown.
 */
package com.fendevex.live.ui.mall

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendevex.live.data.model.ProductDetail
import com.fendevex.live.data.repository.MallRepository
import kotlinx.coroutines.launch

class ProductDetailViewModel : ViewModel() {
    /**
     * Each ViewModel builds its own repository instance; nothing is injected.
     */
    private val repository = MallRepository()

    private val _product = MutableLiveData<ProductDetail?>()
    val product: LiveData<ProductDetail?> = _product

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    private val _isFavorited = MutableLiveData<Boolean>()
    val isFavorited: LiveData<Boolean> = _isFavorited

    private val _toastMessage = MutableLiveData<String?>()
    val toastMessage: LiveData<String?> = _toastMessage

    fun loadProductDetail(productId: Int, token: String?) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so plain .value assignments are allowed
            // here.
            _isLoading.value = true

            try {
                val result = repository.getProductDetail(productId, token)
                if (result != null) {
                    _product.value = result
                    // A product with a null favorite field is treated as not favorited.
                    _isFavorited.value = result.isFavorited ?: false
                } else {
                    _errorMessage.value = "商品不存在或已下架"
                }
            } catch (e: Exception) {
                // Any exception ends up here; a null message is printed as the text null.
                _errorMessage.value = "加载失败: ${e.message}"
            } finally {
                // Runs after success, not-found and failure alike, so the loading flag is always
                // cleared.
                _isLoading.value = false
            }
        }
    }

    fun toggleFavorite(productId: Int, token: String) {
        viewModelScope.launch {
            try {
                // The state shown comes from the repository's answer, not from a local flip, so on
                // failure isFavorited keeps its previous value.
                val newState = repository.toggleFavorite(productId, token)
                _isFavorited.value = newState

                val msg = if (newState) "已收藏" else "已取消收藏"
                _toastMessage.value = msg
            } catch (e: Exception) {
                _toastMessage.value = "操作失败: ${e.message}"
            }
        }
    }

    fun addToCart(productId: Int, token: String, quantity: Int = 1) {
        viewModelScope.launch {
            try {
                // The argument order here is token first, unlike toggleFavorite.
                val success = repository.addToCart(token, productId, quantity)
                // A false result shows no toast and sets no error.
                if (success) {
                    _toastMessage.value = "已加入购物车"
                    Log.d("ProductDetailVM", "商品 $productId 已加入购物车")
                }
            } catch (e: Exception) {
                Log.e("ProductDetailVM", "加入购物车失败", e)
                // A message containing 401 or Unauthorized sets the login prompt in both
                // errorMessage and the toast; any other message is shown as is, with a fixed
                // fallback when it is null.
                val errorMsg = when {
                    e.message?.contains("401") == true -> {
                        _errorMessage.value = "请先登录"
                        "请先登录"
                    }
                    e.message?.contains("Unauthorized") == true -> {
                        _errorMessage.value = "请先登录"
                        "请先登录"
                    }
                    else -> e.message ?: "加入购物车失败"
                }
                _toastMessage.value = errorMsg
            }
        }
    }
}
