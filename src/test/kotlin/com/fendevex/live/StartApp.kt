package com.fendevex.live

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: starts the backend stand-in and opens the app from its launcher (App, then
 * MainActivity) in Robolectric, the way a user opens it, and prints what the opening screen shows.
 * Not a test (surefire's default patterns leave it out): run it with `-Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        println("Backend stand-in: ${TestBackend.standIn.url}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = mutableListOf<String>()
        TestBackend.waitUntil("the home tab's streams") {
            texts.clear()
            collect(activity.window.decorView, texts)
            texts.size > 20
        }
        println("${activity.javaClass.simpleName} shows:")
        texts.forEach { println("  $it") }
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString().replace('\n', ' ')
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
