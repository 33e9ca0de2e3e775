/*
 * Search entry screen where the keyboard search action, a history row and a hot-search row all go
 * through search(). search() adds the keyword to the stored history and opens the result screen.
 * The history lives in preferences and is mirrored in the history field, which HistoryAdapter
 * reads directly. Hot searches are fetched on create and on retry into hotSearches, which
 * HotAdapter reads. Both adapters read those fields live, so every change replaces the field first
 * and then calls notifyDataSetChanged.
 */
package com.fendevex.live.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.databinding.ActivitySearchBinding
import com.fendevex.live.databinding.ItemHotSearchBinding
import com.fendevex.live.databinding.ItemSearchHistoryBinding
import com.fendevex.live.utils.PreferenceUtil
import kotlinx.coroutines.launch

/**
 * 搜索页：热门搜索 + 搜索历史，提交后进入 SearchResultActivity
 */
class SearchActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySearchBinding
    /**
     * Replaced as a whole by showHistory and never changed in place, so the adapter always sees
     * one consistent list.
     */
    private var history: List<String> = emptyList()
    /**
     * Stays empty until a hot-search request succeeds; a failed request leaves the previous
     * contents.
     */
    private var hotSearches: List<HotSearchItemUI> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
        binding.tvCancel.setOnClickListener { finish() }
        // Only the IME search action starts a search. Returning true consumes it; other actions
        // fall through to default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.etSearch.text.toString())
                true
            } else false
        }
        // Writes an empty list to preferences, which also hides the whole history section.
        binding.btnClearHistory.setOnClickListener { saveHistory(emptyList()) }
        binding.btnRetryHotSearch.setOnClickListener { loadHotSearches() }

        binding.rvSearchHistory.layoutManager = LinearLayoutManager(this)
        binding.rvSearchHistory.adapter = HistoryAdapter()
        binding.rvHotSearch.layoutManager = LinearLayoutManager(this)
        binding.rvHotSearch.adapter = HotAdapter()
        loadHotSearches()
    }

    override fun onResume() {
        super.onResume()
        // 结果页里的新搜索也会写历史，回到本页时重新读取
        showHistory(PreferenceUtil.getSearchHistory(this))
    }

    /** 空白关键词不搜索；历史最新在前、去重、最多 10 条 */
    private fun search(raw: String) {
        val keyword = raw.trim()
        if (keyword.isEmpty()) return
        // The keyword moves to the front, any earlier copy is removed, and the list is capped at
        // 10. Example: [b, a, c] plus "a" gives [a, b, c]. With 10 entries, a new keyword drops
        // the oldest one.
        saveHistory((listOf(keyword) + history.filter { it != keyword }).take(10))
        // History is saved before navigating, so the list is already current when the user comes
        // back.
        startActivity(Intent(this, SearchResultActivity::class.java).putExtra("keyword", keyword))
    }

    private fun saveHistory(list: List<String>) {
        // Preferences are written first and then the field and UI follow, so all three hold the
        // same list.
        PreferenceUtil.saveSearchHistory(this, list)
        showHistory(list)
    }

    private fun showHistory(list: List<String>) {
        history = list
        binding.layoutSearchHistory.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        // A full rebind is needed because the list is swapped without any diffing.
        binding.rvSearchHistory.adapter?.notifyDataSetChanged()
    }

    private fun loadHotSearches() {
        // Hiding the error layout first lets a retry clear a previous failure.
        binding.progressHotSearch.visibility = View.VISIBLE
        binding.layoutHotSearchError.visibility = View.GONE
        // lifecycleScope cancels the request if the activity is destroyed.
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.apiService.getHotSearches()
                hotSearches = response.hotSearches.mapIndexed { index, item ->
                    HotSearchItemUI(item.rank ?: (index + 1), item.keyword, if (item.trend == "up") "热" else null)
                }
                binding.rvHotSearch.adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                // On failure hotSearches keeps its old value and only the retry layout is shown.
                binding.layoutHotSearchError.visibility = View.VISIBLE
            }
            // Runs after both success and failure, because the catch block does not return.
            binding.progressHotSearch.visibility = View.GONE
        }
    }

    private inner class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = history.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder is an anonymous ViewHolder with no fields, so each bind re-binds the item
            // view to reach its children.
            val b = ItemSearchHistoryBinding.bind(holder.itemView)
            val keyword = history[position]
            b.tvKeyword.text = keyword
            // The listener captures the keyword, not the position, so a tap always searches the
            // text the row showed.
            b.root.setOnClickListener { search(keyword) }
            // Removes the first entry equal to this keyword, then saves and redraws the list.
            b.ivDelete.setOnClickListener { saveHistory(history - keyword) }
        }
    }

    private inner class HotAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = hotSearches.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            ItemHotSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val b = ItemHotSearchBinding.bind(holder.itemView)
            val item = hotSearches[position]
            b.tvRank.text = item.rank.toString()
            b.tvKeyword.text = item.keyword
            b.tvTag.text = item.tag.orEmpty()
            // orEmpty clears any tag text left by a recycled row, and a null tag hides the view.
            b.tvTag.visibility = if (item.tag == null) View.GONE else View.VISIBLE
            b.root.setOnClickListener { search(item.keyword) }
        }
    }
}
