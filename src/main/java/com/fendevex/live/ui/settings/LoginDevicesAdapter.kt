/*
 * Shows a list of login devices, one row each, with a per-row button that hands that row's
 * LoginDeviceInfo to the onOfflineClick callback supplied by the owner. Items arrive through
 * ListAdapter.submitList, the diff callback matches old and new rows, and ViewHolder.bind fills
 * each recycled row.
 */
package com.fendevex.live.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.fendevex.live.R
import com.fendevex.live.data.api.LoginDeviceInfo

class LoginDevicesAdapter(
    private val onOfflineClick: (LoginDeviceInfo) -> Unit
) : ListAdapter<LoginDeviceInfo, LoginDevicesAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows count as the same item when their id matches; a matching id with any other change
         * (per equals) rebinds the row instead of removing and inserting it.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LoginDeviceInfo>() {
            override fun areItemsTheSame(oldItem: LoginDeviceInfo, newItem: LoginDeviceInfo): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: LoginDeviceInfo, newItem: LoginDeviceInfo): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_login_device, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvDeviceName: TextView = itemView.findViewById(R.id.tvDeviceName)
        private val tvDeviceInfo: TextView = itemView.findViewById(R.id.tvDeviceInfo)
        private val btnOfflineDevice: TextView = itemView.findViewById(R.id.btnOfflineDevice)

        fun bind(device: LoginDeviceInfo) {
            tvDeviceName.text = device.deviceName
            // Joins three parts with " · ", and each blank part is replaced by its own fallback
            // text, so a device that has only osVersion set still shows three segments.
            tvDeviceInfo.text = listOf(
                device.osVersion.ifBlank { "未知系统" },
                device.ipAddress.ifBlank { "未知位置" },
                device.lastLoginAt.ifBlank { "刚刚" }
            ).joinToString(" · ")
            // The listener is replaced on every bind, so a recycled row reports the device it
            // currently shows.
            btnOfflineDevice.setOnClickListener {
                onOfflineClick(device)
            }
        }
    }
}
