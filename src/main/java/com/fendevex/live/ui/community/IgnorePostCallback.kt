/*
 * Shared no-op for post callbacks whose events a screen leaves unhandled.
 */
package com.fendevex.live.ui.community

import com.fendevex.live.data.model.Post

/**
 * Callback that ignores the post it is given.
 */
internal object IgnorePostCallback : (Post) -> Unit {
            override fun invoke(post: Post) {}
        }
