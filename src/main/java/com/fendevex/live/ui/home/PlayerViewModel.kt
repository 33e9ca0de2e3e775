/*
 * Holds the player list fetched from the API and a search result list filtered from it in memory,
 * both exposed as read-only LiveData. loadPlayers fetches, sorts and publishes the list, and
 * searchPlayers and clearSearch only touch the search state.
 */
package com.fendevex.live.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.Player
import kotlinx.coroutines.launch

class PlayerViewModel : ViewModel() {

    private val _players = MutableLiveData<List<Player>>()
    val players: LiveData<List<Player>> = _players

    private val _searchResults = MutableLiveData<List<Player>>()
    val searchResults: LiveData<List<Player>> = _searchResults

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _isSearching = MutableLiveData(false)
    val isSearching: LiveData<Boolean> = _isSearching

    private val _searchLoading = MutableLiveData(false)
    val searchLoading: LiveData<Boolean> = _searchLoading

    fun loadPlayers() {
        // A second call is ignored while an earlier load still has the loading flag set.
        if (_loading.value == true) return
        viewModelScope.launch {
            _loading.value = true
            try {
                val response = RetrofitClient.apiService.getPlayers()
                val list = response.actualData ?: emptyList()
                _players.value = sortPlayers(list)
            } catch (e: Exception) {
                // On failure the previous list is kept, or an empty list is published if nothing
                // has loaded yet.
                _players.value = _players.value ?: emptyList()
            } finally {
                _loading.value = false
            }
        }
    }

    fun searchPlayers(keyword: String) {
        val normalized = keyword.trim()
        // A whitespace-only keyword counts as no search and clears the results.
        _isSearching.value = normalized.isNotEmpty()

        if (normalized.isEmpty()) {
            _searchLoading.value = false
            _searchResults.value = emptyList()
            return
        }

        _searchLoading.value = true
        val lowerKeyword = normalized.lowercase()
        // Search only sees players already loaded, so before the first load succeeds every search
        // returns an empty list.
        val source = _players.value ?: emptyList()
        // Matching is a case-insensitive substring test on the name or on a non-null bio, so "ali"
        // matches "Alice".
        val filtered = source.filter { player ->
            player.name.lowercase().contains(lowerKeyword) ||
                (player.bio?.lowercase()?.contains(lowerKeyword) == true)
        }

        _searchResults.value = sortPlayers(filtered)
        _searchLoading.value = false
    }

    fun clearSearch() {
        _isSearching.value = false
        _searchLoading.value = false
        _searchResults.value = emptyList()
    }

    // Orders by ranking group, then rating / tier value (descending) within the group,
    // then match count (descending), then id.
    private fun sortPlayers(players: List<Player>): List<Player> {
        return players.sortedWith(
            compareBy<Player>(::rankingGroup)
                .thenComparator { left, right ->
                    when {
                        // The group comparator runs first, so pairs reaching here share a group,
                        // and only group 0 is ordered by rating, highest first.
                        rankingGroup(left) != 0 -> 0
                        else -> (right.avgRating ?: 0.0).compareTo(left.avgRating ?: 0.0)
                    }
                }
                .thenComparator { left, right ->
                    when {
                        // Groups 0 and 1 are then ordered by tier value, so two players rated 4.5
                        // with tiers 3.0 and 2.0 sort tier 3.0 first.
                        rankingGroup(left) > 1 -> 0
                        else -> (right.rankingTierValue ?: 0.0).compareTo(left.rankingTierValue ?: 0.0)
                    }
                }
                .thenByDescending { it.matchCount ?: 0 }
                .thenBy { it.id }
        )
    }

    // 0: has a rating, 1: has only a ranking tier, 2: neither
    private fun rankingGroup(player: Player): Int = when {
        // A player with a rating is in group 0 even if it also has a tier.
        player.hasRating -> 0
        player.rankingTierValue != null -> 1
        else -> 2
    }
}
