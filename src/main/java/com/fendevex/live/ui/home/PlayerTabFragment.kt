/*
 * Shows a player ranking list whose data lives in a PlayerViewModel owned by the parent fragment,
 * so this tab and the parent share one player list, one set of search results, one searching flag
 * and one loading flag. onViewCreated sets up the list and pull-to-refresh, then observes those
 * four LiveData values. Every change goes through render(), which picks the ranking or the search
 * results and sets the empty and progress views. The view binding is only valid between
 * onCreateView and onDestroyView.
 */
package com.fendevex.live.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendevex.live.R
import com.fendevex.live.databinding.FragmentPlayerTabBinding
import com.fendevex.live.ui.home.adapter.PlayerAdapter

/**
 * 球员 Tab：排行榜；首页搜索框输入时在本地筛选（PlayerViewModel 归 HomeFragment 所有）
 */
class PlayerTabFragment : Fragment() {

    private var _binding: FragmentPlayerTabBinding? = null
    /**
     * Throws if read outside the view's lifetime. Every observer that reaches it is tied to
     * viewLifecycleOwner, so none of them runs after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: PlayerViewModel
    private lateinit var playerAdapter: PlayerAdapter

    companion object {
        fun newInstance(): PlayerTabFragment {
            return PlayerTabFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlayerTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment means this fragment must be hosted as a child fragment. Because
        // the ViewModel store belongs to the parent, the parent's search input and this tab work
        // on the same instance.
        viewModel = ViewModelProvider(requireParentFragment())[PlayerViewModel::class.java]

        playerAdapter = PlayerAdapter { player ->
            val intent = Intent(requireContext(), PlayerDetailActivity::class.java)
            intent.putExtra("player_id", player.id)
            startActivity(intent)
        }
        binding.rvPlayers.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPlayers.adapter = playerAdapter
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadPlayers() }

        // All four observers redraw the whole screen instead of using their own value, because
        // what is shown depends on isSearching, searchResults, players and loading together.
        viewModel.players.observe(viewLifecycleOwner) { render() }
        viewModel.searchResults.observe(viewLifecycleOwner) { render() }
        viewModel.isSearching.observe(viewLifecycleOwner) { render() }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (!isLoading) binding.swipeRefresh.isRefreshing = false
            render()
        }
        // Runs on every view creation, including when the view is rebuilt after coming back from
        // the back stack.
        viewModel.loadPlayers()
    }

    private fun render() {
        val searching = viewModel.isSearching.value == true
        val list = (if (searching) viewModel.searchResults.value else viewModel.players.value).orEmpty()
        // 搜索结果不显示名次
        playerAdapter.setShowRank(!searching)
        playerAdapter.submitList(list)
        binding.tvEmptyTitle.text = if (searching) "未找到相关球员" else "暂无球员"
        binding.tvEmptyDesc.text = if (searching) "试试其他姓名或关键词" else "下拉刷新试试"
        val loading = viewModel.loading.value == true
        // The centre progress bar appears only on a load with nothing listed yet and no
        // pull-to-refresh running, so only one spinner is ever shown.
        binding.progressBar.visibility = if (loading && list.isEmpty() && !binding.swipeRefresh.isRefreshing) View.VISIBLE else View.GONE
        // The empty view waits until loading is false so it does not flash before data arrives.
        // Example: searching, no results, not loading gives the "未找到相关球员" message.
        binding.emptyView.visibility = if (list.isEmpty() && !loading) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
