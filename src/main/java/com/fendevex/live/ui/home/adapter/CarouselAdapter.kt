/*
 * Binds a fixed list of carousel entries into pages, loads each image with Glide, and reports a
 * tap on a page to onClick with that page's Carousel. The list is given at construction and never
 * changes, so the item count is always its size.
 */
package com.fendevex.live.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.model.Carousel
import com.fendevex.live.utils.toStaticUrl

/**
 * 首页轮播图适配器（ViewPager2），点击回调对应的 Carousel
 */
class CarouselAdapter(
    private val carousels: List<Carousel>,
    private val onClick: (Carousel) -> Unit
) : RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCarousel: ImageView = view.findViewById(R.id.ivCarousel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the page itself.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_carousel, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val carousel = carousels[position]
        Glide.with(holder.ivCarousel)
            .load(carousel.actualImageUrl.toStaticUrl())
            .placeholder(R.color.image_placeholder)
            .error(R.color.image_placeholder)
            .centerCrop()
            .into(holder.ivCarousel)
        // The listener is reset on every bind, so a recycled page always reports the carousel it
        // currently shows.
        holder.itemView.setOnClickListener { onClick(carousel) }
    }

    override fun getItemCount(): Int = carousels.size
}
