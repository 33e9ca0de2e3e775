/*
 * Shows the account's login devices: the first entry flagged isCurrent fills the header, and every
 * unflagged entry goes to LoginDevicesAdapter. The per-row offline callback and the offline-all
 * button both go through runAction. runAction launches the API call, toasts the returned message
 * and then calls loadDevices again, so the list is refetched after each successful action rather
 * than edited locally. loadDevices hides the content behind the progress bar for the fetch and
 * turns any exception into a toast.
 */
package com.fendevex.live.ui.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fendevex.live.data.api.LoginDeviceInfo
import com.fendevex.live.data.api.OfflineDeviceRequest
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.api.MessageResponse
import com.fendevex.live.databinding.ActivityLoginDevicesBinding
import com.fendevex.live.utils.AppToast
import kotlinx.coroutines.launch

/**
 * 登录设备管理：当前设备单独展示，其他设备可逐个下线或一键全部下线
 */
class LoginDevicesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginDevicesBinding

    /**
     * Built at field init, but the callback only runs on a row click after onCreate, so binding is
     * set by then; it sends just the clicked device's id.
     */
    private val adapter = LoginDevicesAdapter { device ->
        runAction { RetrofitClient.apiService.offlineDevice(OfflineDeviceRequest(device.id)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginDevicesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        binding.rvDevices.adapter = adapter
        binding.btnOfflineAll.setOnClickListener {
            runAction { RetrofitClient.apiService.offlineAllDevices() }
        }

        // The first fetch runs only after the adapter and listeners are attached.
        loadDevices()
    }

    private fun loadDevices() {
        showLoading(true)
        lifecycleScope.launch {
            try {
                val devices = RetrofitClient.apiService.getLoginDevices().devices
                // With no flagged device the header falls back to "本机" and an empty info line; if
                // several are flagged, only the first is shown here.
                val current = devices.firstOrNull { it.isCurrent }
                binding.tvCurrentDeviceName.text = current?.deviceName ?: "本机"
                binding.tvCurrentDeviceInfo.text = current?.let { infoOf(it) } ?: ""
                // Every flagged device is excluded, so extra flagged entries beyond the first
                // appear nowhere.
                val others = devices.filter { !it.isCurrent }
                adapter.submitList(others)
                // 没有其他设备时显示空状态，并隐藏一键下线
                binding.layoutEmpty.visibility = if (others.isEmpty()) View.VISIBLE else View.GONE
                binding.btnOfflineAll.visibility = if (others.isEmpty()) View.GONE else View.VISIBLE
            } catch (e: Exception) {
                // Used when the exception carries no message.
                showToast(e.message ?: "加载失败，请稍后重试")
            } finally {
                // Runs on success and failure alike, so the content is always shown again after
                // the fetch.
                showLoading(false)
            }
        }
    }

    /** 执行下线请求，成功后提示并刷新列表 */
    private fun runAction(call: suspend () -> MessageResponse) {
        lifecycleScope.launch {
            try {
                // If call() throws, the toast and reload are skipped and only the error toast is
                // shown.
                showToast(call().message)
                // loadDevices starts its own coroutine, so this returns at once.
                loadDevices()
            } catch (e: Exception) {
                showToast(e.message ?: "操作失败，请稍后重试")
            }
        }
    }

    /**
     * Blank fields are dropped before joining, so ("Android 14", "", "10:30") gives "Android 14 ·
     * 10:30" with no stray separator; all blank gives "".
     */
    private fun infoOf(device: LoginDeviceInfo): String =
        listOf(device.osVersion, device.ipAddress, device.lastLoginAt).filter { it.isNotBlank() }.joinToString(" · ")

    private fun showLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.contentScroll.visibility = if (loading) View.GONE else View.VISIBLE
    }

    private fun showToast(message: String) {
        // Duration 0 is Toast.LENGTH_SHORT.
        AppToast.show(this, message, 0)
    }
}
