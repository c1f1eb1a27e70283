/*
 * Shows a subscription paywall that lets the user pick up the offered SKU, subscribe, restore a
 * purchase or open the agreement links. The start method skips launching when either the account
 * or the local store reports a subscription. onCreate reads the source extra and calls initView,
 * which wires the buttons, binds a cached SKU and then queries live SKUs. bindSku is the one place
 * that fills the price views and sets selectedSku, which the pay button reads, and it writes each
 * bound SKU back to the cache for the next visit. A collector on PaySdk.userState closes the page
 * whenever a successful purchase record is emitted.
 */
package com.lansanix.shortplay.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.lansanix.shortplay.R
import com.lansanix.shortplay.common.Analytics
import com.lansanix.shortplay.common.LocalStore
import com.lansanix.shortplay.common.AppLog.Logger
import com.lansanix.shortplay.common.SkuFormatter
import com.lansanix.shortplay.common.SubscribeHelper
import com.lansanix.shortplay.common.ToastHelper
import com.lansanix.shortplay.common.hide
import com.lansanix.shortplay.common.show
import com.lansanix.shortplay.pro.PaySdk
import com.lansanix.shortplay.pro.net.gson.gson
import com.lansanix.shortplay.ui.vm.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import databinding.ActivityVipBinding
import billing.SkuInfo
import com.lansanix.shortplay.pro.StringDecoder

class VipActivity : BaseActivity() {

