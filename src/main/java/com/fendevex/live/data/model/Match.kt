/*
 * Gson model of a two-player match tied to a live stream, with helpers that read its raw fields.
 * The three status checks compare exact lowercase strings, so any other value, including a
 * different case, makes all three return false. getWinnerName turns the numeric winner field into
 * one of the two player names.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * Avatars, scores, match time and winner are nullable but have no default, so Kotlin callers must
 * pass them explicitly even when they are unknown.
 */
data class Match(
    @SerializedName("id")
    val id: Int,
    
    @SerializedName("live_stream_id")
    val liveStreamId: Int,               // 关联的直播流ID
    
    @SerializedName("title")
    val title: String,                   // 比赛标题
    
    @SerializedName("description")
    val description: String? = null,     // 比赛描述
    
    @SerializedName("player1_name")
    val player1Name: String,             // 选手1名字
    
    @SerializedName("player1_avatar")
    val player1Avatar: String?,          // 选手1头像
    
    @SerializedName("player2_name")
    val player2Name: String,             // 选手2名字
    
    @SerializedName("player2_avatar")
    val player2Avatar: String?,          // 选手2头像
    
    @SerializedName("player1_score")
    val player1Score: Int?,              // 选手1分数
    
    @SerializedName("player2_score")
    val player2Score: Int?,              // 选手2分数
    
    @SerializedName("status")
    val status: String,                  // 比赛状态：upcoming(即将开始), live(进行中), ended(已结束)
    
    @SerializedName("match_time")
    val matchTime: String?,              // 比赛时间
    
    @SerializedName("match_date")
    val matchDate: String,               // 比赛日期
    
    @SerializedName("winner")
    val winner: Int?,                    // 获胜者：1=player1, 2=player2
    
    @SerializedName("viewer_count")
    val viewerCount: Int? = null,        // 观看人数
    
    @SerializedName("reservation_count")
    val reservationCount: Int? = null    // 预约人数
) {
    /**
     * 是否正在进行中
     */
    fun isLive(): Boolean = status == "live"
    
    /**
     * 是否已结束
     */
    fun isEnded(): Boolean = status == "ended"
    
    /**
     * 是否即将开始
     */
    fun isUpcoming(): Boolean = status == "upcoming"
    
    /**
     * 获取获胜者名字
     */
    fun getWinnerName(): String? {
        // Only 1 and 2 name a player. For example, winner = 2 returns player2Name, while null, 0
        // or any other value returns null.
        return when (winner) {
            1 -> player1Name
            2 -> player2Name
            else -> null
        }
    }
}
