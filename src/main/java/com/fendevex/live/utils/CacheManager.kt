/*
 * Measures and clears the app's internal and external cache directories, sorting each top-level
 * entry into video, image, live or other by case-insensitive keywords in its name. calculateSizes
 * adds each entry's recursive size to one category of a CacheSizeResult. The clear functions
 * delete the matching top-level entries, and clearAll deletes every one. All public functions are
 * suspending and run their file work on Dispatchers.IO.
 */
package com.fendevex.live.utils

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 缓存管理器：按类别扫描、清理、统计
 */
object CacheManager {

    /**
     * Fields are mutable so calculateSizes can add to them as it walks the directories.
     */
    data class CacheSizeResult(
        var video: Long = 0L,
        var image: Long = 0L,
        var live: Long = 0L,
        var other: Long = 0L
    ) {
        val total: Long get() = video + image + live + other

        companion object {
            fun formatMB(bytes: Long): String {
                // Zero or negative sizes print as "0 MB"; for example, 1048576 bytes gives "1.0
                // MB" and 50000 bytes gives "< 0.1 MB".
                if (bytes <= 0L) return "0 MB"
                val mb = bytes / (1024.0 * 1024.0)
                // String.format uses the default locale, so the decimal mark can differ by device.
                return if (mb < 0.1) "< 0.1 MB" else String.format("%.1f MB", mb)
            }
        }
    }

    /**
     * 扫描缓存，按类别计算大小
     */
    suspend fun calculateSizes(context: Context): CacheSizeResult = withContext(Dispatchers.IO) {
        val result = CacheSizeResult()
        // listOfNotNull drops externalCacheDir when it is null, so only the internal cache is
        // scanned.
        val dirs = listOfNotNull(context.cacheDir, context.externalCacheDir)

        for (root in dirs) {
            root.listFiles()?.forEach { child ->
                val size = getDirSize(child)
                // The first matching branch wins, so an entry named "live_video" is counted only
                // as video.
                when {
                    child.name.contains("video", true) ||
                        child.name.contains("exo", true) ||
                        child.name.contains("media", true) -> result.video += size
                    child.name.contains("image", true) ||
                        child.name.contains("glide", true) ||
                        child.name.contains("picasso", true) ||
                        child.name.contains("img", true) -> result.image += size
                    child.name.contains("live", true) ||
                        child.name.contains("stream", true) -> result.live += size
                    else -> result.other += size
                }
            }
        }
        result
    }

    /** 清理视频缓存 */
    suspend fun clearVideo(context: Context) = withContext(Dispatchers.IO) {
        clearCategory(context, "video", "exo", "media")
    }

    /** 清理图片缓存 */
    suspend fun clearImage(context: Context) = withContext(Dispatchers.IO) {
        clearCategory(context, "image", "glide", "picasso", "img")
    }

    /** 清理直播缓存 */
    suspend fun clearLive(context: Context) = withContext(Dispatchers.IO) {
        clearCategory(context, "live", "stream")
    }

    /** 清理其他缓存 */
    suspend fun clearOther(context: Context) = withContext(Dispatchers.IO) {
        clearOtherCategory(context)
    }

    /** 清理全部缓存 */
    suspend fun clearAll(context: Context) = withContext(Dispatchers.IO) {
        val dirs = listOfNotNull(context.cacheDir, context.externalCacheDir)
        for (root in dirs) {
            // Deletes only the contents of each cache root, not the roots themselves.
            root.listFiles()?.forEach { deleteRecursive(it) }
        }
    }

    // 清理指定类别的缓存目录
    private fun clearCategory(context: Context, vararg keywords: String) {
        val dirs = listOfNotNull(context.cacheDir, context.externalCacheDir)
        for (root in dirs) {
            root.listFiles()?.forEach { child ->
                if (keywords.any { child.name.contains(it, true) }) {
                    deleteRecursive(child)
                }
            }
        }
    }

    // 清理"其他"类别（排除已知类别）
    private fun clearOtherCategory(context: Context) {
        val videoKeywords = listOf("video", "exo", "media")
        val imageKeywords = listOf("image", "glide", "picasso", "img")
        val liveKeywords = listOf("live", "stream")
        val dirs = listOfNotNull(context.cacheDir, context.externalCacheDir)
        for (root in dirs) {
            root.listFiles()?.forEach { child ->
                val name = child.name
                // These lists repeat the keywords of calculateSizes, so this deletes exactly what
                // its else branch counts as other.
                if ((videoKeywords + imageKeywords + liveKeywords).none { name.contains(it, true) }) {
                    deleteRecursive(child)
                }
            }
        }
    }

    private fun getDirSize(dir: File): Long {
        // Missing entries and directories whose listFiles returns null add 0 bytes.
        if (!dir.exists()) return 0L
        if (dir.isFile) return dir.length()
        var size = 0L
        dir.listFiles()?.forEach { size += getDirSize(it) }
        return size
    }

    private fun deleteRecursive(file: File) {
        // Children go first because File.delete cannot remove a non-empty directory; failed
        // deletes are ignored.
        if (file.isDirectory) {
            file.listFiles()?.forEach { deleteRecursive(it) }
        }
        file.delete()
    }
}
