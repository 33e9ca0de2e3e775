/*
 * Holds the current user's reserved matches for the whole activity and keeps device reminders in
 * step with them. loadReservations replaces the list from the server. reserve and
 * cancelReservation call the server and, only on success, patch the local list and schedule or
 * cancel the reminder. Both then report the outcome through onResult on the main thread. Every
 * list change goes through setMatches, which rebuilds reservedMatchIds so isReserved agrees with
 * matches.
 */
package com.fendevex.live.ui.home

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fendevex.live.data.api.ReserveMatchRequest
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.Match
import com.fendevex.live.utils.LiveNotificationHelper
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * 我的预约（Activity 级共享）：推荐卡片、赛程、我的预约三处读写同一份预约列表，
 * 预约成功时登记开播提醒，取消时撤销提醒。
 */
class MyReservationsViewModel(application: Application) : AndroidViewModel(application) {

    private val _matches = MutableLiveData<List<Match>>()
    val matches: LiveData<List<Match>> = _matches

    private val _reservedMatchIds = MutableLiveData<Set<Int>>(emptySet())
    val reservedMatchIds: LiveData<Set<Int>> = _reservedMatchIds

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    fun loadReservations() {
        viewModelScope.launch {
            _loading.value = true
            try {
                val response = RetrofitClient.apiService.getMyReservations()
                // A failed response or an exception leaves the previous list untouched, and
                // loading returns to false in finally either way.
                if (response.isSuccess()) setMatches(response.actualData ?: emptyList())
            } catch (e: Exception) {
                Log.w(TAG, "load reservations failed: ${e.message}")
            } finally {
                _loading.value = false
            }
        }
    }

    fun reserve(matchId: Int, match: Match, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val ok = try {
                RetrofitClient.apiService.reserveMatch(ReserveMatchRequest(matchId)).isSuccess()
            } catch (e: Exception) {
                false
            }
            if (ok) {
                // Any old entry with the same id is removed before appending, so the list never
                // holds this match twice.
                setMatches(_matches.value.orEmpty().filter { it.id != matchId } + match)
                // The reminder is scheduled only when the match date and time parse.
                parseStartMillis("${match.matchDate} ${match.matchTime.orEmpty()}")?.let {
                    LiveNotificationHelper.scheduleReminder(getApplication(), matchId, match.title, it)
                }
            }
            onResult(ok)
        }
    }

    fun cancelReservation(matchId: Int, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val ok = try {
                RetrofitClient.apiService.cancelMatchReservation(matchId).isSuccess()
            } catch (e: Exception) {
                false
            }
            if (ok) {
                setMatches(_matches.value.orEmpty().filter { it.id != matchId })
                LiveNotificationHelper.cancelReminder(getApplication(), matchId)
            }
            onResult(ok)
        }
    }

    fun isReserved(matchId: Int): Boolean = _reservedMatchIds.value?.contains(matchId) == true

    private fun setMatches(list: List<Match>) {
        _matches.value = list
        _reservedMatchIds.value = list.map { it.id }.toSet()
    }

    companion object {
        private const val TAG = "MyReservations"

        /** "yyyy-MM-dd HH:mm[:ss]" 转毫秒，无法解析时为 null */
        fun parseStartMillis(text: String?): Long? = try {
            // Parsing stops once the pattern is matched, so trailing seconds are ignored. Null, or
            // a date with no time, yields null.
            text?.let { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(it.trim())?.time }
        } catch (e: Exception) {
            null
        }
    }
}
