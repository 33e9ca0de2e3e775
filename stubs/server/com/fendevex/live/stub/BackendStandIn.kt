// The backend's stand-in (a replacement of a server that can't be had): every ApiService route on MockWebServer, loopback only.
package com.fendevex.live.stub

import com.alipay.sdk.app.PayTask
import com.google.gson.JsonParseException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.File
import java.net.InetAddress
import java.net.URLEncoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import kotlin.random.Random

/**
 * Start with `BackendStandIn().start()` (a free port) and point the app at [url] with the system property api.base.url.
 * Tests read SMS codes with [lastCode], move a paid order on with [ship] and reach the data through [state].
 */
class BackendStandIn(seed: File = File("stubs/server/seed.json")) {
    val state = StandInState(seed)
    private val server = MockWebServer()
    val url: String get() = "http://127.0.0.1:${server.port}/"

    fun start(port: Int = 0) = apply {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(state) { serve(request) }
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
    }

    fun shutdown() = server.shutdown()

    /** The last SMS code sent to [phone] (also printed on the console). */
    fun lastCode(phone: String): String? = synchronized(state) { state.codes[phone] }

    /** Ships a paid order (status 1 -> 2 with a tracking number): no route does it. */
    fun ship(orderId: Int) = synchronized(state) {
        val o = state.get("orders", orderId, "订单")
        check(o.int("status") == 1) { "order $orderId is not paid" }
        o["status"] = 2
        o["tracking_number"] = "SF%010d".format(orderId)
    }

    class Call(val req: RecordedRequest, val args: List<String>, val me: J?, val token: String?) {
        val body: J by lazy { parse(req.body.clone().readUtf8()) }
        val u: J get() = me!!
        val uid: Int get() = u.int("id")
        fun arg(i: Int = 0) = args[i].toInt()
        fun q(k: String) = req.requestUrl?.queryParameter(k)
        fun qi(k: String) = q(k)?.toIntOrNull()
        fun page() = (qi("page") ?: 1).coerceAtLeast(1)
        fun size(def: Int) = (qi("page_size") ?: def).coerceAtLeast(1)
        fun <T> paged(all: List<T>, def: Int) = all.drop((page() - 1) * size(def)).take(size(def))
        fun need(k: String, what: String) = body.text(k).ifEmpty { throw Fail(400, "请填写$what") }
    }

    private class Route(val method: String, val path: Regex, val auth: Boolean, val handle: Call.() -> Any?)

    private fun route(spec: String, auth: Boolean, handle: Call.() -> Any?) =
        spec.split(" ").let { (m, p) -> Route(m, Regex(p.replace("#", "(\\d+)").replace("*", "([^/]+)")), auth, handle) }
    private fun pub(spec: String, handle: Call.() -> Any?) = route(spec, false, handle)
    private fun auth(spec: String, handle: Call.() -> Any?) = route(spec, true, handle)

    private fun serve(req: RecordedRequest): MockResponse {
        val path = req.requestUrl?.encodedPath ?: return json(400, err("Bad request"))
        val token = req.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        val me = state.userByToken(token)
        for (r in routes) {
            val m = r.path.matchEntire(path)?.takeIf { r.method == req.method } ?: continue
            if (r.auth && me == null) return json(401, err("未登录或登录已过期"))
            return try {
                when (val out = r.handle(Call(req, m.groupValues.drop(1), me, token))) { is MockResponse -> out; else -> json(200, out) }
            } catch (e: Fail) {
                json(e.code, err(e.message))
            } catch (e: JsonParseException) {
                json(400, err("请求格式错误"))
            }
        }
        return json(404, err("Not Found"))
    }

