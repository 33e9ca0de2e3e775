/*
 * Builds the help and feedback screen. onCreate inflates the view binding first, then fills the
 * FAQ category list, wires the feedback and customer-service buttons and shows the app version.
 * Tapping a category opens a centred dialog with that category's question and answer pairs. The
 * feedback button opens a form dialog pinned to the bottom, with a row of type chips and a text
 * field capped at 500 characters; submit is enabled only for non-blank text. Each dialog keeps its
 * state in local variables captured by its listeners, so every opening starts from scratch.
 */
package com.fendevex.live.ui.profile

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.fendevex.live.R
import com.fendevex.live.databinding.ActivityHelpFeedbackBinding
import com.fendevex.live.utils.CustomerServiceLauncher
import com.fendevex.live.utils.showToast

class HelpFeedbackActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any setup method runs; every setup method reads it, so calling
     * one earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityHelpFeedbackBinding

    /**
     * The order of this list sets the order of the category rows. Each category's items become the
     * entries of its dialog, in the same order.
     */
    private val faqCategories = listOf(
        FAQCategory(
            iconRes = R.drawable.ic_person,
            title = "账号与登录问题",
            items = listOf(
                FAQItem(
                    question = "需要密码登录吗？忘记密码怎么办？",
                    answer = "星野运动采用「手机号 + 短信验证码」或「通过 Apple 登录」，全程没有密码，因此也不存在「忘记密码」。每次登录在登录页输入手机号、点击「获取验证码」并填入收到的 6 位验证码即可。如果收不到验证码，请检查信号、短信拦截设置，或 1 分钟后重试。"
                ),
                FAQItem(
                    question = "如何修改绑定手机号？",
                    answer = "进入「我的」→「设置管理」→「账号与安全」，按提示操作即可更换手机号。"
                ),
                FAQItem(
                    question = "账号被封禁如何申诉？",
                    answer = "请通过「意见反馈」提交申诉，客服将在 1-3 个工作日内处理。"
                )
            )
        ),
        FAQCategory(
            iconRes = R.drawable.ic_live,
            title = "直播观看问题",
            items = listOf(
                FAQItem(
                    question = "直播画面卡顿怎么办？",
                    answer = "建议切换至较低画质，或检查网络连接是否稳定，推荐使用 Wi-Fi 环境观看。"
                ),
                FAQItem(
                    question = "直播间没有声音？",
                    answer = "请检查手机音量及静音开关，同时确认 App 音频权限已开启。"
                ),
                FAQItem(
                    question = "如何申请开播？",
                    answer = "直播功能需申请主播资质，请通过「意见反馈」提交开播申请。"
                )
            )
        ),
        FAQCategory(
            iconRes = R.drawable.ic_chat,
            title = "社区发帖问题",
            items = listOf(
                FAQItem(
                    question = "帖子发不出去？",
                    answer = "请检查内容是否包含违禁词或违规图片，确认网络正常后重试。"
                ),
                FAQItem(
                    question = "帖子被删除了？",
                    answer = "帖子可能违反了社区规范被删除，如有异议可通过「意见反馈」申诉。"
                )
            )
        ),
        FAQCategory(
            iconRes = R.drawable.ic_shopping_bag,
            title = "商城购买问题",
            items = listOf(
                FAQItem(
                    question = "如何申请退款？",
                    answer = "在订单详情页点击「申请退款」，填写退款原因后提交，客服将在 3 个工作日内审核。"
                ),
                FAQItem(
                    question = "支付成功但订单未生成？",
                    answer = "请等待 5 分钟后刷新，若仍未生成请通过「意见反馈」联系客服并附支付截图。"
                )
            )
        )
    )

    private var expandedCategoryIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpFeedbackBinding.inflate(layoutInflater)
        // The setup calls below must come after setContentView because they configure views inside
        // binding.root. They do not depend on each other's order.
        setContentView(binding.root)

        setupToolbar()
        setupFAQList()
        setupFeedbackButtons()
        setupVersion()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { finish() }
    }

    private fun setupFAQList() {
        val container = binding.layoutFaqContainer
        // Clearing first means a second call rebuilds the rows instead of adding a duplicate set.
        container.removeAllViews()

        faqCategories.forEachIndexed { index, category ->
            val headerView = createFAQHeaderView(category, index)
            container.addView(headerView)

            // 分隔线
            if (index < faqCategories.size - 1) {
                // Dividers go only between rows: four categories give three dividers. Each is
                // inset 70 dp from the start.
                container.addView(createDivider(startMarginDp = 70))
            }
        }
    }

    private fun createFAQHeaderView(category: FAQCategory, index: Int): View {
        // Inflating with a null parent drops the layout params from the XML root, so matching
        // params are set explicitly below.
        val header = LayoutInflater.from(this)
            .inflate(R.layout.item_faq_category, null)
        header.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val ivIcon  = header.findViewById<ImageView>(R.id.ivIcon)
        val tvTitle = header.findViewById<TextView>(R.id.tvTitle)

        ivIcon.setImageResource(category.iconRes)
        tvTitle.text = category.title

        // 点击直接弹窗
        header.setOnClickListener {
            // Each tap builds a new Dialog, so nothing carries over between openings.
            showFAQDialog(category)
        }

        return header
    }

    // ========== FAQ Dialog ==========
    private fun showFAQDialog(category: FAQCategory) {
        val dialog = Dialog(this)
        // Android requires window features to be requested before setContentView, which is why
        // this comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the inflated layout supply its own visible card.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_faq_detail, null)
        dialog.setContentView(view)

        val tvDialogTitle = view.findViewById<TextView>(R.id.tvDialogTitle)
        val layoutItems   = view.findViewById<LinearLayout>(R.id.layoutItems)
        val btnClose      = view.findViewById<View>(R.id.btnClose)

        // 标题
        tvDialogTitle.text = category.title

        // 填充 FAQ 内容
        layoutItems.removeAllViews()
        // With n items, n − 1 spacers are added, so there is no gap after the last entry. Items
        // are inflated with the parent and attachToRoot false, which keeps their XML layout
        // params; they are then added by hand.
        category.items.forEachIndexed { itemIndex, faqItem ->
            val itemView = LayoutInflater.from(this)
                .inflate(R.layout.item_faq_detail, layoutItems, false)

            itemView.findViewById<TextView>(R.id.tvQuestion).text = "Q：${faqItem.question}"
            itemView.findViewById<TextView>(R.id.tvAnswer).text   = faqItem.answer

            layoutItems.addView(itemView)

            // FAQ 条目之间留出间距
            if (itemIndex < category.items.size - 1) {
                // The spacer is an empty View with no background, 8 dp tall, so it gives spacing
                // rather than a visible line.
                val divider = View(this)
                divider.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dpToPx(8)
                )
                layoutItems.addView(divider)
            }
        }

        btnClose.setOnClickListener { dialog.dismiss() }

        // 设置 Dialog 宽度
        val screenWidth = resources.displayMetrics.widthPixels
        // The width is 90% of the screen width, truncated to an int: 1080 px gives 972 px. The
        // height follows the content.
        dialog.window?.setLayout(
            (screenWidth * 0.9).toInt(),
            android.view.WindowManager.LayoutParams.WRAP_CONTENT
        )

        dialog.show()
    }

    // ========== 意见反馈按钮 ==========
    private fun setupFeedbackButtons() {
        binding.btnSubmitFeedback.setOnClickListener {
            showFeedbackDialog()
        }

        binding.btnContactCustomer.setOnClickListener {
            // The activity is passed as the context for whatever the launcher opens.
            CustomerServiceLauncher.open(this)
        }
    }

    // ========== 版本号 ==========
    private fun setupVersion() {
        // Any exception thrown by the package lookup is caught, and "1.0.0" is shown instead.
        val versionName = runCatching {
            packageManager.getPackageInfo(packageName, 0).versionName
        }.getOrDefault("1.0.0")
        binding.tvVersion.text = "星野运动 v$versionName"
    }

    // ========== 意见反馈弹窗（贴底，内容高度） ==========
    private fun showFeedbackDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_feedback_form, null)
        dialog.setContentView(view)

        // ---- 类型 Chip ----
        val types = listOf("账号问题", "直播问题", "社区问题", "商城问题", "其他")
        // A local variable shared by all chip listeners of this one dialog. It starts at the first
        // type each time the form opens.
        var selectedType = types[0]
        val layoutTypeChips = view.findViewById<LinearLayout>(R.id.layoutTypeChips)
        layoutTypeChips.removeAllViews()

        types.forEachIndexed { index, type ->
            val chip = TextView(this).apply {
                text = type
                textSize = 13f
                setPadding(dpToPx(16), dpToPx(7), dpToPx(16), dpToPx(7))
                setTextColor(
                    if (type == selectedType) Color.BLACK
                    else Color.parseColor("#475569")
                )
                // The initial look is decided by comparing each type with selectedType;
                // updateChipGroup repeats the same rule after a tap.
                background = if (type == selectedType)
                    getDrawable(R.drawable.bg_type_chip_selected)
                else
                    getDrawable(R.drawable.bg_type_chip_normal)

                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Every chip, including the last, gets an 8 dp end margin.
                lp.setMargins(0, 0, dpToPx(8), 0)
                layoutParams = lp

                // The tap updates the shared selection, then repaints every chip so that exactly
                // one shows as selected.
                setOnClickListener {
                    selectedType = type
                    updateChipGroup(layoutTypeChips, types, selectedType)
                }
            }
            layoutTypeChips.addView(chip)
        }

        val etFeedback      = view.findViewById<EditText>(R.id.etFeedback)
        val tvCharCount     = view.findViewById<TextView>(R.id.tvCharCount)
        val btnSubmitForm   = view.findViewById<TextView>(R.id.btnSubmitForm)
        val btnCloseDialog  = view.findViewById<View>(R.id.btnCloseDialog)

        // 初始禁用提交按钮
        btnSubmitForm.isEnabled = false
        // Dimmed together with the disabled flag; the watcher below always changes both together.
        btnSubmitForm.alpha     = 0.5f

        etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val len = s?.length ?: 0
                // Example: pasting 520 characters keeps the first 500 and puts the cursor at 500.
                // setText calls this watcher again with 500 characters, so the nested pass skips
                // this branch.
                if (len > 500) {
                    // 限制最多 500 字，超出自动截断并将光标置末尾
                    etFeedback.setText(s?.subSequence(0, 500)?.toString())
                    etFeedback.setSelection(500)
                }
                // The counter is clamped, so it reads 500/500 even in the pass that saw the longer
                // text.
                tvCharCount.text = "${minOf(len, 500)}/500"
                // Text made only of whitespace counts as blank, so the button stays disabled.
                val canSubmit = !s.isNullOrBlank()
                btnSubmitForm.isEnabled = canSubmit
                btnSubmitForm.alpha     = if (canSubmit) 1.0f else 0.5f
            }
        })

        btnSubmitForm.setOnClickListener {
            // The text is trimmed before the emptiness check, so surrounding spaces alone do not
            // count as content.
            val content = etFeedback.text.toString().trim()
            if (content.isEmpty()) {
                showToast("请输入反馈内容")
                return@setOnClickListener
            }
            dialog.dismiss()
            showToast("提交成功，感谢你的反馈！")
        }

        btnCloseDialog.setOnClickListener { dialog.dismiss() }

        // 卡片占内容高度，贴底显示
        dialog.window?.setLayout(
            android.view.WindowManager.LayoutParams.MATCH_PARENT,
            android.view.WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Full width, content height and bottom gravity together make the card sit flush against
        // the bottom edge.
        dialog.window?.setGravity(android.view.Gravity.BOTTOM)

        dialog.show()
    }

    private fun updateChipGroup(
        container: LinearLayout,
        types: List<String>,
        selected: String
    ) {
        for (i in 0 until container.childCount) {
            // Child i is matched to types[i], so this relies on the chips having been added in
            // list order. Children that are not TextViews, and indexes beyond the list, are
            // skipped.
            val chip = container.getChildAt(i) as? TextView ?: continue
            val type = types.getOrNull(i) ?: continue
            val isSelected = type == selected
            chip.setTextColor(
                if (isSelected) Color.BLACK
                else Color.parseColor("#475569")
            )
            chip.background = if (isSelected)
                getDrawable(R.drawable.bg_type_chip_selected)
            else
                getDrawable(R.drawable.bg_type_chip_normal)
        }
    }

    // ========== 工具 ==========
    private fun createDivider(startMarginDp: Int = 0): View {
        return View(this).apply {
            // The height is 1 pixel, not 1 dp, so the line stays one pixel thick on every screen
            // density. Only the start margin is converted from dp.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1
            ).also { it.marginStart = dpToPx(startMarginDp) }
            setBackgroundColor(Color.parseColor("#F1F5F9"))
        }
    }

    /**
     * The product is truncated toward zero: 8 dp at density 2.625 gives 21.0, and 7 dp at density
     * 2.75 gives 19.25, which becomes 19 px.
     */
    private fun dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density).toInt()
}
