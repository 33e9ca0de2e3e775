// The backend's stand-in (a replacement of a server that can't be had): its in-memory state, seeded from seed.json.
package com.fendevex.live.stub

import okhttp3.WebSocket
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

class Fail(val code: Int, message: String) : Exception(message)

/** Tables of plain rows (seed arrays plus the ones writes create); the views below give each row its wire shape. */
class StandInState(seed: File) {
    private val tables = mutableMapOf<String, MutableList<J>>()
    val config: J
    val codes = mutableMapOf<String, String>()                  // phone -> last SMS code sent
    val uploads = mutableMapOf<String, Pair<String, ByteArray>>() // file name -> content type, bytes
    val sockets = mutableMapOf<Int, MutableSet<WebSocket>>()     // live stream id -> open comment sockets

    init {
        val data = parse(seed.readText())
        @Suppress("UNCHECKED_CAST")
        config = data.remove("app_config") as J
        @Suppress("UNCHECKED_CAST")
        data.forEach { (k, v) -> if (v is List<*>) tables[k] = (v as List<J>).toMutableList() }
        rows("matches").forEach { it["match_date"] = LocalDate.now().plusDays(it.int("day_offset").toLong()).toString() }
    }

    fun rows(name: String): MutableList<J> = tables.getOrPut(name) { mutableListOf() }
    fun add(name: String, row: J): J = row.also { it["id"] = (rows(name).maxOfOrNull { r -> r.int("id") } ?: 0) + 1; rows(name) += it }
    fun get(name: String, id: Int, what: String): J = rows(name).firstOrNull { it.int("id") == id } ?: throw Fail(404, "${what}不存在")
    fun find(name: String, vararg kv: Pair<String, Any?>): J? = rows(name).firstOrNull { r -> kv.all { (k, v) -> eq(r[k], v) } }
    fun count(name: String, vararg kv: Pair<String, Any?>) = rows(name).count { r -> kv.all { (k, v) -> eq(r[k], v) } }
    fun where(name: String, vararg kv: Pair<String, Any?>) = rows(name).filter { r -> kv.all { (k, v) -> eq(r[k], v) } }

    /** Adds the relation row, or removes it when it is there; returns whether it is there now. */
    fun toggle(name: String, vararg kv: Pair<String, Any?>): Boolean {
        find(name, *kv)?.let { rows(name).remove(it); return false }
        rows(name) += obj(*kv, "created_at" to now())
        return true
    }

    fun now(): String = LocalDateTime.now().format(TIME)
    fun today(): String = LocalDate.now().toString()

    fun userByToken(token: String?): J? = token?.let { find("sessions", "token" to it) }?.let { s -> find("users", "id" to s["user_id"]) }
    fun following(me: J?, userId: Int) = me != null && find("follows", "follower_id" to me["id"], "followed_id" to userId) != null
    fun follow(me: J, userId: Int) {
        if (following(me, userId)) return
        rows("follows") += obj("follower_id" to me.int("id"), "followed_id" to userId, "created_at" to now())
        notify(userId, me, "fan", "新增粉丝", "关注了你")
    }

    /** A message to [userId] about something [from] did (none for one's own actions). */
    fun notify(userId: Int, from: J, type: String, title: String, content: String) {
        if (userId == from.int("id")) return
        add("messages", obj("user_id" to userId, "type" to type, "title" to title,
            "content" to "${name(from)} $content", "is_read" to false, "created_at" to now()))
    }

    fun points(user: J, delta: Int, type: String, description: String, relatedId: Int?) {
        user["points"] = user.int("points") + delta
        add("points_log", obj("user_id" to user.int("id"), "points" to delta, "type" to type,
            "description" to description, "related_id" to relatedId, "created_at" to now()))
    }

