// The backend's stand-in (a replacement of a server that can't be had): JSON helpers over plain maps.
package com.fendevex.live.stub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

typealias J = MutableMap<String, Any?>

/** Whole numbers read as Long (so they are written back without ".0"); nulls are left out. */
val gson: Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).disableHtmlEscaping().create()

fun parse(text: String): J =
    if (text.isBlank()) mutableMapOf() else gson.fromJson(text, object : TypeToken<MutableMap<String, Any?>>() {}.type)

fun obj(vararg pairs: Pair<String, Any?>): J = mutableMapOf(*pairs)

fun eq(a: Any?, b: Any?) = if (a is Number && b is Number) a.toLong() == b.toLong() else a == b

fun J.int(k: String): Int = intOrNull(k) ?: 0
fun J.intOrNull(k: String): Int? = when (val v = this[k]) { is Number -> v.toInt(); is String -> v.toIntOrNull(); else -> null }
fun J.dbl(k: String): Double = (this[k] as? Number)?.toDouble() ?: 0.0
fun J.str(k: String): String? = this[k] as? String
fun J.text(k: String): String = str(k)?.trim().orEmpty()
fun J.bool(k: String): Boolean = this[k] == true || this[k] == 1L || this[k] == 1

@Suppress("UNCHECKED_CAST")
fun J.list(k: String): List<Any?> = this[k] as? List<Any?> ?: emptyList()

/** The given keys of a row (missing ones stay out of the JSON). */
fun J.pick(vararg keys: String): J = keys.associateWith { this[it] }.toMutableMap()
