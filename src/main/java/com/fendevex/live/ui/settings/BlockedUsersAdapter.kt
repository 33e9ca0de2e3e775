/*
 * Binds blocked users to row views: a display name with fallbacks, a shortened block date, a
 * circular avatar loaded with Glide, and an unblock button that passes the row's user to the
 * constructor callback. Because it is a ListAdapter with DiffCallback, each submitList call is
 * diffed by id and equality, so only changed rows update.
 */
package com.fendevex.live.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.model.BlockedUser
import com.fendevex.live.databinding.ItemBlockedUserBinding
import java.text.SimpleDateFormat
import java.util.Locale

class BlockedUsersAdapter(
    private val onUnblockClick: (BlockedUser) -> Unit
) : ListAdapter<BlockedUser, BlockedUsersAdapter.ViewHolder>(DiffCallback) {

    inner class ViewHolder(private val binding: ItemBlockedUserBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(user: BlockedUser) {
            val displayName = user.nickname?.takeIf { it.isNotBlank() }
                ?: user.username?.takeIf { it.isNotBlank() }
                ?: "${user.id}"
            binding.tvName.text = displayName
            // A null blockedAt leaves the date text empty.
            binding.tvBlockedAt.text = user.blockedAt?.let {
                "" + formatDate(it)
            } ?: ""

            // A value starting with "http" is used as given; any other value is joined to the base
            // with exactly one slash by trimming both sides. A null or blank value becomes null,
            // so Glide loads the default drawable.
            val avatarUrl = user.avatar?.takeIf { it.isNotBlank() }?.let {
                if (it.startsWith("http")) it
                else "${"https://api.example/".trimEnd('/')}/${it.trimStart('/')}"
            }
            Glide.with(binding.ivAvatar)
                .load(avatarUrl ?: R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .circleCrop()
                .into(binding.ivAvatar)

            // The listener is set again on every bind, so a recycled holder reports the user it
            // now shows.
            binding.btnUnblock.setOnClickListener { onUnblockClick(user) }
        }
    }

    /**
     * Tries each pattern in turn; a parse that throws or returns null moves on to the next. The
     * first success is reformatted as yyyy-MM-dd, and if none succeeds, the first 10 characters of
     * the input are returned.
     */
    private fun formatDate(raw: String): String {
        // 依次尝试各格式，均失败时取前 10 位
        val parts = listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "")
        for (pattern in parts) {
            runCatching {
                val sdf = SimpleDateFormat(pattern, Locale.US)
                val date = sdf.parse(raw) ?: return@runCatching null
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
            }.getOrNull()?.let { return it }
        }
        return raw.take(10)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemBlockedUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position))

    private object DiffCallback : DiffUtil.ItemCallback<BlockedUser>() {
        // Matching by id makes a changed nickname update the row in place instead of removing and
        // reinserting it.
        override fun areItemsTheSame(oldItem: BlockedUser, newItem: BlockedUser) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: BlockedUser, newItem: BlockedUser) =
            oldItem == newItem
    }
}
