/*
 * Shows the signed-in user's profile screen, or a guest version of it, and sends its buttons to
 * other screens. Login state is one flag, set from whether a stored token is non-empty, and most
 * click handlers check it and send guests to the login screen. On first view the fragment draws
 * from locally stored preferences. Each onResume or pull-to-refresh then fetches the current user
 * from the API, writes it back to preferences and redraws from them. Drawing starts one coroutine
 * that loads counters, caches extra profile fields, and then loads order badges, points and
 * sign-in state, and unread messages; a 401 on refresh clears the stored user and shows the guest
 * view.
 */
package com.fendevex.live.ui.profile

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.databinding.FragmentProfileBinding
import com.fendevex.live.ui.community.UserProfileActivity
import com.fendevex.live.ui.favorites.FavoritesActivity
import com.fendevex.live.ui.history.HistoryActivity
import com.fendevex.live.ui.mall.AddressManagementActivity
import com.fendevex.live.ui.orders.OrdersActivity
import com.fendevex.live.ui.settings.SettingsActivity
import com.fendevex.live.utils.CustomerServiceLauncher
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.showToast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException

class ProfileFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if read
     * outside that window, so any code touching views must run while the view exists.
     */
    private var _binding: FragmentProfileBinding? = null
    private val binding get() = _binding!!

    /**
     * Gates every login-only click handler; it is set by checkLoginStatus, refreshUserInfo and
     * handleTokenExpired, each from the stored token.
     */
    private var isLoggedIn = false
    /**
     * Filled from the sign-in status response; together with consecutiveDays it only drives the
     * sign-in label's dimming and the streak counter's text and visibility.
     */
    private var hasSignedInToday = false
    private var consecutiveDays = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached before the first draw and read isLoggedIn at click time, so later
        // changes to the flag take effect without registering them again.
        setupClickListeners()
        binding.tvVersion.text = ""
        // Draws at once from stored values; onResume follows and fetches fresh data, so a
        // logged-in user's profile is drawn twice on first display.
        checkLoginStatus()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, including after login or after editing the profile
        // on another screen.
        refreshUserInfo()
    }

    private fun setupClickListeners() {
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        binding.swipeRefresh.setOnRefreshListener {
            // refreshUserInfo stops the spinner on every path, including its early returns for
            // guests.
            refreshUserInfo()
        }

        // 编辑头像按钮 - 跳转到编辑资料
        binding.btnEditAvatar.setOnClickListener {
            // Each login-only entry has the same shape: open the target when logged in, otherwise
            // open LoginActivity instead.
            if (isLoggedIn) {
                navigateToEditProfile()
            } else {
                navigateToLogin()
            }
        }

        // 二维码按钮 - 跳转到二维码页面
        binding.btnQrCode.setOnClickListener {
            if (isLoggedIn) {
                startActivity(Intent(requireContext(), QRCodeActivity::class.java))
            } else {
                navigateToLogin()
            }
        }

        binding.btnMessages.setOnClickListener {
            if (isLoggedIn) {
                startActivity(Intent(requireContext(), MessageCenterActivity::class.java))
            } else {
                navigateToLogin()
            }
        }

        // 粉丝数布局点击 - 跳转到粉丝页面
        binding.layoutFollowers.setOnClickListener {
            if (isLoggedIn) {
                startActivity(Intent(requireContext(), FollowersActivity::class.java))
            } else {
                navigateToLogin()
            }
        }

        // 关注数布局点击 - 跳转到关注页面
        binding.layoutFollowing.setOnClickListener {
            if (isLoggedIn) {
                startActivity(Intent(requireContext(), FollowingActivity::class.java))
            } else {
                navigateToLogin()
            }
        }

        // 获赞布局 - 禁用（显示数据但不可点击）
        binding.layoutLikes.isClickable = false

        // 作品数布局点击 - 跳转到我的作品
        binding.layoutPosts.setOnClickListener {
            if (isLoggedIn) {
                // The stored id must be present and positive; a missing or zero id shows a toast
                // and opens nothing.
                val userId = PreferenceUtil.getUserId()
                if (userId != null && userId > 0) {
                    val intent = Intent(requireContext(), UserProfileActivity::class.java).apply {
                        putExtra("user_id", userId)
                    }
                    startActivity(intent)
                } else {
                    requireContext().showToast("用户信息无效")
                }
            } else {
                navigateToLogin()
            }
        }

        // 我的历史
        binding.btnHistory.setOnClickListener {
            if (isLoggedIn) {
                startActivity(Intent(requireContext(), HistoryActivity::class.java))
            } else {
                navigateToLogin()
            }
        }

        // 我的收藏
        binding.btnFavorites.setOnClickListener {
            if (isLoggedIn) {
                startActivity(Intent(requireContext(), FavoritesActivity::class.java))
            } else {
                navigateToLogin()
            }
        }

        // Same destination and id check as the posts counter above.
        binding.btnMyPosts.setOnClickListener {
            if (isLoggedIn) {
                val userId = PreferenceUtil.getUserId()
                if (userId != null && userId > 0) {
                    val intent = Intent(requireContext(), UserProfileActivity::class.java).apply {
                        putExtra("user_id", userId)
                    }
                    startActivity(intent)
                } else {
                    requireContext().showToast("用户信息无效")
                }
            } else {
                navigateToLogin()
            }
        }

        binding.btnAllOrders.setOnClickListener {
            if (isLoggedIn) {
                startActivity(Intent(requireContext(), OrdersActivity::class.java))
            } else {
                navigateToLogin()
            }
        }

        // 待付款 - 跳转到订单页并定位到待付款tab
        binding.btnPendingPayment.setOnClickListener {
            if (isLoggedIn) {
                val intent = Intent(requireContext(), OrdersActivity::class.java).apply {
                    // Each order shortcut opens OrdersActivity with an initial_status extra for it
                    // to choose its tab: 0, 1 and 2 here and 4 for refunds; the plain order list
                    // passes none.
                    putExtra("initial_status", 0) // pending
                }
                startActivity(intent)
            } else {
                navigateToLogin()
            }
        }

        // 待发货 - 跳转到订单页并定位到待发货tab
        binding.btnPendingShipment.setOnClickListener {
            if (isLoggedIn) {
                val intent = Intent(requireContext(), OrdersActivity::class.java).apply {
                    putExtra("initial_status", 1) // paid
                }
                startActivity(intent)
            } else {
                navigateToLogin()
            }
        }

        // 待收货 - 跳转到订单页并定位到待收货tab
        binding.btnPendingReceive.setOnClickListener {
            if (isLoggedIn) {
                val intent = Intent(requireContext(), OrdersActivity::class.java).apply {
                    putExtra("initial_status", 2) // shipped
                }
                startActivity(intent)
            } else {
                navigateToLogin()
            }
        }

        // 退款 - 跳转到订单页并定位到退款tab
        binding.btnRefund.setOnClickListener {
            if (isLoggedIn) {
                val intent = Intent(requireContext(), OrdersActivity::class.java).apply {
                    putExtra("initial_status", 4)
                }
                startActivity(intent)
            } else {
                navigateToLogin()
            }
        }

        binding.cardPointsSignIn.setOnClickListener {
            if (isLoggedIn) {
                startActivity(Intent(requireContext(), DailySignInActivity::class.java))
            } else {
                navigateToLogin()
            }
        }

        binding.btnAddress.setOnClickListener {
            if (isLoggedIn) {
                startActivity(Intent(requireContext(), AddressManagementActivity::class.java))
            } else {
                navigateToLogin()
            }
        }

        // Customer service, feedback and settings open without logging in.
        binding.btnCustomerService.setOnClickListener {
            CustomerServiceLauncher.open(requireContext())
        }

        binding.btnFeedback.setOnClickListener {
            startActivity(Intent(requireContext(), HelpFeedbackActivity::class.java))
        }

        binding.btnSettings.setOnClickListener {
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
        }
    }

    private fun checkLoginStatus() {
        // Any non-empty stored token counts as logged in; the token is only tested later, when
        // refreshUserInfo's API call may return 401.
        isLoggedIn = !PreferenceUtil.getUserToken().isNullOrEmpty()

        if (isLoggedIn) {
            loadUserInfo()
        } else {
            showGuestUI()
        }
    }

    /**
     * Draws only from preferences, so callers must first write fresh values there, as
     * refreshUserInfo does; a missing nickname or username shows as empty text, and a missing
     * signature gets a default line.
     */
    private fun loadUserInfo() {
        val nickname = PreferenceUtil.getNickname() ?: ""
        val username = PreferenceUtil.getUsername() ?: ""
        val signature = PreferenceUtil.getSignature() ?: "这个用户很懒，什么都没有留下"
        val avatar = PreferenceUtil.getAvatar()
        val cover = PreferenceUtil.getCoverImage()

        // 显示信息
        binding.tvNickname.text = nickname
        binding.tvUserId.text = username
        binding.tvSignature.text = signature

        // 恢复交互
        binding.userInfoLayout.setOnClickListener(null)
        binding.ivAvatar.setOnClickListener(null)

        if (!avatar.isNullOrEmpty()) {
            // Relative avatar paths are joined to the fixed API base the same way getFullUrl does;
            // anything starting with http is loaded as given.
            val fullUrl = if (!avatar.startsWith("http")) {
                "https://api.live-app.example/".trimEnd('/') + "/" + avatar.trimStart('/')
            } else {
                avatar
            }
            Glide.with(this)
                .load(fullUrl)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .circleCrop()
                .into(binding.ivAvatar)
        } else {
            Glide.with(this)
                .load(R.drawable.default_avatar)
                .circleCrop()
                .into(binding.ivAvatar)
        }

        // Cover and tags are drawn first from cached values, then drawn again when
        // loadUserStatistics receives the profile.
        loadCoverImage(cover)
        showProfileTags(
            gender = PreferenceUtil.getGender(),
            birthday = PreferenceUtil.getBirthday(),
            region = PreferenceUtil.getRegion(),
            equipment = PreferenceUtil.getEquipment()
        )

        // 初始化统计
        binding.tvFollowersCount.text = "0"
        // The counters reset to 0 so old numbers do not stay on screen while the statistics
        // request runs.
        binding.tvFollowingCount.text = "0"
        binding.tvLikesCount.text = "0"
        binding.tvPostsCount.text = "0"

        // 加载用户统计（从API）- 会自动加载订单和积分
        loadUserStatistics()
    }

    /**
     * Resets every user-specific view, including all five badges, and makes the header and avatar
     * open login, so it can switch a logged-in screen to guest mode, as handleTokenExpired does.
     */
    private fun showGuestUI() {
        binding.tvNickname.text = ""
        binding.tvUserId.text = ""
        binding.tvSignature.text = "登录后查看更多功能"
        Glide.with(this)
            .load(R.drawable.default_avatar)
            .circleCrop()
            .into(binding.ivAvatar)

        binding.ivCover.visibility = View.GONE
        binding.profileTagsScroll.visibility = View.GONE

        binding.tvUserPoints.text = "--"
        binding.tvConsecutiveDays.visibility = View.GONE
        binding.tvSignInAction.text = ""

        binding.tvFollowersCount.text = "0"
        binding.tvFollowingCount.text = "0"
        binding.tvLikesCount.text = "0"
        binding.tvPostsCount.text = "0"

        // 隐藏订单角标
        binding.badgePendingPayment.visibility = View.GONE
        binding.badgePendingShipment.visibility = View.GONE
        binding.badgePendingReceive.visibility = View.GONE
        binding.badgeRefund.visibility = View.GONE

        // 隐藏消息角标
        binding.badgeMessages.visibility = View.GONE

        binding.userInfoLayout.setOnClickListener { navigateToLogin() }
        binding.ivAvatar.setOnClickListener { navigateToLogin() }
    }

    private fun loadUserStatistics() {
        val token = PreferenceUtil.getUserToken()
        val userId = PreferenceUtil.getUserId()

        // Both token and id must be stored; otherwise nothing is requested and the counters keep
        // the zeros that loadUserInfo set.
        if (token == null || userId == null) {
            Log.d("ProfileFragment", "Token or userId is null, skipping stats load")
            return
        }

        Log.d("ProfileFragment", "Loading stats for userId: $userId")

        // Tied to the view lifecycle, so the work is cancelled when the view is destroyed. The
        // steps run in order in one coroutine: profile, then orders, points and unread messages;
        // those last three run only if the profile call succeeds.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // 获取用户资料（包含统计信息）
                val profile = RetrofitClient.apiService.getUserProfile(userId)
                Log.d("ProfileFragment", "Profile loaded: followers=${profile.followersCount}, following=${profile.followingCount}, likes=${profile.totalLikes}, posts=${profile.postsCount}")

                // 更新UI显示真实数据
                binding.tvFollowersCount.text = formatCount(profile.followersCount)
                binding.tvFollowingCount.text = formatCount(profile.followingCount)
                binding.tvLikesCount.text = formatCount(profile.totalLikes)
                binding.tvPostsCount.text = formatCount(profile.postsCount)

                // 保存profile到本地缓存
                profile.coverImage?.let { PreferenceUtil.saveCoverImage(it) }
                profile.gender?.let { PreferenceUtil.saveGender(it) }
                profile.birthday?.let { PreferenceUtil.saveBirthday(it) }
                profile.region?.let { PreferenceUtil.saveRegion(it) }
                profile.equipment?.let { PreferenceUtil.saveEquipment(it) }

                loadCoverImage(profile.coverImage)
                showProfileTags(profile.gender, profile.birthday, profile.region, profile.equipment)

                // 顺便加载订单状态和积分签到状态
                loadOrderCounts()
                loadPointsAndSignInStatus()
                loadUnreadMessageCount()
            } catch (e: Exception) {
                // Cancellation is rethrown, so leaving the screen ends the coroutine quietly
                // instead of showing an error toast.
                if (e is CancellationException) throw e
                Log.e("ProfileFragment", "Failed to load user stats", e)
                e.printStackTrace()
                // 显示错误提示
                requireContext().showToast("${e.message}")
            }
        }
    }

    /**
     * Called only from loadUserStatistics's coroutine; a blank token or any failure hides all four
     * order badges rather than leaving old counts.
     */
    private suspend fun loadOrderCounts() {
        try {
            val token = PreferenceUtil.getUserToken()
            if (token.isNullOrBlank()) {
                hideOrderBadges()
                return
            }

            val response = RetrofitClient.apiService.getOrderCounts()

            // 更新各状态数量
            updateBadge(binding.badgePendingPayment, response.pending)
            updateBadge(binding.badgePendingShipment, response.paid)
            updateBadge(binding.badgePendingReceive, response.shipped)
            updateBadge(binding.badgeRefund, response.refund)

        } catch (e: Exception) {
            Log.e("ProfileFragment", "Failed to load orders", e)
            hideOrderBadges()
        }
    }

    /**
     * A zero count makes updateBadge clear each badge's text and hide it.
     */
    private fun hideOrderBadges() {
        updateBadge(binding.badgePendingPayment, 0)
        updateBadge(binding.badgePendingShipment, 0)
        updateBadge(binding.badgePendingReceive, 0)
        updateBadge(binding.badgeRefund, 0)
    }

    /**
     * Points and sign-in status are fetched one after the other; if either call fails, the error
     * is only logged and the card keeps whatever it showed before.
     */
    private suspend fun loadPointsAndSignInStatus() {
        try {
            // 获取用户积分
            val pointsResponse = RetrofitClient.apiService.getUserPoints()
            val points = pointsResponse.points

            // 获取签到状态
            val signInStatus = RetrofitClient.apiService.getSignInStatus()
            hasSignedInToday = signInStatus.hasSignedIn
            consecutiveDays = signInStatus.consecutiveDays

            binding.tvUserPoints.text = "$points"
            // The streak counter is shown only for a streak of one day or more; at 0 it is hidden,
            // though its text is still set.
            binding.tvConsecutiveDays.visibility = if (consecutiveDays > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.tvConsecutiveDays.text = "${consecutiveDays}"
            binding.tvSignInAction.text = if (hasSignedInToday) "" else ""
            // Once today's sign-in is done, the action label is dimmed to 55% opacity.
            binding.tvSignInAction.alpha = if (hasSignedInToday) 0.55f else 1f

        } catch (e: Exception) {
            Log.e("ProfileFragment", "Failed to load points/signin", e)
        }
    }

    private suspend fun loadUnreadMessageCount() {
        try {
            val response = RetrofitClient.apiService.getUnreadMessageCount()
            // A missing data object counts as zero unread, which hides the badge.
            val count = response.actualData?.actualCount() ?: 0
            updateBadge(binding.badgeMessages, count)
        } catch (e: Exception) {
            Log.e("ProfileFragment", "Failed to load unread messages", e)
            binding.badgeMessages.visibility = View.GONE
        }
    }

    private fun refreshUserInfo() {
        // 登录状态在每次恢复时重新读取：游客从登录页返回时已有 token
        isLoggedIn = !PreferenceUtil.getUserToken().isNullOrEmpty()
        // Guests only have the spinner stopped. For a logged-in user the code below fetches the
        // current user and saves the id, plus the nickname, signature and avatar where they are
        // non-null. It then calls loadUserInfo, which reads those values back and starts the
        // statistics load.
        if (!isLoggedIn) {
            binding.swipeRefresh.isRefreshing = false
            return
        }

        val token = PreferenceUtil.getUserToken()
        if (token == null) {
            binding.swipeRefresh.isRefreshing = false
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val userInfo = RetrofitClient.apiService.getCurrentUserInfo()
                PreferenceUtil.saveUserId(userInfo.id)
                userInfo.nickname?.let { PreferenceUtil.saveNickname(it) }
                userInfo.signature?.let { PreferenceUtil.saveSignature(it) }
                userInfo.avatar?.let { PreferenceUtil.saveAvatar(it) }
                loadUserInfo()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                // Only HTTP 401 is treated as an expired login; other HTTP codes and network
                // errors show the message as a toast and keep the user logged in.
                if (e is HttpException && e.code() == 401) {
                    handleTokenExpired()
                } else {
                    requireContext().showToast("${e.message}")
                }
            } finally {
                // Runs on success, on failure and on cancellation, so the pull-to-refresh spinner
                // is always turned off after a request.
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    private fun loadCoverImage(cover: String?) {
        // A null or empty cover hides the image view entirely instead of leaving an empty area.
        if (!cover.isNullOrEmpty()) {
            val fullUrl = getFullUrl(cover)
            binding.ivCover.visibility = View.VISIBLE
            Glide.with(this)
                .load(fullUrl)
                .centerCrop()
                .into(binding.ivCover)
        } else {
            binding.ivCover.visibility = View.GONE
        }
    }

    private fun showProfileTags(gender: String?, birthday: String?, region: String?, equipment: String?) {
        // Clearing first lets this run more than once, as it does from loadUserInfo and again
        // after the profile arrives, without duplicating tags. Nulls are dropped and a blank
        // region or equipment counts as absent, so when all four are missing the scroll row is
        // hidden.
        binding.profileTagsLayout.removeAllViews()

        val tags = listOfNotNull(
            displayGender(gender),
            displayBirthdayAge(birthday),
            region?.takeIf { it.isNotBlank() },
            equipment?.takeIf { it.isNotBlank() }
        )

        binding.profileTagsScroll.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        tags.forEach { tag ->
            binding.profileTagsLayout.addView(createProfileTag(tag))
        }
    }

    private fun createProfileTag(text: String): TextView {
        // Sizes are dp values multiplied by screen density; at density 2.0 the padding is 20 by 10
        // pixels, the corner radius 28 and the gap after each tag 16.
        val density = resources.displayMetrics.density
        return TextView(requireContext()).apply {
            this.text = text
            textSize = 11f
            setTextColor(Color.parseColor(""))
            setPadding((10 * density).toInt(), (5 * density).toInt(), (10 * density).toInt(), (5 * density).toInt())
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 14 * density
                setColor(Color.parseColor(""))
            }
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd = (8 * density).toInt()
            }
            setSingleLine(true)
        }
    }

    /**
     * Only the three known values produce a label; anything else, null included, gives null and so
     * no tag.
     */
    private fun displayGender(gender: String?): String? = when (gender) {
        "male" -> ""
        "female" -> ""
        "other" -> ""
        else -> null
    }

    /**
     * Age is the current year minus the birth year, less one if today's day-of-year is below the
     * birth day-of-year. For example, born on day 200 of year Y and checked on day 100 of year
     * Y+30 gives 29. The birthday text and the age are joined into one tag.
     */
    private fun displayBirthdayAge(birthday: String?): String? {
        if (birthday.isNullOrBlank()) return null
        return try {
            // Input must be yyyy-MM-dd; a null parse result or a parse exception falls back to
            // showing the raw birthday string.
            val date = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(birthday) ?: return birthday
            val today = java.util.Calendar.getInstance()
            val birth = java.util.Calendar.getInstance().apply { time = date }
            var age = today.get(java.util.Calendar.YEAR) - birth.get(java.util.Calendar.YEAR)
            if (today.get(java.util.Calendar.DAY_OF_YEAR) < birth.get(java.util.Calendar.DAY_OF_YEAR)) {
                age -= 1
            }
            "$birthday$age"
        } catch (_: Exception) {
            birthday
        }
    }

    /**
     * Counts above 99 are capped in the text: 150 shows 99+ and 7 shows 7, while zero or a
     * negative count hides the badge.
     */
    private fun updateBadge(badge: TextView, count: Int) {
        if (count > 0) {
            val displayStr = if (count > 99) "99+" else count.toString()
            badge.text = displayStr
            badge.visibility = View.VISIBLE
        } else {
            badge.text = ""
            badge.visibility = View.GONE
        }
    }

    /**
     * Joins a relative path to the fixed API base with exactly one slash: the base's trailing
     * slash and the path's leading slashes are trimmed, so "/img/a.png" and "img/a.png" give the
     * same URL. A path starting with http, which includes https, is returned unchanged.
     */
    private fun getFullUrl(path: String): String {
        return if (!path.startsWith("http")) {
            "https://api.live-app.example/".trimEnd('/') + "/" + path.trimStart('/')
        } else {
            path
        }
    }

    private fun handleTokenExpired() {
        // Order matters here: stored user data is cleared and the flag reset before the guest view
        // is drawn, so later clicks and resumes treat the user as logged out.
        PreferenceUtil.clearUser()
        isLoggedIn = false
        showGuestUI()
        requireContext().showToast("登录已过期，请重新登录")
        navigateToLogin()
    }

    private fun formatCount(count: Int): String {
        // Counts of 10000 and above are divided by 10000. A whole result, such as 2.0 from 20000,
        // is shown as "2", while 25000 gives 2.5 and goes through String.format. Counts from 1000
        // to 9999 also go through String.format; smaller ones are shown as plain digits.
        return when {
            count >= 10000 -> {
                val value = count / 10000.0
                if (value == value.toInt().toDouble()) "${value.toInt()}" else String.format("", value)
            }
            count >= 1000 -> String.format("", count)
            else -> count.toString()
        }
    }

    private fun navigateToLogin() {
        val intent = Intent(requireContext(), LoginActivity::class.java)
        startActivity(intent)
    }

    private fun navigateToEditProfile() {
        val intent = Intent(requireContext(), EditProfileActivity::class.java)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive; coroutines in
        // viewLifecycleOwner's scope are cancelled along with the view.
        _binding = null
    }

    companion object {
        fun newInstance() = ProfileFragment()
    }
}
