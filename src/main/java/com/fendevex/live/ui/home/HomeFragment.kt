/*
 * Hosts a five-page ViewPager2 home screen with a custom scrolling tab row, a shared search box
 * and an add-menu popup. Page swipes and tab taps both go through the pager, and the page change
 * callback then restyles the tabs and switches the search mode. On pages 1 and 4 the search box
 * filters in place through the matches and player view models. On every other page, tapping the
 * search box opens SearchActivity. The add popup's open state lives in isAddMenuShowing, which
 * only the dismiss listener clears.
 */
package com.fendevex.live.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.databinding.FragmentHomeBinding
import com.fendevex.live.ui.community.CreatePostActivity
import com.fendevex.live.ui.history.HistoryActivity
import com.fendevex.live.ui.scan.ScanQRCodeActivity
import com.fendevex.live.utils.showToast

/**
 * 首页碎片
 * Home主页，使用ViewPager2和自定义标签实现多标签切换
 */
class HomeFragment : Fragment() {
    
    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if used after onDestroyView sets _binding to null, so the public methods below check
     * _binding first.
     */
    private val binding get() = _binding!!
    
    private lateinit var viewModel: HomeViewModel
    // 赛事模块 ViewModel（用于搜索）
    private lateinit var matchesViewModel: MatchesViewModel
    // 选手模块 ViewModel（用于搜索）
    private lateinit var playerViewModel: PlayerViewModel
    private lateinit var pagerAdapter: HomePagerAdapter
    
