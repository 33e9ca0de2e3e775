/*
 * Robolectric tests that drive the mall screens against TestBackend. Each test seeds rows into the
 * shared `state` through the MallTestSupport helpers, launches or builds activities, clicks their
 * views, then polls with waitUntil until both the UI and the backend rows read back through `mine`
 * or `row` match. The screens covered are the MainActivity mall tab, product detail, cart,
 * checkout by buy-now or from the cart, payment through PayTask, and address management. setUp
 * must log in before any screen is launched, and tearDown resets PayTask so a paid answer set in
 * one test does not carry into the next.
 */
package com.fendevex.live.ui.mall

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alipay.sdk.app.PayTask
import com.fendevex.live.LoginActivity
import com.fendevex.live.MainActivity
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.TestBackend.waitUntil
import com.fendevex.live.data.model.User
import com.fendevex.live.stub.dbl
import com.fendevex.live.stub.int
import com.fendevex.live.stub.obj
import com.fendevex.live.stub.str
import com.fendevex.live.ui.mall.MallTestSupport.addToCart
import com.fendevex.live.ui.mall.MallTestSupport.address
import com.fendevex.live.ui.mall.MallTestSupport.click
import com.fendevex.live.ui.mall.MallTestSupport.confirmLatestDialog
import com.fendevex.live.ui.mall.MallTestSupport.launch
import com.fendevex.live.ui.mall.MallTestSupport.mine
import com.fendevex.live.ui.mall.MallTestSupport.order
import com.fendevex.live.ui.mall.MallTestSupport.product
import com.fendevex.live.ui.mall.MallTestSupport.row
import com.fendevex.live.ui.mall.MallTestSupport.rowAt
import com.fendevex.live.ui.mall.MallTestSupport.shown
import com.fendevex.live.ui.mall.MallTestSupport.started
import com.fendevex.live.ui.mall.MallTestSupport.text
import com.fendevex.live.ui.mall.MallTestSupport.toast
import com.fendevex.live.ui.mall.MallTestSupport.state
import com.fendevex.live.ui.mall.adapter.CartItemAdapter
import com.fendevex.live.ui.mall.adapter.ProductAdapter
import com.fendevex.live.ui.orders.OrderDetailActivity
import com.fendevex.live.utils.PreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MallJobsTest {
    /**
     * Filled by setUp; its id filters the backend tables through `mine`, so assertions see only
     * this user's rows.
     */
    private lateinit var user: User

    @Before fun setUp() { user = TestBackend.login() }

    /**
     * The payment test switches PayTask to answer "paid"; resetting here puts every later test
     * back on the unpaid default.
     */
    @After fun tearDown() = PayTask.reset()

    /** Fills the add-address form (dialog or screen) with 李四's address, picks the default region and saves. */
    private fun View.saveNewAddress() {
        findViewById<EditText>(R.id.etName).setText("李四")
        findViewById<EditText>(R.id.etPhone).setText("13900139000")
        findViewById<EditText>(R.id.etAddress).setText("人民路2号")
        // The region selector opens a picker dialog, and the next line confirms it with its
        // preselected region before the form is saved.
        findViewById<View>(R.id.layoutRegionSelector).performClick()
        // The latest dialog is the region picker opened by the click above, not the address dialog
        // that may contain this view.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        findViewById<View>(R.id.btnSave).performClick()
    }

    @Test
    fun browseTheMallBannersCategoriesHotProductsSearchAndPages() {
        // Two units of product 1 make the cart badge read "2", which the mall-home wait below
        // checks.
        addToCart(1, 2)
        // Adds 21 products whose names share a prefix and end in 0–20. That is one more than the
        // 20 rows of a first page, so the search fills page one and leaves exactly one row for
        // page two. The add is synchronized because the backend reads `state` from another thread.
        repeat(21) { synchronized(state) { state.add("products", obj("name" to "分页测试$it", "price" to 1.0, "stock" to 1, "category_id" to 99)) } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navMall).performClick()
        // The fragment tagged "mall" exists only after the navMall click above.
        val mall = main.supportFragmentManager.findFragmentByTag("mall")!!.requireView()
        val grid = mall.findViewById<RecyclerView>(R.id.rvProducts)
        fun names() = (grid.adapter as ProductAdapter).currentList.map { it.name }
        val banners = mall.findViewById<ViewPager2>(R.id.bannerViewPager)
        val categories = mall.findViewById<RecyclerView>(R.id.rvTopCategories)
        // The banners, categories, hot products, grid and cart badge each load separately, so one
        // wait covers them all; the counts 2 and 4 come from the seeded backend data.
        waitUntil("mall home") {
            names().isNotEmpty() && banners.adapter!!.itemCount == 2 && categories.adapter!!.itemCount == 4 &&
                mall.shown(R.id.layoutHotProducts) && mall.text(R.id.tvCartBadge) == "2"
        }
        assertTrue(mall.findViewById<ViewPager2>(R.id.hotProductViewPager).adapter!!.itemCount > 0)

        // 轮播图点击打开链接（只显示 status 1 的商城轮播）
        (banners.getChildAt(0) as RecyclerView).rowAt(0).performClick()
        // Clicking the first banner starts an ACTION_VIEW intent whose data is the banner's link
        // path.
        val link = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "/mall/products/1", link.action to link.dataString)

        // 分类筛选与清除
        categories.rowAt(1).performClick()
        // The second category row (index 1) filters the grid down to one product and puts the
        // category's name in the section title.
        waitUntil("category 台球") { names() == listOf("水晶台球全套") }
        assertEquals("台球", mall.text(R.id.tvSectionTitle))
        mall.click(R.id.btnClearCategory)
        // Clearing the category reloads the first page of all products, 20 rows, and hides the
        // clear button again.
        waitUntil("all products") { names().size == 20 }
        assertEquals("全部商品" to false, mall.text(R.id.tvSectionTitle) to mall.shown(R.id.btnClearCategory))

        // 搜索，滚到底部加载第二页
        val search = mall.findViewById<EditText>(R.id.etSearch)
        search.setText("分页测试")
        // Calling onEditorAction with IME_ACTION_SEARCH runs the search the way the keyboard's
        // search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("first page") { names().size == 20 && names().all { it.startsWith("分页测试") } }
        assertTrue(!mall.shown(R.id.tvAllProductsLoaded))
        val scroll = mall.findViewById<NestedScrollView>(R.id.nestedScrollView)
        // Advances the main looper by 100 ms so pending posted work settles before the scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Scrolling to the content's full height reaches the bottom, which loads page two: 20 + 1
        // = 21 rows, after which the all-loaded marker shows.
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        waitUntil("second page") { names().size == 21 && mall.shown(R.id.tvAllProductsLoaded) }

        // 商品 → 详情；购物车按钮 → 购物车
        grid.rowAt(0).performClick()
        // After the search the first row is one of the added products, so its id must be above 6.
        assertTrue(main.started<ProductDetailActivity>().getIntExtra("product_id", 0) > 6)
        mall.click(R.id.btnCart)
        main.started<CartActivity>()
    }

    @Test
    fun viewAProductAndFavouriteIt() {
        val detail = launch<ProductDetailActivity>("product_id" to 1).window.decorView
        waitUntil("detail") { detail.text(R.id.tvProductName) == "专业中式台球杆" }
        // The discount badge is price over original price: 899 / 1099 ≈ 0.818, shown as 8.2折.
        assertEquals(listOf("¥899", "¥1099", "8.2折", "球杆", "收藏"),
            listOf(R.id.tvCurrentPrice, R.id.tvOriginalPrice, R.id.tvDiscountBadge, R.id.tvCategoryName, R.id.tvFavoriteText).map { detail.text(it) })
        assertEquals(2, detail.findViewById<ViewPager2>(R.id.viewPagerImages).adapter!!.itemCount)
        detail.click(R.id.layoutFavorite)
        waitUntil("favourited") { detail.text(R.id.tvFavoriteText) == "已收藏" && toast() == "已收藏" }
        // Favouriting writes one product_favorites row for this user, and unfavouriting removes
        // it.
        assertEquals(listOf(1), mine("product_favorites", user.id).map { it.int("product_id") })
        detail.click(R.id.layoutFavorite)
        waitUntil("unfavourited") { detail.text(R.id.tvFavoriteText) == "收藏" }
        assertTrue(mine("product_favorites", user.id).isEmpty())
    }

    @Test
    fun addToTheCartFromTheDetailButNotSoldOutOrLoggedOut() {
        val pid = product(stock = 5)
        val detail = launch<ProductDetailActivity>("product_id" to pid)
        val view = detail.window.decorView
        waitUntil("detail") { view.text(R.id.tvStockTag) == "库存5" }
        view.click(R.id.btnAddToCart)
        // Two clicks must merge into a single cart row with quantity 2, not two rows.
        view.click(R.id.btnAddToCart)
        waitUntil("in cart") { mine("cart", user.id).singleOrNull()?.int("quantity") == 2 && toast() == "已加入购物车" }

        // Product 4 is sold out in the seeded data, so its stock tag reads 已售罄 and adding it is
        // refused.
        val soldOut = launch<ProductDetailActivity>("product_id" to 4).window.decorView
        waitUntil("sold out") { soldOut.text(R.id.tvStockTag) == "已售罄" }
        soldOut.click(R.id.btnAddToCart)
        waitUntil("refused") { toast() != "已加入购物车" }
        // The cart still holds only the first product, so the sold-out click added nothing.
        assertEquals(listOf(pid), mine("cart", user.id).map { it.int("product_id") })

        // Once the stored user is cleared, the next click toasts and starts LoginActivity right
        // away, which is why no waitUntil is used.
        PreferenceUtil.clearUser()
        view.click(R.id.btnAddToCart)
        assertEquals("请先登录", toast())
        detail.started<LoginActivity>()
    }

    @Test
    fun editTheCartSelectQuantityFavouriteDeleteUntilEmpty() {
        // A costs 10.0 with stock 2 and B costs 5.5 with stock 10, so the first total is 10 + 5.5
        // = ¥15.50.
        val a = product(stock = 2, price = 10.0)
        val b = product(stock = 10, price = 5.5)
        addToCart(a); addToCart(b)
        synchronized(state) { state.add("product_favorites", obj("product_id" to a, "user_id" to user.id)) }   // A is a favourite already
        val cart = launch<CartActivity>()
        val view = cart.window.decorView
        val list = view.findViewById<RecyclerView>(R.id.rvCartItems)
        fun items() = (list.adapter as CartItemAdapter).currentList
        waitUntil("cart") { items().size == 2 && view.text(R.id.tvTotalAmount) == "¥15.50" }
        // Row index 2 comes after the two cart items and holds the recommendation cards.
        waitUntil("recommendations") { list.rowAt(2).findViewById<LinearLayout>(R.id.llRecommendCards).childCount > 0 }
        val rowA = items().indexOfFirst { it.productId == a }
        // There are exactly two items, so B's index is the other one of 0 and 1.
        val rowB = 1 - rowA

        // 数量：不超过库存，不少于 1
        list.rowAt(rowA).click(R.id.btnPlus)
        // The second plus on A would make 3, above its stock of 2, so the quantity stays at 2; the
        // minus on B at 1 also stays at 1.
        list.rowAt(rowA).click(R.id.btnPlus)
        list.rowAt(rowB).click(R.id.btnMinus)
        assertEquals("2" to "1", list.rowAt(rowA).text(R.id.tvQuantity) to list.rowAt(rowB).text(R.id.tvQuantity))
        // 2 × 10 + 1 × 5.5 = 25.50.
        assertEquals("¥25.50", view.text(R.id.tvTotalAmount))
        // Advances the looper 400 ms so the quantity change is sent before the backend row is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        waitUntil("quantity sent") { mine("cart", user.id).first { it.int("product_id") == a }.int("quantity") == 2 }

        // 取消选中 B，A 移入收藏
        list.rowAt(rowB).click(R.id.ivCheckbox)
        // With B unchecked only A counts: 2 × 10 = ¥20, shown without decimals.
        assertEquals("¥20", view.text(R.id.tvTotalAmount))
        view.click(R.id.btnMoveToFavorites)
        waitUntil("moved") { mine("cart", user.id).map { it.int("product_id") } == listOf(b) }
        // A was already a favourite, yet after the move it appears once, so no duplicate favourite
        // row is written.
        assertEquals(listOf(a), mine("product_favorites", user.id).map { it.int("product_id") })

        // 编辑模式删除，购物车为空
        view.click(R.id.btnEdit)
        assertEquals("完成" to true, view.text(R.id.btnEdit) to view.shown(R.id.layoutEditBar))
        // After the move only B is left, at index 0.
        list.rowAt(0).click(R.id.btnDelete)
        confirmLatestDialog()
        waitUntil("deleted") { mine("cart", user.id).isEmpty() && view.shown(R.id.layoutEmpty) }
    }

    @Test
    fun buyNowWithinStockOpensPaymentForTheNewOrder() {
        // Stock 2 at 100.0 lets the second increase below be refused while the amount becomes 2 ×
        // 100 = ¥200.
        val pid = product(stock = 2, price = 100.0)
        // Seeds the default address that checkout fills in and that the order's shipping_address
        // is built from.
        address()
        val detail = launch<ProductDetailActivity>("product_id" to pid)
        waitUntil("detail") { detail.window.decorView.text(R.id.tvProductName) == "测试商品" }
        detail.window.decorView.click(R.id.btnBuyNow)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, detail.started<CheckoutActivity>()).setup().get()
        val view = checkout.window.decorView
        waitUntil("checkout") { view.text(R.id.tvProductName) == "测试商品" && view.text(R.id.tvAddressName) == "张三" }
        view.click(R.id.btnIncrease)
        view.click(R.id.btnIncrease)
        assertEquals(listOf("2", "¥200", "数量不能超过库存"), listOf(view.text(R.id.tvQuantity), view.text(R.id.tvActualAmount), toast()))
        view.click(R.id.btnSubmitOrder)
        waitUntil("order") { mine("orders", user.id).isNotEmpty() }
        val order = mine("orders", user.id).single()
        // The new order holds the product, quantity 2, status 0 (pending payment) and the address
        // joined as name, phone and full address.
        assertEquals(listOf<Any?>(pid, 2, 0, "张三 13800138000 广东省深圳市南山区科技园1号"),
            listOf(order.int("product_id"), order.int("quantity"), order.int("status"), order.str("shipping_address")))
        // Checkout finishes itself and starts PaymentActivity for the new order's id.
        waitUntil("payment") { checkout.isFinishing }
        assertEquals(order.int("id"), checkout.started<PaymentActivity>().getIntExtra("order_id", 0))
    }

    @Test
    fun checkOutTheCartNeedsAnAddressAddedDuringCheckoutAndMakesOneOrderPerItem() {
        // Cart total: 10 × 1 + 20 × 2 = ¥50.
        val a = product(price = 10.0)
        val b = product(price = 20.0)
        addToCart(a); addToCart(b, 2)
        val cart = launch<CartActivity>()
        waitUntil("cart") { cart.window.decorView.text(R.id.tvTotalAmount) == "¥50" }
        cart.window.decorView.click(R.id.btnCheckout)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, cart.started<CheckoutActivity>()).setup().get()
        val view = checkout.window.decorView
        // No address is seeded in this test, so checkout shows the empty-address layout and
        // refuses to submit.
        waitUntil("no address") { view.shown(R.id.layoutAddressEmpty) }
        assertEquals(2 to "¥50", view.findViewById<RecyclerView>(R.id.rvCheckoutCartItems).adapter!!.itemCount to view.text(R.id.tvActualAmount))
        view.click(R.id.btnSubmitOrder)
        assertEquals("请选择收货地址", toast())

        // 选择地址对话框 → 新增地址对话框 → 省市区
        view.click(R.id.layoutAddressSection)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAddAddress).performClick()
        (ShadowDialog.getLatestDialog() as AddAddressDialog).window!!.decorView.saveNewAddress()
        waitUntil("address added") { view.text(R.id.tvAddressName) == "李四" }
        assertEquals(listOf("李四"), mine("addresses", user.id).map { it.str("name") })

        // when one item fails, a retry orders only that item again
        val productB = synchronized(state) { state.get("products", b, "商品") }
        productB["stock"] = 1
        view.click(R.id.btnSubmitOrder)
        waitUntil("one failed") { toast() == "部分订单提交失败" }
        productB["stock"] = 10
        // The retry must order only B; the check below expects exactly one order per product, so A
        // is not ordered twice.
        view.click(R.id.btnSubmitOrder)
        waitUntil("orders") { checkout.isFinishing }
        val success = checkout.started<PaymentSuccessActivity>()
        // Cart checkout goes straight to PaymentSuccessActivity in cart mode with the full 50.0
        // total.
        assertEquals(true to 50.0, success.getBooleanExtra("is_cart_mode", false) to success.getDoubleExtra("total_amount", 0.0))
        // 每个购物车商品一个订单；购物车结算不调用支付，订单仍待付款
        val orders = mine("orders", user.id)
        assertEquals(listOf(a to 1, b to 2), orders.map { it.int("product_id") to it.int("quantity") }.sortedBy { it.first })
        assertTrue(orders.all { it.int("status") == 0 && it.str("shipping_address")!!.startsWith("李四 13900139000") })
    }

    @Test
    fun payWithAlipayUnpaidStaysPendingPaidReachesSuccessAndTheOrder() {
        // Creates an order for a new default product; its amount is shown as ¥100.00.
        val orderId = order(product())
        val pay = launch<PaymentActivity>("order_id" to orderId)
        val view = pay.window.decorView
        waitUntil("order shown") { view.text(R.id.tvProductName) == "测试商品" }
        assertEquals("¥100.00", view.text(R.id.tvAmount))

        // 计费替身默认回答未支付：走“已取消支付”，订单仍待付款
        view.click(R.id.btnPay)
        waitUntil("not paid") { toast() == "已取消支付" && view.findViewById<View>(R.id.btnPay).isEnabled }
        assertEquals(0, row("orders", orderId)!!.int("status"))

        PayTask.answerPaidForTests()
        view.click(R.id.btnPay)
        waitUntil("paid") { pay.isFinishing }
        assertEquals(1, row("orders", orderId)!!.int("status"))
        val success = Robolectric.buildActivity(PaymentSuccessActivity::class.java, pay.started<PaymentSuccessActivity>()).setup().get()
        waitUntil("success") { success.window.decorView.text(R.id.tvOrderNo) == row("orders", orderId)!!.str("order_no") }
        // The success screen shows the integer part of total_amount, e.g. 100.0 becomes ¥100.
        assertEquals("¥${row("orders", orderId)!!.dbl("total_amount").toInt()}", success.window.decorView.text(R.id.tvAmount))
        success.window.decorView.click(R.id.btnViewOrder)
        assertEquals(orderId, success.started<OrderDetailActivity>().getIntExtra("order_id", 0))
        // A fresh success screen is launched to check the back-to-mall button on its own.
        val again = launch<PaymentSuccessActivity>("order_id" to orderId)
        again.window.decorView.click(R.id.btnBackToMall)
        again.started<MainActivity>()
    }

    @Test
    fun manageAddressesAddEditSetDefaultDelete() {
        // The controller is kept so the list can be reloaded later with pause and resume.
        val manage = Robolectric.buildActivity(AddressManagementActivity::class.java).setup()
        val view = manage.get().window.decorView
        waitUntil("empty") { view.shown(R.id.layoutEmpty) }
        view.click(R.id.btnAddAddress)
        val add = Robolectric.buildActivity(AddAddressActivity::class.java, manage.get().started<AddAddressActivity>()).setup().get()
        add.window.decorView.saveNewAddress()
        waitUntil("saved") { add.isFinishing }
        val first = mine("addresses", user.id).single()
        // The only address is saved as default (is_default 1).
        assertEquals("人民路2号" to 1, first.str("address") to first.int("is_default"))
        // The second address is added straight into the backend, so the screen only sees it after
        // the pause and resume below.
        val second = address("王五").id

        manage.pause().resume()
        val list = view.findViewById<RecyclerView>(R.id.rvAddresses)
        waitUntil("two addresses") { list.adapter!!.itemCount == 2 && !view.shown(R.id.progressBar) }
        list.rowAt(0).click(R.id.btnSetDefault)
        // After the set-default call, the first address is the default and the second is not.
        waitUntil("default moved") { row("addresses", first.int("id"))!!.int("is_default") == 1 }
        assertEquals(0, row("addresses", second)!!.int("is_default"))

        // The screen reloads after setting the default, so this waits for that reload to end
        // before clicking rows again.
        waitUntil("reloaded") { toast() == "已设为默认地址" && !view.shown(R.id.progressBar) }
        // Row 1 is the second address; its edit screen opens prefilled with that name.
        list.rowAt(1).click(R.id.btnEdit)
        val edit = Robolectric.buildActivity(AddAddressActivity::class.java, manage.get().started<AddAddressActivity>()).setup().get()
        assertEquals("王五", edit.findViewById<EditText>(R.id.etName).text.toString())
        edit.findViewById<EditText>(R.id.etName).setText("王五二")
        edit.findViewById<View>(R.id.btnSave).performClick()
        waitUntil("edited") { row("addresses", second)!!.str("name") == "王五二" }

        list.rowAt(0).click(R.id.btnDelete)
        confirmLatestDialog()
        waitUntil("deleted") { mine("addresses", user.id).map { it.int("id") } == listOf(second) }
        // Deleting the first address leaves the second one as the default.
        assertEquals(1, row("addresses", second)!!.int("is_default"))
    }
}
