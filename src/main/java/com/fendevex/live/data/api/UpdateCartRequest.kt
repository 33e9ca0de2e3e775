/*
 * Request body that sets the quantity of a cart entry to a new value.
 */
package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

data class UpdateCartRequest(
    @SerializedName("quantity") val quantity: Int
)
