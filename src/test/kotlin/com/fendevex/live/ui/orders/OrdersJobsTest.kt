/*
 * Exercises the order list and order detail screens against TestBackend. Each test creates orders
 * in chosen statuses with order and launches OrdersActivity or OrderDetailActivity. It waits for
 * the asynchronous load to show those orders, then clicks row or detail buttons. It checks the
 * backend row, the toast or the started activity. Statuses run from 0 to 4 and match the tabs
 * pending payment, awaiting shipment, awaiting receipt, completed and refund/after-sale. A product
 * with stock 50 is made before every test.
 */
package com.fendevex.live.ui.orders

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.TestBackend.waitUntil
import com.fendevex.live.stub.int
import com.fendevex.live.ui.mall.MallTestSupport.click
import com.fendevex.live.ui.mall.MallTestSupport.confirmLatestDialog
import com.fendevex.live.ui.mall.MallTestSupport.launch
import com.fendevex.live.ui.mall.MallTestSupport.order
import com.fendevex.live.ui.mall.MallTestSupport.product
import com.fendevex.live.ui.mall.MallTestSupport.row
import com.fendevex.live.ui.mall.MallTestSupport.rowAt
import com.fendevex.live.ui.mall.MallTestSupport.shown
import com.fendevex.live.ui.mall.MallTestSupport.started
import com.fendevex.live.ui.mall.MallTestSupport.text
import com.fendevex.live.ui.mall.MallTestSupport.toast
import com.fendevex.live.ui.mall.PaymentActivity
import com.fendevex.live.ui.mall.ProductDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {
    /**
     * Product id made fresh in setUp. Every order in these tests is for it, and rebuy must open
     * it.
     */
    private var pid = 0

    @Before fun setUp() {
        TestBackend.login()
        pid = product(stock = 50)
    }

    @After fun tearDown() = PayTask.reset()

    /**
     * Launches OrdersActivity with the given extras and returns it with its order RecyclerView.
     * With no extras, the completed order still appears, as the rebuy test relies on.
     */
    private fun list(vararg extras: Pair<String, Any>): Pair<OrdersActivity, RecyclerView> {
        val activity = launch<OrdersActivity>(*extras)
        return activity to activity.findViewById(R.id.rvOrders)
    }

    /**
     * Order ids in adapter order, read from the ListAdapter's current list rather than from bound
     * views.
     */
    private fun RecyclerView.ids() = (adapter as OrderAdapter).currentList.map { it.id }
    /**
     * Finds a row by order id. indexOf gives -1 for an absent id, so callers first wait until the
     * id is listed.
     */
    private fun RecyclerView.rowOf(orderId: Int) = rowAt(ids().indexOf(orderId))

    /**
     * Waits on the status label because the detail loads asynchronously. Seeing the expected text
     * shows the order has arrived before any buttons are checked.
     */
    private fun detail(orderId: Int, status: String): Pair<OrderDetailActivity, View> {
        val activity = launch<OrderDetailActivity>("order_id" to orderId)
        val view = activity.window.decorView
        waitUntil("detail $orderId") { view.text(R.id.tvStatusText) == status }
        return activity to view
    }

    /**
     * The four action buttons whose visibility shows what each status allows.
     */
    private val buttons = listOf(R.id.btnCancel, R.id.btnPay, R.id.btnConfirm, R.id.btnRebuy)

    @Test
    fun ordersByStatusWithTabCountsAndWhatEachStatusOffers() {
        // One order per status from 0 to 4, created in that order. The all tab, newest first, is
        // therefore expected to list them reversed.
        val ids = (0..4).map { order(pid, it) }
        val (activity, rv) = list(OrdersActivity.EXTRA_INITIAL_STATUS to 0)
        // The pending tab lists only the status 0 order. Each tab label carries its count, which
        // is one per status here.
        waitUntil("pending tab") { rv.ids() == listOf(ids[0]) && activity.window.decorView.text(R.id.tvTabRefund) == "退款/售后(1)" }
        assertEquals(listOf("待付款(1)", "待发货(1)", "待收货(1)"),
            listOf(R.id.tvTabPending, R.id.tvTabPaid, R.id.tvTabShipped).map { activity.window.decorView.text(it) })

        // onCreate and onResume both load the list: let the second load land before switching tabs
        val settled = System.currentTimeMillis() + 500
        waitUntil("first loads settled") { System.currentTimeMillis() > settled }
        activity.findViewById<View>(R.id.tabAll).performClick()
        waitUntil("all orders") { rv.ids() == ids.reversed() }
        // 0 可取消、支付；1 无操作；2 可确认收货；3 可再次购买；4 无操作
        val offers = listOf(setOf(R.id.btnCancel, R.id.btnPay), emptySet(), setOf(R.id.btnConfirm), setOf(R.id.btnRebuy), emptySet<Int>())
        ids.forEachIndexed { status, id ->
            val row = rv.rowOf(id)
            // Status indexes into offers. For example, status 2 must show only btnConfirm, and
            // only status 2 shows the tracking row.
            assertEquals("status $status", offers[status], buttons.filter { row.shown(it) }.toSet())
            assertEquals(status == 2, row.shown(R.id.trackingRow))
        }

        // 详情页同样按状态给出操作；待付款显示支付倒计时
        val texts = listOf("待付款", "待发货", "待收货", "已完成", "退款/售后")
        ids.forEachIndexed { status, id ->
            val (_, view) = detail(id, texts[status])
            // Detail pages offer the list's actions minus confirm receipt, so btnConfirm is taken
            // out of the expected set. Status 2 therefore expects no buttons.
            assertEquals("status $status", offers[status] - R.id.btnConfirm, buttons.filter { view.shown(it) }.toSet())
            assertEquals(status == 0, view.shown(R.id.countdownRow))
            // The countdown must read minutes 29 or 30 followed by two-digit seconds, which only
            // holds for an order created moments ago.
            if (status == 0) assertTrue(view.text(R.id.tvCountdown).matches(Regex("(29|30):\\d\\d")))
        }
    }

    @Test
    fun cancelAPendingOrderFromTheListAndFromItsDetail() {
        val a = order(pid)
        val b = order(pid)
        val (_, rv) = list(OrdersActivity.EXTRA_INITIAL_STATUS to 0)
        waitUntil("pending") { rv.ids().toSet() == setOf(a, b) }
        rv.rowOf(a).click(R.id.btnCancel)
        // Cancelling asks for confirmation first, and nothing changes until the latest dialog is
        // confirmed.
        confirmLatestDialog()
        waitUntil("cancelled in list") { rv.ids() == listOf(b) }
        // A cancelled order takes status 4 in the backend, and the pending list drops it.
        assertEquals(4 to "订单已取消", row("orders", a)!!.int("status") to toast())

        val (_, view) = detail(b, "待付款")
        view.click(R.id.btnCancel)
        confirmLatestDialog()
        // After cancelling in the detail, the label switches to the status 4 text and no action
        // button remains.
        waitUntil("cancelled in detail") { view.text(R.id.tvStatusText) == "退款/售后" }
        assertEquals(4, row("orders", b)!!.int("status"))
        assertTrue(buttons.none { view.shown(it) })
    }

    @Test
    fun confirmReceiptOfAShippedOrder() {
        val id = order(pid, 2)
        val (activity, rv) = list(OrdersActivity.EXTRA_INITIAL_STATUS to 2)
        waitUntil("shipped") { rv.ids() == listOf(id) }
        rv.rowOf(id).click(R.id.btnConfirm)
        confirmLatestDialog()
        // Confirming receipt sets status 3. The shipped tab then has no rows, so the empty view
        // appears.
        waitUntil("confirmed") { row("orders", id)!!.int("status") == 3 && activity.window.decorView.shown(R.id.emptyView) }
        assertEquals("确认收货成功！", toast())
    }

    @Test
    fun payAPendingOrderFromTheListAndFromItsDetail() {
        val id = order(pid)
        val (activity, rv) = list(OrdersActivity.EXTRA_INITIAL_STATUS to 0)
        waitUntil("pending") { rv.ids() == listOf(id) }
        rv.rowOf(id).click(R.id.btnPay)
        // Paying does not happen in place: it starts PaymentActivity with the order id under
        // order_id.
        assertEquals(id, activity.started<PaymentActivity>().getIntExtra("order_id", 0))

        val (detail, view) = detail(id, "待付款")
        view.click(R.id.btnPay)
        assertEquals(id, detail.started<PaymentActivity>().getIntExtra("order_id", 0))
    }

    @Test
    fun viewAShippedOrderAndCopyItsTrackingNumber() {
        val id = order(pid, 2)
        val (_, view) = detail(id, "待收货")
        // The expected tracking number is the order id zero-padded to ten digits after SF. For
        // example, id 7 gives SF0000000007.
        val tracking = "SF%010d".format(id)
        // Quantity 1 and an amount of 100 are what the order helper gives a new order.
        assertEquals(listOf(tracking, "张三 13800138000 广东省深圳市南山区科技园1号", "x1", "实付款：¥100"),
            listOf(R.id.tvTrackingNumber, R.id.tvShippingAddress, R.id.tvQuantity, R.id.tvActualAmount).map { view.text(it) })
        assertTrue(view.shown(R.id.itemTrackingNumber) && view.shown(R.id.layoutShippingSection))
        view.click(R.id.btnCopyTracking)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copying puts the plain tracking number into the first clip item.
        assertEquals(tracking, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("运单号已复制", toast())
    }

    @Test
    fun rebuyACompletedOrderOpensItsProduct() {
        // Status 3 is completed, the only status that offers rebuy.
        val id = order(pid, 3)
        val (activity, rv) = list()
        waitUntil("completed order") { id in rv.ids() }
        rv.rowOf(id).click(R.id.btnRebuy)
        // Rebuy opens the product the order was for, passed as product_id.
        assertEquals(pid, activity.started<ProductDetailActivity>().getIntExtra("product_id", 0))

        val (detail, view) = detail(id, "已完成")
        view.click(R.id.btnRebuy)
        assertEquals(pid, detail.started<ProductDetailActivity>().getIntExtra("product_id", 0))
    }
}
