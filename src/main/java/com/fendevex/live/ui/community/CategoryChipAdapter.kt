/*
 * Shows category chips in a RecyclerView with exactly one highlighted entry, tracked by
 * selectedPosition. A tap moves the highlight, rebinds the old and new rows so their selected
 * state is redrawn, and then reports the category to the caller. setSelectedCategoryById moves the
 * highlight the same way but does not call back.
 */
package com.fendevex.live.ui.community

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fendevex.live.R

/**
 * 分类标签Adapter
 */
class CategoryChipAdapter(
    private val categories: List<CategoryItem>,
    private val onCategorySelected: (CategoryItem) -> Unit
) : RecyclerView.Adapter<CategoryChipAdapter.ViewHolder>() {

    /**
     * Index into categories of the highlighted chip. It starts at 0, so the first chip is selected
     * before any tap, and getSelectedCategory assumes the list is not empty.
     */
    private var selectedPosition = 0

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvCategoryChip: TextView = itemView.findViewById(R.id.tvCategoryChip)

        fun bind(category: CategoryItem, isSelected: Boolean) {
            tvCategoryChip.text = category.name
            tvCategoryChip.isSelected = isSelected
            
            tvCategoryChip.setOnClickListener {
                val previousPosition = selectedPosition
                selectedPosition = bindingAdapterPosition
                
                // Both rows are notified so the old chip drops its selected state and the new one
                // gains it. Tapping the chip that is already selected notifies the same row twice
                // and still fires the callback.
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                
                onCategorySelected(category)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category_chip, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(categories[position], position == selectedPosition)
    }

    override fun getItemCount(): Int = categories.size

    /**
     * 获取当前选中的分类
     */
    fun getSelectedCategory(): CategoryItem = categories[selectedPosition]

    /**
     * 根据ID设置选中项
     */
    fun setSelectedCategoryById(categoryId: Int) {
        // An unknown id (index -1), or the position that is already selected, leaves the state
        // unchanged and notifies nothing.
        val position = categories.indexOfFirst { it.id == categoryId }
        if (position >= 0 && position != selectedPosition) {
            val previousPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(previousPosition)
            notifyItemChanged(selectedPosition)
        }
    }
}
