/*
 * Shows a confirmation screen after payment, filled either from the intent extras alone or from an
 * order fetched through MallRepository. onCreate must read the extras before the listeners and the
 * display branch run, because both consult isCartMode and orderId. In cart mode the amount and
 * payment method come straight from the extras and the order-number row is hidden. Otherwise a
 * coroutine tied to the activity's lifecycle loads the order and fills the fields. Two buttons
 * leave the screen: one clears back to MainActivity, the other opens either the order list or a
 * single order's detail.
 */
package com.fendevex.live.ui.mall

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fendevex.live.MainActivity
import com.fendevex.live.data.repository.MallRepository
import com.fendevex.live.databinding.ActivityPaymentSuccessBinding
import com.fendevex.live.ui.orders.OrderDetailActivity
import com.fendevex.live.ui.orders.OrdersActivity
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.formatPrice
import kotlinx.coroutines.launch

/**
 * 支付成功页
 */
class PaymentSuccessActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_ORDER_ID = "order_id"
        const val EXTRA_IS_CART_MODE = "is_cart_mode"
        const val EXTRA_TOTAL_AMOUNT = "total_amount"
        const val EXTRA_PAYMENT_METHOD = "payment_method"
    }

    private lateinit var binding: ActivityPaymentSuccessBinding
    private val repository = MallRepository()

    /**
     * Zero means no order id was passed, and both loadOrderDetail and the view-order button treat
     * it as absent.
     */
    private var orderId = 0
    private var isCartMode = false
    private var totalAmount = 0.0
    /**
     * Used when the extra is missing, and again when the fetched order carries no payment method.
     */
    private var paymentMethod = "alipay"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0)
        isCartMode = intent.getBooleanExtra(EXTRA_IS_CART_MODE, false)
        totalAmount = intent.getDoubleExtra(EXTRA_TOTAL_AMOUNT, 0.0)
        paymentMethod = intent.getStringExtra(EXTRA_PAYMENT_METHOD) ?: "alipay"

        setupToolbar()
        setupListeners()

        if (isCartMode) {
            showCartModeInfo()
        } else {
            loadOrderDetail()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun setupListeners() {
        binding.btnBackToMall.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java).apply {
                // Together these flags return to an existing MainActivity in the task and drop the
                // activities above it, instead of stacking a new copy.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
            finish()
        }

        binding.btnViewOrder.setOnClickListener {
            if (isCartMode) {
                startActivity(Intent(this, OrdersActivity::class.java))
                finish()
            } else {
                // Without an id, for example a missing extra read as 0, the order list opens
                // instead of a detail page.
                if (orderId != 0) {
                    val intent = Intent(this, OrderDetailActivity::class.java)
                    intent.putExtra("order_id", orderId)
                    startActivity(intent)
                    finish()
                } else {
                    startActivity(Intent(this, OrdersActivity::class.java))
                    finish()
                }
            }
        }
    }

    /**
     * 购物车多支付模式：直接展示传入的金额
     */
    private fun showCartModeInfo() {
        binding.progressBar.visibility = View.GONE

        binding.tvAmount.text = totalAmount.formatPrice()
        binding.tvPaymentMethod.text = paymentMethodText(paymentMethod)

        // 隐藏订单号行
        binding.rowOrderNo.visibility = View.GONE
        binding.dividerOrderNo.visibility = View.GONE
    }

    /**
     * 单订单模式：从API查询订单详情
     */
    private fun loadOrderDetail() {
        val token = PreferenceUtil.getUserToken()
        // Returns without touching the progress bar, so the fields keep their layout values, when
        // the user has no token or no order id.
        if (token.isNullOrBlank() || orderId == 0) return

        lifecycleScope.launch {
            binding.progressBar.visibility = View.VISIBLE
            try {
                val order = repository.getOrderDetail(orderId, token)
                binding.progressBar.visibility = View.GONE
                // A null order leaves every field unchanged; the spinner has already been hidden.
                if (order != null) {
                    binding.tvOrderNo.text = order.orderNo ?: "N/A"
                    // totalAmount is preferred, and totalPrice is used only when totalAmount is
                    // null.
                    binding.tvAmount.text = (order.totalAmount ?: order.totalPrice).formatPrice()
                    binding.tvPaymentMethod.text = paymentMethodText(
                        order.paymentMethod ?: paymentMethod
                    )
                }
            } catch (e: Exception) {
                // Any failed request just hides the spinner, and the fields keep their layout
                // values.
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private fun paymentMethodText(method: String): String {
        // Any value other than "wechat", including an unknown one, is shown as Alipay.
        return when (method) {
            "wechat" -> "微信支付"
            else -> "支付宝"
        }
    }
}
