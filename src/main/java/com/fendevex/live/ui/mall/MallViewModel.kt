/*
 * Holds the mall screen's state in LiveData and fills it from MallRepository through coroutines in
 * viewModelScope. Banners, categories, hot products and the cart count are each fetched on
 * request, and refreshData starts all of them at once. Products are paged: loadProducts either
 * replaces the list starting from page 1 or appends the current page, and loadMoreProducts
 * advances currentPage before appending. isLoading, hasMore and loadJob gate these loads so that
 * only a reset can start a new request while one is in flight. Failures for categories, products
 * and hot products are posted to errorMessage.
 */
package com.fendevex.live.ui.mall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendevex.live.data.model.Carousel
import com.fendevex.live.data.model.Product
import com.fendevex.live.data.model.ProductCategory
import com.fendevex.live.data.repository.MallRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MallViewModel : ViewModel() {
    private val repository = MallRepository()

    private val _categories = MutableLiveData<List<ProductCategory>>(emptyList())
    val categories: LiveData<List<ProductCategory>> = _categories

    private val _banners = MutableLiveData<List<Carousel>>(emptyList())
    val banners: LiveData<List<Carousel>> = _banners

    /**
     * Has no initial value, so an append treats a null list as empty.
     */
    private val _products = MutableLiveData<List<Product>>()
    val products: LiveData<List<Product>> = _products

    private val _hotProducts = MutableLiveData<List<Product>>(emptyList())
    val hotProducts: LiveData<List<Product>> = _hotProducts

    /**
     * Starts as null, and the checks compare against true, so null counts as not loading.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _hasMore = MutableLiveData(true)
    val hasMore: LiveData<Boolean> = _hasMore

    private val _cartCount = MutableLiveData(0)
    val cartCount: LiveData<Int> = _cartCount

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    /**
     * One-based page number: a reset sets it to 1 and only loadMoreProducts advances it.
     */
    private var currentPage = 1
    private val pageSize = 20
    private var total = 0
    private var selectedCategoryId: Int? = null
    private var loadJob: Job? = null
    /**
     * The value "smart" is sent to the repository as "created_desc" and the page is shuffled
     * locally; any other value is passed through as the sort.
     */
    var currentSort: String = "hot_score"
    var searchKeyword: String = ""

    fun loadBanners() {
        viewModelScope.launch {
            try {
                _banners.value = repository.getMallBanners()
            } catch (e: Exception) {
                _banners.value = emptyList()
            }
        }
    }

    fun loadCategories() {
        viewModelScope.launch {
            try {
                _categories.value = repository.getProductCategories()
            } catch (e: Exception) {
                _errorMessage.value = "加载分类失败: ${e.message}"
            }
        }
    }

    fun selectCategory(categoryId: Int?) {
        selectedCategoryId = categoryId
        loadProducts(reset = true)
    }

    fun loadProducts(reset: Boolean = false) {
        if (reset) {
            // The cancelled job's finally block sees isActive as false, so it does not clear the
            // loading flag that the new job sets.
            loadJob?.cancel()
            currentPage = 1
            _hasMore.value = true
        }

        // A reset that arrives mid-load cancels the load in flight and starts a new request
        // from page 1.
        if (_isLoading.value == true && !reset) return
        // A reset has already set hasMore to true, so neither guard ever blocks a reset.
        if (_hasMore.value == false && !reset) return

        loadJob = viewModelScope.launch {
            _isLoading.value = true
            try {
                val sort = if (currentSort == "smart") "created_desc" else currentSort
                // A blank keyword is sent as null rather than as an empty search.
                val keyword = searchKeyword.ifBlank { null }
                val response = repository.getProducts(
                    page = currentPage,
                    pageSize = pageSize,
                    categoryId = selectedCategoryId,
                    keyword = keyword,
                    sort = sort
                )
                
                var loadedProducts = response.products
                if (currentSort == "smart") {
                    loadedProducts = loadedProducts.shuffled()
                }

                // 有货商品在前，缺货商品在后
                val inStock = loadedProducts.filter { it.stock > 0 }
                // Products with negative stock match neither filter, so they are dropped from the
                // page.
                val outOfStock = loadedProducts.filter { it.stock == 0 }
                val smartSortedProducts = inStock + outOfStock

                if (reset) {
                    _products.value = smartSortedProducts
                } else {
                    val current = _products.value ?: emptyList()
                    _products.value = current + smartSortedProducts
                }
                
                total = response.total
                val currentHas = _products.value ?: emptyList()
                // For example, with total 45, pages of 20, 20 and 5 give 45 items; 45 < 45 is
                // false, so paging stops.
                _hasMore.value = currentHas.size < total
            } catch (e: Exception) {
                // Rethrowing lets a cancellation caused by a reset end quietly, with no error
                // message and hasMore left alone.
                if (e is CancellationException) throw e
                _errorMessage.value = "加载商品失败: ${e.message}"
                if (reset) {
                    _products.value = emptyList()
                }
                // After any failure, loadMoreProducts stays blocked until a reset sets hasMore
                // back to true.
                _hasMore.value = false
            } finally {
                if (isActive) _isLoading.value = false
            }
        }
    }

    fun loadHotProducts() {
        viewModelScope.launch {
            try {
                _hotProducts.value = repository.getHotProducts()
            } catch (e: Exception) {
                _errorMessage.value = "加载热推商品失败: ${e.message}"
                _hotProducts.value = emptyList()
            }
        }
    }

    fun loadMoreProducts() {
        // Checks before incrementing, so the page number does not move when a load is refused.
        val canLoadMore = _hasMore.value == true && _isLoading.value != true
        if (canLoadMore) {
            currentPage++
            loadProducts(reset = false)
        }
    }

    fun loadCartCount(token: String?) {
        // Without a token the count is set to zero and no request is made.
        if (token.isNullOrBlank()) {
            _cartCount.value = 0
            return
        }
        viewModelScope.launch {
            try {
                _cartCount.value = repository.getCartCount(token)
            } catch (e: Exception) {
                _cartCount.value = 0
            }
        }
    }

    /**
     * These requests run concurrently, and their results may arrive in any order.
     */
    fun refreshData(token: String?) {
        loadBanners()
        loadCategories()
        loadProducts(reset = true)
        loadHotProducts()
        loadCartCount(token)
    }
}
