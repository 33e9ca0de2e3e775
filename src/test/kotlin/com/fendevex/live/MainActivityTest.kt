package com.fendevex.live

import com.fendevex.live.ui.community.CommunityFragment
import com.fendevex.live.ui.home.HomeFragment
import com.fendevex.live.ui.mall.MallFragment
import com.fendevex.live.ui.profile.ProfileFragment
import com.fendevex.live.utils.PreferenceUtil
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

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        // Touching standIn starts it and sets api.base.url before the app makes any request.
        TestBackend.standIn
    }

    @Test
    fun startsOnHomeAndTheBottomBarOpensEachTab() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = listOf(R.id.navHome, R.id.navCommunity, R.id.navMall, R.id.navProfile).map { activity.findViewById<android.view.View>(it) }
        val types = listOf(HomeFragment::class.java, CommunityFragment::class.java, MallFragment::class.java, ProfileFragment::class.java)

        // single() throws unless exactly one fragment is visible, so the check also proves that
        // the other tabs are hidden.
        fun shown() = activity.supportFragmentManager.fragments.single { it.isVisible }
        assertTrue(types[0].isInstance(shown()))
        assertTrue(binding[0].isSelected)
        // The loop ends on index 0 so that returning to home is checked too.
        for (i in listOf(1, 2, 3, 0)) {
            binding[i].performClick()
            TestBackend.waitUntil("tab $i") { types[i].isInstance(shown()) }
            // Exactly the clicked item, and no other, must be selected.
            assertEquals(listOf(i), binding.indices.filter { binding[it].isSelected })
        }
        // the tabs are kept: going back to home shows the same fragment again
        assertEquals(4, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun a401FromTheBackendSendsTheUserToLogin() {
        // Logging in first creates a user and stored session, which the bad token then overwrites.
        TestBackend.login()
        PreferenceUtil.saveUserToken("expired-token")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        TestBackend.waitUntil("login opened") {
            shadowOf(activity).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name
        }
        assertFalse(PreferenceUtil.isLoggedIn())
    }
}
