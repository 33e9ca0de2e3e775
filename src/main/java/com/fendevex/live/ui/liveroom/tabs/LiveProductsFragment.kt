/*
 * Lists the products linked to one live stream and lets the user open a product or add it to the
 * cart. newInstance puts the stream id in the arguments, and onCreate reads it back. onViewCreated
 * builds the adapter, wires its two click callbacks and starts loadProducts, which fetches the
 * stream detail and switches between the progress, list and empty views. addToCart requires a
 * stored token and keeps the in-flight product id so repeat taps on that product are ignored.
 */
package com.fendevex.live.ui.liveroom.tabs

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendevex.live.LoginActivity
import com.fendevex.live.data.api.AddToCartRequest
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.databinding.FragmentLiveProductsBinding
import com.fendevex.live.ui.liveroom.LiveProductsAdapter
import com.fendevex.live.ui.mall.ProductDetailActivity
import com.fendevex.live.utils.AppToast
import com.fendevex.live.utils.PreferenceUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class LiveProductsFragment : Fragment() {

    companion object {
        private const val TAG = "LiveProductsFragment"
        private const val ARG_LIVE_STREAM_ID = "live_stream_id"
        
        fun newInstance(liveStreamId: Int): LiveProductsFragment {
            return LiveProductsFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_LIVE_STREAM_ID, liveStreamId)
                }
            }
        }
    }

    private var _binding: FragmentLiveProductsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private var liveStreamId: Int = 0
    private lateinit var adapter: LiveProductsAdapter
    /**
     * Holds a single id, so tapping a different product while a request runs replaces it; null
     * means no add is in progress.
     */
    private var addingProductId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, the id falls back to 0.
        liveStreamId = arguments?.getInt(ARG_LIVE_STREAM_ID) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLiveProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = LiveProductsAdapter(
            onProductClick = { product ->
                goToProduct(product.id)
            },
            onAddCartClick = { product ->
                addToCart(product.id)
            }
        )

        binding.rvProducts.layoutManager = LinearLayoutManager(requireContext())
        binding.rvProducts.adapter = adapter

        loadProducts()
    }

    private fun loadProducts() {
        // The coroutine is tied to the view's lifecycle, so it is cancelled when the view is
        // destroyed and does not touch binding after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                binding.progressBar.visibility = View.VISIBLE
                binding.rvProducts.visibility = View.GONE
                binding.layoutEmpty.visibility = View.GONE

                // Only the products field of the stream detail is used here.
                val response = RetrofitClient.apiService.getLiveStreamDetail(liveStreamId)
                val products = response.products
                
                // A null list and an empty list both show the empty layout; for example, 3
                // products show the list and log a count of 3.
                if (products != null && products.isNotEmpty()) {
                    adapter.submitList(products)
                    binding.rvProducts.visibility = View.VISIBLE
                    Log.d(TAG, "加载了 ${products.size} 个商品")
                } else {
                    adapter.submitList(emptyList())
                    binding.layoutEmpty.visibility = View.VISIBLE
                    Log.d(TAG, "该直播间暂未关联商品")
                }
                binding.progressBar.visibility = View.GONE
            } catch (e: Exception) {
                // Cancellation is rethrown so a destroyed view is not reported as a load failure
                // and binding is not touched.
                if (e is CancellationException) throw e
                Log.e(TAG, "加载商品失败: ${e.message}")
                binding.progressBar.visibility = View.GONE
                binding.layoutEmpty.visibility = View.VISIBLE
            }
        }
    }

    private fun goToProduct(productId: Int) {
        val intent = Intent(requireContext(), ProductDetailActivity::class.java)
        intent.putExtra("product_id", productId)
        startActivity(intent)
        Log.d(TAG, "跳转到商品详情: $productId")
    }

    private fun addToCart(productId: Int) {
        // A second tap on the same product returns early while its request is running; a tap on
        // another product is not blocked.
        if (addingProductId == productId) return

        val token = PreferenceUtil.getUserToken()
        // A null or empty token both count as logged out, so no cart request is sent.
        if (token.isNullOrEmpty()) {
            AppToast.show(requireContext(), "请先登录后再加购", Toast.LENGTH_SHORT)
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            return
        }

        // Launched in the fragment's lifecycleScope rather than the view's, so it keeps running
        // after onDestroyView until the fragment itself is destroyed.
        lifecycleScope.launch {
            try {
                addingProductId = productId
                adapter.setAddingProductId(productId)
                RetrofitClient.apiService.addToCart(AddToCartRequest(productId = productId, quantity = 1))
                AppToast.show(requireContext(), "已加入购物车", Toast.LENGTH_SHORT)
            } catch (e: Exception) {
                Log.e(TAG, "加入购物车失败: ${e.message}", e)
                AppToast.show(requireContext(), "加购失败，请重试", Toast.LENGTH_SHORT)
            } finally {
                // Runs on success, failure and cancellation alike, so the adapter is always told
                // the add has ended.
                addingProductId = null
                adapter.setAddingProductId(null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; any later binding access throws.
        _binding = null
    }
}