    private var currentTab = 0
    private var addMenuPopup: android.widget.PopupWindow? = null
    private var isAddMenuShowing = false  // 标记菜单是否显示
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // ViewModelProvider(this) scopes all three view models to this fragment, so they keep
        // their search state across configuration changes.
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        matchesViewModel = ViewModelProvider(this)[MatchesViewModel::class.java]
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        
        initViews()
    }
    
    
    private fun initViews() {
        pagerAdapter = HomePagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // Keeps up to two pages on each side of the current one alive, so nearby tabs keep their
        // state when the user returns to them.
        binding.viewPager.offscreenPageLimit = 2
        
        // 监听页面切换
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // currentTab must be updated before updateSearchMode, because that method's
                // setText("") runs the text watcher, and the watcher reads currentTab to pick
                // which search to run.
                currentTab = position
                updateTabUI(position)
                updateSearchMode(position, true)
            }
        })
        
        // 初始化页面显示推荐标签
        binding.viewPager.setCurrentItem(0, false)
        // Styles the first tab directly instead of waiting for the page callback.
        updateTabUI(0)
        
        // 设置Tab点击事件
        binding.tabRecommend.setOnClickListener {
            binding.viewPager.setCurrentItem(0)
        }
        
        binding.tabSchedule.setOnClickListener {
            binding.viewPager.setCurrentItem(1)
        }
        
        binding.tabEvents.setOnClickListener {
            binding.viewPager.setCurrentItem(2)
        }
        
        binding.tabReservations.setOnClickListener {
            binding.viewPager.setCurrentItem(3)
        }
        
        binding.tabPlayers.setOnClickListener {
            binding.viewPager.setCurrentItem(4)
        }
        
        binding.etSearch.setOnClickListener {
            // Pages 1 (matches) and 4 (players) are the only ones that accept typing, which
            // matches the branches in updateSearchMode.
            if (currentTab == 1 || currentTab == 4) {
                // 赛事/选手模块：显示键盘并启用输入
                binding.etSearch.requestFocus()
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
            } else {
                // 其他模块：跳转到搜索页面
                val intent = Intent(requireContext(), SearchActivity::class.java)
                startActivity(intent)
            }
        }
        
        // 搜索输入框
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // A null sequence is treated as an empty query. On any tab other than 1 or 4, text
            // changes are ignored.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString() ?: ""
                if (currentTab == 1) {
                    matchesViewModel.searchMatches(query)
                } else if (currentTab == 4) {
                    playerViewModel.searchPlayers(query)
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        
        // 历史按钮
        binding.ivHistory.setOnClickListener {
            val intent = Intent(requireContext(), HistoryActivity::class.java)
            startActivity(intent)
        }
        
        // 添加按钮
        binding.ivAdd.setOnClickListener {
            // Acts as a toggle. The flag is set in showAddMenu and cleared only in
            // onMenuDismissed.
            if (isAddMenuShowing) {
                // 如果菜单已显示，则关闭菜单（置换图标会在 setOnDismissListener 中恢复）
                dismissAddMenu()
            } else {
                // 显示添加菜单（图标置换会在 showAddMenu 中执行）
                showAddMenu()
            }
        }
    }
    
    /** 启用或禁用首页左右滑动切换。 */
    fun setHomePagingEnabled(enabled: Boolean) {
        // May be called while the view is destroyed, so it does nothing when there is no binding.
        if (_binding != null) {
            binding.viewPager.isUserInputEnabled = enabled
        }
    }
    
    /**
     * 隐藏首页搜索框焦点与软键盘。
     */
    fun dismissHomeSearchKeyboard() {
        // Returns early without a binding, because requireContext and the window token both need a
        // live view.
        if (_binding == null) return
        binding.etSearch.clearFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }
    
    /**
     * 显示添加菜单（下拉气泡弹窗）
     */
    private fun showAddMenu() {
        // The captured context is reused by both item listeners for the login check and for
        // starting activities.
        val ctx = requireContext()
        val menuView = LayoutInflater.from(ctx)
            .inflate(R.layout.popup_add_menu, null)
        
        // 扫码菜单项
        menuView.findViewById<View>(R.id.menuScanQR).setOnClickListener {
            // The popup is dismissed before navigating, so the dismiss listener restores the add
            // icon whichever branch runs.
            dismissAddMenu()
            if (!LoginActivity.isUserLoggedIn(ctx)) {
                startActivity(Intent(ctx, LoginActivity::class.java))
                ctx.showToast("请先登录")
            } else {
                val intent = Intent(ctx, ScanQRCodeActivity::class.java)
                startActivity(intent)
            }
        }
        
        // 晒单菜单项
        menuView.findViewById<View>(R.id.menuCreatePost).setOnClickListener {
            dismissAddMenu()
            if (!LoginActivity.isUserLoggedIn(ctx)) {
                startActivity(Intent(ctx, LoginActivity::class.java))
                ctx.showToast("请先登录")
            } else {
                val intent = Intent(ctx, CreatePostActivity::class.java)
                startActivity(intent)
            }
        }
        
        // The last argument makes the popup focusable, so it takes touches and the back key, and
        // isOutsideTouchable lets a tap outside it close it.
        addMenuPopup = android.widget.PopupWindow(
            menuView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            elevation = 24f
            isOutsideTouchable = true
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            setOnDismissListener {
                // 菜单关闭时恢复图标（使用独立方法确保图标恢复）
                onMenuDismissed()
            }
        }
        
        // 菜单右边缘与添加按钮对齐，向下偏移以保持气泡效果
        menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Shifts the popup left so its right edge lines up with the button's right edge. For
        // example, a 300 px menu and a 48 px button give an offset of -252. The 8 px vertical
        // offset leaves a gap below the button.
        val xOffset = -menuView.measuredWidth + binding.ivAdd.width
        addMenuPopup?.showAsDropDown(binding.ivAdd, xOffset, 8)
        
        // 入场动画：缩放+淡入
        menuView.apply {
            scaleX = 0.88f
            scaleY = 0.88f
            alpha = 0f
            // The pivot sits at the top-right corner, so the scale-in grows out from the button.
            pivotX = measuredWidth.toFloat()
            pivotY = 0f
            animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(200)
                .setInterpolator(android.view.animation.DecelerateInterpolator())
                .start()
        }
        
        // 立即置换图标：更新图标为关闭图标并添加旋转动画
        binding.ivAdd.setImageResource(R.drawable.ic_close_circle)
        binding.ivAdd.setColorFilter(ContextCompat.getColor(requireContext(), R.color.text_primary))
        // Rotates the close icon from 0 to 45 degrees. onMenuDismissed rotates it back from
        // wherever it stopped.
        val rotateAnimator = android.animation.ObjectAnimator.ofFloat(binding.ivAdd, "rotation", 0f, 45f)
        rotateAnimator.duration = 200
        rotateAnimator.interpolator = android.view.animation.DecelerateInterpolator()
        rotateAnimator.start()
        
        // 标记菜单正在显示
        isAddMenuShowing = true
    }
    
    /**
     * 关闭添加菜单
     */
    private fun dismissAddMenu() {
        // dismiss fires the OnDismissListener, which calls onMenuDismissed, so the flag and icon
        // reset there rather than here.
        addMenuPopup?.dismiss()
        addMenuPopup = null
        // 注意：图标会在 PopupWindow 的 OnDismissListener 中自动恢复
    }
    
    /**
     * 菜单关闭时的回调，恢复图标
     */
    private fun onMenuDismissed() {
        // Runs for every kind of dismissal (item tap, outside tap, back key, explicit dismiss), so
        // it is the one place where the flag is cleared.
        isAddMenuShowing = false
        // 恢复初始图标
        binding.ivAdd.setImageResource(R.drawable.ic_add_circle)
        binding.ivAdd.setColorFilter(ContextCompat.getColor(requireContext(), R.color.icon_normal))
        // 恢复旋转
        val rotateAnimator = android.animation.ObjectAnimator.ofFloat(binding.ivAdd, "rotation", binding.ivAdd.rotation, 0f)
        rotateAnimator.duration = 200
        rotateAnimator.interpolator = android.view.animation.DecelerateInterpolator()
        rotateAnimator.start()
    }

    
    /**
     * Every tab is restyled on each call, so exactly one tab shows the selected style and the
     * visible indicator.
     */
    private fun updateTabUI(position: Int) {
        val tabs = listOf(
            TabInfo(binding.tvRecommend, binding.indicatorRecommend, position == 0),
            TabInfo(binding.tvSchedule, binding.indicatorSchedule, position == 1),
            TabInfo(binding.tvEvents, binding.indicatorEvents, position == 2),
            TabInfo(binding.tvReservations, binding.indicatorReservations, position == 3),
            TabInfo(binding.tvPlayers, binding.indicatorPlayers, position == 4)
        )
        
        tabs.forEach { info ->
            val tv = info.tv
            val indicator = info.indicator
            val isSelected = info.isSelected
            // 选中放大，非选中正常大小
            tv.textSize = if (isSelected) 20f else 17f
            tv.setTextColor(ContextCompat.getColor(requireContext(), if (isSelected) R.color.text_primary else R.color.text_hint))
            tv.setTypeface(null, if (isSelected) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
            indicator.visibility = if (isSelected) View.VISIBLE else View.GONE
            // 指示线宽度匹配文字
            indicator.post {
                val params = indicator.layoutParams
                params.width = tv.width
                indicator.layoutParams = params
            }
        }
        // 选中的 Tab 居中显示（相对容器）
        val selectedTab = when (position) {
            0 -> binding.tabRecommend
            1 -> binding.tabSchedule
            2 -> binding.tabEvents
            3 -> binding.tabReservations
            else -> binding.tabPlayers
        }
        binding.tabScroll.post {
            val containerWidth = binding.tabScroll.width
            val tabWidth = selectedTab.width
            // Scrolls so the selected tab is centred. For example, a 360 px container, an 80 px
            // tab and left = 300 give 300 - 140 = 160. A tab with left = 20 gives -120, which is
            // clamped to 0.
            val scrollX = selectedTab.left - (containerWidth - tabWidth) / 2
            binding.tabScroll.smoothScrollTo(scrollX.coerceAtLeast(0), 0)
        }
    }
    
    /**
     * 更新搜索模式（切换 Tab 时调用）
     * @param newTab 新的 Tab 索引
     * @param clearText 是否清空搜索框
     */
    private fun updateSearchMode(newTab: Int, clearText: Boolean) {
        // 切换 Tab 时清空搜索框
        if (clearText) {
            // Clears only the modules that are not being switched to. The setText("") below then
            // runs the watcher, which searches "" on the new tab: switching to tab 1 calls
            // searchMatches("").
            if (newTab != 1) {
                matchesViewModel.clearSearch()
            }
            if (newTab != 4) {
                playerViewModel.clearSearch()
            }
            binding.etSearch.setText("")
        }
        
        when (newTab) {
            1 -> {
                // 赛事模块：可输入搜索
                binding.etSearch.hint = "搜索选手、赛事记录"
                binding.etSearch.isFocusableInTouchMode = true
                binding.etSearch.isFocusable = true
                binding.etSearch.isCursorVisible = true
                binding.etSearch.inputType = android.text.InputType.TYPE_CLASS_TEXT
            }
            4 -> {
                // 选手模块：可输入搜索
                binding.etSearch.hint = "搜索选手姓名"
                binding.etSearch.isFocusableInTouchMode = true
                binding.etSearch.isFocusable = true
                binding.etSearch.isCursorVisible = true
                binding.etSearch.inputType = android.text.InputType.TYPE_CLASS_TEXT
            }
            else -> {
                // 其他模块：不可输入，点击跳转到 SearchActivity
                binding.etSearch.hint = "搜索台球直播、赛事、球星"
                // Focus is cleared before focusability is turned off, so the field does not keep
                // its focus and cursor on non-search tabs.
                binding.etSearch.clearFocus()
                binding.etSearch.isFocusable = false
                binding.etSearch.isFocusableInTouchMode = false
                binding.etSearch.isCursorVisible = false
                // TYPE_NULL stops the field from taking typed input, so a tap only reaches the
                // click listener that opens SearchActivity.
                binding.etSearch.inputType = android.text.InputType.TYPE_NULL
                // 隐藏键盘
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
            }
        }
    }
    
    override fun onDestroyView() {
        // Must run before _binding is nulled, because dismissing fires onMenuDismissed, which goes
        // through binding.
        addMenuPopup?.dismiss()
        super.onDestroyView()
        _binding = null
    }
}
