/*
 * Opens a full-screen pager over a list of image URLs passed in the intent, starting at a given
 * image. onCreate reads both extras once and hands the list to a private pager adapter that loads
 * each page with Glide. A page-change callback keeps the page counter in step.
 */
package com.fendevex.live.ui.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.databinding.ItemImageViewerBinding
import com.fendevex.live.utils.toStaticUrl

/**
 * 全屏看图：左右滑动翻页，顶部显示页码。
 * Extras: EXTRA_IMAGES (ArrayList<String>, raw or full URLs) and EXTRA_POSITION (index among the images).
 */
class ImageViewerActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_IMAGES = "images"
        const val EXTRA_POSITION = "index"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)

        // A missing or empty list leaves nothing to show, so the activity closes at once.
        val images = intent.getStringArrayListExtra(EXTRA_IMAGES).orEmpty()
        if (images.isEmpty()) {
            finish()
            return
        }
        val tvPageIndicator = findViewById<TextView>(R.id.tvPageIndicator)
        val viewPager = findViewById<ViewPager2>(R.id.viewPagerImages)
        // An index past either end opens the nearest image.
        val start = intent.getIntExtra(EXTRA_POSITION, 0).coerceIn(0, images.lastIndex)
        // Set here for the first page, and the callback below keeps it current; starting at index
        // 2 of 5 images shows 3/5.
        tvPageIndicator.text = "${start + 1}/${images.size}"

        viewPager.adapter = ImagePagerAdapter(images)
        // Passing false jumps to the start page without a scroll animation.
        viewPager.setCurrentItem(start, false)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tvPageIndicator.text = "${position + 1}/${images.size}"
            }
        })

        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
    }

    private class ImagePagerAdapter(private val images: List<String>) :
        RecyclerView.Adapter<ImagePagerAdapter.ViewHolder>() {

        class ViewHolder(val binding: ItemImageViewerBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(ItemImageViewerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            /**
             * Each URL goes through toStaticUrl before loading, and Glide.with(itemView) ties the
             * request to the lifecycle of the view's host.
             */
            Glide.with(holder.itemView)
                .load(images[position].toStaticUrl())
                .into(holder.binding.photoView)
        }

        /**
         * One page per image, in the order they were passed.
         */
        override fun getItemCount(): Int = images.size
    }
}
