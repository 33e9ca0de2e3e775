/*
 * Shows the signed-in user's profile card and a QR code encoding USER_CODE_PREFIX followed by the
 * user id. onCreate reads the profile from PreferenceUtil, closes the screen when no user id is
 * stored, and otherwise builds the bitmap once into qrBitmap before wiring the buttons. Save and
 * share both go through saveToGallery, which writes that bitmap into the media store and returns
 * its content Uri.
 */
package com.fendevex.live.ui.profile

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.databinding.ActivityQrcodeBinding
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.showToast
import com.fendevex.live.utils.toStaticUrl
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * 我的二维码：用 ZXing 生成包含用户 ID 的二维码，可保存到相册或分享
 */
class QRCodeActivity : AppCompatActivity() {

    companion object {
        /** 二维码内容为 "user:<用户ID>"，扫码页据此打开用户主页 */
        const val USER_CODE_PREFIX = "user:"
    }

    private lateinit var binding: ActivityQrcodeBinding
    /**
     * Assigned in onCreate before the save and share listeners are set, and never assigned when
     * the screen closes for a missing user id.
     */
    private lateinit var qrBitmap: Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }

        val userId = PreferenceUtil.getUserId()
        if (userId == null) {
            showToast("请先登录")
            finish()
            return
        }
        binding.tvNickname.text = PreferenceUtil.getNickname() ?: ""
        // The stored username is shown when present; otherwise the user id.
        binding.tvUserId.text = "ID: ${PreferenceUtil.getUsername() ?: userId}"
        val region = PreferenceUtil.getRegion()
        binding.tvCity.text = region ?: ""
        binding.tvCity.visibility = if (region.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.viewCityDivider.visibility = binding.tvCity.visibility
        val avatar = PreferenceUtil.getAvatar()
        Glide.with(this)
            .load(if (avatar.isNullOrEmpty()) R.drawable.default_avatar else avatar.toStaticUrl())
            .circleCrop()
            .into(binding.ivAvatar)

        // 600 is both the width and the height in pixels of the encoded bitmap.
        qrBitmap = createQrBitmap(USER_CODE_PREFIX + userId, 600)
        binding.ivQrCode.setImageBitmap(qrBitmap)

        binding.btnSave.setOnClickListener {
            showToast(if (saveToGallery() != null) "已保存到相册" else "保存失败")
        }
        binding.btnShare.setOnClickListener {
            // Sharing first saves a new image because the chooser needs a content Uri, so each
            // share adds another file to the gallery.
            val uri = saveToGallery() ?: return@setOnClickListener showToast("分享失败")
            val intent = Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, "分享二维码"))
        }
    }

    private fun createQrBitmap(content: String, size: Int): Bitmap {
        // MARGIN 1 keeps a quiet zone of one module around the code, leaving more of the 600
        // pixels for the modules.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        // The matrix is walked row by row: index i maps to x = i % size and y = i / size, so with
        // size 600 index 601 is pixel (1, 1); set cells become black, the rest white.
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    /** 写入系统相册，返回图片的 content Uri；失败返回 null */
    private fun saveToGallery(): Uri? = runCatching {
        val values = ContentValues().apply {
            // The timestamp in the name gives each save its own file name.
            put(MediaStore.Images.Media.DISPLAY_NAME, "qrcode_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        // A null Uri or stream throws through !!, and runCatching turns that and any write error
        // into a null result.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        contentResolver.openOutputStream(uri)!!.use { qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        uri
    }.getOrNull()
}
