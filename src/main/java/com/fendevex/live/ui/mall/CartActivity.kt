/*
 * Shows the shopping cart screen. It reads the stored user token and obtains a CartViewModel, then
 * wires click handlers and the list adapter, subscribes to the view model's LiveData, and finally
 * requests the cart. User actions flow into the view model, and its LiveData updates come back
 * through observers that set visibility, texts and adapter refreshes. The adapter is given lambdas
 * that read quantity, selection and edit mode from the view model each time they run. Every
 * network-bound action runs only when a token exists; with a null token it is silently skipped.
 */
package com.fendevex.live.ui.mall

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.fendevex.live.R
import com.fendevex.live.databinding.ActivityCartBinding
import com.fendevex.live.ui.mall.adapter.CartItemAdapter
import com.fendevex.live.utils.AppDialog
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.showToast

/**
 * 购物车页面
 */
class CartActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCartBinding
    private lateinit var viewModel: CartViewModel
    private lateinit var cartAdapter: CartItemAdapter
    /**
     * Assigned only in onCreate, so a login that happens while this screen is open is not picked
     * up; while null, loading, quantity changes, deletion and moving to favorites do nothing.
     */
    private var token: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        token = PreferenceUtil.getUserToken()
        viewModel = ViewModelProvider(this)[CartViewModel::class.java]

        // setupViews must run before setupObservers because the observers call cartAdapter, a
        // lateinit field that would throw if read before setupViews assigns it.
        setupViews()
        setupObservers()
        loadData()
    }

    // ─────────────────────────────────────────────────────────
    // UI 初始化
    // ─────────────────────────────────────────────────────────

    private fun setupViews() {
        // 返回
        binding.btnBack.setOnClickListener { finish() }

        // 编辑按钮
        binding.btnEdit.setOnClickListener { viewModel.toggleEditMode() }

        // RecyclerView
        cartAdapter = CartItemAdapter(
            onCheckedChange = { id -> viewModel.toggleItem(id) },
            onQuantityChange = { pid, qty ->
                token?.let { viewModel.changeQuantity(it, pid, qty) }
            },
            onDeleteClick = { id -> showDeleteDialog(setOf(id)) },
            onRecommendClick = { productId ->
                startActivity(
                    Intent(this, ProductDetailActivity::class.java)
                        .putExtra("product_id", productId)
                )
            },
            getQuantity = { pid -> viewModel.getQuantity(pid) },
            isSelected = { id -> viewModel.selectedIds.value?.contains(id) == true },
            isEditMode = { viewModel.isEditMode.value == true }
        )

        binding.rvCartItems.layoutManager = LinearLayoutManager(this)
        binding.rvCartItems.adapter = cartAdapter

        // 下拉刷新
        binding.swipeRefresh.setColorSchemeColors(
            getColor(R.color.primary_yellow)
        )
        // Pull-to-refresh reloads through loadCart; the spinner is turned off in the cartItems and
        // isLoading observers, not here.
        binding.swipeRefresh.setOnRefreshListener {
            token?.let { viewModel.loadCart(it) }
        }

        // 全选按钮（非编辑模式）
        binding.btnSelectAll.setOnClickListener { viewModel.toggleSelectAll() }

        // 全选按钮（编辑模式）
        binding.btnSelectAllEdit.setOnClickListener { viewModel.toggleSelectAll() }

        // 下单按钮
        binding.btnCheckout.setOnClickListener {
            // Checkout is refused while nothing is selected, so CheckoutActivity never receives
            // empty selections from this screen.
            if (viewModel.selectedCount() == 0) {
                showToast("请先选择商品")
                return@setOnClickListener
            }
            val items = viewModel.selectedCartItems()
            val quantities = viewModel.quantitiesForSelected()
            val gson = Gson()
            // Selected items and their quantities travel as two JSON strings, and the receiving
            // screen must read the same extra keys to rebuild them.
            startActivity(
                Intent(this, CheckoutActivity::class.java)
                    .putExtra("source", "cart")
                    .putExtra("cart_items_json", gson.toJson(items))
                    .putExtra("quantities_json", gson.toJson(quantities))
            )
        }

        // 移入收藏
        binding.btnMoveToFavorites.setOnClickListener {
            // No ids are passed, so the view model decides which items to move.
            token?.let { viewModel.moveToFavorites(it) }
        }

        // 删除选中
        binding.btnDeleteSelected.setOnClickListener {
            if (viewModel.selectedCount() == 0) {
                showToast("请先选择商品")
                return@setOnClickListener
            }
            // The ids are taken as a snapshot now and captured by the dialog, so selection changes
            // made while it is open do not alter what gets deleted.
            showDeleteDialog(viewModel.selectedIds.value ?: emptySet())
        }

        // 去逛逛（空购物车）
        binding.btnGoShopping.setOnClickListener { finish() }
    }

    // ─────────────────────────────────────────────────────────
    // 数据观察
    // ─────────────────────────────────────────────────────────

    private fun setupObservers() {
        // Each new list sets every bar's visibility. With 3 items and edit mode off, the list and
        // checkout bar show, the edit bar is hidden and the header reads "(3)". With 0 items, only
        // the empty layout shows.
        viewModel.cartItems.observe(this) { items ->
            cartAdapter.submitList(items)
            binding.swipeRefresh.isRefreshing = false

            val isEmpty = items.isEmpty()
            binding.swipeRefresh.visibility = if (isEmpty) View.GONE else View.VISIBLE
            binding.layoutEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding.layoutCheckoutBar.visibility =
                if (isEmpty || viewModel.isEditMode.value == true) View.GONE else View.VISIBLE
            binding.layoutEditBar.visibility =
                if (isEmpty || viewModel.isEditMode.value != true) View.GONE else View.VISIBLE

            if (items.isNotEmpty()) {
                binding.tvCartCount.visibility = View.VISIBLE
                binding.tvCartCount.text = "(${items.size})"
            } else {
                binding.tvCartCount.visibility = View.GONE
            }
        }

        // The centre progress bar appears only when loading starts with an empty adapter; reloads
        // of a filled list rely on the swipe spinner instead.
        viewModel.isLoading.observe(this) { loading ->
            if (loading && cartAdapter.itemCount == 0) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
            }
        }

        // Repeats the bar rule from the cartItems observer because either value can change first;
        // the full refresh makes rows re-run the isEditMode lambda.
        viewModel.isEditMode.observe(this) { isEdit ->
            binding.btnEdit.text = if (isEdit) "完成" else "编辑"
            val hasItems = viewModel.cartItems.value?.isNotEmpty() == true
            binding.layoutCheckoutBar.visibility =
                if (hasItems && !isEdit) View.VISIBLE else View.GONE
            binding.layoutEditBar.visibility =
                if (hasItems && isEdit) View.VISIBLE else View.GONE
            cartAdapter.notifyDataSetChanged()
        }

        // With 2 of 3 items selected, both select-all icons show unchecked and the label reads
        // "(2件)"; the full refresh makes rows re-run the isSelected lambda.
        viewModel.selectedIds.observe(this) { ids ->
            val allSelected = viewModel.isAllSelected()
            val checkRes = if (allSelected) R.drawable.ic_checkbox_selected
            else R.drawable.ic_checkbox_unselected
            binding.ivSelectAll.setImageResource(checkRes)
            binding.ivSelectAllEdit.setImageResource(checkRes)

            val count = ids.size
            if (count > 0) {
                binding.tvCheckoutCount.visibility = View.VISIBLE
                binding.tvCheckoutCount.text = "(${count}件)"
            } else {
                binding.tvCheckoutCount.visibility = View.GONE
            }
            cartAdapter.notifyDataSetChanged()
        }

        viewModel.totalAmountText.observe(this) { text ->
            binding.tvTotalAmount.text = text
        }

        viewModel.recommendProducts.observe(this) { products ->
            cartAdapter.submitRecommendProducts(products)
        }

        // Null values are ignored, so clearing a message in the view model shows nothing.
        viewModel.toastMessage.observe(this) { msg ->
            msg?.let { showToast(it) }
        }

        viewModel.errorMessage.observe(this) { msg ->
            msg?.let { showToast(it) }
        }

        // 数量变化后只刷新对应的条目
        viewModel.quantityUpdateEvent.observe(this) { productId ->
            val items = viewModel.cartItems.value ?: emptyList()
            // The event's product id is compared with each item's id; only the first match is
            // redrawn, and no match redraws nothing.
            val pos = items.indexOfFirst { it.id == productId }
            if (pos >= 0) cartAdapter.notifyItemChanged(pos)
        }
    }

    // ─────────────────────────────────────────────────────────
    // 数据加载
    // ─────────────────────────────────────────────────────────

    private fun loadData() {
        token?.let { viewModel.loadCart(it) }
    }

    // ─────────────────────────────────────────────────────────
    // 对话框
    // ─────────────────────────────────────────────────────────

    private fun showDeleteDialog(ids: Set<Int>) {
        // Deletion is sent only from the confirm callback; cancelling leaves the cart and
        // selection untouched.
        AppDialog.confirm(
            context = this,
            title = "删除商品",
            message = "确认从购物车中删除选中商品？",
            positiveText = "确认删除",
            negativeText = "取消",
            onConfirm = {
                token?.let { viewModel.deleteItems(it, ids) }
            }
        )
    }
}
