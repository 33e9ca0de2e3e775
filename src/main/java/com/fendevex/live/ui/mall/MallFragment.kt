/*
 * Hosts the mall home screen: a banner pager and a hot-product pager with dot indicators, a
 * horizontal category strip, and a two-column product grid inside a NestedScrollView, all fed by
 * MallViewModel LiveData. User actions only call into the view model: category selection, search,
 * pull-to-refresh and scroll-to-bottom paging. The observers then redraw the adapters, indicators,
 * and the empty and "all loaded" hints from the new state. The binding exists only between
 * onCreateView and onDestroyView, and observers use viewLifecycleOwner so they stop before it is
 * cleared. The cart badge is reloaded on every onResume.
 */
package com.fendevex.live.ui.mall

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.data.model.Carousel
import com.fendevex.live.databinding.FragmentMallBinding
import com.fendevex.live.ui.mall.adapter.BannerAdapter
import com.fendevex.live.ui.mall.adapter.CategoryCircleAdapter
import com.fendevex.live.ui.mall.adapter.HotProductAdapter
import com.fendevex.live.ui.mall.adapter.ProductAdapter
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.showToast

/**
 * 商城首页：轮播图、分类、热门商品、商品列表（分页）、搜索、购物车入口
 */
class MallFragment : Fragment() {

