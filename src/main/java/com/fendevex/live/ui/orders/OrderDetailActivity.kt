/*
 * Shows one order fetched through OrderDetailViewModel, which it observes for loading, error and
 * order values. onCreate wires the views and registers the observers once, while onResume calls
 * loadOrder every time, so each return to the screen requests a fresh copy and showOrder rebinds
 * the whole layout. showOrder picks the status label and color, fills the address, product,
 * amount, payment and tracking sections, and shows only the actions the status allows.
 * startCountdown keeps a single CountDownTimer in countDownTimer, cancelling it before each rebind
 * and on destroy.
 */
package com.fendevex.live.ui.orders

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.model.Order
import com.fendevex.live.databinding.ActivityOrderDetailBinding
import com.fendevex.live.ui.mall.PaymentActivity
import com.fendevex.live.ui.mall.ProductDetailActivity
import com.fendevex.live.utils.AppDialog
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.formatPrice
import com.fendevex.live.utils.showToast
import com.fendevex.live.utils.toStaticUrl
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 订单详情页（extra "order_id"）：状态、待付款倒计时、收货地址、运单号（可复制）、取消 / 支付 / 再次购买
 */
class OrderDetailActivity : AppCompatActivity() {

    companion object {
        /** 待付款订单的支付时限：下单后 30 分钟 */
        private const val PAY_TIMEOUT_MS = 30 * 60 * 1000L
    }

