/*
 * Supplies one CommunityTabFragment per tab type, mapping positions 0, 1 and 2 to follow, discover
 * and nearby in the order that the host fragment's tab taps expect.
 */
package com.fendevex.live.ui.community

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2适配器
 */
class CommunityPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val tabs = listOf("follow", "discover", "nearby")

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        return CommunityTabFragment.newInstance(tabs[position])
    }

    fun getTabType(position: Int): String = tabs[position]
}
