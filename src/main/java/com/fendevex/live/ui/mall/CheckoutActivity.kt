/*
 * Builds the order confirmation screen for two entry paths chosen by the "source" extra. One is a
 * single product whose details and quantity live in CheckoutViewModel. The other is a cart
 * checkout whose items and per-row quantities arrive as Gson JSON extras and are held on the
 * activity. Both paths share the address state: loadAddresses fetches the list with the stored
 * token and preselects the default, and the address dialogs can replace that choice. Submitting
 * checks the token and address, flattens the address into one text line and hands it to the view
 * model. Its events then open PaymentActivity for a single order, or for the cart call
 * payCartOrders and open PaymentSuccessActivity.
 */
package com.fendevex.live.ui.mall

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.data.model.Address
import com.fendevex.live.data.model.CartItem
import com.fendevex.live.data.repository.AddressRepository
import com.fendevex.live.databinding.ActivityCheckoutBinding
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.formatPrice
import com.fendevex.live.utils.showToast
import com.fendevex.live.utils.toStaticUrl
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

/**
 * 确认订单页
 * - 立即购买：extra "product_id"、"quantity"
 * - 购物车结算：extra "source"="cart"、"cart_items_json"（List<CartItem>）、"quantities_json"（购物车行 id → 数量）
 */
class CheckoutActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCheckoutBinding
    private lateinit var viewModel: CheckoutViewModel
    /**
     * Created with the activity and used only by loadAddresses.
     */
    private val addressRepository = AddressRepository()

    /**
     * Read in onCreate and read again in onResume only while it is still empty, so a login
     * finished in LoginActivity is picked up on return.
     */
    private var token: String? = null
    private var isCartMode = false
    private var cartItems: List<CartItem> = emptyList()
    /**
     * Keyed by cart row id (CartItem.id), not product id; rows missing here fall back to the
     * item's own quantity in cartQuantity.
     */
    private var quantities: Map<Int, Int> = emptyMap()
    private var addresses: List<Address> = emptyList()
    /**
     * Null until the default address loads or the user picks one; submitOrder stops with a toast
     * while it is null.
     */
    private var selectedAddress: Address? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        token = PreferenceUtil.getUserToken()
        viewModel = ViewModelProvider(this)[CheckoutViewModel::class.java]
        // Any other value, including a missing extra, selects the single-product path.
        isCartMode = intent.getStringExtra("source") == "cart"

        setupViews()
        observeData()

        if (isCartMode) {
            val gson = Gson()
            // Gson returns null for a null JSON string, so a missing extra becomes an empty list
            // or map rather than a crash.
            cartItems = gson.fromJson<List<CartItem>>(
                intent.getStringExtra("cart_items_json"), object : TypeToken<List<CartItem>>() {}.type
            ) ?: emptyList()
            quantities = gson.fromJson<Map<Int, Int>>(
                intent.getStringExtra("quantities_json"), object : TypeToken<Map<Int, Int>>() {}.type
            ) ?: emptyMap()
            binding.layoutSingleProduct.visibility = View.GONE
            binding.rvCheckoutCartItems.visibility = View.VISIBLE
            binding.rvCheckoutCartItems.layoutManager = LinearLayoutManager(this)
            // The adapter reads counts through cartQuantity, so rows show the overridden
            // quantities rather than the raw CartItem values.
            binding.rvCheckoutCartItems.adapter = CheckoutCartAdapter(cartItems) { cartQuantity(it) }
            // Computed once here because nothing on this screen changes cartItems or quantities
            // afterwards; the single-product total is instead refreshed by the observers.
            showTotal(cartTotal())
        } else {
            // Quantity defaults to 1 and product_id to 0 when the extras are absent.
            viewModel.setInitialQuantity(intent.getIntExtra("quantity", 1))
            viewModel.loadProductDetail(intent.getIntExtra("product_id", 0), token)
        }
        // Runs in both modes; without a token it only shows the empty-address layout.
        loadAddresses()
    }

    override fun onResume() {
        super.onResume()
        // Only reloads addresses when the token was missing before and is present now, so ordinary
        // resumes do not refetch.
        if (token.isNullOrEmpty()) {
            token = PreferenceUtil.getUserToken()
            if (!token.isNullOrEmpty()) loadAddresses()
        }
    }

    private fun setupViews() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnDecrease.setOnClickListener { viewModel.decreaseQuantity() }
        binding.btnIncrease.setOnClickListener { viewModel.increaseQuantity() }
        // These strings must match the ones the selectedPaymentMethod observer compares against.
        binding.layoutAlipay.setOnClickListener { viewModel.selectPaymentMethod("alipay") }
        binding.layoutWechatPay.setOnClickListener { viewModel.selectPaymentMethod("wechat") }
        binding.layoutAddressSection.setOnClickListener { showAddressSelection() }
        binding.btnSubmitOrder.setOnClickListener { submitOrder() }
    }

    private fun observeData() {
        viewModel.product.observe(this) { product ->
            product ?: return@observe
            binding.tvProductName.text = product.name
            binding.tvProductPrice.text = product.price.formatPrice()
            Glide.with(this)
                .load((product.images?.firstOrNull() ?: product.image).toStaticUrl())
                .placeholder(R.drawable.bg_product_image)
                .error(R.drawable.bg_product_image)
                .centerCrop()
                .into(binding.ivProductImage)
            // The total needs both product and quantity, so both observers call updateSingleTotal;
            // whichever value arrives last produces the final figure.
            updateSingleTotal()
        }
        viewModel.quantity.observe(this) { quantity ->
            binding.tvQuantity.text = "$quantity"
            updateSingleTotal()
        }
        viewModel.selectedPaymentMethod.observe(this) { method ->
            binding.ivAlipayRadio.setImageResource(
                if (method == "alipay") R.drawable.ic_checkbox_selected else R.drawable.ic_checkbox_unselected
            )
            binding.ivWechatRadio.setImageResource(
                if (method == "wechat") R.drawable.ic_checkbox_selected else R.drawable.ic_checkbox_unselected
            )
        }
        viewModel.isLoading.observe(this) { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            // While loading, the submit button is disabled so another tap cannot start a second
            // order request.
            binding.btnSubmitOrder.isEnabled = !loading
        }
        viewModel.toastMessage.observe(this) { msg -> msg?.let { showToast(it) } }
        viewModel.errorMessage.observe(this) { msg -> msg?.let { showToast(it) } }

        // 单个订单：进入支付页
        viewModel.orderCreatedEvent.observe(this) { orderId ->
            orderId ?: return@observe
            startActivity(Intent(this, PaymentActivity::class.java).putExtra(PaymentActivity.EXTRA_ORDER_ID, orderId))
            // Finishing removes the checkout screen, so back from payment does not return to it.
            finish()
        }
        // 购物车：每个商品一个订单，全部创建后生成支付串
        viewModel.cartOrdersCreatedEvent.observe(this) { orderIds ->
            val t = token ?: return@observe
            // The amount is recomputed from the same cartItems and quantities the orders were
            // created from; a null token ends the chain without paying.
            orderIds?.let { viewModel.payCartOrders(t, it, cartTotal()) }
        }
        viewModel.cartOrdersPaidEvent.observe(this) { total ->
            total ?: return@observe
            startActivity(
                Intent(this, PaymentSuccessActivity::class.java)
                    .putExtra(PaymentSuccessActivity.EXTRA_IS_CART_MODE, true)
                    .putExtra(PaymentSuccessActivity.EXTRA_TOTAL_AMOUNT, total)
                    .putExtra(PaymentSuccessActivity.EXTRA_PAYMENT_METHOD, viewModel.selectedPaymentMethod.value ?: "alipay")
            )
            finish()
        }
    }

    private fun loadAddresses() {
        // Without a token no request is made, and showAddress shows the empty layout unless an
        // address is already selected.
        val t = token ?: return showAddress()
        lifecycleScope.launch {
            // Each load replaces both the list and the selection, so an earlier pick is
            // overwritten by the default address, or by null when no address has isDefault == 1.
            addresses = addressRepository.getAddresses(t)
            selectedAddress = addresses.firstOrNull { it.isDefault == 1 }
            showAddress()
        }
    }

    private fun showAddressSelection() {
        // Passes the current list and the selected id so the dialog can mark the current choice.
        AddressSelectionDialog(
            this,
            addresses,
            selectedAddress?.id,
            onAddressSelected = { address ->
                selectedAddress = address
                showAddress()
            },
            onAddNewAddress = {
                AddAddressDialog(this) { newAddress ->
                    addresses = addresses + newAddress
                    // The new address is appended to the local list and selected at once, without
                    // fetching the list again.
                    selectedAddress = newAddress
                    showAddress()
                }.show()
            }
        ).show()
    }

    private fun showAddress() {
        val address = selectedAddress
        binding.layoutAddressInfo.visibility = if (address == null) View.GONE else View.VISIBLE
        binding.layoutAddressEmpty.visibility = if (address == null) View.VISIBLE else View.GONE
        // Only the empty layout is toggled when nothing is selected; the detail texts keep their
        // previous content.
        address ?: return
        binding.tvAddressName.text = address.name
        binding.tvAddressPhone.text = address.phone
        binding.tvAddressDetail.text = fullRegion(address)
        binding.tvAddressDefault.visibility = if (address.isDefault == 1) View.VISIBLE else View.GONE
    }

    private fun submitOrder() {
        val t = token
        if (t.isNullOrEmpty()) {
            showToast("请先登录")
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        val address = selectedAddress
        if (address == null) {
            showToast("请选择收货地址")
            return
        }
        // 收货信息以文本下单：姓名 电话 省市区详细地址
        val shippingAddress = "${address.name} ${address.phone} ${fullRegion(address)}"
        if (isCartMode) {
            viewModel.createOrdersForCart(t, cartItems, quantities, shippingAddress)
        } else {
            viewModel.createOrder(t, shippingAddress)
        }
    }

    private fun fullRegion(address: Address) =
        "${address.province}${address.city}${address.district}${address.address}"

    /**
     * Example: a row with id 7 and quantity 1, where quantities[7] = 3, counts as 3.
     */
    private fun cartQuantity(item: CartItem) = quantities[item.id] ?: item.quantity

    /**
     * Example: rows at 12.5 × 2 and 3.0 × 1 give 25.0 + 3.0 = 28.0.
     */
    private fun cartTotal() = cartItems.sumOf { it.product.price * cartQuantity(it) }

    private fun updateSingleTotal() {
        val product = viewModel.product.value ?: return
        // Returns early until the product has loaded; quantity falls back to 1 if it has no value
        // yet.
        showTotal(product.price * (viewModel.quantity.value ?: 1))
    }

    /**
     * Subtotal, fee total and amount due always show the same formatted value.
     */
    private fun showTotal(total: Double) {
        val text = total.formatPrice()
        binding.tvSubtotal.text = text
        binding.tvFeeTotal.text = text
        binding.tvActualAmount.text = text
    }

    /** 购物车结算商品行（item_checkout_cart） */
    private class CheckoutCartAdapter(
        private val items: List<CartItem>,
        private val quantityOf: (CartItem) -> Int
    ) : RecyclerView.Adapter<CheckoutCartAdapter.ViewHolder>() {

        /**
         * Looks its views up once per holder so binding does not search the row layout each time.
         */
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivProduct: ImageView = view.findViewById(R.id.ivProduct)
            val tvProductName: TextView = view.findViewById(R.id.tvProductName)
            val tvPrice: TextView = view.findViewById(R.id.tvPrice)
            val tvQty: TextView = view.findViewById(R.id.tvQty)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_checkout_cart, parent, false)
        )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.tvProductName.text = item.product.name
            // Whole prices drop the decimals, so 12.0 shows "¥12" and 12.5 shows "¥12.50".
            holder.tvPrice.text = if (item.product.price % 1.0 == 0.0) "¥${item.product.price.toInt()}"
                else "¥%.2f".format(item.product.price)
            // The count comes from the activity's cartQuantity, not from item.quantity directly.
            holder.tvQty.text = "x${quantityOf(item)}"
            Glide.with(holder.ivProduct)
                .load(item.product.image.toStaticUrl())
                .placeholder(R.drawable.bg_product_image)
                .centerCrop()
                .into(holder.ivProduct)
        }

        override fun getItemCount() = items.size
    }
}
