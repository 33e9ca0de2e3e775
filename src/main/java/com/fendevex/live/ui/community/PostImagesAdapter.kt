/*
 * Shows a post's image URLs as square, rounded thumbnails, at most nine of them. Each bind sizes
 * its card from the screen width, the padding and the gap for a column count chosen by how many
 * images there are. It then loads the image through Glide and, on the ninth cell, shows how many
 * images are hidden. Taps pass the position and the image view to the caller.
 */
package com.fendevex.live.ui.community

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fendevex.live.R

class PostImagesAdapter(
    private val images: List<String>,
    private val cornerRadiusDp: Int = 8,
    private val onClick: (position: Int, imageView: View) -> Unit
) : RecyclerView.Adapter<PostImagesAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.cardImage)
        private val imageView: ImageView = itemView.findViewById(R.id.ivPostImage)
        private val tvExtraCount: TextView = itemView.findViewById(R.id.tvExtraCount)

        fun bind(imageUrl: String, position: Int) {
            val layoutParams = cardView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

            // Converts the dp radius to pixels, so at density 3.0 the default 8 dp becomes 24 px.
            // The same value rounds the card and the Glide corner transform.
            val radius = cornerRadiusDp * itemView.context.resources.displayMetrics.density
            cardView.radius = radius

            val screenWidth = itemView.context.resources.displayMetrics.widthPixels
            val padding = itemView.context.resources.getDimensionPixelSize(R.dimen.post_padding) * 2
            val gap = (4 * itemView.context.resources.displayMetrics.density).toInt()

            // One image fills the row, and two or four use two columns so four form a 2×2 block.
            // Every other count uses three columns.
            val columns = when {
                images.size == 1 -> 1
                images.size == 2 || images.size == 4 -> 2
                else -> 3
            }

            // Example: with a 1080 px screen, padding totalling 96 px and density 3 (a 12 px gap),
            // three columns give (1080 - 96 - 24) / 3 = 320 px per cell.
            val imageWidth = (screenWidth - padding - gap * (columns - 1)) / columns
            // A ratio of 1 makes each cell as tall as it is wide.
            val aspectRatio = 1.0f
            layoutParams.height = (imageWidth * aspectRatio).toInt()

            cardView.layoutParams = layoutParams

            Glide.with(itemView.context)
                .load(imageUrl)
                .transform(CenterCrop(), RoundedCorners(radius.toInt()))
                .placeholder(R.drawable.bg_gray)
                .error(R.drawable.bg_gray)
                .into(imageView)

            // The last visible cell shows how many images are hidden beyond the first nine
            val extraCount = images.size - 9
            // Position 8 is the last cell because getItemCount caps the list at nine; with 12
            // images it shows "+3".
            if (position == 8 && extraCount > 0) {
                tvExtraCount.visibility = View.VISIBLE
                tvExtraCount.text = "+$extraCount"
            } else {
                tvExtraCount.visibility = View.GONE
            }

            itemView.setOnClickListener {
                onClick(position, imageView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_post_image, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val imageUrl = images[position]
        holder.bind(imageUrl, position)
    }

    override fun getItemCount(): Int {
        // Images past the ninth are never bound; only the badge on the ninth cell counts them.
        return minOf(images.size, 9)
    }
}
