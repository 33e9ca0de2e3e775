/*
 * Shows a ranked list of live streams inside the live room screen and lets the user jump to
 * another stream. The current stream id arrives in the arguments bundle built by newInstance, is
 * read back in onCreate, and is then given to the adapter and compared against tapped items. Once
 * the view exists, a coroutine tied to the view lifecycle fetches every stream, keeps the ones
 * that are live, sorts them, and switches between the loading, list and empty panels. Tapping a
 * different stream asks the hosting activity to switch rooms.
 */
package com.fendevex.live.ui.liveroom.tabs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.databinding.FragmentLivePopularityBinding
import com.fendevex.live.ui.liveroom.LiveRoomActivity
import com.fendevex.live.ui.liveroom.PopularityAdapter
import kotlinx.coroutines.launch

/**
 * 直播人气榜 Fragment
 * 显示所有正在直播的直播间列表（按人气排序）
 */
class LivePopularityFragment : Fragment() {

    companion object {
        private const val TAG = "LivePopularityFragment"
        private const val ARG_LIVE_STREAM_ID = "live_stream_id"

        /**
         * Passes the id through arguments so that onCreate can read it back, including after the
         * fragment is recreated.
         */
        fun newInstance(liveStreamId: Int): LivePopularityFragment {
            val fragment = LivePopularityFragment()
            val args = Bundle()
            args.putInt(ARG_LIVE_STREAM_ID, liveStreamId)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentLivePopularityBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: PopularityAdapter
    private var liveStreamId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when there are no arguments, and getInt also returns 0 when the key is
        // missing.
        liveStreamId = arguments?.getInt(ARG_LIVE_STREAM_ID) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLivePopularityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化适配器
        adapter = PopularityAdapter(liveStreamId) { stream ->
            // 点击列表项，切换到对应的直播间
            if (stream.id != liveStreamId) {
                // Tapping the stream that is already playing does nothing.
                switchToStream(stream.id)
            }
        }
        binding.rvPopularity.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPopularity.adapter = adapter

        // 加载人气榜数据
        loadPopularityList()
    }

    private fun loadPopularityList() {
        // Scoped to the view lifecycle, so the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // 显示加载状态
                binding.layoutLoading.visibility = View.VISIBLE
                binding.cardPopularity.visibility = View.GONE
                binding.layoutEmpty.visibility = View.GONE

                // 获取直播流列表
                val response = RetrofitClient.apiService.getLiveStreams()

                // 兼容解析
                val streams = response.actualStreams()

                if (streams.isNotEmpty()) {
                    // 过滤出正在直播的直播间
                    val liveStreams = streams.filter { (it.liveStatus ?: it.status) == 1 }

                    if (liveStreams.isNotEmpty()) {
                        // 按人气排序（观众数降序，如果观众数为0则按观看数）
                        val sortedList = liveStreams.sortedByDescending { 
                            // Ranking key example: a stream with viewerCount 0 and viewCount 50
                            // ranks above one with viewerCount 30, because 50 > 30.
                            if (it.viewerCount > 0) it.viewerCount else it.viewCount 
                        }
                        
                        adapter.submitList(sortedList)
                        binding.cardPopularity.visibility = View.VISIBLE
                        Log.d(TAG, "加载了 ${sortedList.size} 个直播间到人气榜")
                    } else {
                        binding.layoutEmpty.visibility = View.VISIBLE
                        Log.d(TAG, "当前没有正在直播的直播间")
                    }
                } else {
                    binding.layoutEmpty.visibility = View.VISIBLE
                }

                // 隐藏加载状态
                binding.layoutLoading.visibility = View.GONE

            } catch (e: Exception) {
                // Any failure during the fetch or parse shows the empty panel, and the list card
                // stays hidden as set above.
                Log.e(TAG, "加载人气榜失败: ${e.message}")
                binding.layoutLoading.visibility = View.GONE
                binding.layoutEmpty.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 切换到指定直播间
     */
    private fun switchToStream(streamId: Int) {
        // Does nothing when the fragment is hosted by another activity or is detached.
        val activity = activity as? LiveRoomActivity
        if (activity != null) {
            activity.switchToStream(streamId)
            Log.d(TAG, "切换到直播间: $streamId")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no references to views after they are destroyed.
        _binding = null
    }
}
