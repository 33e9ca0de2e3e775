/*
 * Drives the notification settings screen and the two notification workers under Robolectric, for
 * a user that setUp logs in. Scheduling is checked through the state of WorkManager unique work.
 * Behaviour is checked by calling each worker's doWork directly and reading the shadow
 * NotificationManager's list. The tests and the code under test share the "notification_prefs"
 * SharedPreferences. Tests write switches there before a worker runs, and read back what the
 * screen wrote after a click.
 */
package com.fendevex.live.ui.settings

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.fendevex.live.App
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.User
import com.fendevex.live.ui.home.MyReservationsViewModel
import com.fendevex.live.ui.profile.MessageCenterActivity
import com.fendevex.live.utils.InteractionNotificationWorker
import com.fendevex.live.utils.LiveNotificationHelper
import com.fendevex.live.utils.LiveReminderWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Interaction notifications, live-start reminders, the background check, and the notification settings screen. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read fetches the preferences again and sees what the activity or a worker
     * has just committed.
     */
    private val prefs get() = app.getSharedPreferences("notification_prefs", Context.MODE_PRIVATE)
    private val manager get() = app.getSystemService(NotificationManager::class.java)
    /**
     * Robolectric's record of every notification posted and not yet cancelled; manager.cancelAll()
     * empties it, which the tests use to start a fresh check.
     */
    private val notifications get() = shadowOf(manager).allNotifications
    private lateinit var me: User

    /**
     * Login runs first so a user token exists. The test WorkManager must be installed before any
     * screen or App.onCreate asks WorkManager for its instance, so that their scheduling lands in
     * this instance.
     */
    @Before fun setUp() {
        me = TestBackend.login()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    /**
     * Gives null when nothing was ever enqueued under the name, and also when more than one entry
     * exists, since singleOrNull does not pick one. After a denied permission this is null; after
     * the master switch goes on it is ENQUEUED; after it goes off it is CANCELLED.
     */
    private fun uniqueWork(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().singleOrNull()?.state
    /**
     * commit() writes synchronously, so a worker run on the next line already reads the new
     * values.
     */
    private fun switches(vararg kv: Pair<String, Boolean>) = prefs.edit().apply { kv.forEach { (k, v) -> putBoolean(k, v) } }.commit()

    @Test fun notificationSettingsSwitchesPermissionAndDoNotDisturb() {
        val controller = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup()
        val a = controller.get()
        fun shown(id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE
        // Fresh preferences leave the master switch off, so the per-type switches start hidden.
        assertFalse(shown(R.id.layoutSubGroups))

        a.findViewById<View>(R.id.switchMaster).performClick() // no POST_NOTIFICATIONS yet: asked, then denied
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Robolectric only records the permission request, so the test feeds the denial back
        // itself; the master switch must then stay off and nothing may be enqueued.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(prefs.getBoolean("notif_master", false))
        assertEquals(null, uniqueWork(InteractionNotificationWorker.WORK_NAME))

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        a.findViewById<View>(R.id.switchMaster).performClick()
        assertTrue(prefs.getBoolean("notif_master", false) && shown(R.id.layoutSubGroups))
        assertEquals(WorkInfo.State.ENQUEUED, uniqueWork(InteractionNotificationWorker.WORK_NAME))

        // The getBoolean defaults below are the opposite of the expected values, so each assertion
        // proves a value was written: like goes from off to on, live reservation from on to off.
        a.findViewById<View>(R.id.switchLike).performClick()
        a.findViewById<View>(R.id.switchLiveReservation).performClick()
        assertTrue(prefs.getBoolean("notif_like", false))
        assertFalse(prefs.getBoolean("notif_live_reservation", true))

        a.findViewById<View>(R.id.switchDnd).performClick()
        assertTrue(prefs.getBoolean("notif_dnd", false) && shown(R.id.layoutDndTime))
        // With no stored times, the do-not-disturb window shows 22:00 - 08:00.
        assertEquals("22:00 - 08:00", a.findViewById<TextView>(R.id.tvDndStatus).text)
        a.findViewById<View>(R.id.rowDndStart).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(23, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // The main looper is idled so the dialog's callback has run and saved its values before
        // the preferences are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(23 to 30, prefs.getInt("notif_dnd_start_hour", 0) to prefs.getInt("notif_dnd_start_min", 0))
        assertEquals("23:30 - 08:00", a.findViewById<TextView>(R.id.tvDndStatus).text)

        // Turning the master switch off again also cancels the poll, which is why its unique work
        // reads CANCELLED rather than null.
        a.findViewById<View>(R.id.switchMaster).performClick()
        assertFalse(prefs.getBoolean("notif_master", true))
        assertEquals(WorkInfo.State.CANCELLED, uniqueWork(InteractionNotificationWorker.WORK_NAME))
    }

    @Test fun backgroundPermissionCheckFeedsTheBanners() {
        val controller = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup()
        val a = controller.get()
        fun shown(id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE
        assertTrue(shown(R.id.bannerBgPermission) && !shown(R.id.bannerPermissionDenied))
        // In a fresh Robolectric app, battery optimisation is not ignored, so the background
        // banner shows with that item marked.
        assertTrue(a.findViewById<TextView>(R.id.tvBgPermissionDetail).text.contains("❌ 电池优化"))

        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        // The check is only repeated on resume, so each change to a system service needs a pause
        // and resume before the banners change.
        controller.pause().resume()
        assertFalse(shown(R.id.bannerBgPermission))

        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        controller.pause().resume()
        // Turning notifications off brings the background banner back too, beside the denied
        // banner, even though battery optimisation is still ignored.
        assertTrue(shown(R.id.bannerPermissionDenied) && shown(R.id.bannerBgPermission))
    }

    @Test fun interactionNotificationsForNewMessagesOnly() {
        switches("notif_master" to true, "notif_like" to true)
        (app as App).onCreate() // a stored token and the master switch: the poll is (re)scheduled at start
        assertEquals(WorkInfo.State.ENQUEUED, uniqueWork(InteractionNotificationWorker.WORK_NAME))

        val state = TestBackend.standIn.state
        fun from(id: Int) = state.get("users", id, "")
        // This locks the same object that the server's dispatcher locks around each request, so
        // the rows never change while a request is being served.
        fun message(fromId: Int, type: String) = synchronized(state) { state.notify(me.id, from(fromId), type, "t-$type-$fromId", "c") }
        // Runs the worker on the test thread without going through WorkManager, so each call is
        // one poll.
        fun runWorker() = TestListenableWorkerBuilder<InteractionNotificationWorker>(app).build().doWork()
        fun titles() = notifications.map { shadowOf(it).contentTitle.toString() }

        synchronized(state) { state.follow(from(2), me.id) }
        message(3, "like")
        runWorker()
        // A follow from user 2 and a like from user 3 give two notifications, the follower one
        // first. notif_fan is never written before this point, so follower notifications are on by
        // default.
        assertEquals(listOf("新增粉丝", "t-like-3"), titles())
        val tap = shadowOf(notifications.first().contentIntent).savedIntent
        assertEquals(MessageCenterActivity::class.java.name, tap.component?.className)

        manager.cancelAll()
        // Both messages were already notified, so this run posts nothing. The empty check a few
        // lines down covers this run and the next one together.
        runWorker() // nothing new: nothing posted again
        switches("notif_fan" to false)
        synchronized(state) { state.follow(from(3), me.id) }
        // The new follow from user 3 is silent because notif_fan is now off.
        runWorker()
        assertTrue(notifications.isEmpty())

        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // The window is one hour either side of now and wraps with % 24: at hour 0 it runs from 23
        // to 1, so the current time always falls inside it.
        prefs.edit().putBoolean("notif_dnd", true).putInt("notif_dnd_start_hour", (hour + 23) % 24)
            .putInt("notif_dnd_end_hour", (hour + 1) % 24).commit()
        message(2, "comment")
        runWorker()
        assertTrue(notifications.isEmpty()) // inside the do-not-disturb window

        prefs.edit().putBoolean("notif_dnd", false).commit()
        runWorker()
        // The comment held back during do-not-disturb is posted once the window is switched off.
        // So a suppressed message is not counted as already notified.
        assertEquals(listOf("t-comment-2"), titles())
    }

    @Test fun liveReminderScheduledAndCancelledWithTheReservation() {
        switches("notif_master" to true)
        val match = runBlocking { RetrofitClient.apiService.getMatchByLiveStreamId(3).actualData!! } // tomorrow
        val reservations = MyReservationsViewModel(app)
        var reserved: Boolean? = null
        // The callback comes back on another thread, so the test polls `reserved` with waitUntil
        // before asserting.
        reservations.reserve(match.id, match) { reserved = it }
        TestBackend.waitUntil("reserved") { reserved != null }
        assertEquals(true, reserved)
        // The reminder is unique work named after the match id, which is how the cancellation
        // below can reach the same job.
        assertEquals(WorkInfo.State.ENQUEUED, uniqueWork("live_reminder_${match.id}"))

        val input = Data.Builder().putInt(LiveReminderWorker.KEY_MATCH_ID, match.id).putString(LiveReminderWorker.KEY_MATCH_TITLE, match.title).build()
        // The worker runs directly with the inputs the schedule would carry, so the reminder shows
        // at once instead of before the match.
        TestListenableWorkerBuilder<LiveReminderWorker>(app).setInputData(input).build().doWork()
        val reminder = notifications.single()
        assertEquals(LiveNotificationHelper.CHANNEL_ID, reminder.channelId)
        assertEquals("${match.title} 将在15分钟后开播，点击进入直播间", shadowOf(reminder).contentText.toString())

        manager.cancelAll()
        switches("notif_live_reservation" to false) // switched off after scheduling: the reminder stays silent
        TestListenableWorkerBuilder<LiveReminderWorker>(app).setInputData(input).build().doWork()
        // The live-reservation switch is read when the worker runs, not when the work is
        // scheduled.
        assertTrue(notifications.isEmpty())

        var cancelled: Boolean? = null
        reservations.cancelReservation(match.id) { cancelled = it }
        TestBackend.waitUntil("cancelled") { cancelled != null }
        // Cancelling the reservation also cancels the reminder's unique work.
        assertEquals(WorkInfo.State.CANCELLED, uniqueWork("live_reminder_${match.id}"))
    }
}
