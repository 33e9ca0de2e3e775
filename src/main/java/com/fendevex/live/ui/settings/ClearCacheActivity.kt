/*
 * Shows the app's cached data in four categories, as a total, a ring chart and per-row progress
 * bars, and lets the user clear one category or all of them. onCreate styles the rows, wires the
 * buttons and starts an asynchronous size calculation. Each clear runs CacheManager work in
 * lifecycleScope, then updates the shared sizes object and the per-category state fields, and only
 * then calls updateUI to redraw everything from them. The four state fields stop a category from
 * being cleared twice, and allCleared combines them to decide whether the clear-all button stays
 * active.
 */
package com.fendevex.live.ui.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fendevex.live.R
import com.fendevex.live.databinding.ActivityClearCacheBinding
import com.fendevex.live.utils.AppDialog
import com.fendevex.live.utils.AppToast
import com.fendevex.live.utils.CacheManager
import kotlinx.coroutines.launch

class ClearCacheActivity : AppCompatActivity() {

    private lateinit var binding: ActivityClearCacheBinding

    /**
     * Holds a default result until loadCacheSizes replaces it. After that, clearCategory changes
     * single fields in place and doClearAll swaps in a fresh default, so updateUI always redraws
     * from this one object.
     */
    private var sizes = CacheManager.CacheSizeResult()

