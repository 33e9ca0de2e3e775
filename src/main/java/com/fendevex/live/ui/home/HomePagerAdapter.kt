/*
 * Maps the home pager's five positions to their page fragments by tab key. The list order sets the
 * position indices that HomeFragment's tabs use.
 */
package com.fendevex.live.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 首页页面适配器
 * 根据标签索引返回对应的碎片页面
 */
class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    
    private val tabs = listOf("recommend", "schedule", "events", "reservations", "players")
    
    override fun getItemCount(): Int = tabs.size
    
    override fun createFragment(position: Int): Fragment {
        // tabs[position] throws for a position outside 0..4. All five keys have their own branch.
        return when (tabs[position]) {
            "recommend" -> RecommendTabFragment.newInstance()
            // 赛程模块使用 MatchesFragment
            "schedule" -> MatchesFragment.newInstance()
            "events" -> EventTabFragment.newInstance()
            "reservations" -> MyReservationsFragment.newInstance()
            "players" -> PlayerTabFragment.newInstance()
            else -> RecommendTabFragment.newInstance()
        }
    }
    
    fun getTabType(position: Int): String = tabs[position]
}
