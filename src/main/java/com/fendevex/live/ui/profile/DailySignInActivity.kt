/*
 * Shows the user's points and consecutive sign-in days and lets them sign in once per day.
 * loadStatus and signIn both call the API inside lifecycleScope and pass results to render, which
 * sets the texts, the button state and the milestone progress. signIn disables the button before
 * its request and relies on render or loadStatus to set it again. A bottom sheet explains how
 * points are earned.
 */
package com.fendevex.live.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fendevex.live.R
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.databinding.ActivityDailySignInBinding
import com.fendevex.live.databinding.DialogPointsInfoBinding
import com.fendevex.live.databinding.ItemPointsInfoRowBinding
import com.fendevex.live.utils.showToast
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

/**
 * 每日签到：显示积分与连续签到天数，签到后弹出成功提示
 */
class DailySignInActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDailySignInBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDailySignInBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        binding.btnPointsHistory.setOnClickListener {
            startActivity(Intent(this, PointsHistoryActivity::class.java))
        }
        binding.tvPoints.setOnClickListener { showPointsInfo() }
        binding.btnSignIn.setOnClickListener { signIn() }
        binding.btnSuccessOk.setOnClickListener { binding.successOverlay.visibility = View.GONE }
        loadStatus()
    }

    private fun loadStatus() {
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                // The two requests run one after the other; if either throws, nothing is rendered
                // and only the toast appears.
                val points = RetrofitClient.apiService.getUserPoints().points
                val status = RetrofitClient.apiService.getSignInStatus()
                render(points, status.hasSignedIn, status.consecutiveDays)
            } catch (e: Exception) {
                showToast("加载失败: ${e.message}")
            } finally {
                // Runs on success and failure alike so the spinner never stays up.
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private fun signIn() {
        // Disabled before the request so a second tap can't send another sign-in while this one is
        // running.
        binding.btnSignIn.isEnabled = false
        binding.progressSignIn.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                val result = RetrofitClient.apiService.dailySignIn()
                // Rendering with signedIn true keeps the button disabled and updates points and
                // days from the response.
                render(result.totalPoints, true, result.consecutiveDays)
                binding.tvSuccessEarned.text = "+${result.pointsEarned} 积分"
                binding.tvSuccessBonus.text = result.message
                binding.successOverlay.visibility = View.VISIBLE
            } catch (e: Exception) {
                showToast("签到失败: ${e.message}")
                // On failure the status is fetched again, which re-enables the button only if the
                // server reports no sign-in yet today.
                loadStatus()
            } finally {
                binding.progressSignIn.visibility = View.GONE
            }
        }
    }

    private fun render(points: Int, signedIn: Boolean, days: Int) {
        binding.tvPoints.text = "$points"
        binding.tvConsecutiveBadge.text = "已连续签到 $days 天"
        binding.tvSignInText.text = if (signedIn) "今日已签到" else "立即签到"
        binding.btnSignIn.isEnabled = !signedIn
        // The dimmed alpha makes the already-signed-in, disabled state visible.
        binding.btnSignIn.alpha = if (signedIn) 0.55f else 1f
        // 下一个连续签到里程碑：7 / 30 / 100 天
        val next = listOf(7, 30, 100).firstOrNull { it > days } ?: 100
        binding.tvMilestoneTitle.text = "连续签到 $next 天"
        binding.tvMilestoneRemain.text = if (days >= next) "已达成" else "还差 ${next - days} 天"
        binding.progressMilestone.max = next
        // Capped at max so a streak beyond 100 simply fills the bar.
        binding.progressMilestone.progress = days.coerceAtMost(next)
    }

    private fun showPointsInfo() {
        // A new sheet is built on each tap, with each row filled through fillRow from its included
        // row binding.
        val dialog = BottomSheetDialog(this)
        val info = DialogPointsInfoBinding.inflate(layoutInflater)
        fillRow(info.rowDailySignIn, R.drawable.ic_calendar_plus, "每日签到", "每天签到可获得对应积分")
        fillRow(info.rowPurchase, R.drawable.ic_shopping_bag, "购买商品", "购买商品可获得金额的 5% 积分")
        fillRow(info.rowRedeem, R.drawable.ic_redeem, "积分兑换", "对应积分能够兑换商品")
        info.btnGotIt.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(info.root)
        dialog.show()
    }

    private fun fillRow(row: ItemPointsInfoRowBinding, iconRes: Int, title: String, desc: String) {
        row.ivIcon.setImageResource(iconRes)
        row.tvTitle.text = title
        row.tvDesc.text = desc
    }
}
