/*
 * Holds the home screen's categories, carousels and paged live-stream list as LiveData, filled by
 * repository calls launched in viewModelScope. Stream loading runs in two modes: a reset stores
 * the filters, restarts paging and drives loading, while a load-more appends the next page under
 * the stored filters and drives loadingMoreLiveStreams. Both modes share currentPage,
 * hasMoreLiveStreams and resetCount. A failure in any of the three loads writes its message to
 * error.
 */
package com.fendevex.live.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendevex.live.data.model.LiveStream
import com.fendevex.live.data.repository.HomeRepository
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    private val repository = HomeRepository()

    private val _categories = MutableLiveData<List<com.fendevex.live.data.model.Category>>()
    val categories: LiveData<List<com.fendevex.live.data.model.Category>> = _categories

    private val _carousels = MutableLiveData<List<com.fendevex.live.data.model.Carousel>>()
    val carousels: LiveData<List<com.fendevex.live.data.model.Carousel>> = _carousels

    private val _liveStreams = MutableLiveData<List<LiveStream>>()
    val liveStreams: LiveData<List<LiveStream>> = _liveStreams

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _loadingMoreLiveStreams = MutableLiveData(false)
    val loadingMoreLiveStreams: LiveData<Boolean> = _loadingMoreLiveStreams

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val defaultPageSize = 20
    /**
     * The next page a load-more will request; it advances only after a full page arrives.
     */
    private var currentPage = 1
    private var currentStatus: String? = null
    private var currentCategoryId: Int? = null
    private var currentKeyword: String? = null
    /**
     * Cleared when a page comes back shorter than the page size, which makes later load-mores
     * return at once until the next reset.
     */
    private var hasMoreLiveStreams = true
    // Bumped by each reset, so a load-more sent before the latest reset can tell it is stale.
    private var resetCount = 0

    fun loadCategories() {
        viewModelScope.launch {
            repository.getCategories()
                .onSuccess { list ->
                    val categories = mutableListOf<com.fendevex.live.data.model.Category>()
                    // 添加"全部"分类（ID为0）
                    categories.add(com.fendevex.live.data.model.Category(0, "全部"))
                    // 添加其他分类
                    categories.addAll(list)
                    // The "all" entry comes first, ahead of the repository's list.
                    _categories.value = categories
                }
                .onFailure { e ->
                    _error.value = e.message
                }
        }
    }

    fun loadCarousels() {
        viewModelScope.launch {
            repository.getCarousels()
                .onSuccess { _carousels.value = it }
                .onFailure { e ->
                    // 轮播图加载失败，不影响主流程，仅记录错误
                    _error.value = e.message
                }
        }
    }

    fun loadLiveStreams(
        page: Int = 1,
        pageSize: Int = defaultPageSize,
        categoryId: Int? = null,
        status: String? = null,
        keyword: String? = null,
        reset: Boolean = true
    ) {
        if (reset) {
            resetCount++
            currentPage = 1
            currentStatus = status
            currentCategoryId = categoryId
            currentKeyword = keyword
            hasMoreLiveStreams = true
            _loading.value = true
            _loadingMoreLiveStreams.value = false
        } else {
            // At most one load-more runs at a time, and none starts while a reset is in flight.
            if (!hasMoreLiveStreams || _loadingMoreLiveStreams.value == true || _loading.value == true) return
            _loadingMoreLiveStreams.value = true
        }

        // A reset uses the caller's page; for example, a reset with page 3 that returns 20 of 20
        // items leaves currentPage at 4.
        val requestPage = if (reset) page else currentPage
        // Captured before the request so the coroutine can see whether a reset happened while it
        // waited.
        val resetsBefore = resetCount

        viewModelScope.launch {
            val result = repository.getLiveStreams(requestPage, pageSize, categoryId, status, keyword)
            // A load-more that a reset overtook belongs to the old list: it is dropped.
            if (!reset && resetsBefore != resetCount) return@launch
            result
                .onSuccess { list ->
                    val combined = if (reset) list else (_liveStreams.value.orEmpty() + list)
                    // 去重，防止分页或重复请求导致重复数据。
                    _liveStreams.value = sortStreams(combined.distinctBy { it.id })
                    // Uses the raw page size before de-duplication: with pageSize 20, a page of 20
                    // items advances the page, while 7 items end paging.
                    hasMoreLiveStreams = list.size >= pageSize
                    if (hasMoreLiveStreams) {
                        currentPage = requestPage + 1
                    }

                    if (reset) {
                        _loading.value = false
                    } else {
                        _loadingMoreLiveStreams.value = false
                    }
                }
                .onFailure { e ->
                    _error.value = e.message
                    // currentPage and hasMoreLiveStreams stay unchanged, so the next load-more
                    // requests the same page again.
                    if (reset) {
                        _loading.value = false
                    } else {
                        _loadingMoreLiveStreams.value = false
                    }
                }
        }
    }

    fun loadMoreLiveStreamsIfNeeded(currentItemId: Int? = null) {
        if (currentItemId != null) {
            val currentList = _liveStreams.value.orEmpty()
            val currentIndex = currentList.indexOfFirst { it.id == currentItemId }
            // An id that is not in the list starts no load.
            if (currentIndex < 0) return
            // 只有真正滑到列表底部约 6 条以内才触发加载，避免首屏或中部误判。
            val triggerIndex = (currentList.size - 6).coerceAtLeast(0)
            if (currentIndex < triggerIndex) return
        }
        // Load-more reuses the status, category and keyword from the last reset.
        loadLiveStreams(pageSize = defaultPageSize, categoryId = currentCategoryId, status = currentStatus, keyword = currentKeyword, reset = false)
    }

    fun loadAllData() {
        // The three loads run as separate coroutines, so their results can arrive in any order.
        loadCategories()
        loadCarousels()
        loadLiveStreams()
    }

    // 按直播状态排序，同状态按热度降序，再按 ID 降序
    private fun sortStreams(streams: List<LiveStream>): List<LiveStream> {
        return streams.sortedWith { a, b ->
            val statusOrder = mapOf(1 to 0, 0 to 1, 2 to 2)
            // Statuses outside 0, 1 and 2 map to 3 and sort last.
            val aStatus = statusOrder[a.actualLiveStatus] ?: 3
            val bStatus = statusOrder[b.actualLiveStatus] ?: 3
            if (aStatus != bStatus) return@sortedWith aStatus - bStatus
            // Heat for status 0 is the reservation count, with null counted as 0; other statuses
            // use the viewer count. For example, two live streams with 80 and 50 viewers sort 80
            // first, and a tie puts the higher id first.
            val aHot = when (a.actualLiveStatus) {
                0 -> a.reservationCount ?: 0
                else -> a.actualViewerCount
            }
            val bHot = when (b.actualLiveStatus) {
                0 -> b.reservationCount ?: 0
                else -> b.actualViewerCount
            }
            if (aHot != bHot) return@sortedWith bHot.compareTo(aHot)
            b.id.compareTo(a.id)
        }
    }

}