    private fun json(code: Int, body: Any?) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))
    private fun err(message: String?) = obj("detail" to message, "message" to message)
    private fun ok(data: Any?, message: String = "success") = obj("code" to 200, "message" to message, "data" to data)

    // ---------- helpers shared by several routes ----------

    private fun Call.checkCode(phone: String, code: String) {
        if (phone.isEmpty() || code.isEmpty() || state.codes[phone] != code) throw Fail(400, "验证码错误或已过期")
    }

    private fun Call.login(user: J): J {
        val token = UUID.randomUUID().toString().replace("-", "")
        state.add("sessions", obj("user_id" to user.int("id"), "token" to token, "device_name" to (req.getHeader("User-Agent") ?: "Android"),
            "os_version" to "Android", "ip_address" to "127.0.0.1", "last_login_at" to state.now()))
        return obj("token" to token, "user" to state.userView(user), "message" to "登录成功")
    }

    private fun Call.other(userId: Int) = state.get("users", userId, "用户").int("id").also { if (it == uid) throw Fail(400, "不能对自己进行此操作") }
    private fun Call.unfollow(userId: Int) = state.rows("follows").removeAll { eq(it["follower_id"], uid) && eq(it["followed_id"], userId) }
    private fun Call.person(p: J) = obj("user_id" to p["id"], "nickname" to state.name(p), "username" to p["username"], "avatar" to p["avatar"],
        "bio" to p["signature"], "is_following" to state.following(me, p.int("id")))

    private fun Call.feed() = state.rows("posts").filter { p -> me == null || state.find("blocks", "user_id" to uid, "blocked_id" to p["user_id"]) == null }
        .sortedByDescending { it.int("id") }
    private fun Call.posts(all: List<J>, def: Int) = obj("posts" to paged(all, def).map { state.postView(it, me) }, "total" to all.size)
    /** A report of a post or of a comment, by [target]'s ids; the reply names the report and the target's first id. */
    private fun Call.report(vararg target: Pair<String, Int>): J {
        val r = state.add("reports", obj(*target, "user_id" to uid, "report_type" to need("report_type", "举报类型"),
            "reason" to body.str("reason"), "created_at" to state.now()))
        return ok(obj("report_id" to r["id"], target.first()), "举报成功")
    }

    private fun Call.mine(table: String, what: String) = state.find(table, "id" to arg(), "user_id" to uid) ?: throw Fail(404, "${what}不存在")
    private fun expect(o: J, status: Int) { if (o.int("status") != status) throw Fail(400, "订单状态不正确（状态：${o.int("status")}）") }
    private fun Call.orderReply(o: J, message: String) = obj("message" to message, "order" to state.orderView(o))

    private fun Call.addressBody() = listOf("name" to "收货人", "phone" to "手机号", "province" to "省份", "city" to "城市",
        "district" to "区县", "address" to "详细地址").associate { (k, what) -> k to need(k, what) }

    private fun Call.settings() = settingsOf(uid)
    private fun settingsOf(userId: Int?) = state.find("settings", "user_id" to userId) ?: obj("user_id" to userId, "profile_visibility" to "所有人",
        "comment_permission" to "所有人", "fav_visible" to true).also { state.rows("settings") += it }

    /** 403 unless the owner's privacy settings let the viewer in ("仅关注者": users the owner follows) and the owner has not blocked the viewer */
    private fun Call.visible(owner: J, what: String = "profile_visibility") = owner.also {
        val id = owner.int("id")
        val viewer = me?.int("id")
        val allowed = id == viewer || state.find("blocks", "user_id" to id, "blocked_id" to viewer) == null && when (what) {
            "fav_visible" -> settingsOf(id).bool("fav_visible")
            else -> when (settingsOf(id).str("profile_visibility")) { "仅自己" -> false; "仅关注者" -> state.following(owner, viewer ?: 0); else -> true }
        }
        if (!allowed) throw Fail(403, if (what == "fav_visible") "该用户未公开收藏" else "该用户设置了隐私权限")
    }

    private fun hotSearches() = state.rows("hot_searches").sortedByDescending { it.int("search_count") }.take(10).mapIndexed { i, h ->
        h.pick("id", "keyword", "search_count", "trend", "is_manual", "updated_at").apply { this["rank"] = i + 1; this["score"] = h.int("search_count").toDouble() }
    }

    private fun countSearch(keyword: String) {
        val h = state.rows("hot_searches").firstOrNull { it.str("keyword").equals(keyword, true) }
            ?: state.add("hot_searches", obj("keyword" to keyword, "search_count" to 0, "trend" to "new", "is_manual" to 0))
        h["search_count"] = h.int("search_count") + 1
        h["updated_at"] = state.now()
    }

    private fun Call.upload(): J {
        val boundary = req.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary") ?: throw Fail(400, "请使用 multipart/form-data 上传")
        MultipartReader(req.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                if (!disposition.contains("name=\"file\"")) continue
                val ext = Regex("filename=\"[^\"]*?(\\.[A-Za-z0-9]+)\"").find(disposition)?.groupValues?.get(1).orEmpty()
                val name = "upload_${state.uploads.size + 1}$ext"
                state.uploads[name] = (part.headers["Content-Type"] ?: "application/octet-stream") to part.body.readByteArray()
                return obj("url" to "${url}uploads/$name", "filename" to name)
            }
        }
        throw Fail(400, "缺少上传文件 file")
    }

    private fun commentSocket(streamId: Int) = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) { synchronized(state) { state.sockets.getOrPut(streamId) { mutableSetOf() } += webSocket } }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null); drop(webSocket) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)
        private fun drop(webSocket: WebSocket) { synchronized(state) { state.sockets[streamId]?.remove(webSocket) } }
    })

    // ---------- the routes ----------

    private val routes: List<Route> = listOf(
        // 登录与账号
        pub("POST /api/user/send-code") {
            val phone = body.text("phone")
            if (!PHONE.matches(phone)) throw Fail(400, "手机号格式不正确")
            val code = "%06d".format(Random.nextInt(1_000_000))
            state.codes[phone] = code
            println("[backend stand-in] SMS code for $phone: $code")
            obj("message" to "验证码已发送")
        },
        pub("POST /api/user/login-by-code") {
            val phone = body.text("phone")
            checkCode(phone, body.text("code"))
            state.codes.remove(phone)
            login(state.find("users", "phone" to phone) ?: state.add("users", obj("phone" to phone, "nickname" to "用户${phone.takeLast(4)}", "points" to 0))
                .also { it["username"] = "user${it["id"]}" })
        },
        pub("POST /api/user/login") {
            val password = body.text("password")
            login(state.rows("users").firstOrNull { password.isNotEmpty() && it.str("username") == body.text("username") && it.str("password") == password }
                ?: throw Fail(400, "用户名或密码错误"))
        },
        auth("GET /api/user/user") { state.userView(u) },
        pub("GET /api/users/#/profile") { state.profileView(visible(state.get("users", arg(), "用户"))) },
        auth("PUT /api/user/update") {
            for (k in listOf("nickname", "avatar", "signature", "cover_image", "gender", "birthday", "region", "equipment")) body[k]?.let { u[k] = it }
            obj("user" to state.userView(u))
        },
        auth("POST /api/user/upload") { upload() },
        pub("GET /uploads/*") {
            val (type, bytes) = state.uploads[args[0]] ?: throw Fail(404, "文件不存在")
            MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(bytes))
        },
        auth("POST /api/user/bind-phone") {
            val phone = body.text("phone")
            checkCode(phone, body.text("code"))
            if (state.rows("users").any { it.str("phone") == phone && it !== u }) throw Fail(400, "该手机号已被其他账号绑定")
            u["phone"] = phone
            obj("message" to "绑定成功")
        },
        auth("POST /api/user/verify-phone-code") { checkCode(u.text("phone"), body.text("code")); obj("message" to "验证成功") },
        auth("POST /api/user/change-phone") {
            checkCode(u.text("phone"), body.text("old_code"))
            val phone = body.text("new_phone")
            if (!PHONE.matches(phone)) throw Fail(400, "手机号格式不正确")
            checkCode(phone, body.text("new_code"))
            if (state.find("users", "phone" to phone) != null) throw Fail(400, "该手机号已被绑定")
            u["phone"] = phone
            obj("message" to "换绑成功")
        },
        auth("POST /api/user/real-name-verify") {
            val name = need("real_name", "真实姓名")
            if (!Regex("\\d{17}[\\dXx]").matches(body.text("id_card"))) throw Fail(400, "身份证号格式不正确")
            u["real_name"] = name
            u["id_card"] = body.text("id_card")
            obj("message" to "实名认证成功")
        },
        auth("POST /api/user/cancel-account") {
            checkCode(u.text("phone"), body.text("code"))
            state.rows("users").remove(u)
            state.rows("sessions").removeAll { eq(it["user_id"], uid) }
            obj("message" to "账号已注销")
        },
        auth("GET /api/user/devices") {
            obj("devices" to state.where("sessions", "user_id" to uid).map { s ->
                s.pick("id", "device_name", "os_version", "ip_address", "last_login_at").apply { this["is_current"] = s["token"] == token }
            })
        },
        auth("POST /api/user/devices/offline") {
            state.rows("sessions").remove(state.find("sessions", "id" to body.int("session_id"), "user_id" to uid) ?: throw Fail(404, "设备不存在"))
            obj("message" to "设备已下线")
        },
        auth("POST /api/user/devices/offline-all") {
            state.rows("sessions").removeAll { eq(it["user_id"], uid) && it["token"] != token }
            obj("message" to "其他设备已全部下线")
        },

        // 积分与签到
        auth("GET /api/user/points") { obj("points" to u.int("points")) },
        auth("GET /api/user/points/history") {
            val all = state.where("points_log", "user_id" to uid).reversed()
            obj("total" to all.size, "page" to page(), "page_size" to size(50),
                "data" to paged(all, 50).map { it.pick("id", "points", "type", "description", "related_id", "created_at") })
        },
        auth("POST /api/user/points/signin") {
            if (state.find("signins", "user_id" to uid, "date" to state.today()) != null) throw Fail(400, "今天已经签到过了")
            state.rows("signins") += obj("user_id" to uid, "date" to state.today())
            state.points(u, SIGN_IN_POINTS, "signin", "每日签到", null)
            obj("message" to "签到成功", "points_earned" to SIGN_IN_POINTS, "total_points" to u.int("points"), "consecutive_days" to state.signInStreak(uid))
        },
        auth("GET /api/user/points/signin/status") {
            obj("has_signed_in" to (state.find("signins", "user_id" to uid, "date" to state.today()) != null), "consecutive_days" to state.signInStreak(uid))
        },

        // 首页：分类、直播、轮播、搜索
        pub("GET /api/categories") { ok(state.rows("categories").map { it.pick("id", "name") }) },
        pub("GET /api/live-streams") {
            val status = q("status")?.let { STREAM_STATUS.indexOf(it) }
            val all = state.rows("live_streams").filter { s ->
                (qi("category_id") == null || eq(s["category_id"], qi("category_id"))) && (status == null || eq(s["status"], status)) &&
                    q("keyword").let { k -> k.isNullOrBlank() || s.text("title").contains(k, true) }
            }.sortedWith(compareBy({ LIST_ORDER.indexOf(it.int("status")) }, { -it.int("viewer_count") }))
            ok(obj("total" to all.size, "page" to page(), "page_size" to size(20), "live_streams" to paged(all, 20).map { state.streamView(it) }))
        },
        pub("GET /api/live-streams/#") { state.streamView(state.get("live_streams", arg(), "直播"), withProducts = true) },
        pub("POST /api/live-streams/#/view") {
            val s = state.get("live_streams", arg(), "直播")
            s["view_count"] = s.int("view_count") + 1
            ok(obj("message" to "ok"))
        },
        pub("GET /api/carousels") {
            ok(state.rows("carousels").filter { c -> qi("is_product_carousel")?.let { eq(c["is_product_carousel"], it) } ?: true }
                .map { it.pick("title", "image_url", "image", "link_url", "link", "status") })
        },
        pub("GET /api/hot-searches") { obj("hot_searches" to hotSearches(), "from_cache" to false) },
        pub("GET /api/search") {
            val k = q("keyword")?.trim().orEmpty().ifEmpty { throw Fail(400, "请输入搜索关键词") }
            val type = q("type") ?: "all"
            countSearch(k)
            fun J.has(vararg keys: String) = keys.any { text(it).contains(k, true) }
            obj("live_streams" to state.rows("live_streams").filter { it.has("title", "description") }.map { state.streamView(it) }.takeIf { type in listOf("all", "live") },
                "products" to state.rows("products").filter { it.has("name", "description") }.map(state::productView).takeIf { type in listOf("all", "product") },
                "posts" to feed().filter { it.has("title", "content") }.map { state.postView(it, me) }.takeIf { type in listOf("all", "post") })
        },
        pub("GET /api/app-config") { ok(state.config.mapValues { (k, v) -> if (k.endsWith("_url") && v is String && v.startsWith("/")) url + v.drop(1) else v }) },

        // 赛事、比赛与预约
        pub("GET /api/events") { ok(state.rows("events").map { it.pick("id", "title", "description", "cover_image", "start_time", "end_time") }) },
        pub("GET /api/matches/by_live_stream/#") {
            ok(state.matchView(state.find("matches", "live_stream_id" to arg()) ?: throw Fail(404, "该直播没有关联的比赛")))
        },
        pub("GET /api/matches/search") {
            val k = q("keyword")?.trim().orEmpty().ifEmpty { throw Fail(400, "请输入搜索关键词") }
            ok(state.rows("matches").map(state::matchView).filter { m -> listOf("title", "player1_name", "player2_name").any { m.text(it).contains(k, true) } }
                .sortedBy { it.text("match_date") + it.text("match_time") })
        },
        pub("GET /api/matches") { ok(state.where("matches", "match_date" to q("date")).map(state::matchView).sortedBy { it.text("match_time") }) },
        auth("POST /api/user/matches/reserve") {
            val m = state.get("matches", body.int("match_id"), "比赛")
            if (state.find("reservations", "user_id" to uid, "match_id" to m["id"]) == null)
                state.rows("reservations") += obj("user_id" to uid, "match_id" to m.int("id"), "created_at" to state.now())
            ok(obj("match_id" to "${m["id"]}", "reservation_count" to "${state.count("reservations", "match_id" to m["id"])}"), "预约成功")
        },
        auth("GET /api/user/matches/reservations") {
            ok(state.where("reservations", "user_id" to uid).mapNotNull { state.find("matches", "id" to it["match_id"]) }.map(state::matchView)
                .sortedBy { it.text("match_date") + it.text("match_time") })
        },
        auth("DELETE /api/user/matches/reserve/#") {
            state.rows("reservations").removeAll { eq(it["user_id"], uid) && eq(it["match_id"], arg()) }
            ok(obj("match_id" to "${arg()}", "reservation_count" to "${state.count("reservations", "match_id" to arg())}"), "已取消预约")
        },

        // 球员
        pub("GET /api/players") { ok(state.rows("players").map(state::playerView)) },
        pub("GET /api/players/#/comments") {
            state.get("players", arg(), "球员")
            val all = state.where("player_comments", "player_id" to arg()).map { state.playerCommentView(it, me) }
                .sortedWith(when (q("sort")) { "top" -> compareBy({ -it.int("like_count") }, { -it.int("id") }); "earliest" -> compareBy { it.int("id") }; else -> compareBy { -it.int("id") } })
            ok(obj("total" to all.size, "items" to paged(all, 20)))
        },
        auth("POST /api/players/#/comments") {
            state.get("players", arg(), "球员")
            val rating = body.int("rating")
            if (rating !in 1..5) throw Fail(400, "评分须为 1-5 星")
            val c = state.add("player_comments", obj("player_id" to arg(), "user_id" to uid, "content" to need("content", "评论内容"),
                "rating" to rating, "created_at" to state.now()))
            ok(state.playerCommentView(c, me), "评论成功")
        },
        auth("POST /api/players/comments/#/like") {
            val c = state.get("player_comments", arg(), "评论")
            val liked = state.toggle("player_comment_likes", "comment_id" to c.int("id"), "user_id" to uid)
            ok(obj("is_liked" to liked, "like_count" to state.count("player_comment_likes", "comment_id" to c["id"])))
        },
        pub("GET /api/players/#/tier-votes") { state.get("players", arg(), "球员"); ok(state.tierVotes(arg(), me)) },
        auth("POST /api/players/#/tier-votes") {
            state.get("players", arg(), "球员")
            val tier = need("tier", "段位")
            state.rows("tier_votes").removeAll { eq(it["player_id"], arg()) && eq(it["user_id"], uid) }
            state.rows("tier_votes") += obj("player_id" to arg(), "user_id" to uid, "tier" to tier)
            ok(state.tierVotes(arg(), me), "投票成功")
        },
        pub("GET /api/players/#/rating") {
            val r = state.ratings(state.get("players", arg(), "球员").int("id"))
            ok(obj("total_count" to r.size, "avg_rating" to if (r.isEmpty()) 0.0 else state.round1(r.average()))
                .apply { for (s in 1..5) this["star$s"] = r.count { it == s } })
        },
        pub("GET /api/players/#/matches") {
            state.get("players", arg(), "球员")
            val all = state.playerMatches(arg()).map(state::matchView).sortedByDescending { it.text("match_date") + it.text("match_time") }
            ok(obj("total" to all.size, "items" to paged(all, 20)))
        },

        // 直播间：评论、活动投票
        pub("GET /api/live-streams/#/comments") {
            state.get("live_streams", arg(), "直播")
            val all = state.where("live_comments", "live_stream_id" to arg()).sortedByDescending { it.int("id") }
            obj("comments" to paged(all, 20).map(state::liveCommentView), "page" to page(), "page_size" to size(20), "total" to all.size)
        },
        auth("POST /api/live-streams/#/comments") {
            state.get("live_streams", arg(), "直播")
            val c = state.liveCommentView(state.add("live_comments", obj("live_stream_id" to arg(), "user_id" to uid, "content" to need("content", "评论内容"),
                "parent_id" to body["parent_id"], "status" to 1, "created_at" to state.now())))
            val frame = gson.toJson(c)
            state.sockets[arg()]?.forEach { it.send(frame) }
            obj("message" to "评论成功", "comment" to c)
        },
        pub("GET /api/ws/live-streams/#/comments") { state.get("live_streams", arg(), "直播"); commentSocket(arg()) },
        pub("GET /api/user/live-streams/#/activities") {
            state.get("live_streams", arg(), "直播")
            obj("activities" to state.where("activities", "live_stream_id" to arg()).map { state.activityView(it, me) })
        },
        auth("POST /api/user/activities/#/vote") {
            val a = state.get("activities", arg(), "活动")
            if (a.str("status") != "active") throw Fail(400, "活动已结束")
            @Suppress("UNCHECKED_CAST")
            val option = a.list("options").map { it as J }.firstOrNull { eq(it["id"], body.int("option_id")) } ?: throw Fail(400, "投票选项不存在")
            val cost = a.int("cost_per_vote")
            if (u.int("points") < cost) throw Fail(400, "积分不足，每票需要${cost}积分")
            state.points(u, -cost, "vote", "活动投票：${a.str("title")}", a.int("id"))
            state.rows("votes") += obj("activity_id" to a.int("id"), "option_id" to option.int("id"), "user_id" to uid, "created_at" to state.now())
            obj("message" to "投票成功，消耗${cost}积分", "remaining_points" to u.int("points"))
        },

        // 社区：帖子、评论、点赞、收藏、举报
        pub("GET /api/posts") {
            val tab = q("tab")
            if (tab == "follow" && me == null) throw Fail(401, "请先登录")
            posts(feed().filter { p -> (qi("category_id") == null || eq(p["category_id"], qi("category_id"))) && (tab != "follow" || state.following(me, p.int("user_id"))) }, 10)
        },
        pub("GET /api/posts/#") { state.postView(state.get("posts", arg(), "帖子"), me) },
        auth("POST /api/posts") {
            @Suppress("UNCHECKED_CAST")
            val media = body.list("media").map { it as J }.map { obj("type" to it.text("type"), "url" to it.text("url")) }
                .ifEmpty { body.list("images").map { obj("type" to "image", "url" to "$it") } }
            val content = body.text("content")
            if (content.isEmpty() && media.isEmpty()) throw Fail(400, "请填写帖子内容")
            val p = state.add("posts", obj("user_id" to uid, "title" to body.str("title"), "content" to content, "category_id" to body.int("category_id"),
                "images" to media.filter { it["type"] == "image" }.map { it["url"] }, "video" to media.firstOrNull { it["type"] == "video" }?.get("url"),
                "media" to media, "created_at" to state.now(), "ip_location" to (body.str("location") ?: u.str("region"))))
            ok(state.postView(p, me), "发布成功")
        },
        auth("DELETE /api/posts/#") {
            val p = state.get("posts", arg(), "帖子")
            if (!eq(p["user_id"], uid)) throw Fail(400, "只能删除自己的帖子")
            state.rows("posts").remove(p)
            obj("message" to "删除成功")
        },
        auth("POST /api/posts/#/like") {
            val p = state.get("posts", arg(), "帖子")
            val liked = state.toggle("post_likes", "post_id" to p.int("id"), "user_id" to uid)
            if (liked) state.notify(p.int("user_id"), u, "like", "收到新的点赞", "赞了你的帖子")
            obj("message" to if (liked) "点赞成功" else "已取消点赞", "is_liked" to liked, "like_count" to state.count("post_likes", "post_id" to p["id"]))
        },
        pub("GET /api/posts/#/likes") {
            state.get("posts", arg(), "帖子")
            ok(state.where("post_likes", "post_id" to arg()).reversed().take(qi("limit") ?: 5)
                .mapNotNull { state.find("users", "id" to it["user_id"])?.pick("id", "username", "nickname") })
        },
        pub("GET /api/posts/#/comments") {
            state.get("posts", arg(), "帖子")
            val all = state.where("post_comments", "post_id" to arg()).map { state.postCommentView(it, me) }
                .sortedWith(if (q("sort_by") == "time") compareBy { -it.int("id") } else compareBy({ -it.int("like_count") }, { -it.int("id") }))
            obj("comments" to paged(all, 5), "total" to all.size)
        },
        auth("POST /api/posts/#/comments") {
            val p = state.get("posts", arg(), "帖子")
            val parent = body.intOrNull("parent_id")?.let { state.find("post_comments", "id" to it, "post_id" to p["id"]) ?: throw Fail(404, "回复的评论不存在") }
            val c = state.add("post_comments", obj("post_id" to p.int("id"), "user_id" to uid, "parent_id" to parent?.get("id"),
                "content" to need("content", "评论内容"), "created_at" to state.now()))
            if (parent != null) state.notify(parent.int("user_id"), u, "reply", "收到新的回复", "回复了你的评论：${c["content"]}")
            else state.notify(p.int("user_id"), u, "comment", "收到新的评论", "评论了你的帖子：${c["content"]}")
            ok(state.postCommentView(c, me), "评论成功")
        },
        auth("POST /api/posts/#/comments/#/like") {
            val c = state.find("post_comments", "id" to arg(1), "post_id" to arg()) ?: throw Fail(404, "评论不存在")
            val liked = state.toggle("comment_likes", "comment_id" to c.int("id"), "user_id" to uid)
            obj("message" to if (liked) "点赞成功" else "已取消点赞", "is_liked" to liked, "like_count" to state.count("comment_likes", "comment_id" to c["id"]))
        },
        auth("POST /api/posts/#/favorite") {
            val p = state.get("posts", arg(), "帖子")
            val fav = state.toggle("post_favorites", "post_id" to p.int("id"), "user_id" to uid)
            obj("message" to if (fav) "收藏成功" else "已取消收藏", "is_favorited" to fav, "favorite_count" to state.count("post_favorites", "post_id" to p["id"]))
        },
        pub("GET /api/posts/#/favorite-status") {
            val p = state.get("posts", arg(), "帖子")
            obj("is_favorited" to (me != null && state.find("post_favorites", "post_id" to p["id"], "user_id" to uid) != null),
                "favorite_count" to state.count("post_favorites", "post_id" to p["id"]))
        },
        pub("GET /api/users/#/favorites") {
            visible(state.get("users", arg(), "用户"), "fav_visible")
            posts(state.where("post_favorites", "user_id" to arg()).reversed().mapNotNull { state.find("posts", "id" to it["post_id"]) }, 20)
        },
        auth("GET /api/user/favorites/count") {
            obj("count" to state.where("post_favorites", "user_id" to uid).count { state.find("posts", "id" to it["post_id"]) != null })
        },
        pub("GET /api/users/#/posts") {
            state.get("users", arg(), "用户")
            posts(state.where("posts", "user_id" to arg()).sortedByDescending { it.int("id") }, 20)
        },
        auth("POST /api/posts/#/report") {
            val p = state.get("posts", arg(), "帖子")
            report("post_id" to p.int("id"))
        },
        auth("POST /api/comments/#/report") {
            val c = state.get("post_comments", arg(), "评论")
            report("comment_id" to c.int("id"), "post_id" to c.int("post_id"))
        },

        // 关注（几个路由共用一份关注关系）与拉黑
        auth("POST /api/user/users/#/follow") {
            val target = other(arg())
            val now = !state.following(u, target)
            if (now) state.follow(u, target) else unfollow(target)
            obj("message" to if (now) "关注成功" else "已取消关注", "is_following" to now)
        },
        auth("GET /api/user/users/#/follow-status") {
            val target = state.get("users", arg(), "用户").int("id")
            obj("is_following" to state.following(u, target), "followers" to state.count("follows", "followed_id" to target),
                "following" to state.count("follows", "follower_id" to target))
        },
        auth("POST /api/user/follow") {
            state.follow(u, other(qi("followed_user_id") ?: 0))
            ok(obj("message" to "关注成功", "is_following" to true), "关注成功")
        },
        auth("POST /api/user/unfollow") {
            unfollow(other(qi("followed_user_id") ?: 0))
            ok(obj("message" to "已取消关注", "is_following" to "false"), "已取消关注")
        },
        auth("GET /api/user/followers") {
            obj("followers" to paged(state.where("follows", "followed_id" to uid).reversed().mapNotNull { state.find("users", "id" to it["follower_id"]) }, 20).map { person(it) })
        },
        auth("GET /api/user/following") {
            obj("following" to paged(state.where("follows", "follower_id" to uid).reversed().mapNotNull { state.find("users", "id" to it["followed_id"]) }, 20).map { person(it) })
        },
        auth("POST /api/user/blocked/#") {
            val target = other(arg())
            if (state.find("blocks", "user_id" to uid, "blocked_id" to target) == null)
                state.rows("blocks") += obj("user_id" to uid, "blocked_id" to target, "blocked_at" to state.now())
            ok(obj("blocked_user_id" to "$target"), "已拉黑")
        },
        auth("DELETE /api/user/blocked/#") {
            state.rows("blocks").removeAll { eq(it["user_id"], uid) && eq(it["blocked_id"], arg()) }
            ok(obj("blocked_user_id" to "${arg()}"), "已解除拉黑")
        },
        auth("GET /api/user/blocked") {
            obj("blocked_users" to paged(state.where("blocks", "user_id" to uid).reversed(), 20).mapNotNull { b ->
                state.find("users", "id" to b["blocked_id"])?.pick("id", "username", "nickname", "avatar")?.apply { this["blocked_at"] = b["blocked_at"] }
            })
        },

        // 商城：分类、商品、收藏、购物车
        pub("GET /api/mall/categories") { obj("categories" to state.rows("product_categories").map { it.pick("id", "name", "icon") }) },
        pub("GET /api/mall/products") {
            val k = q("keyword")
            val all = state.rows("products").filter { p ->
                (qi("category_id") == null || eq(p["category_id"], qi("category_id"))) && (k.isNullOrBlank() || p.text("name").contains(k, true))
            }.let { l ->
                when (q("sort")) {
                    "hot_score", "sales" -> l.sortedByDescending { it.int("sales") }
                    "created_desc" -> l.sortedByDescending { it.text("created_at") }
                    "price_asc" -> l.sortedBy(state::price)
                    "price_desc" -> l.sortedByDescending(state::price)
                    else -> l
                }
            }
            obj("total" to all.size, "products" to paged(all, 20).map(state::productView))
        },
        pub("GET /api/mall/products/hot") {
            val hot = state.rows("products").sortedByDescending { it.int("sales") }.take(6)
            obj("total" to hot.size, "products" to hot.map(state::productView))
        },
        pub("GET /api/mall/products/#") { state.productDetailView(state.get("products", arg(), "商品"), me) },
        auth("POST /api/mall/products/#/favorite") {
            val p = state.get("products", arg(), "商品")
            val fav = state.toggle("product_favorites", "product_id" to p.int("id"), "user_id" to uid)
            obj("message" to if (fav) "收藏成功" else "已取消收藏", "is_favorited" to fav, "favorite_count" to state.count("product_favorites", "product_id" to p["id"]))
        },
        auth("GET /api/user/favorites") {
            obj("favorites" to paged(state.where("product_favorites", "user_id" to uid).reversed(), 20).mapNotNull { f ->
                state.find("products", "id" to f["product_id"])?.let { obj("product" to state.productView(it), "created_at" to f["created_at"]) }
            })
        },
        auth("POST /api/mall/cart") {
            val p = state.get("products", body.int("product_id"), "商品")
            val qty = body.intOrNull("quantity") ?: 1
            if (qty < 1) throw Fail(400, "数量至少为 1")
            if (p.int("stock") <= 0) throw Fail(400, "商品已售罄")
            val row = state.find("cart", "user_id" to uid, "product_id" to p["id"]) ?: state.add("cart", obj("user_id" to uid, "product_id" to p.int("id"), "quantity" to 0))
            row["quantity"] = minOf(row.int("quantity") + qty, p.int("stock"))
            obj("message" to "已加入购物车", "cart_id" to row["id"])
        },
        auth("GET /api/mall/cart") {
            val all = state.where("cart", "user_id" to uid).reversed()
            obj("total" to all.size, "items" to paged(all, 100).map(state::cartView))
        },
        auth("GET /api/mall/cart/count") { obj("count" to state.where("cart", "user_id" to uid).sumOf { it.int("quantity") }) },
        auth("PUT /api/mall/cart/#") {
            val row = mine("cart", "购物车商品")
            val qty = body.int("quantity")
            if (qty < 1) throw Fail(400, "数量至少为 1")
            row["quantity"] = minOf(qty, state.get("products", row.int("product_id"), "商品").int("stock")).coerceAtLeast(1)
            ok(state.cartView(row), "已更新")
        },
        auth("DELETE /api/mall/cart/#") { state.rows("cart").remove(mine("cart", "购物车商品")); ok(null, "已删除") },

        // 订单（0 待付款 -> 1 已付款 -> 2 已发货 -> 3 已完成；取消记为 4）
        auth("POST /api/mall/orders") {
            val p = state.get("products", body.int("product_id"), "商品")
            val qty = body.intOrNull("quantity") ?: 1
            if (qty < 1) throw Fail(400, "数量至少为 1")
            if (qty > p.int("stock")) throw Fail(400, "库存不足")
            val method = body.text("payment_method")
            if (method !in listOf("alipay", "wechat")) throw Fail(400, "不支持的支付方式")
            val address = need("shipping_address", "收货地址")
            val price = state.price(p)
            val total = Math.round(price * qty * 100) / 100.0
            p["stock"] = p.int("stock") - qty
            val o = state.add("orders", obj("user_id" to uid, "status" to 0, "product_id" to p.int("id"), "product_name" to p["name"], "product_image" to p["image"],
                "product_price" to price, "quantity" to qty, "total_amount" to total, "total_price" to total, "payment_method" to method,
                "shipping_address" to address, "created_at" to state.now()))
            o["order_no"] = LocalDateTime.now().format(ORDER_NO) + "%04d".format(o.int("id"))
            orderReply(o, "订单创建成功")
        },
        auth("GET /api/mall/orders/counts") {
            fun n(s: Int) = state.count("orders", "user_id" to uid, "status" to s)
            obj("pending" to n(0), "paid" to n(1), "shipped" to n(2), "refund" to n(4))
        },
        auth("GET /api/mall/orders/#") { state.orderView(mine("orders", "订单")) },
        auth("GET /api/mall/orders") {
            val all = state.where("orders", "user_id" to uid).filter { o -> qi("status")?.let { eq(o["status"], it) } ?: true }.reversed()
            obj("total" to all.size, "orders" to paged(all, 20).map(state::orderView), "page" to page(), "page_size" to size(20))
        },
        auth("POST /api/mall/orders/#/pay") {
            val o = mine("orders", "订单")
            expect(o, 0)
            o["order_string"] = "out_trade_no=${o["order_no"]}&total_amount=${String.format(Locale.ROOT, "%.2f", o.dbl("total_amount"))}" +
                "&subject=${URLEncoder.encode(o.text("product_name"), "UTF-8")}"
            obj("message" to "请在支付宝完成支付", "order_string" to o["order_string"])
        },
        auth("POST /api/mall/orders/#/verify-payment") {
            val o = mine("orders", "订单")
            if (o.int("status") == 0 && o.str("order_string")?.let(PayTask::answerFor) == PayTask.PAID) {
                o["status"] = 1
                state.find("products", "id" to o["product_id"])?.let { it["sales"] = it.int("sales") + o.int("quantity") }
            }
            orderReply(o, if (o.int("status") == 0) "订单未支付" else "订单已支付")
        },
        auth("POST /api/mall/orders/#/cancel") {
            val o = mine("orders", "订单")
            expect(o, 0)
            o["status"] = 4
            state.find("products", "id" to o["product_id"])?.let { it["stock"] = it.int("stock") + o.int("quantity") }
            orderReply(o, "订单已取消")
        },
        auth("POST /api/mall/orders/#/confirm") {
            val o = mine("orders", "订单")
            expect(o, 2)
            o["status"] = 3
            orderReply(o, "已确认收货")
        },

        // 收货地址（每个用户恰好一个默认地址）
        auth("GET /api/user/addresses") { obj("addresses" to state.where("addresses", "user_id" to uid).map(state::addressView)) },
        auth("POST /api/user/addresses") {
            val a = state.add("addresses", addressBody().toMutableMap<String, Any?>().apply { this["user_id"] = uid; this["is_default"] = 0 })
            state.fixDefault(uid, a.takeIf { body.bool("is_default") })
            obj("message" to "地址已添加", "address" to state.addressView(a))
        },
        auth("PUT /api/user/addresses/#") {
            val fields = addressBody()
            val a = mine("addresses", "地址")
            a.putAll(fields)
            if (!body.bool("is_default")) a["is_default"] = 0
            state.fixDefault(uid, a.takeIf { body.bool("is_default") })
            obj("message" to "地址已更新", "address" to state.addressView(a))
        },
        auth("DELETE /api/user/addresses/#") {
            state.rows("addresses").remove(mine("addresses", "地址"))
            state.fixDefault(uid)
            ok(obj("id" to "${arg()}"), "地址已删除")
        },
        auth("PUT /api/user/addresses/#/default") { state.fixDefault(uid, mine("addresses", "地址")); ok(obj("id" to "${arg()}"), "已设为默认地址") },

        // 设置、消息、观看历史
        auth("GET /api/user/settings") { settings().pick("profile_visibility", "comment_permission", "fav_visible") },
        auth("PUT /api/user/settings") {
            val s = settings()
            for (k in listOf("profile_visibility", "comment_permission", "fav_visible")) body[k]?.let { s[k] = it }
            obj("message" to "设置已保存")
        },
        auth("GET /api/user/messages") {
            val all = state.where("messages", "user_id" to uid).filter { m ->
                (q("type") == null || m["type"] == q("type")) && (qi("is_read") == null || m.bool("is_read") == (qi("is_read") == 1))
            }.reversed()
            obj("messages" to paged(all, 50).map { it.pick("id", "type", "title", "content", "is_read", "created_at") })
        },
        auth("GET /api/user/messages/unread-count") { ok(obj("unread_count" to state.where("messages", "user_id" to uid).count { !it.bool("is_read") })) },
        auth("PUT /api/user/messages/read-all") {
            state.where("messages", "user_id" to uid).forEach { it["is_read"] = true }
            ok(obj("unread_count" to "0"), "全部已读")
        },
        auth("PUT /api/user/messages/#/read") { mine("messages", "消息")["is_read"] = true; ok(obj("id" to "${arg()}"), "已读") },
        auth("DELETE /api/user/messages/#") { state.rows("messages").remove(mine("messages", "消息")); ok(obj("id" to "${arg()}"), "消息已删除") },
        auth("POST /api/user/watch-history") {
            val type = body.str("type") ?: "live"
            val (key, target) = when (type) {
                "live" -> "live_stream_id" to state.get("live_streams", body.int("live_stream_id"), "直播")
                "post" -> "post_id" to state.get("posts", body.int("post_id"), "帖子")
                else -> throw Fail(400, "不支持的历史类型")
            }
            state.rows("history").removeAll { eq(it["user_id"], uid) && it["type"] == type && eq(it[key], target["id"]) }
            state.rows("history") += obj("user_id" to uid, "type" to type, key to target.int("id"), "title" to (target.str("title") ?: target.text("content").take(30)),
                "cover_url" to (target["cover_image"] ?: target.list("images").firstOrNull()), "watch_progress" to body.int("watch_progress"),
                "duration" to target.int("duration"), "watch_time" to state.now())
            ok(obj("type" to type), "已记录")
        },
        auth("GET /api/user/watch-history") {
            val all = state.where("history", "user_id" to uid, "type" to (q("type") ?: "live")).reversed()
            ok(obj("items" to paged(all, 100).map { it.pick("type", "live_stream_id", "post_id", "title", "cover_url", "watch_progress", "duration", "watch_time") }))
        },
        auth("POST /api/user/watch-history/clear") {
            val type = q("type") ?: "live"
            state.rows("history").removeAll { eq(it["user_id"], uid) && it["type"] == type }
            ok(obj("type" to type), "已清空")
        },
    )

    companion object {
        private val PHONE = Regex("1[3-9]\\d{9}")
        private val STREAM_STATUS = listOf("upcoming", "live", "ended")  // index = status Int
        private val LIST_ORDER = listOf(1, 0, 2)                          // live first, then upcoming, then ended
        private val ORDER_NO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
        private const val SIGN_IN_POINTS = 10
    }
}

/** Starts the stand-in alone: args[0] = port (8080 when not given). */
fun main(args: Array<String>) {
    val standIn = BackendStandIn().start(args.firstOrNull()?.toInt() ?: 8080)
    println("Backend stand-in listening at ${standIn.url}")
    Thread.currentThread().join()
}
