/*
 * Shared no-op for position callbacks whose events a screen does not handle.
 */
package com.fendevex.live.ui.community

/**
 * Click callback that ignores the position.
 */
internal object IgnorePositionCallback : (Int) -> Unit {
            override fun invoke(position: Int) {}
        }
