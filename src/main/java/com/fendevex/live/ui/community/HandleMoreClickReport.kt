/*
 * Reports one post, sending the report type's value as both the type and the reason; failures
 * propagate to the caller.
 */
package com.fendevex.live.ui.community

import com.fendevex.live.data.api.ReportRequest
import com.fendevex.live.data.api.RetrofitClient

internal suspend fun handleMoreClickReport(postId: Int, type: ReportType) {
                        val request = ReportRequest(
                            reportType = type.value,
                            reason = type.value
                        )
                        RetrofitClient.apiService.reportPost(postId, request)
                    }
