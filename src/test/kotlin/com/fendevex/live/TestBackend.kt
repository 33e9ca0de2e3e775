package com.fendevex.live

import android.os.Looper
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.CodeLoginRequest
import com.fendevex.live.data.model.SendCodeRequest
import com.fendevex.live.data.model.User
import com.fendevex.live.stub.BackendStandIn
import com.fendevex.live.utils.PreferenceUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicInteger

/** The backend stand-in for the tests, started once on a free loopback port, and what job tests share. */
object TestBackend {

    /** Touch it before the app's first request: it points RetrofitClient at the stand-in. */
    val standIn: BackendStandIn by lazy {
        BackendStandIn().start().also { System.setProperty("api.base.url", it.url) }
    }

    private val phones = AtomicInteger((System.nanoTime() % 100_000_000).toInt())

    /** A fresh phone number, so each test has its own user. */
    fun newPhone(): String = "139%08d".format(phones.incrementAndGet() % 100_000_000)

    /** Signs a new user in through the stand-in's routes and stores the session as LoginActivity does. */
    fun login(phone: String = newPhone()): User = runBlocking {
        standIn
        val api = RetrofitClient.apiService
        api.sendCode(SendCodeRequest(phone))
        val response = api.loginByCode(CodeLoginRequest(phone, standIn.lastCode(phone)!!))
        PreferenceUtil.saveUserToken(response.token)
        PreferenceUtil.saveUserId(response.user.id)
        PreferenceUtil.saveUsername(response.user.username)
        response.user.phone?.let { PreferenceUtil.savePhone(it) }
        response.user
    }

    /** Lets the main looper and the app's IO work run until [done] holds (10 s at most). */
    fun waitUntil(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }
}