    // 每个分类状态：0=空闲 1=清除中 2=已清除
    private enum class ItemState { IDLE, CLEARING, CLEARED }
    /**
     * Each row has its own state field. Click handlers read these fields, and allCleared needs all
     * four to be CLEARED.
     */
    private var videoState = ItemState.IDLE
    private var imageState = ItemState.IDLE
    private var liveState  = ItemState.IDLE
    private var otherState = ItemState.IDLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClearCacheBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRows()
        setupClickListeners()
        loadCacheSizes()
    }

    /**
     * Each row gets the same tint for its icon and its progress bar, except the last row, which
     * passes two different colors.
     */
    private fun setupRows() {
        setupRow(binding.rowVideo,
            R.drawable.ic_play_circle, R.drawable.bg_icon_yellow,
            0xFFFFD200.toInt(), 0xFFFFD200.toInt(), "视频缓存")
        setupRow(binding.rowImage,
            R.drawable.ic_bookmark, R.drawable.bg_icon_blue,
            0xFF3B82F6.toInt(), 0xFF3B82F6.toInt(), "图片缓存")
        setupRow(binding.rowLive,
            R.drawable.ic_videocam, R.drawable.bg_icon_red,
            0xFFEF4444.toInt(), 0xFFEF4444.toInt(), "直播回放缓存")
        setupRow(binding.rowOther,
            R.drawable.ic_storage, R.drawable.bg_icon_slate,
            0xFF64748B.toInt(), 0xFF94A3B8.toInt(), "其他缓存")
    }

    private fun setupRow(
        row: com.fendevex.live.databinding.ItemCacheCategoryBinding,
        iconRes: Int, iconBgRes: Int,
        iconTint: Int, progressColor: Int, label: String
    ) {
        row.iconBg.setBackgroundResource(iconBgRes)
        row.ivIcon.setImageResource(iconRes)
        row.ivIcon.setColorFilter(iconTint)
        row.tvCategoryTitle.text = label
        row.progressBar.progressTintList = android.content.res.ColorStateList.valueOf(progressColor)
    }

    /**
     * Every row's tap is ignored unless that row is still IDLE, so repeated taps during or after a
     * clear start nothing. The clear-all tap is ignored once every row is CLEARED.
     */
    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener { finish() }

        binding.rowVideo.btnClearItem.setOnClickListener {
            if (videoState == ItemState.IDLE) clearCategory("video")
        }
        binding.rowImage.btnClearItem.setOnClickListener {
            if (imageState == ItemState.IDLE) clearCategory("image")
        }
        binding.rowLive.btnClearItem.setOnClickListener {
            if (liveState == ItemState.IDLE) clearCategory("live")
        }
        binding.rowOther.btnClearItem.setOnClickListener {
            if (otherState == ItemState.IDLE) clearCategory("other")
        }

        binding.btnClearAll.setOnClickListener {
            if (!allCleared()) showClearAllDialog()
        }
    }
    /**
     * The spinner replaces the total text until the calculation returns. lifecycleScope runs the
     * rest on the main thread, so views can be touched directly, and it cancels the work if the
     * activity is destroyed.
     */
    private fun loadCacheSizes() {
        binding.progressCalculating.visibility = View.VISIBLE
        binding.tvTotalSize.visibility = View.GONE
        lifecycleScope.launch {
            sizes = CacheManager.calculateSizes(applicationContext)
            binding.progressCalculating.visibility = View.GONE
            binding.tvTotalSize.visibility = View.VISIBLE
            updateUI()
        }
    }

    private fun updateUI() {
        val total = sizes.total
        // Divides by 1024 twice and keeps one decimal, so 1,572,864 shows as "1.5".
        binding.tvTotalSize.text =
            "%.1f".format(total / 1024.0 / 1024.0)

        binding.tvVideoSize.text  = CacheManager.CacheSizeResult.formatMB(sizes.video)
        binding.tvImageSize.text  = CacheManager.CacheSizeResult.formatMB(sizes.image)
        binding.tvLiveSize.text   = CacheManager.CacheSizeResult.formatMB(sizes.live)
        binding.tvOtherSize.text  = CacheManager.CacheSizeResult.formatMB(sizes.other)

        // 更新环形图
        binding.ringChart.video = sizes.video
        binding.ringChart.image = sizes.image
        binding.ringChart.live = sizes.live
        binding.ringChart.other = sizes.other

        // 更新进度条
        updateRowProgress(binding.rowVideo, sizes.video, total)
        updateRowProgress(binding.rowImage, sizes.image, total)
        updateRowProgress(binding.rowLive,  sizes.live,  total)
        updateRowProgress(binding.rowOther, sizes.other, total)

        // 清除全部按钮
        if (allCleared()) {
            binding.btnClearAll.text = "✓ 缓存已清空"
            binding.btnClearAll.backgroundTintList =
                android.content.res.ColorStateList.valueOf(0xFFF0FDF4.toInt())
            binding.btnClearAll.setTextColor(0xFF22C55E.toInt())
            binding.btnClearAll.isEnabled = false
        } else {
            binding.btnClearAll.text =
                "清除全部缓存（${CacheManager.CacheSizeResult.formatMB(total)}）"
            binding.btnClearAll.backgroundTintList =
                android.content.res.ColorStateList.valueOf(0xFFFFD200.toInt())
            binding.btnClearAll.setTextColor(0xFF000000.toInt())
            binding.btnClearAll.isEnabled = true
        }
    }

    private fun updateRowProgress(
        row: com.fendevex.live.databinding.ItemCacheCategoryBinding,
        value: Long, total: Long
    ) {
        // The percentage is truncated by toInt, so 30 of 120 gives 25 and 1 of 3 gives 33. A total
        // of zero or less gives 0 and avoids dividing by zero.
        val pct = if (total > 0) ((value.toDouble() / total) * 100).toInt() else 0
        row.progressBar.progress = pct
        row.tvCategorySize.text = CacheManager.CacheSizeResult.formatMB(value)
    }

    // ── 清除单个分类 ──

    private fun clearCategory(type: String) {
        // Any type string other than the three named ones falls through to the last row and the
        // last clear call.
        val row = when (type) {
            "video" -> binding.rowVideo
            "image" -> binding.rowImage
            "live"  -> binding.rowLive
            else    -> binding.rowOther
        }
        // The state is set before the coroutine starts, so a second tap that arrives before the
        // clear finishes is already rejected by the IDLE check.
        when (type) {
            "video" -> videoState = ItemState.CLEARING
            "image" -> imageState = ItemState.CLEARING
            "live"  -> liveState  = ItemState.CLEARING
            else    -> otherState = ItemState.CLEARING
        }
        updateClearBtn(row, ItemState.CLEARING)

        lifecycleScope.launch {
            when (type) {
                "video" -> CacheManager.clearVideo(applicationContext)
                "image" -> CacheManager.clearImage(applicationContext)
                "live"  -> CacheManager.clearLive(applicationContext)
                else    -> CacheManager.clearOther(applicationContext)
            }
            // Only the cleared category is zeroed; the other sizes are not recalculated. updateUI
            // then rescales the remaining rows against the new total.
            when (type) {
                "video" -> { sizes.video = 0; videoState = ItemState.CLEARED }
                "image" -> { sizes.image = 0; imageState = ItemState.CLEARED }
                "live"  -> { sizes.live  = 0; liveState  = ItemState.CLEARED }
                else    -> { sizes.other = 0; otherState = ItemState.CLEARED }
            }
            updateClearBtn(row, ItemState.CLEARED)
            updateUI()
        }
    }

    /**
     * The CLEARING case changes text and color but keeps the current background.
     */
    private fun updateClearBtn(
        row: com.fendevex.live.databinding.ItemCacheCategoryBinding,
        state: ItemState
    ) {
        val btn = row.btnClearItem
        when (state) {
            ItemState.IDLE -> {
                btn.text = "清除"
                btn.setTextColor(0xFF64748B.toInt())
                btn.setBackgroundResource(R.drawable.bg_tag_gray)
                btn.isEnabled = true
            }
            ItemState.CLEARING -> {
                btn.text = "清除中…"
                btn.setTextColor(0xFF94A3B8.toInt())
                btn.isEnabled = false
            }
            ItemState.CLEARED -> {
                btn.text = "已清除"
                btn.setTextColor(0xFF22C55E.toInt())
                btn.setBackgroundResource(R.drawable.bg_cache_cleared_btn)
                btn.isEnabled = false
            }
        }
    }

    // ── 清除全部 ──

    private fun showClearAllDialog() {
        AppDialog.confirm(this,
            title = "清除全部缓存",
            message = "将清除 ${CacheManager.CacheSizeResult.formatMB(sizes.total)} 缓存文件\n" +
                    "清除后部分内容需重新加载，不影响账号数据",
            positiveText = "确认清除",
            negativeText = "取消",
            onConfirm = { doClearAll() }
        )
    }

    /**
     * Only the clear-all button is disabled while this runs. The row states change to CLEARED only
     * after clearAll returns.
     */
    private fun doClearAll() {
        binding.btnClearAll.text = "清除中…"
        binding.btnClearAll.isEnabled = false

        lifecycleScope.launch {
            CacheManager.clearAll(applicationContext)
            // Each row's state and button is set to CLEARED before updateUI, so allCleared is true
            // there and the clear-all button switches to its done state.
            sizes = CacheManager.CacheSizeResult()
            videoState = ItemState.CLEARED
            imageState = ItemState.CLEARED
            liveState  = ItemState.CLEARED
            otherState = ItemState.CLEARED

            // 更新所有行按钮
            updateClearBtn(binding.rowVideo, ItemState.CLEARED)
            updateClearBtn(binding.rowImage, ItemState.CLEARED)
            updateClearBtn(binding.rowLive,  ItemState.CLEARED)
            updateClearBtn(binding.rowOther, ItemState.CLEARED)

            updateUI()
            AppToast.show(this@ClearCacheActivity, "✓ 缓存已全部清除", 0)
        }
    }

    /**
     * Returns true only when all four states are CLEARED; a mix of IDLE and CLEARED gives false.
     */
    private fun allCleared() =
        videoState == ItemState.CLEARED &&
                imageState == ItemState.CLEARED &&
                liveState  == ItemState.CLEARED &&
                otherState == ItemState.CLEARED
}
