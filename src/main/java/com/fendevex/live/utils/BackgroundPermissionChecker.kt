/*
 * Reports whether the app holds three background-related permissions (notifications,
 * battery-optimisation exemption and vendor auto-start) and bundles them with a readable brand
 * label into a CheckResult. check is the only public entry point: it runs each probe once in turn,
 * logs the combined outcome and returns it, keeping no state between calls. The notification and
 * battery probes use platform APIs and give only GRANTED or DENIED. The auto-start probe picks a
 * vendor-specific reflective path from Build.MANUFACTURER and Build.BRAND, and falls back to
 * UNKNOWN when the vendor is unrecognised or every reflective attempt throws.
 */
package com.fendevex.live.utils

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.util.Log
import androidx.core.app.NotificationManagerCompat

/**
 * 后台保活权限检测器——检测三个维度的权限状态
 */
object BackgroundPermissionChecker {

    private const val TAG = "BgPermChecker"

    // ─── 权限状态 ───────────────────────────────────────────

    enum class Status {
        GRANTED,
        DENIED,
        /**
         * Means the state could not be determined; allGranted does not count it as a denial, and
         * summary hides the auto-start entry when it holds.
         */
        UNKNOWN
    }

    data class CheckResult(
        val notification: Status,
        val batteryExempt: Status,
        val autoStart: Status,
        val brandName: String
    ) {
        /**
         * Only DENIED fails the check, so UNKNOWN passes: with notification GRANTED, battery
         * GRANTED and autoStart UNKNOWN the result is true.
         */
        val allGranted get() = notification != Status.DENIED &&
                batteryExempt != Status.DENIED &&
                autoStart != Status.DENIED

        fun summary(): String {
            val sb = StringBuilder()
            sb.append(statusIcon(notification)).append(" 通知权限   ")
            sb.append(statusIcon(batteryExempt)).append(" 电池优化   ")
            // With autoStart UNKNOWN the text holds only the notification and battery entries, so
            // an unsupported vendor never shows an auto-start entry or its brand name.
            if (autoStart != Status.UNKNOWN) {
                sb.append(statusIcon(autoStart)).append(" $brandName 自启动")
            }
            return sb.toString()
        }

        private fun statusIcon(s: Status) = when (s) {
            Status.GRANTED -> "✅"
            Status.DENIED -> "❌"
            Status.UNKNOWN -> "❓"
        }
    }

    // ─── 检测方法 ───────────────────────────────────────────

    /** 检测全部权限状态 */
    fun check(context: Context): CheckResult {
        val notif = checkNotification(context)
        val battery = checkBatteryExempt(context)
        // Auto-start and brand each read the Build fields on their own but use the same
        // first-match conditions for the three shared vendors, so brandName agrees with the path
        // the auto-start check took.
        val autoStart = checkAutoStart(context)
        val brand = getRomBrandName()

        Log.d(TAG, "检测结果: notif=$notif  battery=$battery  autoStart=$autoStart  brand=$brand")
        return CheckResult(notif, battery, autoStart, brand)
    }

    /** 通知权限：使用官方 API */
    private fun checkNotification(context: Context): Status {
        val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        return if (enabled) Status.GRANTED else Status.DENIED
    }

    /** 电池优化白名单：使用官方 API */
    private fun checkBatteryExempt(context: Context): Status {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val exempt = pm.isIgnoringBatteryOptimizations(context.packageName)
        return if (exempt) Status.GRANTED else Status.DENIED
    }

    /** 自启动权限：按品牌走不同检测路径 */
    private fun checkAutoStart(context: Context): Status {
        // Lower-casing makes the substring matches case-insensitive; a null field becomes empty,
        // matches nothing and ends in UNKNOWN.
        val m = Build.MANUFACTURER?.lowercase() ?: ""
        val b = Build.BRAND?.lowercase() ?: ""

        // Branches are tried top to bottom and the first match wins; for example, brand "honor"
        // takes the Huawei path and brand "realme" takes the OPPO path.
        return when {
            m.contains("xiaomi") || b.contains("xiaomi") || b.contains("redmi") || b.contains("poco") ->
                checkMiuiAutoStart(context)

            m.contains("huawei") || b.contains("huawei") || b.contains("honor") ->
                checkHuaweiAutoStart(context)

            m.contains("oppo") || b.contains("oppo") || b.contains("realme") ->
                checkOppoAutoStart(context)

            else -> Status.UNKNOWN // vivo、三星、其他品牌暂时无法精确检测
        }
    }

    // ─── MIUI 自启动检测（3 种方式降级） ────────────────────

