/*
 * Builds a screen for composing a community post from text, picked images or videos, a category
 * chip and an optional reverse-geocoded location. Text, category id and location are saved to a
 * private SharedPreferences draft after a short debounce and restored on the next launch; media
 * are not saved. Publishing uploads each media item in turn through uploadMedia, which copies it
 * to a cache file and sends it as multipart, then sends one CreatePostRequest with the returned
 * URLs; one failed upload aborts the whole publish. Location lookup checks permission, then tries
 * a cached fix, then waits for one live fix under a timeout. setupViews must create both adapters
 * before restoreDraft runs, because restoreDraft selects a chip through categoryAdapter.
 */
package com.fendevex.live.ui.community

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.CreatePostRequest
import com.fendevex.live.databinding.ActivityCreatePostBinding
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.showToast
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.io.copyTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 发布帖子页面
 * 支持编辑、媒体选择、拖动排序和草稿保存
 */
class CreatePostActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCreatePostBinding
    private lateinit var mediaAdapter: CreatePostMediaAdapter
    private lateinit var categoryAdapter: CategoryChipAdapter
    /**
     * Category id sent with the post and stored in the draft; 0 is the default chip and
     * hasUnsavedChanges treats it as no change.
     */
    private var selectedCategoryId: Int = 0
    /**
     * Kept in step with selectedCategoryId by the chip callback and by restoreDraft.
     */
    private var selectedCategoryName: String = "综合"
    /**
     * Null means no location; setSelectedLocation turns blank text into null, so a blank value is
     * never stored here.
     */
    private var selectedLocation: String? = null
    /**
     * While true, updatePublishButtonState keeps the publish button disabled, which blocks a
     * second tap during an upload.
     */
    private var isPublishing = false
    /**
     * Main-looper handler, so the delayed draft save runs on the UI thread and can read the views.
     */
    private val draftSaveHandler = Handler(Looper.getMainLooper())
    /**
     * The pending save is kept so the next change, clearDraft or onDestroy can cancel it.
     */
    private var draftSaveRunnable: Runnable? = null

    /**
     * 媒体选择器
     */
    private val pickMedia = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Multi-select results arrive in clipData; a single pick comes only through data.
            val data = result.data
            data?.let {
                // 支持多选
                if (it.clipData != null) {
                    // 多选
                    val count = it.clipData!!.itemCount
                    for (i in 0 until count) {
                        // Free slots are checked before each item, so an oversized selection stops
                        // at the first item that does not fit. Example: with 2 free slots and 5
                        // picked, two are added, then one toast is shown and the loop ends.
                        if (mediaAdapter.getRemainingSlots() <= 0) {
                            showToast("最多选择9个媒体")
                            break
                        }
                        // Items are added in the picker's order.
                        val uri = it.clipData!!.getItemAt(i).uri
                        addMediaWithType(uri)
                    }
                } else {
                    // 单选
                    data.data?.let { uri ->
                        addMediaWithType(uri)
                    }
                }
            }
        }
    }

    /**
     * 根据URI类型添加媒体
     */
    private fun addMediaWithType(uri: Uri) {
        // An unknown type becomes "", which does not start with video/, so the item is treated as
        // an image.
        val mimeType = contentResolver.getType(uri) ?: ""
        val isVideo = mimeType.startsWith("video/")
        val item = MediaItem(uri = uri, isVideo = isVideo)
        // addMedia returns false when the adapter refuses the item; the toast is the only
        // feedback.
        if (!mediaAdapter.addMedia(item)) {
            showToast("最多选择9个媒体")
        }
    }

    companion object {
        /**
         * Upper bound on waiting for a live fix in getCurrentLocation.
         */
        private const val LOCATION_REQUEST_TIMEOUT_MS = 15000L
        private const val DRAFT_PREFS = "community_create_post_draft"
        private const val KEY_DRAFT_CONTENT = "content"
        private const val KEY_DRAFT_CATEGORY_ID = "category_id"
        private const val KEY_DRAFT_LOCATION = "location"
        /**
         * Debounce window. Edits at 0, 300 and 600 ms lead to a single save at 1400 ms.
         */
        private const val DRAFT_SAVE_DELAY_MS = 800L
    }

    /**
     * The callback gets a map of results. Either grant is enough to continue, and
     * canAccessProvider later decides which providers can actually be used.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val fineGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true
        val coarseGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        if (fineGranted || coarseGranted) {
            resolveCurrentLocation()
        } else {
            showToast("开启定位权限后才能添加位置")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCreatePostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
    }

    private fun setupViews() {
        // 取消按钮
        binding.tvCancel.setOnClickListener {
            handleCancel()
        }

        // 发布按钮
        binding.btnPublish.setOnClickListener {
            publishPost()
        }

        // 内容输入监听
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke updates the publish button and restarts the draft timer.
                updatePublishButtonState()
                scheduleDraftSave()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // 设置媒体网格
        mediaAdapter = CreatePostMediaAdapter(
            onAddClick = { showMediaSelector() },
            onItemRemoved = { position ->
                mediaAdapter.removeMedia(position)
            }
        )

        binding.rvMedia.layoutManager = GridLayoutManager(this, 3)
        binding.rvMedia.adapter = mediaAdapter
        // 8dp converted to pixels. At density 3.0 this gives 24 px between grid cells.
        val spacing = (8 * binding.rvMedia.resources.displayMetrics.density).toInt()
        binding.rvMedia.addItemDecoration(GridSpacingItemDecoration(3, spacing))

        // 启用拖动排序
        mediaAdapter.getItemTouchHelper().attachToRecyclerView(binding.rvMedia)

        // 设置分类标签
        initCategoryChips()

        // Runs after both adapters exist. setText on restored content fires the text watcher,
        // which schedules a save of the same values.
        restoreDraft()
        // Called directly because an empty draft sets no text, so the watcher never fires.
        updatePublishButtonState()

        // 位置
        binding.btnAddLocation.setOnClickListener {
            handleLocationClick()
        }
    }

    private fun handleLocationClick() {
        // When a location is already set, a dialog offers to fetch it again (index 0) or remove it
        // (index 1) instead of fetching right away.
        if (!selectedLocation.isNullOrBlank()) {
            AlertDialog.Builder(this)
                .setItems(arrayOf("重新获取当前位置", "移除位置")) { _, which ->
                    when (which) {
                        0 -> requestLocationPermissionIfNeeded()
                        1 -> setSelectedLocation(null)
                    }
                }
                .show()
            return
        }
        requestLocationPermissionIfNeeded()
    }

    private fun requestLocationPermissionIfNeeded() {
        val fineGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val coarseGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // If a permission is already held there is no prompt; otherwise the launcher callback
        // continues the flow.
        if (fineGranted || coarseGranted) {
            resolveCurrentLocation()
        } else {
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    private fun resolveCurrentLocation() {
        // Placeholder text shown while the coroutine waits. Both exits below replace it through
        // setSelectedLocation.
        binding.tvLocation.text = "正在获取位置..."
        // lifecycleScope cancels the lookup if the activity is destroyed, and that cancellation
        // also removes the location listener.
        lifecycleScope.launch {
            val location = getCurrentLocation()
            if (location == null) {
                // A failed lookup clears any location chosen earlier, not just the placeholder.
                setSelectedLocation(null)
                showToast("暂时无法获取位置，请稍后重试或检查定位权限")
                return@launch
            }

            val address = reverseGeocode(location)
            // When geocoding gives nothing, a generic label is used, so a fix is never dropped
            // just because the address is missing.
            setSelectedLocation(address ?: "当前位置")
        }
    }

    private suspend fun getCurrentLocation(): Location? {
        // With both providers off, this returns null at once and does not wait for the timeout.
        if (!isLocationEnabled()) return null

        // A cached fix is used right away and skips the live request.
        getLastKnownLocation()?.let { return it }

        // On timeout the suspended request is cancelled and null is returned.
        return withTimeoutOrNull(LOCATION_REQUEST_TIMEOUT_MS) {
            requestLocationUpdate()
        }
    }

    private fun isLocationEnabled(): Boolean {
        return try {
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // True when either the network provider or GPS is enabled; any exception counts as
            // disabled.
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
            false
        }
    }

    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation(): Location? {
        return try {
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Picks the newest fix by time among the enabled, permitted providers. Example: a
            // network fix at time 1000 and a GPS fix at 2000 gives the GPS fix.
            listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
                .filter { locationManager.isProviderEnabled(it) }
                .filter { canAccessProvider(it) }
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        } catch (e: Exception) {
            null
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun requestLocationUpdate(): Location? =
        suspendCancellableCoroutine { cont ->
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
                .filter { locationManager.isProviderEnabled(it) && canAccessProvider(it) }

            // No usable provider means the call resumes with null and no listener is registered.
            if (providers.isEmpty()) {
                cont.resume(null)
                return@suspendCancellableCoroutine
            }

            val listener = object : LocationListener {
                // The first fix from any provider wins. removeUpdates unregisters the listener
                // from every provider it was registered with.
                override fun onLocationChanged(location: Location) {
                    locationManager.removeUpdates(this)
                    // Guards against resuming twice when the second provider also delivers, or
                    // after a timeout has cancelled the coroutine.
                    if (cont.isActive) {
                        cont.resume(location)
                    }
                }
            }

            // Runs when withTimeoutOrNull or the scope cancels the wait, so the listener does not
            // stay registered.
            cont.invokeOnCancellation {
                locationManager.removeUpdates(listener)
            }

            // A zero interval and zero distance ask for a fix as soon as possible; callbacks
            // arrive on the main looper.
            try {
                providers.forEach { provider ->
                    locationManager.requestLocationUpdates(
                        provider,
                        0L,
                        0f,
                        listener,
                        Looper.getMainLooper()
                    )
                }
            } catch (e: Exception) {
                // If registering fails, for example when a permission is revoked, the listener is
                // removed and the caller gets null.
                locationManager.removeUpdates(listener)
                if (cont.isActive) cont.resume(null)
            }
        }

    private fun canAccessProvider(provider: String): Boolean {
        val fineGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val coarseGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // GPS needs fine permission; the network provider accepts fine or coarse. With only coarse
        // granted, network gives true and GPS gives false.
        return if (provider == LocationManager.GPS_PROVIDER) fineGranted else fineGranted || coarseGranted
    }

    /**
     * Geocoder lookups block, so they run on the IO dispatcher.
     */
    private suspend fun reverseGeocode(location: Location): String? = withContext(Dispatchers.IO) {
        try {
            val geocoder = Geocoder(this@CreatePostActivity, Locale.getDefault())
            val address = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()
            // Province, city and district names with nulls dropped and duplicates removed, joined
            // by spaces. Example: "A", "A", "B" gives "A B"; an empty result becomes null.
            listOfNotNull(address?.adminArea, address?.locality, address?.subLocality)
                .distinct()
                .joinToString(" ")
                .takeIf { it.isNotBlank() }
        } catch (e: Exception) {
            null
        }
    }

    private fun setSelectedLocation(location: String?) {
        selectedLocation = location?.takeIf { it.isNotBlank() }
        binding.tvLocation.text = selectedLocation ?: "添加位置"
        // Each change, including removal and the one made while restoring, is written to the
        // draft.
        scheduleDraftSave()
    }

    private fun showMediaSelector() {
        // Checked before opening the picker, so a full grid never launches it.
        if (mediaAdapter.getRemainingSlots() <= 0) {
            showToast("最多选择9个媒体")
            return
        }

        // 使用ACTION_OPEN_DOCUMENT选择多张图片/视频
        try {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"  // 使用*/*以支持图片和视频
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)  // 允许多选
            }
            // The result is handled by the pickMedia callback above.
            pickMedia.launch(Intent.createChooser(intent, "选择图片或视频"))
        } catch (e: Exception) {
            // 如果OPEN_DOCUMENT不可用，回退到ACTION_GET_CONTENT
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            // Fallback used when launching the first intent throws; this one is launched without a
            // chooser.
            pickMedia.launch(intent)
        }
    }

    /**
     * 初始化分类标签
     */
    private fun initCategoryChips() {
        // The ids must match categoryNameForId, or a restored draft gets a name that does not
        // match its chip.
        val categories = listOf(
            CategoryItem(0, "综合"),
            CategoryItem(1, "篮球"),
            CategoryItem(2, "足球"),
            CategoryItem(3, "九球"),
            CategoryItem(4, "斯诺克"),
            CategoryItem(5, "中式台球")
        )

        // Selecting a chip updates the id and name and queues a draft save.
        categoryAdapter = CategoryChipAdapter(categories) { category ->
            selectedCategoryId = category.id
            selectedCategoryName = category.name
            scheduleDraftSave()
        }

        binding.rvCategories.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvCategories.adapter = categoryAdapter
    }

    private fun restoreDraft() {
        val prefs = getSharedPreferences(DRAFT_PREFS, MODE_PRIVATE)
        // Defaults to empty content and category 0 when there is no draft.
        val draftContent = prefs.getString(KEY_DRAFT_CONTENT, "") ?: ""
        val draftCategoryId = prefs.getInt(KEY_DRAFT_CATEGORY_ID, 0)
        val draftLocation = prefs.getString(KEY_DRAFT_LOCATION, null)

        // Blank content is not restored, so the field stays empty.
        if (draftContent.isNotBlank()) {
            binding.etContent.setText(draftContent)
            // Puts the cursor after the restored text.
            binding.etContent.setSelection(binding.etContent.text.length)
        }

        // An unknown stored id is kept as it is, while its name falls back to the default name.
        selectedCategoryId = draftCategoryId
        selectedCategoryName = categoryNameForId(draftCategoryId)
        categoryAdapter.setSelectedCategoryById(draftCategoryId)
        // Also refreshes the location label and queues a save of the restored values.
        setSelectedLocation(draftLocation)
    }

    private fun scheduleDraftSave() {
        // Replaces any pending save, so only the last change in a burst triggers a write.
        draftSaveRunnable?.let { draftSaveHandler.removeCallbacks(it) }
        draftSaveRunnable = Runnable { saveDraftNow() }
        draftSaveHandler.postDelayed(draftSaveRunnable!!, DRAFT_SAVE_DELAY_MS)
    }

    private fun saveDraftNow() {
        // State is read when the save runs, not when it was scheduled, so the latest edits are
        // saved. A null location removes that key.
        val content = binding.etContent.text.toString()
        getSharedPreferences(DRAFT_PREFS, MODE_PRIVATE)
            .edit()
            .putString(KEY_DRAFT_CONTENT, content)
            .putInt(KEY_DRAFT_CATEGORY_ID, selectedCategoryId)
            .putString(KEY_DRAFT_LOCATION, selectedLocation)
            .apply()
    }

    private fun clearDraft() {
        // Cancels a queued save first, so it cannot write the draft again after the clear.
        draftSaveRunnable?.let { draftSaveHandler.removeCallbacks(it) }
        draftSaveRunnable = null
        getSharedPreferences(DRAFT_PREFS, MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }

    private fun hasUnsavedChanges(): Boolean {
        // Any trimmed text, any media, a non-default category or a location counts as unsaved
        // work.
        return binding.etContent.text.toString().trim().isNotEmpty() ||
            mediaAdapter.getMediaCount() > 0 ||
            selectedCategoryId != 0 ||
            !selectedLocation.isNullOrBlank()
    }

    private fun handleCancel() {
        if (!hasUnsavedChanges()) {
            // With nothing entered, any old draft is removed as well.
            clearDraft()
            finish()
            return
        }

        // Keeping the draft saves at once, because onDestroy cancels the delayed save; media are
        // not part of the draft.
        AlertDialog.Builder(this)
            .setTitle("保留草稿？")
            .setMessage("已输入的文字会保存到下次打开恢复，图片和视频需要重新选择。")
            .setPositiveButton("保留草稿") { _, _ ->
                saveDraftNow()
                finish()
            }
            .setNegativeButton("不保留") { _, _ ->
                clearDraft()
                finish()
            }
            .setNeutralButton("继续编辑", null)
            .show()
    }

    private fun updatePublishButtonState() {
        val hasContent = binding.etContent.text.toString().trim().isNotEmpty()
        val canPublish = hasContent && !isPublishing
        // Publishing needs non-blank text, so a post with media only cannot be sent.
        binding.btnPublish.isEnabled = canPublish
        binding.btnPublish.alpha = if (canPublish) 1f else 0.5f
    }

    private fun setPublishing(isPublishing: Boolean, status: String = "发布中...") {
        this.isPublishing = isPublishing
        // The overlay is shown while uploading; status defaults to the publishing text.
        binding.layoutPublishingOverlay.visibility = if (isPublishing) View.VISIBLE else View.GONE
        binding.tvPublishingStatus.text = status
        binding.btnPublish.text = if (isPublishing) "发布中..." else "发布"
        updatePublishButtonState()
    }

    private fun updatePublishingStatus(status: String) {
        binding.tvPublishingStatus.text = status
    }

    /**
     * 发布帖子
     */
    private fun publishPost() {
        // The trimmed text is both checked and sent.
        val content = binding.etContent.text.toString().trim()

        if (content.isEmpty()) {
            showToast("请输入内容")
            return
        }

        val token = PreferenceUtil.getUserToken()

        if (token.isNullOrEmpty()) {
            showToast("请先登录")
            // Without a token the screen closes before any upload starts.
            finish()
            return
        }

        val mediaItems = mediaAdapter.getMediaList()
        // The first status depends on whether there are media to upload.
        setPublishing(true, if (mediaItems.isEmpty()) "发布中..." else "上传媒体中...")

        // Uploads run one after another in list order, so the URLs in uploadedMedia keep the
        // grid's order.
        lifecycleScope.launch {
            try {
                Log.d("CreatePost", "开始发布，媒体数量: ${mediaItems.size}")
                
                // 上传所有媒体文件
                val uploadedMedia = mutableListOf<com.fendevex.live.data.model.MediaItem>()
                
                mediaItems.forEachIndexed { index, item ->
                    val type = if (item.isVideo) "video" else "image"
                    // Progress is 1-based. Example: the second of three images shows 2/3.
                    updatePublishingStatus("上传${if (item.isVideo) "视频" else "图片"} ${index + 1}/${mediaItems.size}...")
                    
                    Log.d("CreatePost", "上传${type}: ${item.uri}")
                    
                    // A null URL throws, so the catch below ends the whole publish and no post is
                    // created.
                    val url = uploadMedia(item.uri, token)
                        ?: throw IllegalStateException("${if (item.isVideo) "视频" else "图片"} ${index + 1} 上传失败")
                    Log.d("CreatePost", "${type}上传结果: $url")
                    
                    uploadedMedia.add(com.fendevex.live.data.model.MediaItem(type = type, url = url))
                }

                updatePublishingStatus("发布中...")
                Log.d("CreatePost", "创建帖子 - 混合媒体: $uploadedMedia")

                // 构建帖子请求（包含视频）
                val request = CreatePostRequest(
                    categoryId = selectedCategoryId,
                    content = content,
                    title = null,
                    images = null,
                    mediaList = if (uploadedMedia.isNotEmpty()) uploadedMedia else null,
                    location = selectedLocation
                )

                // 发布帖子
                RetrofitClient.apiService.createPost(request)

                showToast("发布成功")
                // The draft is cleared only after createPost returns without throwing.
                clearDraft()
                setResult(RESULT_OK)
                finish()
            } catch (e: Exception) {
                // On failure the button is enabled again, and the text, media and draft stay as
                // they were.
                showToast("发布失败: ${e.message}")
                setPublishing(false)
            }
        }
    }

    /**
     * 上传图片和视频
     */
    private suspend fun uploadMedia(uri: Uri, token: String): String? {
        // Every exception, network errors included, becomes a null return, which publishPost
        // treats as a failed upload.
        return try {
            Log.d("CreatePost", "开始上传文件: $uri")

            // 从Uri获取真实MIME类型
            val mimeType = contentResolver.getType(uri) ?: "image/jpeg"
            Log.d("CreatePost", "文件MIME类型: $mimeType")

            // 将Uri转换为真实文件
            val inputStream = contentResolver.openInputStream(uri)
            if (inputStream == null) {
                Log.e("CreatePost", "无法打开URI: $uri")
                return null
            }

            // 创建临时文件，根据MIME类型设置正确的扩展名
            val extension = when {
                mimeType.contains("png") -> ".png"
                mimeType.contains("gif") -> ".gif"
                mimeType.contains("webp") -> ".webp"
                mimeType.contains("video") -> when {
                    mimeType.contains("mp4") -> ".mp4"
                    mimeType.contains("quicktime") -> ".mov"
                    mimeType.contains("webm") -> ".webm"
                    else -> ".mp4" // 默认视频扩展名
                }
                else -> ".jpg"
            }
            // The millisecond timestamp gives each file a different name within the app's cache
            // directory.
            val tempFile = File(cacheDir, "upload_${System.currentTimeMillis()}$extension")
            // The copy is blocking I/O, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                val outputStream = FileOutputStream(tempFile)
                inputStream.copyTo(outputStream)
                inputStream.close()
                outputStream.close()
            }

            Log.d("CreatePost", "临时文件创建: ${tempFile.absolutePath}, 大小: ${tempFile.length()}")

            // 创建MultipartBody
            val requestFile = tempFile.asRequestBody(mimeType.toMediaTypeOrNull())
            // The file goes in the multipart form field named file.
            val filePart = MultipartBody.Part.createFormData(
                "file",
                tempFile.name,
                requestFile
            )

            Log.d("CreatePost", "开始上传到服务器，MIME: $mimeType")

            // 调用上传API
            val response = RetrofitClient.apiService.uploadFile(filePart)

            Log.d("CreatePost", "上传成功，URL: ${response.url}")

            // 清理临时文件
            tempFile.delete()

            // The URL from the server becomes the media item's url in the post request.
            response.url
        } catch (e: Exception) {
            Log.e("CreatePost", "上传失败", e)
            null
        }
    }

    override fun onDestroy() {
        // A save still pending at this point is dropped, which is why the keep-draft path saves
        // directly.
        draftSaveRunnable?.let { draftSaveHandler.removeCallbacks(it) }
        super.onDestroy()
    }

    /**
     * Must match the list in initCategoryChips; unknown ids map to the default name.
     */
    private fun categoryNameForId(categoryId: Int): String {
        return when (categoryId) {
            1 -> "篮球"
            2 -> "足球"
            3 -> "九球"
            4 -> "斯诺克"
            5 -> "中式台球"
            else -> "综合"
        }
    }
}
