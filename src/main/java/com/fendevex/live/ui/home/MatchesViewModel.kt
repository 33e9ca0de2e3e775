/*
 * Holds the home screen's match list and keyword search state, fetching both through
 * RetrofitClient.apiService in viewModelScope and publishing them as LiveData. Loading and
 * searching each keep their own Job, so a newer call cancels the older one before its response
 * lands. Both report failures through the shared error LiveData and replace their list with an
 * empty one. Matches are ranked by status and audience, and search results newest first.
 */
package com.fendevex.live.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.Match
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MatchesViewModel : ViewModel() {

    private val _matches = MutableLiveData<List<Match>>()
    val matches: LiveData<List<Match>> = _matches

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Cleared at the start of each load and set by both load and search failures, so it shows
     * whichever failed last.
     */
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val _searchResults = MutableLiveData<List<Match>>()
    val searchResults: LiveData<List<Match>> = _searchResults

    private val _isSearching = MutableLiveData(false)
    val isSearching: LiveData<Boolean> = _isSearching

    private val _searchLoading = MutableLiveData(false)
    val searchLoading: LiveData<Boolean> = _searchLoading

    /**
     * Kept so the next call can cancel the running request before an older, slower response
     * overwrites a newer one.
     */
    private var loadJob: Job? = null
    private var searchJob: Job? = null

    fun loadMatches(date: String) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                _loading.value = true
                _error.value = null

                val response = RetrofitClient.apiService.getMatches(date)
                if (response.isSuccess()) {
                    _matches.value = sortMatches(response.actualData ?: emptyList())
                } else {
                    _error.value = response.message ?: "获取赛事列表失败"
                    _matches.value = emptyList()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                _error.value = "加载失败: ${e.message}"
                _matches.value = emptyList()
            } finally {
                _loading.value = false
            }
        }
    }

    fun searchMatches(keyword: String) {
        val trimmedKeyword = keyword.trim()
        searchJob?.cancel()

        if (trimmedKeyword.isEmpty()) {
            _isSearching.value = false
            _searchLoading.value = false
            _searchResults.value = emptyList()
            return
        }

        // Set before launching so the spinner also shows during the debounce wait.
        _isSearching.value = true
        _searchLoading.value = true
        searchJob = viewModelScope.launch {
            // Debounce: a newer search cancels this one while it waits
            delay(250)
            // The delay sits outside try, so a search cancelled while waiting skips finally and
            // leaves searchLoading true for the search that replaced it.
            try {
                val response = RetrofitClient.apiService.searchMatches(trimmedKeyword)
                if (response.isSuccess()) {
                    _searchResults.value = sortSearchResults(response.actualData ?: emptyList())
                } else {
                    _error.value = response.message ?: "搜索赛事失败"
                    _searchResults.value = emptyList()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _error.value = "搜索失败: ${e.message}"
                _searchResults.value = emptyList()
            } finally {
                _searchLoading.value = false
            }
        }
    }

    fun clearSearch() {
        searchJob?.cancel()
        _isSearching.value = false
        _searchLoading.value = false
        _searchResults.value = emptyList()
    }

    private fun sortMatches(matches: List<Match>): List<Match> {
        val statusPriority = mapOf("live" to 0, "upcoming" to 1, "ended" to 2)
        return matches.sortedWith { a, b ->
            val statusA = statusPriority[a.status] ?: 1
            val statusB = statusPriority[b.status] ?: 1
            if (statusA != statusB) {
                statusA - statusB
            } else {
                // Within one rank, upcoming compares reservations and others compare viewers, null
                // as 0; live matches with 500 and 200 viewers give 200 - 500 < 0, so 500 sorts
                // first.
                val countA = if (a.status == "upcoming") a.reservationCount ?: 0 else a.viewerCount ?: 0
                val countB = if (b.status == "upcoming") b.reservationCount ?: 0 else b.viewerCount ?: 0
                countB - countA
            }
        }
    }

    private fun sortSearchResults(matches: List<Match>): List<Match> {
        return matches.sortedWith { a, b ->
            val dateA = parseMatchDate(a)
            val dateB = parseMatchDate(b)

            // Arguments are swapped so later dates come first; unparseable dates become Date(0)
            // and sink to the end.
            val dateCompare = dateB.compareTo(dateA)
            if (dateCompare != 0) {
                dateCompare
            } else {
                b.id.compareTo(a.id)
            }
        }
    }

    private fun parseMatchDate(match: Match): Date {
        val dateTimeText = "${match.matchDate} ${match.matchTime.orEmpty()}".trim()
        val patterns = listOf(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd"
        )

        for (pattern in patterns) {
            // A new formatter per pattern, since SimpleDateFormat holds mutable parse state.
            val formatter = SimpleDateFormat(pattern, Locale.CHINA)
            try {
                // parse reads from the start and may ignore trailing text, so a time of 14:30
                // fails the seconds pattern at the missing colon but parses with the next.
                formatter.parse(dateTimeText)?.let { return it }
            } catch (_: Exception) {
            }

            try {
                return formatter.parse(match.matchDate) ?: continue
            } catch (_: Exception) {
            }
        }

        // Reached when no pattern parses, placing the match last in search results.
        return Date(0)
    }
}