    private lateinit var binding: ActivityOrderDetailBinding
    private lateinit var viewModel: OrderDetailViewModel
    /**
     * Read from the "order_id" extra; it stays 0 when the extra is missing and is passed to the
     * view model as is.
     */
    private var orderId = 0
    /**
     * Holds only the timer started by the latest startCountdown call, kept so it can be cancelled
     * on rebind and in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        orderId = intent.getIntExtra("order_id", 0)
        // ViewModelProvider ties the view model to this activity, so it survives configuration
        // changes and the observers below receive the last order again.
        viewModel = ViewModelProvider(this)[OrderDetailViewModel::class.java]

        binding.btnBack.setOnClickListener { finish() }
        binding.btnErrorBack.setOnClickListener { finish() }
        binding.btnQueryTracking.visibility = View.GONE
        // Observers are registered here once rather than in onResume, so repeated resumes don't
        // stack duplicate observers.
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // 每次回到页面（如支付返回）都重新加载订单
        loadOrder()
    }

    private fun loadOrder() {
        val token = PreferenceUtil.getUserToken()
        // Without a token nothing can be loaded, so the screen closes instead of showing the error
        // container.
        if (token.isNullOrEmpty()) {
            showToast("请先登录")
            finish()
            return
        }
        viewModel.loadOrderDetail(orderId, token)
    }

    private fun observeData() {
        viewModel.loading.observe(this) { binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE }
        // A null message hides the error container; any text shows it with that text.
        viewModel.error.observe(this) { msg ->
            binding.errorContainer.visibility = if (msg == null) View.GONE else View.VISIBLE
            binding.tvErrorMessage.text = msg
        }
        viewModel.order.observe(this) { showOrder(it) }
    }

    private fun showOrder(order: Order) {
        // Status codes 0 to 4 each map to a label and a text color, and any other code shows the
        // unknown label; the same codes decide the countdown and the action buttons below.
        val (statusText, statusColor) = when (order.status) {
            0 -> "待付款" to 0xFFFF5D23.toInt()
            1 -> "待发货" to 0xFF2196F3.toInt()
            2 -> "待收货" to 0xFFFF9800.toInt()
            3 -> "已完成" to 0xFF2E7D32.toInt()
            4 -> "退款/售后" to 0xFF999999.toInt()
            else -> "未知" to 0xFF999999.toInt()
        }
        binding.tvStatusText.text = statusText
        binding.tvStatusText.setTextColor(statusColor)
        // Called on every rebind; it decides on its own whether the countdown row is shown.
        startCountdown(order)

        // 收货地址
        binding.layoutShippingSection.visibility = if (order.shippingAddress.isNullOrBlank()) View.GONE else View.VISIBLE
        // The divider copies the section's visibility so no stray divider remains when the address
        // is blank.
        binding.dividerShipping.visibility = binding.layoutShippingSection.visibility
        binding.tvShippingAddress.text = order.shippingAddress
        binding.tvShippingTimeline.visibility = View.GONE

        // 商品
        Glide.with(this)
            .load(order.productImage.toStaticUrl())
            .placeholder(R.color.image_placeholder)
            .error(R.color.image_placeholder)
            .into(binding.ivProductImage)
        binding.tvProductName.text = order.productName ?: "商品"
        binding.tvPrice.text = order.productPrice.formatPrice()
        binding.tvQuantity.text = "x${order.quantity}"
        binding.tvTotalAmount.text = "商品总价：${order.totalPrice.formatPrice()}"
        // The paid amount falls back to totalPrice when totalAmount is null, so both lines then
        // show the same value.
        binding.tvActualAmount.text = "实付款：${(order.totalAmount ?: order.totalPrice).formatPrice()}"

        // 订单信息
        binding.tvOrderNo.text = "订单编号：${order.orderNo ?: "N/A"}"
        binding.tvCreatedAt.text = "下单时间：${order.createdAt.orEmpty()}"
        val paymentVisibility = if (order.paymentMethod.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.itemPaymentMethod.visibility = paymentVisibility
        binding.dividerPayment.visibility = paymentVisibility
        binding.tvPaymentMethod.text = if (order.paymentMethod == "wechat") "微信支付" else "支付宝"

        // 运单号（可复制）
        val trackingNumber = order.trackingNumber
        val trackingVisibility = if (trackingNumber.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.itemTrackingNumber.visibility = trackingVisibility
        binding.layoutTrackingActions.visibility = trackingVisibility
        binding.dividerTracking.visibility = trackingVisibility
        binding.tvTrackingNumber.text = trackingNumber
        // The listener is set again on every rebind and captures this order's trackingNumber, so
        // the copied text is the one currently displayed.
        binding.btnCopyTracking.setOnClickListener {
            (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("tracking_number", trackingNumber))
            showToast("运单号已复制")
        }

        // 操作按钮：待付款可取消、支付；已完成可再次购买
        binding.btnCancel.visibility = if (order.status == 0) View.VISIBLE else View.GONE
        binding.btnPay.visibility = if (order.status == 0) View.VISIBLE else View.GONE
        binding.btnRebuy.visibility = if (order.status == 3) View.VISIBLE else View.GONE
        // The container is hidden when neither action applies, such as status 1 or 2, so no empty
        // bar is left.
        binding.actionButtonsContainer.visibility = if (order.status == 0 || order.status == 3) View.VISIBLE else View.GONE
        binding.btnCancel.setOnClickListener { showCancelDialog(order) }
        // Payment happens in PaymentActivity; on return onResume reloads the order, so a paid
        // order loses its pay and cancel buttons.
        binding.btnPay.setOnClickListener {
            startActivity(Intent(this, PaymentActivity::class.java).putExtra(PaymentActivity.EXTRA_ORDER_ID, order.id))
        }
        binding.btnRebuy.setOnClickListener {
            startActivity(Intent(this, ProductDetailActivity::class.java).putExtra("product_id", order.productId))
        }
    }

    /** 待付款订单显示剩余支付时间（下单时间 + 30 分钟） */
    private fun startCountdown(order: Order) {
        // Cancelled first because showOrder runs on every reload; without this an old timer would
        // keep writing into tvCountdown alongside the new one.
        countDownTimer?.cancel()
        // Timestamps of the form yyyy-MM-ddTHH:mm:ss followed by fractions or a zone become
        // "yyyy-MM-dd HH:mm:ss" by swapping the T and keeping 19 characters.
        val createdAt = order.createdAt?.replace('T', ' ')?.take(19)
        // A null createdAt or unparseable text throws inside runCatching and yields null, which
        // hides the countdown below.
        val created = runCatching {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(createdAt!!)!!.time
        }.getOrNull()
        if (order.status != 0 || created == null) {
            binding.countdownRow.visibility = View.GONE
            return
        }
        binding.countdownRow.visibility = View.VISIBLE
        binding.tvCountdownHint.text = "内完成支付"
        // The deadline is creation time plus 30 minutes minus now; an order created 10 minutes ago
        // gives 1,200,000 ms, so the first tick shows about "20:00".
        val remaining = created + PAY_TIMEOUT_MS - System.currentTimeMillis()
        // An expired order keeps the row visible with "00:00" and starts no timer.
        if (remaining <= 0) {
            binding.tvCountdown.text = "00:00"
            return
        }
        countDownTimer = object : CountDownTimer(remaining, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                // Whole seconds are split into minutes and seconds, so 754 seconds shows "12:34".
                binding.tvCountdown.text = "%02d:%02d".format(seconds / 60, seconds % 60)
            }

            override fun onFinish() {
                binding.tvCountdown.text = "00:00"
            }
        }.start()
    }

    private fun showCancelDialog(order: Order) {
        // Without a stored token the tap does nothing and no dialog appears.
        val token = PreferenceUtil.getUserToken() ?: return
        // The cancel request runs only after confirmation; on success loadOrder fetches the order
        // again so status, countdown and buttons reflect the cancellation.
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
                        loadOrder()
                    },
                    onError = { msg -> showToast(msg) }
                )
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so its ticks don't keep touching the views of a destroyed activity.
        countDownTimer?.cancel()
    }
}