    private fun checkMiuiAutoStart(context: Context): Status {
        // 方式1：反射 AppOpsManager.checkOpNoThrow（code 10008）
        try {
            // A null service returns UNKNOWN at once, without trying the two later ways.
            val appOpsMgr = context.getSystemService(Context.APP_OPS_SERVICE) ?: return Status.UNKNOWN
            val method = appOpsMgr.javaClass.getMethod(
                "checkOpNoThrow",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java
            )
            // Passes op 10008 with this process's uid and package name; a non-Int result throws
            // ClassCastException, which is caught so the next way is tried.
            val result = method.invoke(appOpsMgr, 10008, Process.myUid(), context.packageName) as Int
            Log.d(TAG, "MIUI 自启动检测(AppOps) result=$result")
            // Any mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED, maps to
            // DENIED, and no later way is tried.
            return if (result == AppOpsManager.MODE_ALLOWED) Status.GRANTED else Status.DENIED
        } catch (e: Exception) {
            Log.w(TAG, "MIUI 方式1 失败: ${e.message}")
        }

        // 方式2：反射 android.miui.AppOpsUtils.checkOpNoThrow
        try {
            val cls = Class.forName("android.miui.AppOpsUtils")
            val method = cls.getDeclaredMethod(
                "checkOpNoThrow",
                Context::class.java,
                Int::class.javaPrimitiveType
            )
            // The method is looked up as static, so the receiver passed is null.
            val result = method.invoke(null, context, 10008) as Int
            Log.d(TAG, "MIUI 自启动检测(AppOpsUtils) result=$result")
            return if (result == AppOpsManager.MODE_ALLOWED) Status.GRANTED else Status.DENIED
        } catch (e: Exception) {
            Log.w(TAG, "MIUI 方式2 失败: ${e.message}")
        }

        // 方式3：以字符串形式的 op 调用 checkOpNoThrow
        try {
            val appOpsMgr = context.getSystemService(Context.APP_OPS_SERVICE)
            if (appOpsMgr != null) {
                val method = appOpsMgr.javaClass.getMethod(
                    "checkOpNoThrow",
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
                // Same argument order as the first way, but the op is given as a String.
                val result = method.invoke(appOpsMgr, "10008", Process.myUid(), context.packageName) as Int
                Log.d(TAG, "MIUI 自启动检测(方式3) result=$result")
                return if (result == AppOpsManager.MODE_ALLOWED) Status.GRANTED else Status.DENIED
            }
        } catch (e: Exception) {
            Log.w(TAG, "MIUI 方式3 失败: ${e.message}")
        }

        // Reached only when all three ways threw, or when the service was null in the third way.
        return Status.UNKNOWN
    }

    // ─── 华为自启动检测 ─────────────────────────────────────

    private fun checkHuaweiAutoStart(context: Context): Status {
        try {
            val cls = Class.forName("com.huawei.systemmanager.startupmgr.HwStartupManager")
            val method = cls.getDeclaredMethod("isStartupEnabled", String::class.java)
            // The method is invoked as static with the package name; a non-Boolean return throws
            // ClassCastException, which is caught below and leads to UNKNOWN.
            return if (method.invoke(null, context.packageName) as Boolean) Status.GRANTED else Status.DENIED
        } catch (e: Exception) {
            Log.w(TAG, "Huawei 自启动检测失败（反射）: ${e.message}")
        }
        return Status.UNKNOWN
    }

    // ─── OPPO 自启动检测 ────────────────────────────────────

    private fun checkOppoAutoStart(context: Context): Status {
        try {
            val appOpsMgr = context.getSystemService(Context.APP_OPS_SERVICE)
            if (appOpsMgr != null) {
                // getDeclaredMethod searches only the service object's own runtime class, not its
                // superclasses, unlike getMethod in the MIUI path; if the method is absent,
                // NoSuchMethodException lands in the catch.
                val method = appOpsMgr.javaClass.getDeclaredMethod(
                    "checkOpNoThrow",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
                val result = method.invoke(appOpsMgr, 10021, Process.myUid(), context.packageName) as Int
                return if (result == AppOpsManager.MODE_ALLOWED) Status.GRANTED else Status.DENIED
            }
        } catch (e: Exception) {
            Log.w(TAG, "OPPO 自启动检测失败（反射）: ${e.message}")
        }
        return Status.UNKNOWN
    }

    // ─── 品牌识别 ───────────────────────────────────────────

    private fun getRomBrandName(): String {
        val m = Build.MANUFACTURER?.lowercase() ?: ""
        val b = Build.BRAND?.lowercase() ?: ""

        return when {
            m.contains("xiaomi") || b.contains("xiaomi") || b.contains("redmi") || b.contains("poco") -> "小米 / MIUI"
            m.contains("huawei") || b.contains("huawei") || b.contains("honor") -> "华为 / EMUI"
            m.contains("oppo") || b.contains("oppo") || b.contains("realme") -> "OPPO / ColorOS"
            // vivo and Samsung get a label here but always UNKNOWN from checkAutoStart, so summary
            // never prints their name.
            m.contains("vivo") || b.contains("vivo") -> "vivo / OriginOS"
            m.contains("samsung") || b.contains("samsung") -> "三星"
            else -> Build.MANUFACTURER ?: "未知品牌"
        }
    }
}
