/*
 * Lets the signed-in user edit their profile: nickname, signature, gender, birthday, region,
 * equipment, and new avatar or cover images. Stored values are read from PreferenceUtil into the
 * current* fields, which act as the baseline for every comparison. Any edit sets hasChanges, which
 * controls the save button and the back-press prompt. Image picks go through a permission check
 * and then a system picker, and pickingCover decides which Uri the result fills. Saving validates
 * the input, uploads any picked images, sends only the changed fields in one update request, then
 * writes the result back into preferences and the baseline before finishing.
 */
package com.fendevex.live.ui.profile

import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.UpdateUserRequest
import com.fendevex.live.databinding.ActivityEditProfileBinding
import com.fendevex.live.utils.AppDialog
import com.fendevex.live.utils.AppToast
import com.fendevex.live.utils.PreferenceUtil
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class EditProfileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEditProfileBinding

    /**
     * Set by any edit or pick, even one that restores the original text. It only drives the save
     * button and the back prompt; saveProfile compares against the current* baseline to decide
     * whether anything really changed.
     */
    private var hasChanges = false
    /**
     * Stops a second save from starting while a coroutine is still uploading or sending.
     */
    private var isLoading = false
    /**
     * A non-null Uri means an upload is pending on the next save. Both Uris are cleared only after
     * a successful save.
     */
    private var newAvatarUri: Uri? = null
    private var newCoverUri: Uri? = null
    /**
     * Set by the avatar or cover click before the permission request and picker run. It is read
     * again when the picker returns, so the flag chooses both the target Uri and the preview
     * ImageView.
     */
    private var pickingCover = false
    /**
     * Baseline values as last loaded or saved, with blank meaning unset. A field is sent only when
     * its new value differs from its baseline.
     */
    private var currentNickname: String = ""
    private var currentSignature: String = ""
    private var currentAvatar: String = ""
    private var currentCover: String = ""
    private var currentGender: String = ""
    private var currentBirthday: String = ""
    private var currentRegion: String = ""
    private var currentEquipment: String = ""

    /**
     * Both launchers must be registered during onCreate, before the activity starts, which is why
     * setupImagePicker runs first.
     */
    private lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupImagePicker()
        setupToolbar()
        // Fields are filled before setupListeners attaches the watchers, so the prefilled text
        // does not set hasChanges.
        loadUserInfo()
        setupListeners()
    }

    private fun setupImagePicker() {
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (permissions.values.contains(false)) {
                AppToast.show(this, "需要存储权限才能选择图片", Toast.LENGTH_SHORT)
            } else {
                openImagePicker()
            }
        }

        imagePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // A cancelled picker, or a result without a data Uri, leaves all state untouched.
                result.data?.data?.let { uri ->
                    if (pickingCover) {
                        newCoverUri = uri
                    } else {
                        newAvatarUri = uri
                    }
                    hasChanges = true
                    updateSaveButton()
                    // The preview loads the local content Uri straight away; nothing is uploaded
                    // until save.
                    Glide.with(this).load(uri)
                        .placeholder(com.fendevex.live.R.mipmap.ic_launcher)
                        .error(com.fendevex.live.R.mipmap.ic_launcher)
                        .into(if (pickingCover) binding.ivCover else binding.ivAvatar)
                }
            }
        }
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.btnSave.setOnClickListener {
            saveProfile()
        }
    }

    private fun loadUserInfo() {
        // A null preference becomes a blank baseline, so it compares equal to an empty field
        // later.
        currentNickname = PreferenceUtil.getNickname() ?: ""
        currentSignature = PreferenceUtil.getSignature() ?: ""
        currentAvatar = PreferenceUtil.getAvatar() ?: ""
        currentCover = PreferenceUtil.getCoverImage() ?: ""
        currentGender = PreferenceUtil.getGender() ?: ""
        currentBirthday = PreferenceUtil.getBirthday() ?: ""
        currentRegion = PreferenceUtil.getRegion() ?: ""
        currentEquipment = PreferenceUtil.getEquipment() ?: ""

        // The counter is set only for non-empty values; otherwise it keeps whatever the layout
        // shows.
        if (currentNickname.isNotEmpty()) {
            binding.etNickname.setText(currentNickname)
            updateNicknameCount(currentNickname.length)
        }

        if (currentSignature.isNotEmpty()) {
            binding.etSignature.setText(currentSignature)
            updateSignatureCount(currentSignature.length)
        }
        binding.tvBirthday.text = currentBirthday.ifBlank { "" }
        binding.etRegion.setText(currentRegion)
        binding.etEquipment.setText(currentEquipment)
        // An unrecognised or blank gender leaves every radio unchecked, so selectedGender falls to
        // its else branch, which matches a blank baseline.
        when (currentGender) {
            "female" -> binding.rbFemale.isChecked = true
            "male" -> binding.rbMale.isChecked = true
            "other" -> binding.rbOther.isChecked = true
        }

        if (currentAvatar.isNotEmpty()) {
            // A relative avatar path loses its leading slash before being joined to the server
            // base, so "/a/b.png" does not produce a double slash.
            val avatarUrl = if (currentAvatar.startsWith("http")) {
                currentAvatar
            } else {
                val filePath = currentAvatar.removePrefix("/")
                "https://api.live-app.example/${filePath}"
            }
            Glide.with(this).load(avatarUrl)
                .placeholder(com.fendevex.live.R.mipmap.ic_launcher)
                .error(com.fendevex.live.R.mipmap.ic_launcher)
                .into(binding.ivAvatar)
        }
        if (currentCover.isNotEmpty()) {
            // getFullUrl does the same joining for the cover and passes absolute http URLs through
            // unchanged.
            Glide.with(this).load(getFullUrl(currentCover))
                .centerCrop()
                .into(binding.ivCover)
        }
    }

    private fun setupListeners() {
        binding.layoutAvatar.setOnClickListener {
            // The flag must be set before showAvatarOptions, because the permission callback may
            // open the picker later and reads it then.
            pickingCover = false
            showAvatarOptions()
        }
        binding.layoutCover.setOnClickListener {
            pickingCover = true
            showAvatarOptions()
        }
        binding.tvBirthday.setOnClickListener { showBirthdayPicker() }
        // Any change of the checked radio counts as an edit, even when it is switched back to the
        // original.
        binding.rgGender.setOnCheckedChangeListener { _, _ ->
            hasChanges = true
            updateSaveButton()
        }

        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The counter uses the raw, untrimmed length, while saveProfile validates the trimmed
            // text, so the counter can exceed the length that is checked.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hasChanges = true
                updateSaveButton()
                updateNicknameCount(s?.length ?: 0)
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etSignature.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hasChanges = true
                updateSaveButton()
                updateSignatureCount(s?.length ?: 0)
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // One watcher is shared by region and equipment, since neither field has a counter.
        val extraWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hasChanges = true
                updateSaveButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        }
        binding.etRegion.addTextChangedListener(extraWatcher)
        binding.etEquipment.addTextChangedListener(extraWatcher)
    }

    private fun showBirthdayPicker() {
        // With a saved birthday, the picker starts from the date currently shown, parsed as
        // yyyy-MM-dd; if parsing fails, the error is ignored and it opens at today. With no
        // birthday, it opens on the same day 25 years earlier.
        val calendar = Calendar.getInstance()
        if (currentBirthday.isNotEmpty()) {
            try {
                val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val current = binding.tvBirthday.text.toString().removePrefix("").trim()
                fmt.parse(current)?.let { calendar.time = it }
            } catch (e: Throwable) {
            }
        } else {
            calendar.add(Calendar.YEAR, -25)
        }

        val picker = DatePickerDialog(
            this,
            { _, year, month, dayOfMonth ->
                val value = String.format("", year, month + 1, dayOfMonth)
                binding.tvBirthday.text = "" + value
                hasChanges = true
                updateSaveButton()
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Caps the picker at now, so a future birthday cannot be chosen.
        picker.datePicker.maxDate = System.currentTimeMillis()
        picker.show()
    }

    private fun showAvatarOptions() {
        // From Android 13 (TIRAMISU), image access uses READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // Asks only when at least one permission is missing; otherwise the picker opens directly.
        val needRequest = permissions.any {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }

        if (needRequest) {
            permissionLauncher.launch(permissions)
        } else {
            openImagePicker()
        }
    }

    private fun openImagePicker() {
        // Picks from the shared external images collection; the result comes back through
        // imagePickerLauncher.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        imagePickerLauncher.launch(intent)
    }

    private fun updateSaveButton() {
        binding.btnSave.isEnabled = hasChanges
        // Dims the button to half opacity while there is nothing to save.
        binding.btnSave.alpha = if (hasChanges) 1f else 0.5f
    }

    private fun updateNicknameCount(count: Int) {
        // The 20 here matches the maximum nickname length enforced in saveProfile.
        binding.tvNicknameCount.text = "$count/20"
    }

    private fun updateSignatureCount(count: Int) {
        binding.tvSignatureCount.text = "$count/100"
    }

    private fun saveProfile() {
        val newNickname = binding.etNickname.text.toString().trim()
        val newSignature = binding.etSignature.text.toString().trim()
        val newGender = selectedGender()
        val newBirthday = binding.tvBirthday.text.toString().removePrefix("").trim()
        val newRegion = binding.etRegion.text.toString().trim()
        val newEquipment = binding.etEquipment.text.toString().trim()

        // The checks run in order and stop at the first failure. For example, "  a " trims to "a",
        // which has length 1 and fails the two-character minimum. Lengths count UTF-16 chars.
        if (newNickname.isEmpty()) {
            AppToast.show(this, "昵称不能为空", Toast.LENGTH_SHORT)
            return
        }
        if (newNickname.length < 2) {
            AppToast.show(this, "昵称至少2个字符", Toast.LENGTH_SHORT)
            return
        }
        if (newNickname.length > 20) {
            AppToast.show(this, "昵称最多20个字符", Toast.LENGTH_SHORT)
            return
        }
        if (newSignature.length > 100) {
            AppToast.show(this, "签名最多100个字符", Toast.LENGTH_SHORT)
            return
        }
        if (newRegion.length > 50) {
            AppToast.show(this, "地区最多50个字符", Toast.LENGTH_SHORT)
            return
        }
        if (newEquipment.length > 100) {
            AppToast.show(this, "装备描述最多100个字符", Toast.LENGTH_SHORT)
            return
        }

        // A newly picked avatar or cover always counts as a change, even if it is the same image.
        val extraChanged = newGender != currentGender ||
            newBirthday != currentBirthday ||
            newRegion != currentRegion ||
            newEquipment != currentEquipment
        val baseChanged = newNickname != currentNickname ||
            newSignature != currentSignature ||
            newAvatarUri != null ||
            newCoverUri != null
        if (!baseChanged && !extraChanged) {
            AppToast.show(this, "没有修改任何信息", Toast.LENGTH_SHORT)
            return
        }

        val userToken = PreferenceUtil.getUserToken()
        // With no token, the activity closes without saving.
        if (userToken.isNullOrEmpty()) {
            AppToast.show(this, "", Toast.LENGTH_SHORT)
            finish()
            return
        }
        // This guard comes after validation, so a repeated tap during a save simply returns.
        if (isLoading) return
        isLoading = true
        binding.btnSave.isEnabled = false
        binding.btnSave.text = ""

        lifecycleScope.launch {
            try {
                var newAvatarUrl: String? = null
                var newCoverUrl: String? = null
                // Uploads run in turn, avatar first and then cover, before the update. If either
                // throws, the update is not sent and the Uris stay set, so the next save uploads
                // them again.
                newAvatarUri?.let { uri ->
                    binding.btnSave.text = ""
                    newAvatarUrl = uploadImage(uri, "avatar")
                }
                newCoverUri?.let { uri ->
                    binding.btnSave.text = ""
                    newCoverUrl = uploadImage(uri, "cover")
                }

                binding.btnSave.text = ""
                // Unchanged fields are sent as null. For example, editing only the region sends
                // region and null for everything else; an image URL is set only when that image
                // was uploaded.
                val response = RetrofitClient.apiService.updateUserInfo(
                    UpdateUserRequest(
                        nickname = if (newNickname != currentNickname) newNickname else null,
                        avatar = newAvatarUrl,
                        signature = if (newSignature != currentSignature) newSignature else null,
                        coverImage = newCoverUrl,
                        gender = if (newGender != currentGender) newGender else null,
                        birthday = if (newBirthday != currentBirthday) newBirthday else null,
                        region = if (newRegion != currentRegion) newRegion else null,
                        equipment = if (newEquipment != currentEquipment) newEquipment else null
                    )
                )

                // Nickname and signature are always overwritten, with blank used when the response
                // has null. The avatar is kept unless the response has a non-empty value.
                PreferenceUtil.saveNickname(response.user.nickname ?: "")
                PreferenceUtil.saveSignature(response.user.signature ?: "")
                if (!response.user.avatar.isNullOrEmpty()) {
                    PreferenceUtil.saveAvatar(response.user.avatar)
                }
                response.user.coverImage?.let { PreferenceUtil.saveCoverImage(it) }
                response.user.gender?.let { PreferenceUtil.saveGender(it) }
                response.user.birthday?.let { PreferenceUtil.saveBirthday(it) }
                response.user.region?.let { PreferenceUtil.saveRegion(it) }
                response.user.equipment?.let { PreferenceUtil.saveEquipment(it) }
                // These run after the response-based saves, so for cover, gender, birthday, region
                // and equipment, a locally changed value overwrites what the response returned.
                newCoverUrl?.let { PreferenceUtil.saveCoverImage(it) }
                if (newGender != currentGender) PreferenceUtil.saveGender(newGender)
                if (newBirthday != currentBirthday) PreferenceUtil.saveBirthday(newBirthday)
                if (newRegion != currentRegion) PreferenceUtil.saveRegion(newRegion)
                if (newEquipment != currentEquipment) PreferenceUtil.saveEquipment(newEquipment)
                response.user.phone?.let { PreferenceUtil.savePhone(it) }

                // The baseline prefers the response and falls back to the local value. The avatar
                // is the exception: it becomes blank when the response has none.
                currentNickname = response.user.nickname ?: ""
                currentSignature = response.user.signature ?: ""
                currentAvatar = response.user.avatar ?: ""
                currentCover = response.user.coverImage ?: newCoverUrl ?: currentCover
                currentGender = response.user.gender ?: newGender
                currentBirthday = response.user.birthday ?: newBirthday
                currentRegion = response.user.region ?: newRegion
                currentEquipment = response.user.equipment ?: newEquipment
                newAvatarUri = null
                newCoverUri = null

                AppToast.show(this@EditProfileActivity, "", Toast.LENGTH_SHORT)
                // Clearing hasChanges means the back prompt will not appear. About 500 ms later,
                // the activity reports RESULT_OK and finishes.
                hasChanges = false
                updateSaveButton()
                binding.btnSave.postDelayed({
                    setResult(RESULT_OK)
                    finish()
                }, 500)

            } catch (e: Exception) {
                // Any failure in reading, compressing, uploading or updating lands here. The
                // baseline and pending Uris stay as they were, so the user can retry.
                e.printStackTrace()
                AppToast.show(this@EditProfileActivity, e.message ?: "", Toast.LENGTH_SHORT)
            } finally {
                // This runs after success as well, re-enabling the button while the delayed finish
                // is still pending.
                isLoading = false
                binding.btnSave.isEnabled = true
                binding.btnSave.text = ""
            }
        }
    }

    /**
     * The image is copied into the cache and compressed on the IO dispatcher, then sent as the
     * multipart field "file". The method returns the url from the upload response, and a copy
     * failure becomes an exception for saveProfile to catch.
     */
    private suspend fun uploadImage(uri: Uri, fieldName: String): String {
        val file = withContext(Dispatchers.IO) { getFileFromUri(uri) } ?: throw Exception("无法读取图片文件")
        val compressedFile = withContext(Dispatchers.IO) { compressImage(file) }

        // The content type comes from the resolver for the original Uri, with image/jpeg used when
        // it reports none.
        val mimeType = contentResolver.getType(uri) ?: "image/jpeg"
        val requestFile = compressedFile.asRequestBody(mimeType.toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData("file", compressedFile.name, requestFile)

        val response = RetrofitClient.apiService.uploadFile(part)
        file.delete()
        // compressImage can return its input unchanged, so the second file is deleted only when it
        // is a separate copy.
        if (compressedFile != file) compressedFile.delete()
        return response.url
    }

    private fun getFileFromUri(uri: Uri): File? {
        return try {
            // The output file is named from the current time in milliseconds, with an extension
            // chosen from the reported MIME type. Any exception is printed and returns null.
            val inputStream: InputStream = contentResolver.openInputStream(uri) ?: return null
            val mimeType = contentResolver.getType(uri)
            val ext = when {
                mimeType?.startsWith("image/jpeg") == true -> ".jpg"
                mimeType?.startsWith("image/jpg") == true -> ".jpg"
                mimeType?.startsWith("image/png") == true -> ".png"
                mimeType?.startsWith("") == true -> ""
                else -> ".jpg"
            }
            val file = File(cacheDir, "profile_${System.currentTimeMillis()}$ext")
            FileOutputStream(file).use { output -> inputStream.copyTo(output) }
            inputStream.close()
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun selectedGender(): String {
        // Maps the checked radio id to the stored gender string; with nothing checked, the else
        // branch is used.
        return when (binding.rgGender.checkedRadioButtonId) {
            binding.rbMale.id -> "male"
            binding.rbFemale.id -> "female"
            binding.rbOther.id -> "other"
            else -> ""
        }
    }

    private fun getFullUrl(path: String): String {
        if (path.startsWith("http")) return path
        // Trims slashes on both sides of the join, so "/img/a.jpg" and "img/a.jpg" give the same
        // URL.
        return "https://api.live-app.example/".trimEnd('/') + "/" + path.trimStart('/')
    }

    private fun compressImage(file: File): File {
        return try {
            // Shrinks the longer side to 1024 while keeping the aspect ratio. For 3000x2000, ratio
            // is 1.5, giving 1024x682 (682.67 truncated). For 1500x3000, ratio is 0.5, giving
            // 512x1024. A square image goes through the else branch.
            val bitmap = BitmapFactory.decodeFile(file.path)
            val maxSize = 1024
            var width = bitmap.width
            var height = bitmap.height
            // Scale down so the longer side is at most maxSize, keeping the aspect ratio
            if (width > maxSize || height > maxSize) {
                val ratio = width.toFloat() / height.toFloat()
                if (width > height) {
                    width = maxSize
                    height = (maxSize / ratio).toInt()
                } else {
                    height = maxSize
                    width = (maxSize * ratio).toInt()
                }
            }
            // Smaller images keep their size but are still re-encoded as JPEG at quality 85. If
            // decoding yields null, reading its width throws, and the original file is returned.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            val compressedFile = File(cacheDir, "compressed_${file.name}")
            FileOutputStream(compressedFile).use { out ->
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
            }
            // Both bitmaps are recycled once the JPEG is written, releasing their pixel memory.
            bitmap.recycle()
            scaledBitmap.recycle()
            compressedFile
        } catch (e: Exception) {
            e.printStackTrace()
            file
        }
    }

    override fun onBackPressed() {
        // With unsaved edits, a confirm dialog opens: the first callback runs saveProfile, and the
        // second leaves without saving.
        if (hasChanges) {
            AppDialog.confirm(
                this,
                "",
                "是否保存修改？",
                "",
                "",
                "",
                { saveProfile() },
                { super.onBackPressed() }
            )
        } else {
            super.onBackPressed()
        }
    }
}
