/*
 * Shows the user's points log as a paged list with All, Income and Expense tabs, under a header
 * with the current balance and this month's gains and spending. load fetches the balance and one
 * page of history, then appends it to allItems, or replaces allItems on a refresh. render filters
 * allItems by the selected tab and hands the rows and a footer label to the adapter. Switching
 * tabs only re-filters in memory. The scroll listener, pull-to-refresh and load all share
 * isLoading, hasMore and currentPage, so at most one load runs at a time.
 */
package com.fendevex.live.ui.profile

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.R
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.PointsHistoryResponse
import com.fendevex.live.data.model.PointsLogItem
import com.fendevex.live.databinding.ActivityPointsHistoryBinding
import com.fendevex.live.utils.AppToast
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PointsHistoryActivity : AppCompatActivity() {

    companion object {
        /**
         * Entries requested per page; hasMore comes from the server total, not from whether a page
         * came back short.
         */
        private const val PAGE_SIZE = 50
    }

    private lateinit var binding: ActivityPointsHistoryBinding

    private val adapter = PointsHistoryAdapter()
    /**
     * Every fetched page in arrival order; the tabs and monthly totals are computed from this
     * list, so they cover only pages loaded so far.
     */
    private val allItems = mutableListOf<PointsLogItem>()

    private var selectedTab = Tab.ALL
    /**
     * Page the next load will request; it advances only after a successful fetch, so a failed page
     * is requested again next time.
     */
    private var currentPage = 1
    private var hasMore = true
    private var isLoading = false
    private var total = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPointsHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        // Pull-to-refresh restarts from page 1 and replaces the list once the new page arrives.
        binding.swipeRefresh.setOnRefreshListener { load(reset = true) }

        setupTabs()
        setupLoadMore()
        load(reset = true)
    }

    private fun setupTabs() {
        mapOf(
            binding.tabAll to Tab.ALL,
            binding.tabIncome to Tab.INCOME,
            binding.tabExpense to Tab.EXPENSE
        ).forEach { (view, tab) ->
            view.setOnClickListener {
                // Switching tab refetches nothing; render re-filters what is already loaded.
                selectedTab = tab
                updateTabs()
                render()
            }
        }
        updateTabs()
    }

    private fun setupLoadMore() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Only downward scrolling can trigger paging.
                if (dy <= 0) return
                // Fetch the next page once the last visible row is within 4 items of the end
                if (hasMore && !isLoading && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 4) {
                    load(reset = false)
                }
            }
        })
    }

    private fun load(reset: Boolean) {
        // Drops the call while a fetch is running, and drops a next-page request once everything
        // is loaded; a reset is still allowed then.
        if (isLoading) return
        if (!reset && !hasMore) return

        isLoading = true
        // A reset clears paging state up front but keeps allItems until the new page arrives, so
        // the old rows stay visible during the refresh.
        if (reset) {
            currentPage = 1
            hasMore = true
            binding.progressBar.visibility = View.VISIBLE
        }

        lifecycleScope.launch {
            try {
                // Balance and page are fetched one after the other; if either call or the parse
                // throws, allItems and the paging state stay unchanged.
                val pointsResponse = RetrofitClient.apiService.getUserPoints()
                val pageResponse = RetrofitClient.apiService.getPointsHistory(currentPage, PAGE_SIZE)
                val pageData = PointsHistoryResponse.fromJson(pageResponse)

                if (reset) allItems.clear()
                allItems.addAll(pageData.data)
                total = pageData.total
                // Example: with total 120 and PAGE_SIZE 50, the list grows to 50, 100 and then
                // 120, so hasMore turns false after the third page.
                currentPage++
                hasMore = allItems.size < total

                updateSummary(pointsResponse.points)
            } catch (e: Exception) {
                AppToast.show(this@PointsHistoryActivity, e.message ?: "加载积分明细失败", 0)
                if (reset) showEmpty("加载失败，请下拉重试", "下拉页面可重新加载")
            } finally {
                // Runs after both success and failure, clearing the flag before render so the
                // footer and empty state see the settled state.
                isLoading = false
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                render()
            }
        }
    }

    private fun updateSummary(totalPoints: Int) {
        binding.tvCurrentPoints.text = summaryText(formatGrouped(totalPoints), "当前积分", 0xFF1E293B.toInt())

        val month = currentMonth()
        // Only loaded entries whose dateString starts with the current year-month count toward the
        // monthly figures.
        val monthIncome = allItems
            .filter { it.isIncome && it.dateString.startsWith(month) }
            .sumOf { it.points }
        // Expenses are summed by magnitude, so they show one leading minus whatever sign each
        // entry carries, and zero shows as "0" rather than "-0".
        val monthExpense = allItems
            .filter { !it.isIncome && it.dateString.startsWith(month) }
            .sumOf { kotlin.math.abs(it.points) }

        binding.tvMonthlyIncome.text = summaryText("+$monthIncome", "本月获得", 0xFF15803D.toInt())
        binding.tvMonthlyExpense.text = summaryText(if (monthExpense == 0) "0" else "-$monthExpense", "本月消耗", 0xFF64748B.toInt())
    }

    private fun render() {
        // ALL passes the list itself; the other tabs build filtered copies.
        val filtered = when (selectedTab) {
            Tab.ALL -> allItems
            Tab.INCOME -> allItems.filter { it.isIncome }
            Tab.EXPENSE -> allItems.filter { !it.isIncome }
        }

        binding.layoutEmpty.visibility = if (filtered.isEmpty() && !isLoading) View.VISIBLE else View.GONE
        if (filtered.isEmpty() && !isLoading) {
            showEmpty("暂无积分明细", "快去签到或购物获取积分吧")
        }

        val footer = when {
            filtered.isEmpty() -> null
            // During a reset currentPage is 1, so the full-screen progress bar is used instead of
            // this footer label.
            isLoading && currentPage > 1 -> "加载中..."
            hasMore -> "上拉加载更多"
            else -> "已显示全部明细"
        }
        adapter.submit(filtered, footer, isLoading && currentPage > 1)
    }

    private fun showEmpty(title: String, subtitle: String) {
        binding.layoutEmpty.visibility = View.VISIBLE
        binding.tvEmptyTitle.text = title
        binding.tvEmptySubtitle.text = subtitle
    }

    private fun updateTabs() {
        mapOf(
            binding.tabAll to Tab.ALL,
            binding.tabIncome to Tab.INCOME,
            binding.tabExpense to Tab.EXPENSE
        ).forEach { (view, tab) ->
            val selected = selectedTab == tab
            view.isSelected = selected
            view.setTextColor(if (selected) 0xFFD97706.toInt() else 0xFF94A3B8.toInt())
            view.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    private fun currentMonth(): String {
        val formatter = SimpleDateFormat("yyyy-MM", Locale.CHINA)
        // Calendar and SimpleDateFormat both use the device's default time zone, so the month
        // boundary follows local time.
        return formatter.format(Calendar.getInstance().time)
    }

    private fun formatGrouped(value: Int): String {
        // Locale.US groups digits with commas, e.g. 1234567 becomes "1,234,567".
        return String.format(Locale.US, "%,d", value)
    }

    private fun summaryText(value: String, label: String, valueColor: Int): SpannableString {
        // Example: value "+120" and label "本月获得" give "+120\n本月获得"; the value spans cover indices
        // 0 to 3, and the label spans start at index 5, skipping the newline at index 4.
        val text = "$value\n$label"
        return SpannableString(text).apply {
            // The true flag makes both sizes density-independent pixels rather than raw pixels.
            setSpan(AbsoluteSizeSpan(26, true), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(valueColor), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(11, true), value.length + 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(0x8C1E293B.toInt()), value.length + 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private enum class Tab {
        ALL, INCOME, EXPENSE
    }
}
