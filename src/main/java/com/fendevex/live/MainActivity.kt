/*
 * Shows four tab fragments in one container and switches between them from a row of nav views.
 * Each click calls selectTab, which adds the chosen fragment on its first visit, shows it after
 * that, and hides the others, so every tab keeps its own state. The selected index survives
 * recreation through the instance bundle. While the activity is started, a collector opens the
 * login screen each time App.tokenExpiredFlow emits.
 */
package com.fendevex.live

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fendevex.live.databinding.ActivityMainBinding
import com.fendevex.live.ui.community.CommunityFragment
import com.fendevex.live.ui.home.HomeFragment
import com.fendevex.live.ui.mall.MallFragment
import com.fendevex.live.ui.profile.ProfileFragment
import kotlinx.coroutines.launch

/**
 * 主界面：底部导航切换首页、社区、商城、我的四个页面
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    // 四个页面各建一次，切换时只显示/隐藏，保留各自状态
    private val tabs = listOf("home", "community", "mall", "profile")
    /**
     * Index into tabs and navs, whose order createFragment also follows; the tag at an index names
     * that tab's fragment.
     */
    private var currentTab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores the tagged fragments itself, so selectTab
        // finds them by tag instead of adding duplicates.
        currentTab = savedInstanceState?.getInt(KEY_TAB) ?: 0
        navs().forEachIndexed { index, nav -> nav.setOnClickListener { selectTab(index) } }
        selectTab(currentTab)

        // Token 过期（任一请求返回 401）时打开登录页
        lifecycleScope.launch {
            // Collects only while the activity is at least STARTED and stops when it drops below.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                App.tokenExpiredFlow.collect {
                    startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                }
            }
        }
    }

    private fun selectTab(index: Int) {
        currentTab = index
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // Exactly one tab is shown; an existing fragment at any other index is hidden, and absent
        // ones are left alone.
        tabs.forEachIndexed { i, tag ->
            val fragment = fm.findFragmentByTag(tag)
            when {
                i == index && fragment == null -> transaction.add(R.id.fragmentContainer, createFragment(i), tag)
                i == index -> transaction.show(fragment!!)
                fragment != null -> transaction.hide(fragment)
            }
        }
        // commitNow applies the change at once, so the next selectTab already finds a newly added
        // fragment by its tag.
        transaction.commitNow()

        // 选中态（传给图标与文字）表示当前页面
        navs().forEachIndexed { i, nav -> nav.isSelected = i == index }
    }

    private fun navs() = listOf(binding.navHome, binding.navCommunity, binding.navMall, binding.navProfile)

    /**
     * Any index above 2 yields the profile page.
     */
    private fun createFragment(index: Int): Fragment = when (index) {
        0 -> HomeFragment()
        1 -> CommunityFragment()
        2 -> MallFragment()
        else -> ProfileFragment.newInstance()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, currentTab)
    }

    companion object {
        private const val KEY_TAB = "current_tab"
    }
}
