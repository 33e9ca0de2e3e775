/*
 * Loads up to 100 watch-history entries of one type through RetrofitClient, splits them into date
 * groups, and publishes the groups, a loading flag and an error message as LiveData. Each call to
 * loadHistory or clearHistory starts its own coroutine in viewModelScope, and the UI only reads
 * the LiveData.
 */
package com.fendevex.live.ui.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.HistoryGroup
import com.fendevex.live.data.model.WatchHistory

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

class HistoryViewModel : ViewModel() {

    private val _historyGroups = MutableLiveData<List<HistoryGroup>>()
    val historyGroups: LiveData<List<HistoryGroup>> = _historyGroups

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    /**
     * Sets loading on and clears any old error before the request, so observers never see a stale
     * message during a new load.
     */
    fun loadHistory(type: String = "live") {
        viewModelScope.launch {
            try {
                _loading.value = true
                _error.value = null

                // Only page 1 is requested, so any entries past the first 100 are never shown.
                val response = RetrofitClient.apiService.getWatchHistory(type, 1, 100)

                if (response.isSuccess()) {
                    val result = response.actualData
                    // A successful response with null data is treated as an empty list and yields
                    // no groups.
                    val items = result?.items ?: emptyList()
                    _historyGroups.value = groupByDate(items)
                } else {
                    _error.value = response.message
                    _historyGroups.value = emptyList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _error.value = "加载失败: ${e.message}"
                _historyGroups.value = emptyList()
            } finally {
                // Runs on success, on an error reply and on an exception alike, so the loading
                // indicator always turns off.
                _loading.value = false
            }
        }
    }

    fun clearHistory(type: String = "live") {
        viewModelScope.launch {
            try {
                RetrofitClient.apiService.clearWatchHistory(type)
                // The local list is emptied only when the call returns without throwing.
                _historyGroups.value = emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                _error.value = "清空失败: ${e.message}"
            }
        }
    }

    private fun groupByDate(histories: List<WatchHistory>): List<HistoryGroup> {
        val groups = mutableListOf<HistoryGroup>()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val today = sdf.format(Date())
        // Yesterday is the day of the moment exactly 24 hours before now, in the device's time
        // zone.
        val yesterday = sdf.format(Date(System.currentTimeMillis() - 86400000))

        val groupMap = mutableMapOf<String, MutableList<WatchHistory>>()

        for (history in histories) {
            val date = try {
                // substring(0, 10) throws on times shorter than 10 characters, so those and null
                // times fall into one group keyed by an empty string.
                history.watchTime?.substring(0, 10) ?: ""
            } catch (e: Exception) {
                ""
            }
            // mutableMapOf keeps insertion order, so groups follow the order in which each date
            // first appears in the response.
            groupMap.getOrPut(date) { mutableListOf() }.add(history)
        }

        for ((date, items) in groupMap) {
            val dateLabel = when (date) {
                today -> "今天"
                yesterday -> "昨天"
                else -> date
            }
            // The later sort is stable: "今天" comes first, then "昨天", and all other dates keep
            // their map order.
            groups.add(HistoryGroup(dateLabel, items))
        }

        // 排序：今天 > 昨天 > 其他
        return groups.sortedByDescending { group ->
            when (group.dateLabel) {
                "今天" -> 3
                "昨天" -> 2
                else -> 1
            }
        }
    }
}
