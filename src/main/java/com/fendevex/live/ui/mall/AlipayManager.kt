/*
 * Runs an Alipay payment by loading the SDK's PayTask through reflection, so the code compiles
 * without the SDK. pay switches to Dispatchers.IO, calls payV2 with the order string and wraps the
 * returned map in an AlipayResult. A missing class becomes AlipaySdkMissingException.
 */
package com.fendevex.live.ui.mall

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 支付宝支付管理器（反射调用官方 alipaySdk；SDK 未 vendoring 时抛出 [AlipaySdkMissingException]）。
 */
class AlipayManager(private val activity: Activity) {

    /** 返回支付结果（含 resultStatus）；SDK 缺失时抛异常 */
    suspend fun pay(orderString: String): AlipayResult = withContext(Dispatchers.IO) {
        try {
            // Only ClassNotFoundException is translated. A missing constructor or method, or an
            // exception from payV2 itself, propagates to the caller.
            val payClass = Class.forName("com.alipay.sdk.app.PayTask")
            val ctor = payClass.getConstructor(Activity::class.java)
            val payTask = ctor.newInstance(activity)
            val method = payClass.getMethod("payV2", String::class.java, Boolean::class.java)
            @Suppress("UNCHECKED_CAST")
            val map = method.invoke(payTask, orderString, true) as? Map<String, String> ?: emptyMap()
            AlipayResult(map["resultStatus"].orEmpty(), map["result"], map["memo"])
        } catch (e: ClassNotFoundException) {
            throw AlipaySdkMissingException()
        }
    }
}
