/*
 * Shows and edits the user's privacy choices, keeps a local copy in SharedPreferences and syncs
 * part of it with a server through RetrofitClient. onCreate fills the screen from the stored
 * preferences, wires the listeners, then fetches the server copy, which overwrites the two option
 * labels and the favourites switch if the request succeeds. Picking an option in a bottom sheet,
 * or toggling the favourites switch, writes the preference and sends a one-field update whose
 * result is shown as a toast. The other switches are kept only in the preferences.
 */
package com.fendevex.live.ui.settings

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fendevex.live.R
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.api.UserPrivacySettingsRequest
import com.fendevex.live.databinding.ActivityPrivacySettingsBinding
import com.fendevex.live.utils.AppToast

import kotlinx.coroutines.launch

/**
 * 隐私设置页面
 *
 * 支持：
 * - 个人信息权限（主页可见性、评论权限）
 * - 隐私设置（收藏/关注/粉丝/历史开关）
 * - 推荐设置（个人化推荐、广告偏好）
 * - 法律协议入口
 * - 设置持久化到 SharedPreferences
 */
class PrivacySettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPrivacySettingsBinding
    /**
     * Lazy because the activity has no base context while its fields initialise; the first access
     * is in loadStates.
     */
    private val prefs: SharedPreferences by lazy {
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
    }

    // 当前选中的选项
    private var profileVisibility = "所有人"
    /**
     * Both labels hold a display string taken from the option lists or from the server, and are
     * passed to showOptionSheet to mark the current row.
     */
    private var commentPermission = "所有人"
    /**
     * True only while loadRemoteSettings pushes server values into the views, so the favourites
     * listener can skip the upload; it is reset in finally so a failed load cannot leave it set.
     */
    private var applyingRemoteState = false

    /**
     * All keys live in one private preferences file; renaming a key makes its stored value
     * unreadable, so loadStates falls back to its default.
     */
    companion object {
        private const val PREFS_NAME = "privacy_prefs"
        private const val KEY_PROFILE_VISIBILITY = "privacy_profile_visibility"
        private const val KEY_COMMENT_PERMISSION = "privacy_comment_permission"
        private const val KEY_FAV_VISIBLE = "privacy_fav_visible"
        private const val KEY_FOLLOW_VISIBLE = "privacy_follow_visible"
        private const val KEY_FANS_VISIBLE = "privacy_fans_visible"
        private const val KEY_HISTORY_VISIBLE = "privacy_history_visible"
        private const val KEY_PERSONAL_RECOMMEND = "privacy_recommend"
        private const val KEY_PERSONAL_AD = "privacy_ad"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: loadStates sets the switches before any listener exists, so those
        // assignments write nothing back, and the remote load runs last so its values win over the
        // local ones.
        loadStates()
        setupClickListeners()
        loadRemoteSettings()
    }

    /**
     * Missing keys give both labels "所有人", turn favourites, follow, fans and recommendation on,
     * and leave history and ad off.
     */
    private fun loadStates() {
        // 加载保存的值
        profileVisibility = prefs.getString(KEY_PROFILE_VISIBILITY, "所有人") ?: "所有人"
        commentPermission = prefs.getString(KEY_COMMENT_PERMISSION, "所有人") ?: "所有人"

        // 更新 UI
        binding.tvProfileVisibility.text = profileVisibility
        binding.tvCommentPermission.text = commentPermission

        // 开关状态
        binding.switchFavVisible.isChecked = prefs.getBoolean(KEY_FAV_VISIBLE, true)
        binding.switchFollowVisible.isChecked = prefs.getBoolean(KEY_FOLLOW_VISIBLE, true)
        binding.switchFansVisible.isChecked = prefs.getBoolean(KEY_FANS_VISIBLE, true)
        binding.switchHistoryVisible.isChecked = prefs.getBoolean(KEY_HISTORY_VISIBLE, false)
        binding.switchPersonalRecommend.isChecked = prefs.getBoolean(KEY_PERSONAL_RECOMMEND, true)
        binding.switchPersonalAd.isChecked = prefs.getBoolean(KEY_PERSONAL_AD, false)
    }

    private fun setupClickListeners() {
        // 返回
        binding.btnBack.setOnClickListener { finish() }

        // 谁可以看我的主页
        binding.rowProfileVisibility.setOnClickListener {
            // The callback updates the field, the label, the preference and the server in that
            // order; picking the option that is already current still sends a request and shows a
            // toast.
            showOptionSheet(
                title = "我的主页对谁可见",
                options = profileOptions,
                current = profileVisibility
            ) { selected ->
                profileVisibility = selected.label
                binding.tvProfileVisibility.text = selected.label
                prefs.edit().putString(KEY_PROFILE_VISIBILITY, selected.label).apply()
                saveRemoteSettings(profileVisibility = selected.label)
            }
        }

        // 谁可以评论我的内容
        binding.rowCommentPermission.setOnClickListener {
            showOptionSheet(
                title = "谁可以评论我的内容",
                options = commentOptions,
                current = commentPermission
            ) { selected ->
                commentPermission = selected.label
                binding.tvCommentPermission.text = selected.label
                prefs.edit().putString(KEY_COMMENT_PERMISSION, selected.label).apply()
                saveRemoteSettings(commentPermission = selected.label)
            }
        }

        // 开关
        binding.switchFavVisible.setOnCheckedChangeListener { _, checked ->
            prefs.edit().putBoolean(KEY_FAV_VISIBLE, checked).apply()
            // When loadRemoteSettings sets isChecked to a different value, this listener still
            // runs and stores it, but the flag skips the upload so the server value is not sent
            // straight back.
            if (!applyingRemoteState) {
                saveRemoteSettings(favVisible = checked)
            }
        }
        // Follow, fans, history, recommendation and ad switches are stored locally only; no server
        // call is made for them.
        binding.switchFollowVisible.setOnCheckedChangeListener { _, checked ->
            prefs.edit().putBoolean(KEY_FOLLOW_VISIBLE, checked).apply()
        }
        binding.switchFansVisible.setOnCheckedChangeListener { _, checked ->
            prefs.edit().putBoolean(KEY_FANS_VISIBLE, checked).apply()
        }
        binding.switchHistoryVisible.setOnCheckedChangeListener { _, checked ->
            prefs.edit().putBoolean(KEY_HISTORY_VISIBLE, checked).apply()
        }
        binding.switchPersonalRecommend.setOnCheckedChangeListener { _, checked ->
            prefs.edit().putBoolean(KEY_PERSONAL_RECOMMEND, checked).apply()
        }
        binding.switchPersonalAd.setOnCheckedChangeListener { _, checked ->
            prefs.edit().putBoolean(KEY_PERSONAL_AD, checked).apply()
        }

        // 法律协议入口
        binding.rowPrivacyPolicy.setOnClickListener {
            // openUrl turns a missing handler app into a toast.
            openUrl("https://app-legal.example/privacy")
        }
        binding.rowUserAgreement.setOnClickListener {
            openUrl("https://app-legal.example/agreement")
        }
    }

    private fun loadRemoteSettings() {
        lifecycleScope.launch {
            try {
                // Suspends on the request; any exception here, including a network failure, goes
                // to the empty catch and leaves the locally loaded values on screen.
                val settings = RetrofitClient.apiService.getUserPrivacySettings()
                // Set only after the response arrives, so favourites toggles made during the wait
                // are still uploaded.
                applyingRemoteState = true
                profileVisibility = settings.profileVisibility
                commentPermission = settings.commentPermission
                binding.tvProfileVisibility.text = settings.profileVisibility
                binding.tvCommentPermission.text = settings.commentPermission
                binding.switchFavVisible.isChecked = settings.favVisible
                // Mirrors the server values into preferences so the next launch starts from them
                // before its own fetch completes.
                prefs.edit()
                    .putString(KEY_PROFILE_VISIBILITY, settings.profileVisibility)
                    .putString(KEY_COMMENT_PERMISSION, settings.commentPermission)
                    .putBoolean(KEY_FAV_VISIBLE, settings.favVisible)
                    .apply()
            } catch (_: Exception) {
                // 获取失败时保留本地设置
            } finally {
                applyingRemoteState = false
            }
        }
    }

    /**
     * Each parameter defaults to null, so a caller passes only the field it changed;
     * saveRemoteSettings(favVisible = false) sends a request with profileVisibility and
     * commentPermission null.
     */
    private fun saveRemoteSettings(
        profileVisibility: String? = null,
        commentPermission: String? = null,
        favVisible: Boolean? = null
    ) {
        // Each call starts its own coroutine, so quick successive changes can be in flight
        // together with no ordering between them.
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.apiService.updateUserPrivacySettings(
                    UserPrivacySettingsRequest(
                        profileVisibility = profileVisibility,
                        commentPermission = commentPermission,
                        favVisible = favVisible
                    )
                )
                // A non-successful HTTP status and a thrown exception both end in the same failure
                // toast; the preference the caller already wrote is not rolled back.
                if (response.isSuccessful) {
                    AppToast.show(this@PrivacySettingsActivity, "设置已保存", Toast.LENGTH_SHORT)
                } else {
                    AppToast.show(this@PrivacySettingsActivity, "保存失败，请重试", Toast.LENGTH_SHORT)
                }
            } catch (_: Exception) {
                AppToast.show(this@PrivacySettingsActivity, "保存失败，请重试", Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * startActivity throws when no app can handle ACTION_VIEW for the URI; that case becomes a
     * toast.
     */
    private fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (_: Exception) {
            AppToast.show(this, "无法打开链接", Toast.LENGTH_SHORT)
        }
    }

    // ── BottomSheet 选项列表 ───────────────────────────────────

    private data class PrivacyOption(
        val label: String,
        val subtitle: String,
        val iconRes: Int,
        val backgroundRes: Int,
        val iconColor: Int
    )

    /**
     * Labels double as stored values: preferences and requests carry the label string, and
     * showOptionSheet finds the current row by label equality. Colours are ARGB ints with full
     * alpha.
     */
    private val profileOptions = listOf(
        PrivacyOption("所有人", "任何用户均可查看您的个人主页", R.drawable.ic_person, R.drawable.bg_icon_yellow, 0xFFFFD200.toInt()),
        PrivacyOption("仅关注者", "只有您关注的用户可查看", R.drawable.ic_users, R.drawable.bg_icon_blue, 0xFF3B82F6.toInt()),
        PrivacyOption("仅自己", "完全私密，他人无法访问", R.drawable.ic_lock, R.drawable.bg_icon_slate, 0xFF64748B.toInt())
    )

    /**
     * Shares the first two labels with profileOptions; only the third label differs.
     */
    private val commentOptions = listOf(
        PrivacyOption("所有人", "任何用户均可评论您的内容", R.drawable.ic_person, R.drawable.bg_icon_yellow, 0xFFFFD200.toInt()),
        PrivacyOption("仅关注者", "只有您关注的用户可评论", R.drawable.ic_users, R.drawable.bg_icon_blue, 0xFF3B82F6.toInt()),
        PrivacyOption("关闭评论", "所有人均无法评论您的内容", R.drawable.ic_chat_bubble, R.drawable.bg_icon_red, 0xFFEF4444.toInt())
    )

    /**
     * Builds a fresh dialog on each call, with one row per entry in options.
     */
    private fun showOptionSheet(
        title: String,
        options: List<PrivacyOption>,
        current: String,
        onSelect: (PrivacyOption) -> Unit
    ) {
        val dialog = BottomSheetDialog(this)
        /**
         * Inflated with a null parent because the dialog supplies the container through
         * setContentView.
         */
        val sheetView = layoutInflater.inflate(R.layout.dialog_privacy_option, null)
        dialog.setContentView(sheetView)

        val tvTitle = sheetView.findViewById<TextView>(R.id.tvSheetTitle)
        val container = sheetView.findViewById<LinearLayout>(R.id.containerOptions)

        tvTitle.text = title

        /**
         * attachToRoot false takes layout params from container while addView below does the
         * attaching.
         */
        options.forEach { option ->
            val itemView = layoutInflater.inflate(R.layout.item_privacy_option, container, false)

            val iconBox = itemView.findViewById<FrameLayout>(R.id.iconBox)
            val ivIcon = itemView.findViewById<ImageView>(R.id.ivOptionIcon)
            val tvLabel = itemView.findViewById<TextView>(R.id.tvOptionLabel)
            val tvSubtitle = itemView.findViewById<TextView>(R.id.tvOptionSubtitle)
            val ivCheck = itemView.findViewById<ImageView>(R.id.ivOptionCheck)

            iconBox.setBackgroundResource(option.backgroundRes)
            ivIcon.setImageResource(option.iconRes)
            ivIcon.setColorFilter(option.iconColor)
            tvLabel.text = option.label
            tvSubtitle.text = option.subtitle

            // 高亮当前选项
            if (option.label == current) {
                // The current row gets the highlight colour, fake bold and a visible check; other
                // rows are reset explicitly. If current matches no label, such as a server value
                // outside the list, no row is highlighted.
                tvLabel.setTextColor(0xFFFFD200.toInt())
                tvLabel.paint.isFakeBoldText = true
                ivCheck.visibility = View.VISIBLE
            } else {
                tvLabel.setTextColor(0xFF1E293B.toInt())
                tvLabel.paint.isFakeBoldText = false
                ivCheck.visibility = View.GONE
            }

            itemView.setOnClickListener {
                // The callback runs before dismiss, so the caller's updates happen while the sheet
                // is still showing.
                onSelect(option)
                dialog.dismiss()
            }

            container.addView(itemView)
        }

        dialog.show()
    }
}
