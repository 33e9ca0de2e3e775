/*
 * Plays the video named by the "video_url" intent extra full screen in an ExoPlayer, with a back
 * button, a central play/pause button and a vertical drag-to-dismiss gesture. onCreate sets up
 * window transitions and flags, builds the player, loads the URL after passing it through
 * toStaticUrl, and then wires the listeners. A player listener keeps the loading spinner, the
 * center button and the keep-screen-on flag in step with playback. Touch events from the root view
 * and from the player view share one set of drag fields. The lifecycle callbacks pause and resume
 * the player, and onDestroy releases it.
 */
package com.fendevex.live.ui.community

import android.graphics.Color
import android.os.Bundle
import android.transition.Fade
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.fendevex.live.databinding.ActivityVideoViewerBinding
import com.fendevex.live.utils.AppToast
import com.fendevex.live.utils.toStaticUrl
import kotlin.math.abs

class VideoViewerActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "VideoViewerActivity"
    }

    private lateinit var binding: ActivityVideoViewerBinding
    private var player: ExoPlayer? = null
    /**
     * Raw screen coordinates where the current gesture started. Set on ACTION_DOWN and measured
     * against on each later event.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Becomes true once a gesture counts as a vertical drag, and stays true until ACTION_UP or
     * ACTION_CANCEL.
     */
    private var draggingToClose = false

    /**
     * The window features are requested before super.onCreate and setContentView because
     * requestFeature fails once content has been added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 淡出过渡动画
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        val fade = android.transition.Fade().apply { duration = 300 }
        // One Fade instance, 300 ms long, serves as both the return and the exit transition.
        window.returnTransition = fade
        window.exitTransition = fade

        super.onCreate(savedInstanceState)

        // 全屏
        window.decorView.systemUiVisibility = (
                android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                        or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // The listener clears this flag whenever playback stops and sets it again when playback
        // resumes.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = ActivityVideoViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val videoUrl = intent.getStringExtra("video_url")
        // If the extra is missing, the activity shows a toast and finishes. The return skips
        // player creation entirely.
        if (videoUrl == null) {
            AppToast.show(this, "视频地址无效", Toast.LENGTH_SHORT)
            finish()
            return
        }

        // This call must come before loadVideo, which works only through player?.let and would
        // otherwise do nothing.
        initializePlayer()
        loadVideo(videoUrl)

        // 返回按钮
        binding.btnBack.setOnClickListener { finishWithAnimation() }

        // 下滑关闭：竖向拖动以关闭，触摸事件继续向下传递
        binding.rootVideoViewer.setOnTouchListener { _, event -> handleDragToClose(event); false }
        // Both listeners return false, so the views still handle the touches themselves, for
        // example the PlayerView controller.
        binding.playerView.setOnTouchListener { _, event -> handleDragToClose(event); false }

        // 播放中央大按钮
        binding.btnPlayCenter.setOnClickListener {
            // Does nothing if the player is null, for example after release.
            player?.let {
                if (it.isPlaying) it.pause() else it.play()
            }
        }
    }

    private fun initializePlayer() {
        val exoPlayer = ExoPlayer.Builder(this).build()
        binding.playerView.player = exoPlayer
        binding.playerView.useController = true
        binding.playerView.controllerShowTimeoutMs = 3000
        binding.playerView.controllerHideOnTouch = true

        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        binding.progressLoading.visibility = android.view.View.GONE
                    }
                    Player.STATE_BUFFERING -> {
                        binding.progressLoading.visibility = android.view.View.VISIBLE
                        binding.btnPlayCenter.visibility = android.view.View.GONE
                    }
                    Player.STATE_ENDED -> {
                        // When playback ends, the player rewinds to the start and pauses, and the
                        // center button is shown so the user can replay.
                        exoPlayer.seekTo(0)
                        exoPlayer.pause()
                        binding.progressLoading.visibility = android.view.View.GONE
                        binding.btnPlayCenter.visibility = android.view.View.VISIBLE
                    }
                }
            }

            // Ties keep-screen-on to actual playback, so a paused or stalled video lets the screen
            // turn off.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    binding.btnPlayCenter.visibility = android.view.View.GONE
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    binding.btnPlayCenter.visibility = android.view.View.VISIBLE
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                Log.e(TAG, "播放器错误: ${error.message}", error)
                binding.progressLoading.visibility = android.view.View.GONE
                // Only connection-failure and timeout codes get their own messages. Every other
                // code shows the exception message.
                val errorMsg = when (error.errorCode) {
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ->
                        "网络连接失败，请检查网络"
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT ->
                        "连接超时，请稍后重试"
                    else -> "视频加载失败: ${error.message}"
                }
                AppToast.show(this@VideoViewerActivity, errorMsg, Toast.LENGTH_LONG)
            }
        })
        player = exoPlayer
    }

    private fun loadVideo(videoUrl: String) {
        val fullUrl = videoUrl.toStaticUrl()
        Log.d(TAG, "加载视频: $fullUrl")
        player?.let {
            try {
                val mediaItem = MediaItem.fromUri(fullUrl)
                it.setMediaItem(mediaItem)
                it.prepare()
                // With playWhenReady set, playback starts on its own as soon as enough has
                // buffered.
                it.playWhenReady = true
                it.volume = 1f
            } catch (e: Exception) {
                Log.e(TAG, "播放初始化失败", e)
                binding.progressLoading.visibility = android.view.View.GONE
                AppToast.show(this, "播放初始化失败: ${e.message}", Toast.LENGTH_LONG)
            }
        }
    }

    private fun finishWithAnimation() {
        finish()
        // Called after finish. It gives no enter animation for the screen underneath and fades
        // this activity out.
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    private fun handleDragToClose(event: android.view.MotionEvent) {
        when (event.actionMasked) {
            android.view.MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                draggingToClose = false
            }
            android.view.MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // A drag starts only after more than 16 px of mostly vertical travel. For example,
                // dx=10 and dy=20 starts one, but dx=30 and dy=20 does not.
                if (!draggingToClose && abs(dy) > 16 && abs(dy) > abs(dx)) {
                    draggingToClose = true
                }
                if (draggingToClose) {
                    binding.playerView.translationY = dy
                    binding.btnPlayCenter.translationY = dy
                    // The scale shrinks by 1 per 1200 px of travel, with a floor of 0.88. For
                    // example, dy=60 gives 0.95, and anything from dy=144 up gives 0.88.
                    val scale = (1f - (abs(dy) / 1200f)).coerceIn(0.88f, 1f)
                    binding.playerView.scaleX = scale
                    binding.playerView.scaleY = scale
                    // Background progress reaches 1 at 300 px of travel, so dy=150 gives 0.5.
                    updateDragBackground((abs(dy) / 300f).coerceIn(0f, 1f))
                }
            }
            android.view.MotionEvent.ACTION_UP,
            android.view.MotionEvent.ACTION_CANCEL -> {
                // Taps and horizontal swipes end here and leave the views untouched.
                if (!draggingToClose) return
                val totalDy = event.rawY - downY
                draggingToClose = false
                // Vertical travel of more than 150 px in either direction closes the viewer. For
                // example, dy=-200 (upward) closes it, while dy=120 snaps back.
                if (abs(totalDy) > 150 || abs(event.rawY - downY) > 300) {
                    finishWithAnimation()
                } else {
                    // Reset position
                    listOf(binding.playerView, binding.btnPlayCenter).forEach { view ->
                        view.animate()
                            .translationY(0f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(180)
                            .start()
                    }
                    // Restores an opaque black background after the views animate back to rest.
                    updateDragBackground(0f)
                }
            }
        }
    }

    private fun updateDragBackground(progress: Float) {
        // Progress is capped at 0.7, so alpha falls from 255 to 76. For example, progress 0.5
        // gives 127.
        val alpha = (255 * (1f - progress.coerceIn(0f, 0.7f))).toInt().coerceIn(76, 255)
        binding.rootVideoViewer.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
    }

    /**
     * The back key uses the same fade-out exit as the back button.
     */
    override fun onBackPressed() {
        finishWithAnimation()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    /**
     * onResume also runs right after onCreate, and after a finished video it starts playback again
     * from the rewound start.
     */
    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    /**
     * Setting the field to null turns every later player?. call into a no-op.
     */
    private fun releasePlayer() {
        player?.release()
        player = null
    }
}
