/*
 * Asks the server to block a post's author, identified by the post's userId.
 */
package com.fendevex.live.ui.community

import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.Post

private suspend fun PostDetailActivity.blockPostUser(post: Post) {
    RetrofitClient.apiService.blockUser(post.userId)
}