    companion object {
        /**
         * Both subscription sources are checked, so a user marked as subscribed by either one
         * never sees the page; the source tag travels as an extra that onCreate reads back with
         * the same key.
         */
        fun start(ctx: Context, source: String) {
            Logger.log(source+" Vipactivity:"+Account.isSubscribed()+":"+LocalStore.isSubscribed())
            if (Account.isSubscribed() || LocalStore.isSubscribed()) return
            val intent = Intent(ctx, VipActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), source)
            // A context that is not an Activity has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK in that case.
            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }
    }
    /**
     * Opens url in WebActivity when clicked and draws the link in the given color; the underline
     * appears only when url is non-empty.
     */
    class UrlClickableSpan(val url: String, val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            widget.context.let {
                WebActivity.start(it, null, url)
            }
        }


        /**
         * Runs after the default link styling, so every field set here overrides it; the
         * transparent background removes the highlight behind the link.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)

            // 设置链接文本颜色
            ds.color = color

            // 设置链接文本是否带下划线
            ds.isUnderlineText = url.isNotEmpty()

            // 设置链接颜色
            ds.linkColor = color

            // 设置链接的背景高亮颜色
            ds.bgColor =  Color.TRANSPARENT
        }
    }

    private var source: String = ""

    /**
     * Fires ClickableSpan clicks only on a quick tap, passes quick taps on plain text to the
     * parent view, and never keeps a text selection.
     */
    class ClickableMovementMethod : BaseMovementMethod() {

        companion object {
            private var instance: ClickableMovementMethod? = null

            /**
             * Lazily created single instance, so every TextView that uses it shares one
             * lastClickTime.
             */
            fun getInstance(): ClickableMovementMethod {
                if (instance == null) {
                    instance = ClickableMovementMethod()
                }
                return instance!!
            }
        }

        override fun canSelectArbitrarily():Boolean {
            return false
        }

        /**
         * Clears any selection when text is attached, so no cursor or highlight shows.
         */
        override fun initialize(widget: TextView, text: Spannable) {
            Selection.removeSelection(text)
        }

        /**
         * Time in milliseconds of the most recent ACTION_DOWN; ACTION_UP compares against it to
         * decide whether the gesture was a tap.
         */
        private var lastClickTime = 0L

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val eventAction = event.actionMasked

            // 只处理 ACTION_DOWN 和 ACTION_UP，避免ACTION_CANCEL也触发click事件
            if (eventAction == MotionEvent.ACTION_DOWN || eventAction == MotionEvent.ACTION_UP) {

                // 记录ACTION_DOWN时间
                if (eventAction == MotionEvent.ACTION_DOWN) {
                    lastClickTime = System.currentTimeMillis()
                }

                // Converts the touch point from view coordinates to layout coordinates by removing
                // padding and adding scroll, so the line and offset lookups match the text; e.g.
                // x=50 with totalPaddingLeft=10 and scrollX=0 gives x=40.
                var x = event.x.toInt()
                var y = event.y.toInt()

                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                // Spans whose range covers the character under the finger; only the first one is
                // clicked.
                val link = buffer.getSpans(off, off, ClickableSpan::class.java)

                // Returning true on ACTION_DOWN over a link consumes the gesture so the matching
                // ACTION_UP comes back here; a release after 500 ms or more returns false and no
                // click fires.
                if (link.isNotEmpty()) {
                    if (eventAction == MotionEvent.ACTION_UP) {
                        // 只有ACTION_DOWN和ACTION_UP事件的时间差 < 500ms才生效
                        if (System.currentTimeMillis() - lastClickTime < 500) {
                            link[0].onClick(widget)
                        } else return false
                    }
                    return true
                } else {
                    // ACTION_UP事件增加一个 onClick 调用
                    if (eventAction == MotionEvent.ACTION_UP) {
                        // A quick tap on plain text triggers the parent's click instead, so the
                        // surrounding row still reacts; a parent that is not a ViewGroup gets
                        // nothing.
                        val parent = widget.parent
                        // 只有ACTION_DOWN和ACTION_UP事件的时间差 < 500ms才生效
                        if (System.currentTimeMillis() - lastClickTime < 500 && parent is ViewGroup) {
                            parent.performClick()
                        }
                    }
                    Selection.removeSelection(buffer)
                }
            }
            // Other actions, such as ACTION_MOVE and ACTION_CANCEL, fall through unhandled.
            return false
        }
    }

    fun isVipPage(): Boolean {
        return true
    }

    private lateinit var binding: ActivityVipBinding


    /**
     * Set only by bindSku with a non-null SKU; the pay button does nothing while it is null.
     */
    private var selectedSku:SkuInfo? = null

    /**
     * Stores the SKU's toString text, which loadCachedSku later parses with gson into SkuInfo, so
     * the cache round-trip relies on toString yielding that JSON.
     */
    private fun cacheSku(sku: SkuInfo) {
        LocalStore.saveCachedSkuJson(sku.toString())
    }

    /**
     * A null SKU hides the SKU block, discount and detail text but leaves selectedSku as it was; a
     * non-null SKU becomes selected, is cached, and gets one of three layouts: plain price, free
     * trial or paid trial.
     */
    private fun bindSku(sku: SkuInfo?) {
        if (sku == null) {
            binding.layoutSku.hide()
            binding.tvPriceOff.hide()
            binding.tvSkuDetail.hide()
        } else {
            selectedSku = sku;
            cacheSku(sku);
            binding.layoutSku.show()
            binding.tvSkuDetail.show()

            binding.tvSkuTitle.text = SkuFormatter.formatTitle(sku)
            val priceOff = SkuFormatter.formatPriceOff(sku)
            if (priceOff.isEmpty()) {
                binding.tvPriceOff.hide()
            } else {
                binding.tvPriceOff.text = priceOff
                binding.tvPriceOff.show()
            }
            binding.tvSkuDescription.text = SkuFormatter.formatDescription(sku)

            val detail: String;
            if (sku.trialPeriod().isEmpty()) {
                binding.tvPrice.text = sku.price()
                binding.tvPeriod.text = binding.root.context.getString(R.string.sku_period, sku.period())

                // 价格文本过长时缩小字号
                if (sku.price().length > 8) {
                    // Shrinks the price text by one sp per character beyond 8, starting from 32; a
                    // 10-character price gives 32 - 10 + 8 = 30.
                    binding.tvPrice.textSize = 32F - sku.price().length + 8
                }
                binding.tvPeriod.show()

                binding.btnPay.setText(R.string.btn_pay)
                detail = getString(
                    R.string.sku_detail_normal,
                    sku.price(),
                    sku.period()
                );
            } else {
                // A free trial needs both a zero trial price and a positive day count; a zero
                // price with zero days falls to the paid-trial branch and shows trialPrice.
                if (sku.trialPriceMicros() == 0L && sku.trialDays() > 0) {
                    //SKU 免费试用期 显示 免费试用
                    binding.tvPrice.text = binding.root.context.getString(R.string.vip_sku_trial_free_days, sku.trialDays())
                    binding.tvPeriod.hide()
                    binding.btnPay.setText(R.string.vip_btn_free_trial)
                    detail = getString(
                        R.string.sku_detail_free_trial,
                        sku.trialDays(),
                        sku.price(),
                        sku.period()
                    );
                } else {
                    binding.tvPrice.text = sku.trialPrice()
                    binding.tvPeriod.hide()
                    binding.btnPay.setText(R.string.vip_btn_trial)
                    detail = getString(
                        R.string.sku_detail_trial,
                        sku.period(),
                        sku.trialPrice(),
                        sku.price(),
                        sku.period()
                    );
                }
            }
            // The detail sentence chosen by the branch above is wrapped in an outer template.
            binding.tvSkuDetail.text = getString(R.string.vip_sku_detail, detail);
        }
    }

    private fun initView() {

        binding.btnClose.setOnClickListener {
            finish()
        }
        // The loading indicator is dismissed after the refresh returns, but the toast and the
        // account re-query happen only for a successful record.
        binding.btnRestore.setOnClickListener {
            showLoading()
            lifecycleScope.launch {
                val purchaseRecord = PaySdk.refreshUserState()

                withContext(Dispatchers.Main) {
                    dismissLoading()
                }
                if (purchaseRecord != null && purchaseRecord.isSuccess()) {
                    ToastHelper.showToastById(R.string.restore_success_toast)
                    Account.queryUser()
                }
            }
        }
        binding.btnPay.setOnClickListener {
            val sku = selectedSku
            if (sku != null) {
                Analytics.logPayClick();
                val extra = mutableMapOf<String, String>()
                // Tags the purchase with the page source plus a fixed suffix; a source of "home"
                // gives "home-vip-page".
                extra[StringDecoder.decode("", "")] = "${source}-vip-page"
                SubscribeHelper.subscribe(this, sku, extra)
            }
        }

        // The cached SKU is bound first so prices show at once; loadSku's coroutine runs later and
        // replaces it with the first live SKU when one arrives.
        loadCachedSku()
        loadSku()

        val str1: String = getString(R.string.terms_of_service)
        val str2: String = getString(R.string.privacy_policy)
        val separator = StringDecoder.decode("", "")
        // The agreement text is the two labels joined by a separator; the spans cover each label
        // exactly and leave the separator unclickable.
        val str = "$str1$separator$str2"
        val spannableStr = SpannableStringBuilder(str)
        val urlSpan1 = UrlClickableSpan(StringDecoder.decode("", ""),
            Color.parseColor(StringDecoder.decode("", ""))
        )
        val urlSpan2 = UrlClickableSpan(StringDecoder.decode("", ""),
            Color.parseColor(StringDecoder.decode("", ""))
        )
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at a span's start joins it, while text
        // inserted at its end does not.
        spannableStr.setSpan(urlSpan1, 0, str1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStr.setSpan(
            urlSpan2,
            str1.length + separator.length,
            str.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // This movement method is what delivers clicks to the ClickableSpans; without one, the
        // TextView does not dispatch them.
        binding.tvAgreement.movementMethod= ClickableMovementMethod.getInstance()
        binding.tvAgreement.text = spannableStr
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires installSplashScreen to run before super.onCreate.
        installSplashScreen();
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ActivityVipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra leaves the source empty.
        source = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""

        Analytics.logVipPageShow();
        initView()
        // Runs until the lifecycle scope is cancelled; every successful record emitted, from
        // paying or otherwise, closes the page.
        lifecycleScope.launch {
            PaySdk.userState.collect { purchaseRecord ->
                if (purchaseRecord!= null && purchaseRecord.isSuccess()) {
                    finish()
                }
            }
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest one; source was read
        // in onCreate and is not read again here.
        setIntent(intent)
    }

    /**
     * Parse errors are caught and only printed, which leaves the page without a cached SKU; the
     * selectedSku check keeps an already bound live SKU from being overwritten.
     */
    private fun loadCachedSku() {
        try {
            val string = LocalStore.cachedSkuJson()
            if (!string.isNullOrEmpty()) {
                val sku: SkuInfo? = gson.fromJson(LocalStore.cachedSkuJson(), SkuInfo::class.java)
                if (selectedSku == null) { // 网络未返回数据的情况下显示缓存sku
                    bindSku(sku)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the first SKU of a successful, non-empty result is bound; a failed or empty query
     * leaves whatever the cache showed.
     */
    private fun loadSku() {
        MainScope().launch {
            val result = PaySdk.querySubscriptionSkus()
            if (result.isSuccess) {
                val skus = result.value
                if ((skus?.size ?: 0) > 0) {
                    val sku = skus?.get(0)

                    withContext(Dispatchers.Main) {
                        bindSku(sku)
                    }
                }
            }
        }

    }
}
