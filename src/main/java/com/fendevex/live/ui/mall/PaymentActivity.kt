/*
 * Shows one order's payment screen and carries out its payment. onCreate reads the order id from
 * the intent, then loadOrderDetail fetches the order with the stored user token and either fills
 * the views or, when the order's status is already 1, forwards to PaymentSuccessActivity. Tapping
 * pay asks the repository for an order string, passes it to AlipayManager and hands the result to
 * handleAlipayResult. For statuses "8000" and "9000", verifyPaymentWithRetry polls the backend
 * before the success screen opens. The pay button's enabled flag guards against overlapping
 * payments and is restored on each failure path shown.
 */
package com.fendevex.live.ui.mall

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fendevex.live.data.repository.MallRepository
import com.fendevex.live.databinding.ActivityPaymentBinding
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.showToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PaymentActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPaymentBinding
    private val repository = MallRepository()

    /**
     * Zero means no id was supplied, because it is also the default that getIntExtra returns when
     * the extra is missing.
     */
    private var orderId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 获取订单ID
        orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0)
        // Returning here skips toolbar, listener and loading setup, so no request is ever made
        // with id 0.
        if (orderId == 0) {
            showToast("订单ID无效")
            finish()
            return
        }

        // 设置 Toolbar
        setupToolbar()

        // 设置支付按钮点击
        setupListeners()

        // 加载订单详情
        loadOrderDetail()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun setupListeners() {
        binding.btnPay.setOnClickListener {
            handlePay()
        }
    }

    /**
     * The token is read again here and in handlePay rather than kept in a field; a blank token
     * closes the screen, while in handlePay it only shows a toast.
     */
    private fun loadOrderDetail() {
        val token = PreferenceUtil.getUserToken()
        if (token.isNullOrBlank()) {
            showToast("请先登录")
            finish()
            return
        }

        lifecycleScope.launch {
            // lifecycleScope runs on the main dispatcher, so views can be touched directly, and
            // the coroutine is cancelled when the activity is destroyed.
            binding.progressBar.visibility = View.VISIBLE
            try {
                val order = repository.getOrderDetail(orderId, token)
                binding.progressBar.visibility = View.GONE

                if (order != null) {
                    // 检查订单状态，如果已支付则跳转到成功页
                    if (order.status == 1) {
                        val intent = Intent(this@PaymentActivity, PaymentSuccessActivity::class.java)
                        intent.putExtra(EXTRA_ORDER_ID, orderId)
                        startActivity(intent)
                        finish()
                        return@launch
                    }

                    // 设置订单信息
                    binding.tvOrderNo.text = order.orderNo ?: "N/A"
                    binding.tvProductName.text = order.productName ?: "N/A"
                    binding.tvQuantity.text = "${order.quantity}件"
                    binding.tvPaymentMethod.text = getPaymentName(order.paymentMethod)

                    // 设置金额
                    val amount = order.totalAmount ?: order.totalPrice
                    binding.tvAmount.text = "¥${String.format("%.2f", amount)}"
                    binding.tvAmountSmall.text = "¥${String.format("%.2f", amount)}"
                } else {
                    showToast("订单信息加载失败")
                    finish()
                }
            } catch (e: Exception) {
                binding.progressBar.visibility = View.GONE
                showToast("加载失败：${e.message}")
                finish()
            }
        }
    }

    private fun handlePay() {
        val token = PreferenceUtil.getUserToken()
        if (token.isNullOrBlank()) {
            showToast("请先登录")
            return
        }

        // 防止重复点击
        if (!binding.btnPay.isEnabled) return
        binding.btnPay.isEnabled = false
        binding.btnPay.text = "支付中..."

        binding.progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            try {
                // 1. 从后端获取支付宝签名字符串
                val orderString = repository.createAlipayOrderString(orderId, token)
                // A null or blank string undoes the loading state and re-enables the button,
                // because no payment can be started without it.
                if (orderString.isNullOrBlank()) {
                    binding.progressBar.visibility = View.GONE
                    showToast("支付信息生成失败，请重试")
                    binding.btnPay.isEnabled = true
                    binding.btnPay.text = "立即支付"
                    return@launch
                }

                // 2. 调用支付宝 SDK 发起支付
                binding.progressBar.visibility = View.GONE
                val alipayManager = AlipayManager(this@PaymentActivity)
                val payResult = alipayManager.pay(orderString)

                // 3. 处理支付结果
                handleAlipayResult(payResult, token)

            } catch (e: Exception) {
                binding.progressBar.visibility = View.GONE
                // Messages are matched by substring in this order, so a message containing both
                // "网络" and "500" gets the network text. An "订单状态不正确" message that also contains
                // "状态：1" is handled as already paid.
                val message = when {
                    e.message?.contains("订单状态不正确") == true -> {
                        if (e.message?.contains("状态：1") == true) {
                            showToast("订单已支付")
                            val intent = Intent(this@PaymentActivity, PaymentSuccessActivity::class.java)
                            intent.putExtra(EXTRA_ORDER_ID, orderId)
                            startActivity(intent)
                            finish()
                            return@launch
                        }
                        "订单状态不正确，请刷新后重试"
                    }
                    e.message?.contains("网络") == true -> "网络连接失败，请检查网络"
                    e.message?.contains("400") == true -> "支付失败，请稍后重试"
                    e.message?.contains("500") == true -> "服务器错误，请稍后重试"
                    else -> "支付失败：${e.message}"
                }
                showToast(message)
                binding.btnPay.isEnabled = true
                binding.btnPay.text = "立即支付"
            }
        }
    }

    /**
     * 处理支付宝支付结果
     */
    private suspend fun handleAlipayResult(result: AlipayResult, token: String) {
        // "8000" and "9000" both go to backend verification, so the success screen depends on the
        // server's order status rather than on the client result alone.
        when (result.resultStatus) {
            "8000", "9000" -> {
                // 支付结果确认中 - 向后端验证
                showToast("支付结果确认中")
                binding.progressBar.visibility = View.VISIBLE
                val verified = verifyPaymentWithRetry(token)
                binding.progressBar.visibility = View.GONE

                if (verified) {
                    showToast("支付成功")
                    val intent = Intent(this, PaymentSuccessActivity::class.java)
                    intent.putExtra(EXTRA_ORDER_ID, orderId)
                    intent.putExtra("payment_method", "alipay")
                    startActivity(intent)
                    finish()
                } else {
                    showToast("支付结果待确认，请稍后查看")
                    binding.btnPay.isEnabled = true
                    binding.btnPay.text = "立即支付"
                }
            }
            "6001" -> {
                // 用户取消支付
                showToast("已取消支付")
                binding.btnPay.isEnabled = true
                binding.btnPay.text = "立即支付"
            }
            "6002" -> {
                // 网络连接异常
                showToast("网络连接失败，请检查网络")
                binding.btnPay.isEnabled = true
                binding.btnPay.text = "立即支付"
            }
            else -> {
                // 支付失败
                val memo = result.memo?.takeIf { it.isNotBlank() } ?: "支付失败，请重试"
                showToast(memo)
                binding.btnPay.isEnabled = true
                binding.btnPay.text = "立即支付"
            }
        }
    }

    /**
     * 向后端验证支付结果，最多尝试 3 次
     * @return true 表示后端确认订单已支付，false 表示未确认
     */
    private suspend fun verifyPaymentWithRetry(token: String): Boolean {
        // Three attempts with 1500 ms between them give about 3 s of waiting in the worst case,
        // plus request time. Exceptions are swallowed by runCatching and count as failed attempts,
        // not errors.
        val maxRetries = 3
        for (i in 0 until maxRetries) {
            val order = runCatching {
                repository.verifyOrderPayment(orderId, token)
            }.getOrNull()
            if (order != null && order.status == 1) {
                return true
            }
            // 最后一次不等待
            if (i < maxRetries - 1) {
                delay(1500)
            }
        }
        return false
    }

    /**
     * Null or unrecognized codes fall back to the "unknown method" label instead of failing.
     */
    private fun getPaymentName(method: String?): String {
        return when (method) {
            "wechat" -> "微信支付"
            "alipay" -> "支付宝"
            else -> "未知支付方式"
        }
    }

    companion object {
        const val EXTRA_ORDER_ID = "order_id"
    }
}