    /** Consecutive sign-in days up to today (or yesterday when today's is not done yet). */
    fun signInStreak(userId: Int): Int {
        var day = LocalDate.now().let { if (find("signins", "user_id" to userId, "date" to it.toString()) == null) it.minusDays(1) else it }
        var n = 0
        while (find("signins", "user_id" to userId, "date" to day.toString()) != null) { n++; day = day.minusDays(1) }
        return n
    }

    fun name(u: J) = u.str("nickname") ?: u.str("username").orEmpty()
    private fun author(userId: Int): J = find("users", "id" to userId)?.pick("username", "nickname", "avatar") ?: obj()

    // ---------- views: rows in the JSON shape of the app's models ----------

    fun userView(u: J) = u.pick("id", "username", "nickname", "avatar", "signature", "phone", "cover_image", "gender", "birthday", "region", "equipment")

    fun profileView(u: J): J {
        val id = u.int("id")
        val posts = where("posts", "user_id" to id)
        return userView(u).apply {
            remove("phone")
            this["followers_count"] = count("follows", "followed_id" to id)
            this["following_count"] = count("follows", "follower_id" to id)
            this["total_likes"] = posts.sumOf { p -> count("post_likes", "post_id" to p["id"]) }
            this["posts_count"] = posts.size
        }
    }

    fun streamView(s: J, withProducts: Boolean = false): J = s.pick("id", "title", "description", "cover_image", "live_url", "status", "viewer_count", "view_count").apply {
        this["live_status"] = s["status"]
        this["reservation_count"] = where("matches", "live_stream_id" to s["id"]).sumOf { m -> count("reservations", "match_id" to m["id"]) }
        if (withProducts) this["products"] = s.list("product_ids").mapNotNull { find("products", "id" to it) }.map(::productView)
    }

    fun matchView(m: J): J = m.pick("id", "live_stream_id", "title", "description", "player1_score", "player2_score", "status",
        "match_time", "match_date", "winner", "viewer_count").apply {
        for (n in 1..2) find("players", "id" to m["player${n}_id"]).let { this["player${n}_name"] = it?.str("name").orEmpty(); this["player${n}_avatar"] = it?.get("avatar") }
        this["reservation_count"] = count("reservations", "match_id" to m["id"])
    }

    fun playerMatches(playerId: Int) = rows("matches").filter { eq(it["player1_id"], playerId) || eq(it["player2_id"], playerId) }
    fun ratings(playerId: Int) = where("player_comments", "player_id" to playerId).map { it.int("rating") }.filter { it in 1..5 }
    fun round1(v: Double) = (v * 10).roundToInt() / 10.0

    fun playerView(p: J): J = p.pick("id", "name", "avatar", "bio", "ranking_tier").apply {
        this["avg_rating"] = ratings(p.int("id")).takeIf { it.isNotEmpty() }?.let { round1(it.average()) }
        this["match_count"] = playerMatches(p.int("id")).size
    }

    fun playerCommentView(c: J, me: J?): J = c.pick("id", "player_id", "user_id", "content", "rating", "created_at").apply {
        putAll(author(c.int("user_id")))
        this["like_count"] = count("player_comment_likes", "comment_id" to c["id"])
        this["is_liked"] = me != null && find("player_comment_likes", "comment_id" to c["id"], "user_id" to me["id"]) != null
    }

    fun tierVotes(playerId: Int, me: J?): J {
        val votes = where("tier_votes", "player_id" to playerId)
        val distribution = votes.groupBy { it.text("tier") }.map { (tier, vs) ->
            obj("tier" to tier, "count" to vs.size, "percentage" to round1(vs.size * 100.0 / votes.size))
        }.sortedByDescending { it.text("tier").toDoubleOrNull() ?: 0.0 }
        return obj("total_votes" to votes.size, "distribution" to distribution,
            "user_voted_tier" to votes.firstOrNull { me != null && eq(it["user_id"], me["id"]) }?.get("tier"))
    }

    fun liveCommentView(c: J): J = c.pick("id", "user_id", "live_stream_id", "content", "created_at", "status").apply { putAll(author(c.int("user_id"))) }

