/*
 * Toggles the like on a post through the API, writes the server's returned like count and liked
 * flag into the matching entry of the activity's post list, and resubmits a copy of that list to
 * the adapter; any exception is logged and shown as a short toast.
 */
package com.fendevex.live.ui.community

import android.util.Log
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.Post
import com.fendevex.live.utils.showToast

internal suspend fun handleLikeCoroutine(post: Post, activity: UserProfileActivity) {
                try {
                    val response = RetrofitClient.apiService.toggleLike(post.id)
                    val index = activity.posts.indexOfFirst { it.id == post.id }
                    // If the post has left the list meanwhile, the server result is dropped and
                    // nothing is redrawn.
                    if (index != -1) {
                        activity.posts[index] = activity.posts[index].copy(
                            likeCount = response.likeCount,
                            isLiked = response.isLiked
                        )
                        activity.postsAdapter.submitList(activity.posts.toList())
                    }
                } catch (e: Exception) {
                    Log.e("UserProfile", "点赞失败: ${e.message}", e)
                    activity.showToast("操作失败")
                }
}
