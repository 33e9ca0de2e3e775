/*
 * Shows a ranked list of players. Rank is taken from list position: the first row is 1. The top
 * three get hexagon badges, and rank display can be switched off for the whole list. Because rank
 * and the divider depend on position rather than on the Player, onCurrentListChanged rebinds every
 * row after each list update. Tier text picks a tint from its numeric value, and avatars are
 * loaded by Glide from possibly relative paths.
 */
package com.fendevex.live.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.model.Player
import com.fendevex.live.databinding.ItemPlayerRankBinding

class PlayerAdapter(
    private val onClick: (Player) -> Unit
) : ListAdapter<Player, PlayerAdapter.PlayerViewHolder>(Diff) {

    // showRank=true 显示名次，false 不显示名次
    private var showRank = true

    /**
     * Only a real change triggers a full rebind, since the flag affects rank visibility and avatar
     * margins on every row.
     */
    fun setShowRank(show: Boolean) {
        if (showRank != show) {
            showRank = show
            notifyDataSetChanged()
        }
    }

    inner class PlayerViewHolder(private val binding: ItemPlayerRankBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * position is the adapter position passed in by onBindViewHolder, so rank is always
         * position + 1. For example, position 0 gets rank 1.
         */
        fun bind(player: Player, position: Int) {
            val rank = position + 1

            // 排名
            binding.tvRank.text = rank.toString()
            binding.tvRank.visibility = if (showRank) View.VISIBLE else View.GONE

            // 关闭名次时头像左边距加大
            val lp = binding.ivAvatar.layoutParams as android.view.ViewGroup.MarginLayoutParams
            // The margin is set on every bind, because a recycled row may have been laid out under
            // the other setting.
            lp.leftMargin = if (showRank) dp(12) else dp(16)
            binding.ivAvatar.layoutParams = lp

            // 姓名
            binding.tvName.text = player.name

            // 段位
            val tierRaw = player.displayTier
            binding.tvTier.text = tierRaw ?: ""
            // A null tier shows an empty text, and a null or blank tier is hidden.
            binding.tvTier.visibility = if (tierRaw.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.tvTier.background.setTint(tierColor(player.displayTier))

            // 积分
            binding.tvRating.text = player.formattedRating
            // A player with a rating gets a fixed color, and a player without one gets the hint
            // color. The text itself comes from formattedRating.
            binding.tvRating.setTextColor(
                if (player.hasRating) 0xFF92400E.toInt()
                else binding.root.context.getColor(R.color.text_hint)
            )

            // 头像
            Glide.with(binding.ivAvatar)
                .load(fullUrl(player.avatar))
                .placeholder(R.drawable.ic_person)
                .error(R.drawable.ic_person)
                .circleCrop()
                .into(binding.ivAvatar)

            // 前三名排名数字：六边形背景 + 白色文字
            when (rank) {
                1 -> {
                    binding.tvRank.setBackgroundResource(R.drawable.bg_rank_hex_first)
                    binding.tvRank.setTextColor(0xFFFFFFFF.toInt())
                }
                2 -> {
                    binding.tvRank.setBackgroundResource(R.drawable.bg_rank_hex_second)
                    binding.tvRank.setTextColor(0xFFFFFFFF.toInt())
                }
                3 -> {
                    binding.tvRank.setBackgroundResource(R.drawable.bg_rank_hex_third)
                    binding.tvRank.setTextColor(0xFFFFFFFF.toInt())
                }
                else -> {
                    // Rows below rank 3 clear the hexagon background and white text that a
                    // recycled top-three row may still carry.
                    binding.tvRank.setBackgroundColor(0)
                    binding.tvRank.setTextColor(binding.root.context.getColor(R.color.text_secondary))
                }
            }

            // 分割线
            binding.divider.visibility = if (position < itemCount - 1) View.VISIBLE else View.GONE

            // The listener is replaced on each bind, so it always holds the player of the latest
            // bind.
            binding.root.setOnClickListener { onClick(player) }
        }

        /**
         * This converts dp to pixels and truncates. For example, at density 2.0, dp(12) gives 24
         * pixels.
         */
        private fun dp(dp: Int) = (dp * binding.root.resources.displayMetrics.density).toInt()

        /**
         * The tier is parsed as a number and matched to the highest threshold it reaches. For
         * example, "9.5" picks the >= 9.0 color, and "5" or a non-numeric tier falls to the
         * default color.
         */
        private fun tierColor(tier: String?): Int {
            val n = tier?.toDoubleOrNull() ?: return 0xFF6B7280.toInt()
            return when {
                n >= 11.0 -> 0xFFF59E0B.toInt()
                n >= 10.0 -> 0xFFF97316.toInt()
                n >= 9.0 -> 0xFF3B82F6.toInt()
                n >= 8.0 -> 0xFF0EA5E9.toInt()
                n >= 7.0 -> 0xFF10B981.toInt()
                n >= 6.0 -> 0xFF14B8A6.toInt()
                else -> 0xFF6B7280.toInt()
            }
        }
    }

    /**
     * A null or blank path gives an empty string. Paths starting with "http" pass through
     * unchanged, and other paths are joined to the base with exactly one slash.
     */
    private fun fullUrl(url: String?): String {
        if (url.isNullOrBlank()) return ""
        if (url.startsWith("http")) return url
        val base = "https://api.stream-host.example/".trimEnd('/')
        return "$base${if (url.startsWith("/")) url else "/$url"}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val binding = ItemPlayerRankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    // 名次和分割线随位置而定：列表变化后重绑全部行，移动或错位的行不留旧名次
    override fun onCurrentListChanged(previousList: MutableList<Player>, currentList: MutableList<Player>) {
        // This rebinds every row, including those the diff kept in place, so each row's rank and
        // divider match its new position.
        notifyItemRangeChanged(0, currentList.size)
    }

    /**
     * Items match by id, and their content is compared with Player equality.
     */
    object Diff : DiffUtil.ItemCallback<Player>() {
        override fun areItemsTheSame(oldItem: Player, newItem: Player) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Player, newItem: Player) = oldItem == newItem
    }
}