    private var _binding: FragmentMallBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: MallViewModel
    private lateinit var bannerAdapter: BannerAdapter
    private lateinit var categoryAdapter: CategoryCircleAdapter
    private lateinit var hotProductAdapter: HotProductAdapter
    private lateinit var productAdapter: ProductAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[MallViewModel::class.java]
        initViews()
        observeData()
        // The token may be null here; it is passed through unchanged for a logged-out user.
        viewModel.refreshData(PreferenceUtil.getUserToken())
    }

    override fun onResume() {
        super.onResume()
        // 从购物车、商品详情返回时刷新角标
        viewModel.loadCartCount(PreferenceUtil.getUserToken())
    }

    private fun initViews() {
        bannerAdapter = BannerAdapter { openBannerLink(it) }
        binding.bannerViewPager.adapter = bannerAdapter
        binding.bannerViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Called on every page change, so the active dot follows swipes.
            override fun onPageSelected(position: Int) = updateIndicators(binding.bannerIndicatorContainer, position)
        })

        hotProductAdapter = HotProductAdapter { openProduct(it.id) }
        binding.hotProductViewPager.adapter = hotProductAdapter
        binding.hotProductViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateIndicators(binding.hotProductIndicatorContainer, position)
        })

        // 分类：一屏显示 5 个
        categoryAdapter = CategoryCircleAdapter { category, _ ->
            binding.tvSectionTitle.text = category.name
            binding.btnClearCategory.visibility = View.VISIBLE
            categoryAdapter.setSelectedId(category.id)
            viewModel.selectCategory(category.id)
        }
        // Example: on a 1080 px wide screen each category item gets 216 px, so exactly five fit
        // across.
        categoryAdapter.setItemWidth(resources.displayMetrics.widthPixels / 5)
        binding.rvTopCategories.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvTopCategories.adapter = categoryAdapter

        // Hidden at start because no category is selected until one is tapped.
        binding.btnClearCategory.visibility = View.GONE
        binding.btnClearCategory.setOnClickListener {
            binding.tvSectionTitle.text = "全部商品"
            binding.btnClearCategory.visibility = View.GONE
            categoryAdapter.setSelectedId(null)
            viewModel.selectCategory(null)
        }

        productAdapter = ProductAdapter { openProduct(it.id) }
        binding.rvProducts.layoutManager = GridLayoutManager(requireContext(), 2)
        // The grid does not scroll by itself; it scrolls with the outer NestedScrollView, whose
        // listener below drives paging.
        binding.rvProducts.isNestedScrollingEnabled = false
        binding.rvProducts.adapter = productAdapter

        // 搜索：键盘搜索键触发，空关键词即显示全部
        binding.etSearch.setOnEditorActionListener { v, _, _ ->
            viewModel.searchKeyword = v.text.toString().trim()
            viewModel.loadProducts(reset = true)
            // Returning true consumes the editor action for every action id, not only the search
            // key.
            true
        }

        // 滚动到底部加载下一页
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            val child = v.getChildAt(0) ?: return@OnScrollChangeListener
            // Example: with a child 3000 px tall and a view 800 px high, this fires once scrollY
            // reaches 2000; it fires again on every scroll change inside that last 200 px.
            if (scrollY + v.height >= child.measuredHeight - 200) viewModel.loadMoreProducts()
        })

        binding.swipeRefresh.setColorSchemeColors(requireContext().getColor(R.color.primary_yellow))
        binding.swipeRefresh.setOnRefreshListener { viewModel.refreshData(PreferenceUtil.getUserToken()) }

        binding.btnCart.setOnClickListener {
            // Logged-out users get a toast and the login screen instead of the cart.
            if (PreferenceUtil.isLoggedIn()) {
                startActivity(Intent(requireContext(), CartActivity::class.java))
            } else {
                requireContext().showToast("请先登录")
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }
        }
    }

    private fun observeData() {
        viewModel.banners.observe(viewLifecycleOwner) { banners ->
            bannerAdapter.submitList(banners)
            // Dots are rebuilt on every new list and reset to the first position.
            setupIndicators(binding.bannerIndicatorContainer, banners.size)
        }
        viewModel.categories.observe(viewLifecycleOwner) { categoryAdapter.submitList(it) }
        viewModel.hotProducts.observe(viewLifecycleOwner) { products ->
            binding.layoutHotProducts.visibility = if (products.isEmpty()) View.GONE else View.VISIBLE
            hotProductAdapter.submitList(products)
            setupIndicators(binding.hotProductIndicatorContainer, products.size)
        }
        viewModel.products.observe(viewLifecycleOwner) { products ->
            productAdapter.submitList(products)
            binding.layoutEmpty.visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
            // The "all loaded" hint depends on both products and hasMore, so both observers
            // refresh it.
            updateAllLoaded()
        }
        viewModel.hasMore.observe(viewLifecycleOwner) { updateAllLoaded() }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.visibility = if (loading && !binding.swipeRefresh.isRefreshing) View.VISIBLE else View.GONE
            if (!loading) binding.swipeRefresh.isRefreshing = false
        }
        viewModel.cartCount.observe(viewLifecycleOwner) { count ->
            binding.tvCartBadge.visibility = if (count > 0) View.VISIBLE else View.GONE
            // Example: 0 hides the badge, 42 shows "42", and 150 shows "99+".
            binding.tvCartBadge.text = if (count > 99) "99+" else "$count"
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { requireContext().showToast(it) }
    }

    private fun updateAllLoaded() {
        // The hint needs a non-empty list and hasMore explicitly false; a null hasMore counts as
        // more to come.
        val hasItems = viewModel.products.value?.isNotEmpty() == true
        binding.tvAllProductsLoaded.visibility =
            if (hasItems && viewModel.hasMore.value == false) View.VISIBLE else View.GONE
    }

    private fun openProduct(productId: Int) {
        startActivity(Intent(requireContext(), ProductDetailActivity::class.java).putExtra("product_id", productId))
    }

    private fun openBannerLink(banner: Carousel) {
        val linkUrl = banner.actualLinkUrl
        // Null or blank links do nothing.
        if (linkUrl.isNullOrBlank()) return
        // Throws, for example, when no installed app can handle the URI; the user sees a toast
        // instead of a crash.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)))
        } catch (e: Exception) {
            requireContext().showToast("无法打开链接")
        }
    }

    private fun setupIndicators(container: LinearLayout, count: Int) {
        container.removeAllViews()
        // A single page or none gets no dots.
        if (count < 2) return
        val size = resources.getDimensionPixelSize(R.dimen.indicator_size)
        val margin = resources.getDimensionPixelSize(R.dimen.indicator_margin)
        for (i in 0 until count) {
            container.addView(ImageView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(size, size).apply { setMargins(margin, 0, margin, 0) }
            })
        }
        // Marks the first dot as active after a rebuild.
        updateIndicators(container, 0)
    }

    private fun updateIndicators(container: LinearLayout, position: Int) {
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as ImageView).setImageResource(
                if (i == position) R.drawable.bg_indicator_active else R.drawable.bg_indicator_inactive
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be released while the fragment itself is
        // kept.
        _binding = null
    }
}
