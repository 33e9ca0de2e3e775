package com.fendevex.live.ui.mall

/** 官方支付宝 SDK 未接入 */
class AlipaySdkMissingException : IllegalStateException(
    "支付宝 SDK 未接入，请将官方 alipaySdk AAR/JAR 放入 apps/android/app/libs"
)
