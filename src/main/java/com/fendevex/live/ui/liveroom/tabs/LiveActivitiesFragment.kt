/*
 * Shows a live stream's activities as a list, lets a signed-in viewer vote in them and shows that
 * viewer's points balance. The stream id goes into the fragment arguments in newInstance and is
 * read once in onCreate. loadActivities fetches the points (only when a token is stored) and then
 * the activity list, switching between the loading, list and empty views. A vote from the adapter
 * callback goes through handleVote, which posts the vote, updates the balance from the reply and
 * reloads the list. All network work runs in the view lifecycle scope and touches the binding,
 * which exists only between onCreateView and onDestroyView.
 */
package com.fendevex.live.ui.liveroom.tabs

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fendevex.live.R
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.VoteRequest
import com.fendevex.live.databinding.FragmentLiveActivitiesBinding
import com.fendevex.live.ui.liveroom.LiveActivitiesAdapter
import com.fendevex.live.utils.AppToast
import com.fendevex.live.utils.PreferenceUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

class LiveActivitiesFragment : Fragment() {

    private var _binding: FragmentLiveActivitiesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears _binding; coroutines in the
     * view lifecycle scope are cancelled when the view is destroyed.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: LiveActivitiesAdapter
    /**
     * Stays 0 when no argument was supplied, and that 0 is still sent to the activity request.
     */
    private var liveStreamId: Int = 0
    /**
     * Last known balance, set from the points request or a vote reply and shown only through
     * renderUserPoints.
     */
    private var userPoints: Int = 0

