/*
 * Persists the IDs of posts marked not interested as one comma-separated string in private shared
 * preferences. Adding an ID moves it to the end, and only the newest 500 are kept, so the order is
 * by time of marking.
 */
package com.fendevex.live.ui.community

import android.content.Context

object PostNotInterestedStore {
    private const val PREFS_NAME = "community_not_interested"
    private const val KEY_POST_IDS = "post_ids_v1"
    private const val MAX_COUNT = 500

    fun contains(context: Context, postId: Int): Boolean {
        return load(context).contains(postId)
    }

    fun add(context: Context, postId: Int) {
        val current = load(context).toMutableList()
        // Removing first keeps each ID once and makes a repeat count as the newest.
        current.remove(postId)
        current.add(postId)

        val trimmed = if (current.size > MAX_COUNT) {
            current.takeLast(MAX_COUNT)
        } else {
            current
        }

        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_POST_IDS, trimmed.joinToString(","))
            .apply()
    }

    private fun load(context: Context): Set<Int> {
        val raw = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_POST_IDS, "")
            .orEmpty()

        if (raw.isBlank()) return emptySet()

        // Pieces that don't parse as integers are skipped rather than failing the load.
        return raw.split(",")
            .mapNotNull { it.toIntOrNull() }
            .toSet()
    }
}
