/*
 * Reports a post to the server with a ReportRequest built from the report type's value.
 */
package com.fendevex.live.ui.community

import com.fendevex.live.data.api.ReportRequest
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.Post

private suspend fun PostDetailActivity.reportPostFromMenu(post: Post, type: ReportType) {
    val request = ReportRequest(type.value, type.value)
    RetrofitClient.apiService.reportPost(post.id, request)
}