    fun activityView(a: J, me: J?): J {
        val votes = where("votes", "activity_id" to a["id"])
        val mine = votes.filter { me != null && eq(it["user_id"], me["id"]) }
        return a.pick("id", "live_stream_id", "title", "description", "cost_per_vote", "start_time", "end_time", "status").apply {
            @Suppress("UNCHECKED_CAST")
            this["options"] = a.list("options").map { it as J }.map { o ->
                val n = votes.count { v -> eq(v["option_id"], o["id"]) }
                o.pick("id", "title").apply { this["votes"] = n; this["percentage"] = if (votes.isEmpty()) 0.0 else round1(n * 100.0 / votes.size) }
            }
            this["stats"] = obj("total_votes" to votes.size, "total_participants" to votes.map { it.int("user_id") }.distinct().size)
            this["user_votes"] = obj("option_id" to mine.lastOrNull()?.get("option_id"), "votes" to mine.size)
        }
    }

    fun postView(p: J, me: J?): J = p.pick("id", "user_id", "content", "category_id", "images", "video", "media", "created_at", "ip_location").apply {
        putAll(author(p.int("user_id")))
        this["category_name"] = find("post_categories", "id" to p["category_id"])?.get("name")
        this["like_count"] = count("post_likes", "post_id" to p["id"])
        this["comment_count"] = count("post_comments", "post_id" to p["id"])
        this["is_liked"] = me != null && find("post_likes", "post_id" to p["id"], "user_id" to me["id"]) != null
        this["is_following"] = following(me, p.int("user_id"))
    }

    fun postCommentView(c: J, me: J?): J = c.pick("id", "post_id", "user_id", "content", "created_at").apply {
        putAll(author(c.int("user_id")))
        this["like_count"] = count("comment_likes", "comment_id" to c["id"])
        this["is_liked"] = me != null && find("comment_likes", "comment_id" to c["id"], "user_id" to me["id"]) != null
        find("post_comments", "id" to c["parent_id"])?.let { parent ->
            val nick = find("users", "id" to parent["user_id"])?.let(::name)
            this["reply_to_nickname"] = nick; this["parent_nickname"] = nick
        }
    }

    fun productView(p: J) = p.pick("id", "name", "price", "image", "stock", "original_price", "is_flash_sale_active", "flash_sale_price", "flash_sale_discount_text")
    fun price(p: J): Double = if (p.bool("is_flash_sale_active") && p["flash_sale_price"] != null) p.dbl("flash_sale_price") else p.dbl("price")

    fun productDetailView(p: J, me: J?): J = p.pick("id", "name", "price", "original_price", "image", "images", "stock", "sales", "description", "created_at").apply {
        this["category_name"] = find("product_categories", "id" to p["category_id"])?.get("name")
        this["is_favorited"] = me != null && find("product_favorites", "product_id" to p["id"], "user_id" to me["id"]) != null
    }

    fun cartView(c: J): J = c.pick("id", "product_id", "quantity").apply { this["product"] = productView(get("products", c.int("product_id"), "商品")) }

    fun orderView(o: J) = o.pick("id", "order_no", "status", "product_id", "product_name", "product_image", "product_price", "quantity",
        "total_amount", "total_price", "payment_method", "shipping_address", "tracking_number", "created_at")

    fun addressView(a: J) = a.pick("id", "name", "phone", "province", "city", "district", "address", "is_default")

    /** Exactly one default address per user while the user has any. */
    fun fixDefault(userId: Int, chosen: J? = null) {
        val mine = where("addresses", "user_id" to userId)
        if (chosen != null) mine.forEach { it["is_default"] = if (it === chosen) 1 else 0 }
        if (mine.none { it.int("is_default") == 1 }) mine.firstOrNull()?.set("is_default", 1)
        if (mine.count { it.int("is_default") == 1 } > 1) mine.filter { it.int("is_default") == 1 }.drop(1).forEach { it["is_default"] = 0 }
    }

    companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
