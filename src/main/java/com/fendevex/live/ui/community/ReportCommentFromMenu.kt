/*
 * Reports a comment to the server, sending the report type's value as both fields of the
 * ReportRequest.
 */
package com.fendevex.live.ui.community

import com.fendevex.live.data.api.ReportRequest
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.PostComment

private suspend fun PostDetailActivity.reportCommentFromMenu(comment: PostComment, type: ReportType) {
    val request = ReportRequest(type.value, type.value)
    RetrofitClient.apiService.reportComment(comment.id, request)
}
