/*
 * Shows the list of blocked users fetched from the API and lets each one be unblocked after a
 * confirmation. onCreate wires the RecyclerView to the adapter and then starts loadBlockedUsers,
 * which fills the adapter and switches between the loading, list and empty views. A row's unblock
 * tap goes through the adapter callback to showUnblockDialog and then to unblock, which calls the
 * API and removes the row from the adapter's list. The adapter's current list is the only local
 * copy of the data.
 */
package com.fendevex.live.ui.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.BlockedUser
import com.fendevex.live.databinding.ActivityBlockedUsersBinding
import com.fendevex.live.utils.AppDialog
import com.fendevex.live.utils.AppToast
import kotlinx.coroutines.launch

class BlockedUsersActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBlockedUsersBinding

    /**
     * Created with the activity, so the callback is ready before any row is bound; it sends every
     * row's unblock tap to the confirmation dialog.
     */
    private val adapter = BlockedUsersAdapter { user ->
        showUnblockDialog(user)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockedUsersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }

        binding.rvBlockedUsers.layoutManager = LinearLayoutManager(this)
        binding.rvBlockedUsers.adapter = adapter

        // Must run after binding is assigned, since showLoading and renderEmpty read binding
        // views.
        loadBlockedUsers()
    }

    private fun loadBlockedUsers() {
        showLoading(true)
        lifecycleScope.launch {
            try {
                try {
                    val response = RetrofitClient.apiService.getBlockedUsers()
                    adapter.submitList(response.blockedUsers)
                    renderEmpty(response.blockedUsers.isEmpty())
                } catch (e: Exception) {
                    // Any failure clears the list and shows the empty view instead of leaving
                    // older rows visible.
                    adapter.submitList(emptyList())
                    renderEmpty(true)
                    showToast("")
                }
            } finally {
                showLoading(false)
            }
        }
    }

    private fun showUnblockDialog(user: BlockedUser) {
        // Null or blank values fall through, so a nickname of " " with username "amy" shows "amy";
        // if both are blank, the id is shown.
        val name = user.nickname?.takeIf { it.isNotBlank() }
            ?: user.username?.takeIf { it.isNotBlank() }
            ?: "${user.id}"
        AppDialog.confirm(
            this,
            "",
            "确定要解除对「$name」的拉黑吗？",
            "",
            "",
            onConfirm = { unblock(user) }
        )
    }

    private fun unblock(user: BlockedUser) {
        lifecycleScope.launch {
            try {
                RetrofitClient.apiService.unblockUser(user.id)
                // 本地从列表移除
                val updated = adapter.currentList.filter { it.id != user.id }
                adapter.submitList(updated)
                renderEmpty(updated.isEmpty())
                showToast("")
            } catch (e: Exception) {
                // On failure the list is left unchanged.
                showToast("操作失败，请稍后重试")
            }
        }
    }

    private fun showLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        // The spinner and the content are never visible at the same time.
        binding.contentGroup.visibility = if (loading) View.GONE else View.VISIBLE
    }

    private fun renderEmpty(empty: Boolean) {
        binding.layoutEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        binding.contentList.visibility = if (empty) View.GONE else View.VISIBLE
    }

    private fun showToast(message: String) {
        AppToast.show(this, message, 0)
    }
}
