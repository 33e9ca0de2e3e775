/*
 * Shows the signed-in user's orders in a list filtered by a five-tab status bar, hands loading,
 * cancelling and confirming receipt to OrdersViewModel, and renders its LiveData. onCreate reads
 * an optional starting status from the intent into currentStatus, then initViews wires the adapter
 * and tabs, observeData binds the list, progress, error and count observers, and loadOrders
 * fetches both the filtered list and the per-status counts. currentStatus is the shared state: tab
 * clicks change it, and every reload reads it, including each onResume and each successful cancel
 * or confirm. A missing token closes the screen instead of loading.
 */
package com.fendevex.live.ui.orders

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendevex.live.databinding.ActivityOrdersBinding
import com.fendevex.live.ui.mall.PaymentActivity
import com.fendevex.live.ui.mall.ProductDetailActivity
import com.fendevex.live.utils.AppDialog
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.showToast

class OrdersActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityOrdersBinding
    private lateinit var viewModel: OrdersViewModel
    private lateinit var adapter: OrderAdapter
    
    // 当前筛选状态，null=全部
    private var currentStatus: Int? = null
    
    companion object {
        const val EXTRA_INITIAL_STATUS = "initial_status"
    }
    
    // Tab 视图映射
    private val tabViews: List<Triple<android.widget.LinearLayout, TextView, View>> by lazy {
        // Lazy because binding is only assigned in onCreate, so this list must not be touched
        // before then. The entry order fixes tab indexes 0 to 4, which must match statusToIndex
        // here and statusList in initViews.
        listOf(
            Triple(binding.tabAll, binding.tvTabAll, binding.indicatorAll),
            Triple(binding.tabPending, binding.tvTabPending, binding.indicatorPending),
            Triple(binding.tabPaid, binding.tvTabPaid, binding.indicatorPaid),
            Triple(binding.tabShipped, binding.tvTabShipped, binding.indicatorShipped),
            Triple(binding.tabRefund, binding.tvTabRefund, binding.indicatorRefund)
        )
    }
    
    /**
     * Reverse of statusList in initViews. It turns a status filter into the tab to highlight: null
     * (all) is tab 0 and status 4 is tab 4, so no tab uses status 3.
     */
    private val statusToIndex = mapOf(
        null to 0,
        0 to 1,
        1 to 2,
        2 to 3,
        4 to 4
    )
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        viewModel = ViewModelProvider(this)[OrdersViewModel::class.java]
        
        // -1 stands for "no extra given" and becomes null, which selects the all-orders tab.
        val initialStatusInt = intent.getIntExtra(EXTRA_INITIAL_STATUS, -1)
        currentStatus = if (initialStatusInt != -1) initialStatusInt else null
        
        initViews()
        observeData()
        loadOrders()
    }
    
    private fun initViews() {
        binding.btnBack.setOnClickListener { finish() }
        binding.swipeRefresh.setColorSchemeColors(0xFFFF5D23.toInt())
        binding.swipeRefresh.setOnRefreshListener { loadOrders() }
        
        adapter = OrderAdapter(
            onDetailClick = { order ->
                startActivity(Intent(this, OrderDetailActivity::class.java).apply {
                    putExtra("order_id", order.id)
                })
            },
            onPayClick = { order ->
                val intent = Intent(this, PaymentActivity::class.java).apply {
                    putExtra("order_id", order.id)
                    // totalAmount is sent when present, and totalPrice only when totalAmount is
                    // null.
                    putExtra("amount", order.totalAmount ?: order.totalPrice)
                }
                startActivity(intent)
            },
            onCancelClick = { order ->
                showCancelDialog(order)
            },
            onConfirmClick = { order ->
                showConfirmDialog(order)
            },
            onRebuyClick = { order ->
                startActivity(Intent(this, ProductDetailActivity::class.java).apply {
                    putExtra("product_id", order.productId)
                })
            }
        )
        
        binding.rvOrders.layoutManager = LinearLayoutManager(this)
        binding.rvOrders.adapter = adapter
        
        
        // --- 各 Tab 点击事件 ---
        val statusList = listOf<Int?>(null, 0, 1, 2, 4)
        // idx indexes both tabViews and statusList, so the two lists must keep the same order and
        // length.
        tabViews.forEachIndexed { idx, (tab, _, _) ->
            tab.setOnClickListener {
                val newStatus = statusList[idx]
                // Tapping the tab that is already selected returns early, with no restyle and no
                // network reload.
                if (newStatus == currentStatus) return@setOnClickListener  // 同一Tab不刷新
                currentStatus = newStatus
                updateTabSelection(idx)
                loadOrders()
            }
        }
        
        // 初始化选中状态
        updateTabSelection(statusToIndex[currentStatus] ?: 0)
    }
    
    /**
     * Exactly one tab gets the accent colour, bold text and a coloured indicator. All other tabs
     * are reset to grey, normal weight and a transparent indicator.
     */
    private fun updateTabSelection(selectedIndex: Int) {
        tabViews.forEachIndexed { idx, (_, tvTitle, indicator) ->
            if (idx == selectedIndex) {
                tvTitle.setTextColor(0xFFFF5D23.toInt())
                tvTitle.setTypeface(null, android.graphics.Typeface.BOLD)
                indicator.setBackgroundColor(0xFFFF5D23.toInt())
            } else {
                tvTitle.setTextColor(0xFF666666.toInt())
                tvTitle.setTypeface(null, android.graphics.Typeface.NORMAL)
                indicator.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            }
        }
    }
    
    private fun observeData() {
        // 订单列表
        viewModel.orders.observe(this) { orders ->
            if (orders.isNullOrEmpty()) {
                // On a null or empty result the adapter is not given the new list. Its old rows
                // stay loaded but hidden behind the empty view.
                binding.rvOrders.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.rvOrders.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                adapter.submitList(orders)
            }
        }
        
        // 加载状态
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
                // The pull-to-refresh spinner is cleared only when loading ends. This covers
                // refreshes started by a swipe as well as those started in code.
                binding.swipeRefresh.isRefreshing = false
            }
        }
        
        // 错误提示
        viewModel.error.observe(this) { errorMsg ->
            errorMsg?.let { showToast(it) }
        }
        
        // 订单数量统计 - 更新 Tab 文字显示角标
        viewModel.orderCounts.observe(this) { counts ->
            binding.tvTabPending.text = formatTabTitle("待付款", counts.pending)
            // The all-orders tab shows no count, so its title is never rewritten here.
            binding.tvTabPaid.text = formatTabTitle("待发货", counts.paid)
            binding.tvTabShipped.text = formatTabTitle("待收货", counts.shipped)
            binding.tvTabRefund.text = formatTabTitle("退款/售后", counts.refund)
        }
    }
    
    private fun formatTabTitle(title: String, count: Int): String {
        // For example, count 5 gives "待付款(5)" and 150 is capped to "待付款(99)". A count of 0 or less
        // leaves the plain title.
        return if (count > 0) "$title(${count.coerceAtMost(99)})" else title
    }
    
    private fun loadOrders() {
        val token = PreferenceUtil.getUserToken()
        if (token.isNullOrEmpty()) {
            showToast("请先登录")
            // Without a token the screen closes instead of showing an empty list. The return stops
            // the ViewModel from being called with a null token.
            finish()
            return
        }
        viewModel.loadOrders(token, currentStatus)
        viewModel.loadOrderCounts(token)
    }
    
    private fun showCancelDialog(order: com.fendevex.live.data.model.Order) {
        // With no token this returns silently and shows no dialog, unlike loadOrders, which shows
        // a toast and closes the screen.
        val token = PreferenceUtil.getUserToken() ?: return
        AppDialog.confirm(
            context = this,
            title = "取消订单",
            message = "确认取消该订单？取消后不可恢复。",
            positiveText = "确认取消",
            negativeText = "不取消",
            onConfirm = {
                viewModel.cancelOrder(order.id, token,
                    onSuccess = {
                        showToast("订单已取消")
                        loadOrders()  // 刷新列表
                    },
                    onError = { msg -> showToast(msg) }
                )
            }
        )
    }
    
    private fun showConfirmDialog(order: com.fendevex.live.data.model.Order) {
        // Same flow as the cancel dialog. Only after the user confirms and the ViewModel reports
        // success is the list reloaded with the current filter.
        val token = PreferenceUtil.getUserToken() ?: return
        AppDialog.confirm(
            context = this,
            title = "确认收货",
            message = "确认已收到商品？",
            positiveText = "确认收货",
            negativeText = "取消",
            onConfirm = {
                viewModel.confirmOrder(order.id, token,
                    onSuccess = {
                        showToast("确认收货成功！")
                        loadOrders()
                    },
                    onError = { msg -> showToast(msg) }
                )
            }
        )
    }
    
    override fun onResume() {
        super.onResume()
        // This reloads every time the screen comes back to the foreground, for example after the
        // payment or order-detail screens. Orders changed there then show their new status in the
        // list and the tab counts.
        loadOrders()
    }
}