    companion object {
        private const val ARG_LIVE_STREAM_ID = "live_stream_id"
        private const val TAG = "LiveActivitiesFragment"

        /**
         * The id is kept in the arguments bundle so it is still there when the system recreates
         * the fragment.
         */
        fun newInstance(liveStreamId: Int): LiveActivitiesFragment {
            val fragment = LiveActivitiesFragment()
            val args = Bundle()
            args.putInt(ARG_LIVE_STREAM_ID, liveStreamId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            liveStreamId = it.getInt(ARG_LIVE_STREAM_ID, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLiveActivitiesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        loadActivities()
    }

    override fun onResume() {
        super.onResume()
        // 返回此页面时刷新数据
        if (::adapter.isInitialized) {
            // On first display onViewCreated has already set up the adapter, so this also runs
            // right after that initial load.
            loadActivities()
            Log.d(TAG, "onResume: 刷新活动数据")
        }
    }

    private fun setupRecyclerView() {
        adapter = LiveActivitiesAdapter { activityId, optionId ->
            // 处理投票
            handleVote(activityId, optionId)
        }

        binding.rvActivities.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified this is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@LiveActivitiesFragment.adapter
        }

        binding.tvPointsInfo.setOnClickListener {
            showPointsInfoSheet()
        }
    }

    private fun loadActivities() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Resets to the loading state first so that a previous list or empty view is
                // hidden during a reload.
                binding.layoutLoading.visibility = View.VISIBLE
                binding.rvActivities.visibility = View.GONE
                binding.layoutEmpty.visibility = View.GONE

                val token = PreferenceUtil.getUserToken()
                binding.layoutPoints.visibility = View.VISIBLE
                // The points row is always shown; only the number is hidden for a viewer without a
                // token.
                binding.tvUserPoints.visibility = if (token != null) View.VISIBLE else View.GONE

                Log.d(TAG, "开始加载活动，liveStreamId=$liveStreamId, hasToken=${token != null}")

                if (token != null) {
                    // Caught on its own so a points failure does not stop the activity list from
                    // loading; userPoints then keeps its previous value.
                    try {
                        val pointsResponse = RetrofitClient.apiService.getUserPoints()
                        userPoints = pointsResponse.points
                        renderUserPoints()
                        Log.d(TAG, "用户积分: $userPoints")
                    } catch (e: Exception) {
                        Log.e(TAG, "加载积分失败: ${e.message}", e)
                    }
                }

                val response = RetrofitClient.apiService.getLiveStreamActivities(liveStreamId)

                Log.d(TAG, "活动API响应: $response")
                Log.d(TAG, "活动列表: ${response.activities.size} 个活动")

                if (response.activities.isNotEmpty()) {
                    adapter.submitList(response.activities)
                    binding.rvActivities.visibility = View.VISIBLE
                    Log.d(TAG, "加载了 ${response.activities.size} 个活动")
                } else {
                    Log.d(TAG, "活动列表为空，显示空状态")
                    // Submitting an empty list clears items left over from an earlier load.
                    adapter.submitList(emptyList())
                    binding.layoutEmpty.visibility = View.VISIBLE
                }

                binding.layoutLoading.visibility = View.GONE

            } catch (e: Exception) {
                // Rethrown so that leaving the view cancels the coroutine instead of showing a
                // failure toast.
                if (e is CancellationException) throw e
                Log.e(TAG, "加载活动失败: ${e.message}", e)
                e.printStackTrace()
                binding.layoutLoading.visibility = View.GONE
                binding.layoutEmpty.visibility = View.VISIBLE
                AppToast.show(requireContext(), "加载活动失败: ${e.message}", Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * 处理投票
     */
    private fun handleVote(activityId: Int, optionId: Int) {
        // Without a token no request is sent and no coroutine is started.
        val token = PreferenceUtil.getUserToken()
        if (token == null) {
            AppToast.show(requireContext(), "请先登录", Toast.LENGTH_SHORT)
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                Log.d(TAG, "开始投票: activityId=$activityId, optionId=$optionId")

                val response = RetrofitClient.apiService.voteActivity(
                    activityId,
                    VoteRequest(optionId)
                )

                Log.d(TAG, "投票成功: ${response.message}")
                AppToast.show(requireContext(), response.message, Toast.LENGTH_SHORT)

                // When the reply carries no balance, the reload below still refetches points,
                // because a token exists at this point.
                response.remainingPoints?.let {
                    userPoints = it
                    renderUserPoints()
                }

                // Reloads to show the new vote state; this starts its own coroutine, and its
                // errors are handled there, not by this catch.
                loadActivities()

            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e(TAG, "投票失败: ${e.message}", e)
                val message = parseVoteErrorMessage(e)
                AppToast.show(requireContext(), message, Toast.LENGTH_SHORT)
            }
        }
    }

    private fun renderUserPoints() {
        val prefix = "我的积分："
        val value = userPoints.toString()
        val text = prefix + value
        val spannable = SpannableString(text)
        // The prefix holds no digits, so the number is found right after it; for 120 the text has
        // 8 characters, start is 5, and characters 5 to 7 are made bold at 16dp.
        val start = text.indexOf(value)
        if (start >= 0) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + value.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(16, true),
                start,
                start + value.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvUserPoints.text = spannable
    }

    private fun showPointsInfoSheet() {
        val dialog = BottomSheetDialog(requireContext())
        // Inflated without a parent because setContentView supplies the dialog's container.
        val view = layoutInflater.inflate(R.layout.dialog_points_info, null)

        configurePointsInfoRow(
            row = view.findViewById(R.id.rowDailySignIn),
            iconRes = R.drawable.ic_calendar_plus,
            title = "每日签到",
            desc = "每天签到可获得对应积分"
        )
        configurePointsInfoRow(
            row = view.findViewById(R.id.rowPurchase),
            iconRes = R.drawable.ic_shopping_bag,
            title = "购买商品",
            desc = "购买商品可获得金额的 5% 积分"
        )
        configurePointsInfoRow(
            row = view.findViewById(R.id.rowRedeem),
            iconRes = R.drawable.ic_gift,
            title = "积分兑换",
            desc = "对应积分能够兑换商品"
        )

        view.findViewById<TextView>(R.id.btnGotIt).setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Each row must contain ivIcon, tvTitle and tvDesc; lookups are scoped to the row, so the same
     * ids in the three rows do not clash.
     */
    private fun configurePointsInfoRow(
        row: View,
        iconRes: Int,
        title: String,
        desc: String
    ) {
        row.findViewById<ImageView>(R.id.ivIcon).setImageResource(iconRes)
        row.findViewById<TextView>(R.id.tvTitle).text = title
        row.findViewById<TextView>(R.id.tvDesc).text = desc
    }

    /**
     * Checks in order: HTTP 401 gives the login message; then a non-blank message or detail from a
     * JSON error body; then HTTP 400 gives the fallback; otherwise an exception message containing
     * 401, the message itself, or the fallback. For example, a 403 with body {"detail":"x"}
     * returns x, while a 400 with an empty body returns the fallback.
     */
    private fun parseVoteErrorMessage(error: Exception): String {
        val fallback = "投票失败，请稍后重试"
        if (error is HttpException) {
            if (error.code() == 401) {
                return "请先登录"
            }
            // Reading the error body can throw, which is treated here as having no body.
            val raw = try {
                error.response()?.errorBody()?.string()
            } catch (_: Exception) {
                null
            }
            if (!raw.isNullOrBlank()) {
                // A body that is not JSON makes this null; optString returns an empty string for a
                // missing key, so the blank filter skips absent fields.
                val fromJson = runCatching {
                    val json = JSONObject(raw)
                    listOf(
                        json.optString("message"),
                        json.optString("detail")
                    ).firstOrNull { it.isNotBlank() }
                }.getOrNull()
                if (!fromJson.isNullOrBlank()) {
                    return fromJson
                }
            }
            if (error.code() == 400) {
                return fallback
            }
        }

        // Non-HTTP errors, and HTTP codes other than 400 without a usable body, end up here.
        val plainMessage = error.message.orEmpty()
        if (plainMessage.contains("401")) {
            return "请先登录"
        }
        return error.message?.takeIf { it.isNotBlank() } ?: fallback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here so that it no longer
        // holds the old views.
        _binding = null
    }
}
