/*
 * Hosts the three community feeds in a ViewPager2 with text tabs above it, starting on the middle
 * page. Page changes, whether from swipes or from tab taps that only set currentItem, flow through
 * one callback that records currentTab and restyles the tabs. The publish button opens the post
 * editor for a result, and an OK result refreshes the feed at currentTab. The button is shown only
 * to logged-in users and is rechecked in onResume.
 */
package com.fendevex.live.ui.community

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.databinding.FragmentCommunityBinding
import com.fendevex.live.ui.home.SearchActivity

/**
 * 社区Fragment - ViewPager2
 * 支持关注、发现、附近三个标签
 */
class CommunityFragment : Fragment() {

    /**
     * This is non-null only between onCreateView and onDestroyView; the binding getter throws
     * outside that window.
     */
    private var _binding: FragmentCommunityBinding? = null
    private val binding get() = _binding!!

    private lateinit var pagerAdapter: CommunityPagerAdapter
    
    // 当前选中的tab索引（默认为"发现"页）
    private var currentTab = 1

    // ActivityResultLauncher 用于发帖后刷新列表
    private val createPostLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // 发帖成功后刷新当前 tab 的列表
            refreshCurrentTab()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCommunityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // 更新发帖按钮显示状态
        updatePublishButtonVisibility()
    }

    private fun initViews() {
        // 初始化ViewPager2
        pagerAdapter = CommunityPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // With a limit of 3, pages that are already created are kept instead of destroyed when the
        // user swipes away, so each feed keeps its state.
        binding.viewPager.offscreenPageLimit = 3

        // 设置页面切换监听
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentTab = position
                updateTabUI(position)
            }
        })

        // 默认选中发现页（位置1）
        binding.viewPager.setCurrentItem(1, false)
        // Styles the tabs directly rather than depending on the page callback for the initial
        // item.
        updateTabUI(1)

        // Tab点击事件
        binding.tvFollow.setOnClickListener {
            // Tab taps only move the pager; styling and currentTab follow through onPageSelected.
            binding.viewPager.currentItem = 0
        }
        binding.tvDiscover.setOnClickListener {
            binding.viewPager.currentItem = 1
        }
        binding.tvNearby.setOnClickListener {
            binding.viewPager.currentItem = 2
        }

        // 搜索按钮
        binding.ivSearch.setOnClickListener {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }

        // ✅ 发布按钮
        binding.btnPublish.setOnClickListener {
            val intent = Intent(requireContext(), CreatePostActivity::class.java)
            createPostLauncher.launch(intent)
        }
        
        // ✅ 根据登录状态显示/隐藏发帖按钮
        updatePublishButtonVisibility()
    }

    /**
     * ✅ 更新发帖按钮可见性
     */
    private fun updatePublishButtonVisibility() {
        // binding为null时不更新
        if (_binding == null) {
            // Returns without touching views when the view has been destroyed.
            return
        }
        // Rechecked on each resume, so coming back after logging in or out updates the button.
        binding.btnPublish.visibility = if (LoginActivity.isUserLoggedIn(requireContext())) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun updateTabUI(selectedPosition: Int) {
        // 更新Tab样式
        binding.tvFollow.apply {
            textSize = 18f
            // Only the selected tab is bold, with the primary colour and the indicator background;
            // resource id 0 clears the background of the other tabs.
            setTextColor(ContextCompat.getColor(requireContext(), if (selectedPosition == 0) R.color.text_primary else R.color.text_hint))
            setTypeface(null, if (selectedPosition == 0) Typeface.BOLD else Typeface.NORMAL)
            setBackgroundResource(if (selectedPosition == 0) R.drawable.tab_selected_indicator else 0)
        }
        
        binding.tvDiscover.apply {
            textSize = 18f
            setTextColor(ContextCompat.getColor(requireContext(), if (selectedPosition == 1) R.color.text_primary else R.color.text_hint))
            setTypeface(null, if (selectedPosition == 1) Typeface.BOLD else Typeface.NORMAL)
            setBackgroundResource(if (selectedPosition == 1) R.drawable.tab_selected_indicator else 0)
        }
        
        binding.tvNearby.apply {
            textSize = 18f
            setTextColor(ContextCompat.getColor(requireContext(), if (selectedPosition == 2) R.color.text_primary else R.color.text_hint))
            setTypeface(null, if (selectedPosition == 2) Typeface.BOLD else Typeface.NORMAL)
            setBackgroundResource(if (selectedPosition == 2) R.drawable.tab_selected_indicator else 0)
        }
    }

    /**
     * 刷新当前 tab 的帖子列表
     */
    private fun refreshCurrentTab() {
        // 获取当前显示的 Fragment 并刷新
        val currentFragment = childFragmentManager.findFragmentByTag("f${currentTab}")
        // FragmentStateAdapter tags pages as f plus the item id, which by default equals the
        // position. If that page was never created or is of another type, nothing is refreshed.
        if (currentFragment is CommunityTabFragment) {
            currentFragment.refreshPosts()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }
}
