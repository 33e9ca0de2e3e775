/*
 * Fetches the follow status for a user and shows the follow button whether or not the fetch
 * succeeds.
 */
package com.fendevex.live.ui.community

import android.view.View
import com.fendevex.live.data.api.RetrofitClient

private suspend fun PostDetailActivity.loadFollowStatus(userId: Int) {
    try {
        val response = RetrofitClient.apiService.getFollowStatus(userId)
        updateFollowButton(response.isFollowing)
        binding.btnFollow.visibility = View.VISIBLE
    } catch (_: Exception) {
        updateFollowButton(false)
        binding.btnFollow.visibility = View.VISIBLE
    }
}
