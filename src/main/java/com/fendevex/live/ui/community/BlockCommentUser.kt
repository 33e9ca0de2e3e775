/*
 * Asks the server to block the author of a comment, identified by its userId.
 */
package com.fendevex.live.ui.community

import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.PostComment

private suspend fun PostDetailActivity.blockCommentUser(comment: PostComment) {
    RetrofitClient.apiService.blockUser(comment.userId)
}
