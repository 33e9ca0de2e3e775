/*
 * Seeds and reads TestBackend data for the mall tests. Products are written straight into the
 * shared state under its lock, while cart rows, addresses and orders go through the app's
 * ApiService inside runBlocking, so they pass the same backend routes the screens use. Reads copy
 * the matching rows under the same lock, so tests compare snapshots. The remaining helpers wrap
 * Robolectric shadows so that tests read as clicks, text checks and started-intent checks.
 */
package com.fendevex.live.ui.mall

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.fendevex.live.TestBackend
import com.fendevex.live.data.api.AddToCartRequest
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.CreateAddressRequest
import com.fendevex.live.data.model.CreateOrderRequest
import com.fendevex.live.stub.J
import com.fendevex.live.stub.int
import com.fendevex.live.stub.obj
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the mall and orders tests set up through the stand-in: their own products, cart rows, addresses and orders. */
object MallTestSupport {
    /**
     * A getter, so every call reads RetrofitClient's current apiService.
     */
    private val api get() = RetrofitClient.apiService
    /**
     * Every read or write of this shared state is synchronized on it.
     */
    val state get() = TestBackend.standIn.state

    /** A product of the test's own (stock is the test's alone); category 99 keeps it out of the category filters. */
    fun product(stock: Int = 10, price: Double = 100.0): Int = synchronized(state) {
        // Returns the id that state.add gave the new row.
        state.add("products", obj("name" to "测试商品", "price" to price, "image" to "/static/products/1.jpg", "stock" to stock,
            "sales" to 0, "category_id" to 99, "created_at" to "2025-01-01 10:00:00")).int("id")
    }

    /**
     * runBlocking turns the suspend call into a plain call; it returns the new cart row's id.
     */
    fun addToCart(productId: Int, quantity: Int = 1) = runBlocking { api.addToCart(AddToCartRequest(productId, quantity)).cartId }

    fun address(name: String = "张三") = runBlocking {
        // The default flag is set, and !! throws if the response carries no address.
        api.createAddress(CreateAddressRequest(name, "13800138000", "广东省", "深圳市", "南山区", "科技园1号", true)).address!!
    }

    /** An order of the signed-in user, moved through the stand-in's routes to [status] (0 pending … 3 done, 4 cancelled). */
    fun order(productId: Int, status: Int = 0): Int = runBlocking {
        // Every order starts out pending with quantity 1.
        val id = api.createOrder(CreateOrderRequest(productId, 1, "alipay", "张三 13800138000 广东省深圳市南山区科技园1号")).actualOrder()!!.id
        // Status 4 only cancels the pending order.
        if (status == 4) api.cancelOrder(id)
        if (status in 1..3) {
            // Paying takes four steps: fetch the order string, switch PayTask to a paid answer,
            // run payV2 with a throwaway activity, then verify. Resetting afterwards makes later
            // PayTask calls answer unpaid again. For example, status 3 runs pay, then ship, then
            // confirm.
            val orderString = api.payOrder(id).actualOrderString()!!
            PayTask.answerPaidForTests()
            PayTask(Robolectric.buildActivity(Activity::class.java).get()).payV2(orderString, true)
            api.verifyOrderPayment(id)
            PayTask.reset()
        }
        if (status in 2..3) TestBackend.standIn.ship(id)
        if (status == 3) api.confirmOrder(id)
        id
    }

    /**
     * Null when no row has that id; toMutableMap copies the row, so later changes to the state
     * leave it unchanged.
     */
    fun row(table: String, id: Int): J? = synchronized(state) { state.rows(table).firstOrNull { it.int("id") == id }?.toMutableMap() }

    /**
     * Copies every row whose user_id matches, in table order.
     */
    fun mine(table: String, userId: Int): List<J> = synchronized(state) { state.rows(table).filter { it.int("user_id") == userId }.map { it.toMutableMap() } }

    inline fun <reified T : Activity> launch(vararg extras: Pair<String, Any>): T =
        Robolectric.buildActivity(T::class.java, intentFor<T>(*extras)).setup().get()

    /**
     * Int extras stay Int so that getIntExtra can read them; any other value is put as its
     * toString.
     */
    inline fun <reified T : Activity> intentFor(vararg extras: Pair<String, Any>) =
        Intent(RuntimeEnvironment.getApplication(), T::class.java).apply {
            extras.forEach { (k, v) -> if (v is Int) putExtra(k, v) else putExtra(k, v.toString()) }
        }

    /** The next activity [from] started, checked to be [T]. */
    inline fun <reified T : Activity> Activity.started(): Intent {
        // nextStartedActivity takes the intent off the shadow's queue, so each call sees the next
        // start. It throws if nothing was started or if the class is not T.
        val intent = shadowOf(this).nextStartedActivity ?: error("nothing started")
        check(intent.component?.className == T::class.java.name) { "started ${intent.component}" }
        return intent
    }

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    fun View.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * A missing view counts as not shown, not as an error.
     */
    fun View.shown(id: Int) = findViewById<View>(id)?.visibility == View.VISIBLE
    /**
     * Null when no toast has been shown.
     */
    fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    fun confirmLatestDialog() =
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** Lays the list out and returns the row view at [position]. */
    fun RecyclerView.rowAt(position: Int): View {
        // Measures at an exact 1080 px width and up to 20000 px height so every row gets bound,
        // then lays out, so that findViewHolderForAdapterPosition can find the row; !! throws for
        // a position that was not laid out.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
}
