/*
 * Shows other live streams as tappable cards with cover, title and description, passing the tapped
 * stream to the callback. It keeps its own copy of the list, replaced wholesale by submitList,
 * instead of diffing like the other adapters.
 */
package com.fendevex.live.ui.liveroom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.model.LiveStream
import com.fendevex.live.databinding.ItemMoreMatchBinding
import com.fendevex.live.utils.toStaticUrl

/**
 * 更多比赛列表适配器
 */
class MoreMatchesAdapter(
    private val onItemClick: (LiveStream) -> Unit
) : RecyclerView.Adapter<MoreMatchesAdapter.ViewHolder>() {

    private val matches = mutableListOf<LiveStream>()

    /**
     * Declared inner so bind can reach the adapter's onItemClick directly.
     */
    inner class ViewHolder(private val binding: ItemMoreMatchBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(match: LiveStream) {
            Glide.with(binding.root.context)
                .load(match.coverImage?.toStaticUrl())
                .placeholder(R.color.search_bg)
                .error(R.color.search_bg)
                .centerCrop()
                .into(binding.ivMatchCover)

            binding.tvMatchTitle.text = match.title
            binding.tvMatchDesc.text = match.description ?: "精彩直播"

            binding.root.setOnClickListener {
                onItemClick(match)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemMoreMatchBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(matches[position])
    }

    override fun getItemCount() = matches.size

    fun submitList(newList: List<LiveStream>) {
        // Copying into the adapter's own list means later changes to the caller's list do not
        // alter the rows; notifyDataSetChanged then redraws every row without item animations.
        matches.clear()
        matches.addAll(newList)
        notifyDataSetChanged()
    }
}
