// A billing stand-in for the Alipay SDK's PayTask: it answers unpaid (user cancelled) unless a test's own call says paid.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(@Suppress("UNUSED_PARAMETER") activity: Activity) {

    /** Answers as the SDK would, and records the answer for the order string (the backend stand-in's verify-payment reads it). */
    fun payV2(orderInfo: String, isShowPayLoading: Boolean): Map<String, String> {
        // orderInfo's content and isShowPayLoading are ignored. The real SDK launches Alipay's
        // payment flow and waits for the user to finish.
        val status = if (paid) PAID else CANCELLED
        synchronized(answers) { answers[orderInfo] = status }
        return mapOf("resultStatus" to status, "result" to "", "memo" to if (status == PAID) "" else "用户中途取消")
    }

    companion object {
        const val PAID = "9000"
        const val CANCELLED = "6001"
        private val answers = mutableMapOf<String, String>()
        @Volatile private var paid = false

        /** Only a test calls this: from now on PayTask answers paid. */
        fun answerPaidForTests() { paid = true }

        /** Back to answering unpaid, with no answers recorded. */
        fun reset() { paid = false; synchronized(answers) { answers.clear() } }

        /** What PayTask answered for this order string (null when it was never asked). */
        fun answerFor(orderInfo: String): String? = synchronized(answers) { answers[orderInfo] }
    }
}
