/*
 * Shows the user's interaction messages from the API in the messages list, which the inner adapter
 * reads directly. loadMessages replaces the whole list on first open and on pull-to-refresh;
 * markRead, markAllRead and deleteMessage each call the server first and change the local list
 * only after it succeeds, then notify the adapter. updateEmpty keeps the empty text in step after
 * loads and deletions.
 */
package com.fendevex.live.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fendevex.live.R
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.UserMessage
import com.fendevex.live.utils.showToast
import kotlinx.coroutines.launch

/**
 * 消息中心：评论 / 回复 / 点赞 / 粉丝等互动消息，可标记已读、全部已读、删除
 */
class MessageCenterActivity : AppCompatActivity() {

    /**
     * Entries are replaced by copies rather than changed in place, so each change is written back
     * by index.
     */
    private val messages = mutableListOf<UserMessage>()
    private val adapter = MessageAdapter()
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var progressBar: View
    private lateinit var tvEmpty: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_center)
        swipeRefresh = findViewById(R.id.swipeRefresh)
        progressBar = findViewById(R.id.progressBar)
        tvEmpty = findViewById(R.id.tvEmpty)

        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnMarkAllRead).setOnClickListener { markAllRead() }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        swipeRefresh.setColorSchemeResources(R.color.primary)
        swipeRefresh.setOnRefreshListener { loadMessages() }
        // The progress bar covers only the first load; refreshes show the swipe spinner instead.
        progressBar.visibility = View.VISIBLE
        loadMessages()
    }

    private fun loadMessages() {
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.apiService.getUserMessages()
                // Cleared only after the response arrives, so a failed refresh leaves the current
                // messages on screen.
                messages.clear()
                messages.addAll(response.messages)
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                showToast("加载失败: ${e.message}")
            } finally {
                progressBar.visibility = View.GONE
                swipeRefresh.isRefreshing = false
                // Placed in finally so the empty text also appears after a failed first load.
                updateEmpty()
            }
        }
    }

    private fun markRead(message: UserMessage) {
        lifecycleScope.launch {
            try {
                RetrofitClient.apiService.markMessageRead(message.id)
                // Looked up by id after the response rather than by the bound position, because
                // the list may have been refreshed or shortened while the request ran.
                val index = messages.indexOfFirst { it.id == message.id }
                if (index != -1) {
                    // The copy with isRead true replaces the entry, and notifyItemChanged rebinds
                    // that row so its unread dot disappears.
                    messages[index] = messages[index].copy(isRead = true)
                    adapter.notifyItemChanged(index)
                }
            } catch (e: Exception) {
                showToast("操作失败")
            }
        }
    }

    private fun markAllRead() {
        lifecycleScope.launch {
            try {
                RetrofitClient.apiService.markAllMessagesRead()
                // Every message is marked locally only after the server call succeeds; on failure
                // the list stays as it was.
                messages.replaceAll { it.copy(isRead = true) }
                adapter.notifyDataSetChanged()
                showToast("已全部标为已读")
            } catch (e: Exception) {
                showToast("操作失败")
            }
        }
    }

    private fun deleteMessage(message: UserMessage) {
        lifecycleScope.launch {
            try {
                RetrofitClient.apiService.deleteMessage(message.id)
                // Same id lookup as markRead; -1 means the message is already gone, so only the
                // empty state is updated.
                val index = messages.indexOfFirst { it.id == message.id }
                if (index != -1) {
                    messages.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
                updateEmpty()
            } catch (e: Exception) {
                showToast("删除失败")
            }
        }
    }

    private fun updateEmpty() {
        tvEmpty.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class MessageAdapter : RecyclerView.Adapter<MessageAdapter.ViewHolder>() {

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val viewUnreadDot: View = itemView.findViewById(R.id.viewUnreadDot)
            val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
            val tvContent: TextView = itemView.findViewById(R.id.tvContent)
            val tvTime: TextView = itemView.findViewById(R.id.tvTime)
            val btnDelete: View = itemView.findViewById(R.id.btnDelete)
        }

        override fun getItemCount(): Int = messages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val message = messages[position]
            // INVISIBLE rather than GONE keeps the dot's space in the layout whether the message
            // is read or not.
            holder.viewUnreadDot.visibility = if (message.isRead) View.INVISIBLE else View.VISIBLE
            holder.tvTitle.text = message.title ?: ""
            holder.tvContent.text = message.content ?: ""
            // "2024-05-01T08:30:15" 显示为 "2024-05-01 08:30"
            holder.tvTime.text = message.createdAt?.take(16)?.replace("T", " ") ?: ""
            // Tapping a read message does nothing; an unread one sends a single mark-read request.
            holder.itemView.setOnClickListener { if (!message.isRead) markRead(message) }
            // Deletion starts at once with no confirmation and uses the message captured at bind
            // time.
            holder.btnDelete.setOnClickListener { deleteMessage(message) }
        }
    }
}
