/*
 * Toggles following a post's author and updates the button from the server's reply.
 */
package com.fendevex.live.ui.community

import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.Post
import com.fendevex.live.utils.showToast

private suspend fun PostDetailActivity.toggleFollowAuthor(post: Post) {
    try {
        val response = RetrofitClient.apiService.toggleFollow(post.userId)
        updateFollowButton(response.isFollowing)
        showToast(response.message)
    } catch (e: Exception) {
        showToast("操作失败: ${e.message}")
    }
}
