package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 商品；秒杀进行中时以 flash_sale_price 为售价，请通过 displayPrice 读取当前售价。
 */
data class Product(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("price") val price: Double,
    @SerializedName("image") val image: String? = null,
    @SerializedName("stock") val stock: Int = 0,
    @SerializedName("original_price") val originalPrice: Double? = null,     // 划线原价
    @SerializedName("is_flash_sale_active") val isFlashSaleActive: Boolean? = null,
    @SerializedName("flash_sale_price") val flashSalePrice: Double? = null,
    @SerializedName("flash_sale_discount_text") val flashSaleDiscountText: String? = null // 秒杀折扣标签
) {
    /** 当前售价：秒杀进行中且有秒杀价时为秒杀价，否则为 price */
    val displayPrice: Double
        get() = if (isFlashSaleActive == true) flashSalePrice ?: price else price
}
