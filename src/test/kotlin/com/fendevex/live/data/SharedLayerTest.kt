/*
 * Tests the shared data layer. They check how response envelopes decide success and unwrap data,
 * how list envelopes fall back to alternative JSON keys, and how PreferenceUtil tracks login
 * state, clears a user and caps search history. JSON is parsed with a plain Gson instance.
 */
package com.fendevex.live.data

import com.fendevex.live.data.model.ApiResponse
import com.fendevex.live.data.model.CarouselListEnvelope
import com.fendevex.live.data.model.LiveStreamListEnvelope
import com.fendevex.live.data.model.StandardResponse
import com.fendevex.live.utils.PreferenceUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedLayerTest {

    private val gson = Gson()
    /**
     * The anonymous TypeToken subclass captures the reified type, so Gson receives the full
     * generic type, such as ApiResponse<Map<String, String>>, rather than a raw class.
     */
    private inline fun <reified T> parse(json: String): T = gson.fromJson(json, object : TypeToken<T>() {}.type)

    @Test
    fun envelopesSucceedOnlyOnCode200AndUnwrapTheirData() {
        val ok = parse<ApiResponse<Map<String, String>>>("""{"code":200,"message":"ok","data":{"a":"1"}}""")
        assertTrue(ok.isSuccess())
        assertEquals("1", ok.actualData!!["a"])
        // The data is the same as above and only the code differs, so success depends on code
        // alone.
        val failed = parse<ApiResponse<Map<String, String>>>("""{"code":400,"message":"bad","data":{"a":"1"}}""")
        assertFalse(failed.isSuccess())

        assertEquals("v", parse<StandardResponse<String>>("""{"code":200,"data":"v"}""").unwrap())
        // A non-200 unwrap throws with the server's message as the exception message.
        val e = assertThrows(IllegalStateException::class.java) {
            parse<StandardResponse<String>>("""{"code":500,"message":"down","data":"v"}""").unwrap()
        }
        assertEquals("down", e.message)
        // Code 200 with no data still throws.
        assertThrows(IllegalStateException::class.java) { parse<StandardResponse<String>>("""{"code":200}""").unwrap() }
    }

    @Test
    fun listsFallBackToTheirAlternativeKeys() {
        // live_streams is present but empty, so the items list is used and yields the ids [7].
        val streams = parse<LiveStreamListEnvelope>("""{"code":200,"data":{"live_streams":[],"items":[{"id":7,"title":"t"}]}}""")
        assertEquals(listOf(7), streams.actualStreams().map { it.id })
        // With no data at all the result is an empty list, not null.
        assertTrue(parse<LiveStreamListEnvelope>("""{"code":200}""").actualStreams().isEmpty())

        val carousel = parse<CarouselListEnvelope>(
            """{"code":200,"data":[{"image_url":"","image":"/b.png","link":"https://x/"}]}"""
        ).actualCarousels().single()
        // The blank image_url falls back to image, and link becomes actualLinkUrl.
        assertEquals("/b.png", carousel.actualImageUrl)
        assertEquals("https://x/", carousel.actualLinkUrl)
    }

    @Test
    fun loginStateAndClearUserKeepTheDeviceSettings() {
        val context = RuntimeEnvironment.getApplication()
        // Expects no stored login at the start, since Robolectric gives each test a fresh
        // application.
        assertFalse(PreferenceUtil.isLoggedIn())
        assertNull(PreferenceUtil.getUserId())

        PreferenceUtil.saveUserToken("tok")
        PreferenceUtil.saveUserId(5)
        PreferenceUtil.setAutoPreviewMode("never")
        assertTrue(PreferenceUtil.isLoggedIn())
        assertEquals(5, PreferenceUtil.getUserId())

        PreferenceUtil.clearUser()
        assertFalse(PreferenceUtil.isLoggedIn())
        assertNull(PreferenceUtil.getUserId())
        // The auto-preview mode survives clearUser.
        assertEquals("never", PreferenceUtil.getAutoPreviewMode())

        PreferenceUtil.saveSearchHistory(context, (1..12).map { "k$it" })
        // Twelve saved entries read back as the first ten.
        assertEquals((1..10).map { "k$it" }, PreferenceUtil.getSearchHistory(context))
    }
}
