package com.fendevex.live.ui.community

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.MainActivity
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.TestBackend.waitUntil
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.CreatePostRequest
import com.fendevex.live.data.model.MediaItem
import com.fendevex.live.data.model.Post
import com.fendevex.live.data.model.User
import com.fendevex.live.stub.eq
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

// What the community tests share: authors and posts made through the stand-in, its rows, screens, list rows and dialogs.
val api get() = RetrofitClient.apiService
fun <T> call(block: suspend () -> T): T = runBlocking { block() }

/** A new user who publishes [content]; the session stays theirs until the next login. */
fun author(content: String, media: List<MediaItem>? = null): Pair<User, Post> =
    TestBackend.login() to publish(content, media)

fun publish(content: String, media: List<MediaItem>? = null): Post =
    call { api.createPost(CreatePostRequest(0, content, mediaList = media)) }.data!!

/** The stand-in's rows of [table] matching every pair. */
fun rows(table: String, vararg match: Pair<String, Any?>) = TestBackend.standIn.state.let { s ->
    synchronized(s) { s.rows(table).filter { r -> match.all { (k, v) -> eq(r[k], v) } } }
}

/** MainActivity on its community tab, and the page [index] (0 follow, 1 discover, 2 nearby). */
fun openTab(index: Int): Pair<ActivityController<MainActivity>, CommunityTabFragment> {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    controller.get().click(R.id.navCommunity)
    return controller to tab(controller, index)
}

fun tab(controller: ActivityController<MainActivity>, index: Int): CommunityTabFragment {
    var tab: CommunityTabFragment? = null
    waitUntil("community page $index") {
        val community = controller.get().supportFragmentManager.fragments.filterIsInstance<CommunityFragment>().firstOrNull()
        tab = community?.childFragmentManager?.findFragmentByTag("f$index") as? CommunityTabFragment
        tab?.view != null
    }
    return tab!!
}

fun CommunityTabFragment.rv(): RecyclerView = requireView().findViewById(R.id.rvPosts)
fun RecyclerView.posts(): List<Post> = (adapter as PostsAdapter).currentList

/** The laid-out row view of adapter position [position]. */
fun row(rv: RecyclerView, position: Int): View {
    rv.scrollToPosition(position)
    waitUntil("row $position") { rv.findViewHolderForAdapterPosition(position) != null }
    return rv.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The list row showing [post]. */
fun postRow(rv: RecyclerView, post: Post): View {
    waitUntil("post ${post.id} listed") { rv.posts().any { it.id == post.id } }
    return row(rv, rv.posts().indexOfFirst { it.id == post.id })
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/** The latest dialog: AppDialog's options and confirms, ContentReportDialog's panels. */
private fun alert(): AlertDialog {
    waitUntil("dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
    return ShadowDialog.getLatestDialog() as AlertDialog
}
fun options(): List<String> = alert().listView.let { l -> (0 until l.count).map { "${l.adapter.getItem(it)}" } }
fun pick(label: String) = shadowOf(alert().listView).performItemClick(options().indexOf(label))
/** Taps the positive button; the dialog delivers the click through the main looper. */
fun confirm() {
    alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
fun <T : View> dialogView(id: Int): T = (ShadowDialog.getLatestDialog() as Dialog).findViewById(id)

/** Through ContentReportDialog: report, the type at [typeIndex] of ReportTypes.ALL, submit. */
fun report(typeIndex: Int) {
    dialogView<View>(R.id.btnReport).performClick()
    row(dialogView(R.id.rvReportTypes), typeIndex).performClick()
    dialogView<View>(R.id.btnSubmitReport).performClick()
}
