/*
 * Shows one product from the "product_id" extra. ProductDetailViewModel loads it, and the product
 * observer fills an image pager with dot indicators, the prices with an optional discount badge,
 * and the sales, stock, category and listing details. Favorite, add-to-cart and buy-now first go
 * through requireToken, which sends logged-out users to LoginActivity; buy-now opens
 * CheckoutActivity with quantity 1. Toasts and errors from the view model are shown by observers,
 * and the login error becomes navigation.
 */
package com.fendevex.live.ui.mall

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.data.model.ProductDetail
import com.fendevex.live.databinding.ActivityProductDetailBinding
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.formatPrice
import com.fendevex.live.utils.showToast
import com.fendevex.live.utils.toStaticUrl

/**
 * 商品详情页（extra "product_id"）：图片轮播、收藏、加入购物车、立即购买
 */
class ProductDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityProductDetailBinding
    private lateinit var viewModel: ProductDetailViewModel
    /**
     * 0 when the extra is missing; the value is passed to the view model unchanged.
     */
    private var productId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        productId = intent.getIntExtra("product_id", 0)
        viewModel = ViewModelProvider(this)[ProductDetailViewModel::class.java]

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // The toolbar's up arrow simply finishes the activity.
        binding.toolbar.setNavigationOnClickListener { finish() }

        setupListeners()
        observeData()
        // The token may be null, so a logged-out user still loads the product.
        viewModel.loadProductDetail(productId, PreferenceUtil.getUserToken())
    }

    private fun setupListeners() {
        binding.layoutFavorite.setOnClickListener {
            requireToken()?.let { viewModel.toggleFavorite(productId, it) }
        }
        binding.btnAddToCart.setOnClickListener {
            requireToken()?.let { viewModel.addToCart(productId, it) }
        }
        binding.btnBuyNow.setOnClickListener {
            // Only the login check is done here; the token itself is not passed to
            // CheckoutActivity.
            if (requireToken() == null) return@setOnClickListener
            startActivity(
                Intent(this, CheckoutActivity::class.java)
                    .putExtra("product_id", productId)
                    .putExtra("quantity", 1)
            )
        }
        binding.viewPagerImages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateIndicators(position)
        })
    }

    private fun observeData() {
        viewModel.product.observe(this) { product -> product?.let { showProduct(it) } }
        viewModel.isFavorited.observe(this) { favorited ->
            binding.ivFavorite.setImageResource(if (favorited) R.drawable.ic_favorite else R.drawable.ic_favorite_border)
            binding.tvFavoriteText.text = if (favorited) "已收藏" else "收藏"
        }
        viewModel.isLoading.observe(this) { binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.toastMessage.observe(this) { msg -> msg?.let { showToast(it) } }
        // "请先登录" 已由 toastMessage 提示，这里只跳转登录
        viewModel.errorMessage.observe(this) { msg ->
            when (msg) {
                // The string "请先登录" only opens the login page, with no toast of its own; any other
                // non-null message is shown as a toast.
                null -> Unit
                "请先登录" -> startActivity(Intent(this, LoginActivity::class.java))
                else -> showToast(msg)
            }
        }
    }

    private fun showProduct(product: ProductDetail) {
        // A null or empty images list falls back to the single image; if that is also null the
        // pager gets no pages and no dots.
        val images = product.images?.takeIf { it.isNotEmpty() } ?: listOfNotNull(product.image)
        binding.viewPagerImages.adapter = ImagePagerAdapter(images)
        setupIndicators(images.size)

        binding.tvProductName.text = product.name
        binding.tvCurrentPrice.text = product.price.formatPrice()
        val originalPrice = product.originalPrice
        // The discount shows only when the original price is strictly higher. Example: price 80
        // and original 100 give 80 / 100 × 10 = 8.0, shown as "8.0折".
        if (originalPrice != null && originalPrice > product.price) {
            binding.tvOriginalPrice.visibility = View.VISIBLE
            binding.tvOriginalPrice.text = originalPrice.formatPrice()
            binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvDiscountBadge.visibility = View.VISIBLE
            binding.tvDiscountBadge.text = "%.1f折".format(product.price / originalPrice * 10)
        } else {
            binding.tvOriginalPrice.visibility = View.GONE
            binding.tvDiscountBadge.visibility = View.GONE
        }
        binding.tvSalesTag.text = "已售${product.sales}"
        // A stock of zero or below shows the sold-out label instead of a count.
        binding.tvStockTag.text = if (product.stock > 0) "库存${product.stock}" else "已售罄"
        binding.layoutCategory.visibility = if (product.categoryName.isNullOrBlank()) View.GONE else View.VISIBLE
        // The text is set even when the row is hidden.
        binding.tvCategoryName.text = product.categoryName
        binding.tvDescription.text = product.description.orEmpty()
        binding.tvCreatedTime.visibility = if (product.createdAt.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvCreatedTime.text = "上架时间：${product.createdAt}"
    }

    /** 未登录时提示并打开登录页，返回 null */
    private fun requireToken(): String? {
        // Returns the token, or shows a toast, opens login and returns null; callers act only on a
        // non-null result.
        val token = PreferenceUtil.getUserToken()
        if (token.isNullOrEmpty()) {
            showToast("请先登录")
            startActivity(Intent(this, LoginActivity::class.java))
            return null
        }
        return token
    }

    private fun setupIndicators(count: Int) {
        binding.layoutIndicators.removeAllViews()
        if (count < 2) return
        val size = resources.getDimensionPixelSize(R.dimen.indicator_size)
        val margin = resources.getDimensionPixelSize(R.dimen.indicator_margin)
        repeat(count) {
            binding.layoutIndicators.addView(ImageView(this).apply {
                layoutParams = LinearLayout.LayoutParams(size, size).apply { setMargins(margin, 0, margin, 0) }
            })
        }
        // Uses the pager's current item so the highlighted dot matches the page after the adapter
        // is replaced.
        updateIndicators(binding.viewPagerImages.currentItem)
    }

    private fun updateIndicators(position: Int) {
        for (i in 0 until binding.layoutIndicators.childCount) {
            (binding.layoutIndicators.getChildAt(i) as ImageView).setImageResource(
                if (i == position) R.drawable.bg_indicator_active else R.drawable.bg_indicator_inactive
            )
        }
    }

    /** 商品图片轮播适配器 */
    private class ImagePagerAdapter(private val images: List<String>) :
        RecyclerView.Adapter<ImagePagerAdapter.ViewHolder>() {

        /**
         * Each page is a bare ImageView, so the holder keeps it directly.
         */
        class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            ImageView(parent.context).apply {
                /**
                 * ViewPager2 requires its pages to fill the whole pager, so both dimensions are
                 * MATCH_PARENT.
                 */
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Failed loads show the same placeholder drawable used while loading.
            Glide.with(holder.imageView)
                .load(images[position].toStaticUrl())
                .placeholder(R.drawable.bg_product_image)
                .error(R.drawable.bg_product_image)
                .into(holder.imageView)
        }

        override fun getItemCount() = images.size
    }
}
