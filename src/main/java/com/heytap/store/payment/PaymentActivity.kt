/*
 * Loads the payment-method list for one order serial, shows it in a RecyclerView and sends the
 * chosen method to a PayStrategy. The view model's payListData observer binds the adapter. After
 * 150 ms it reads the default selection, then fills prices, the countdown and the bottom button.
 * Shared PayParams is filled in stages: serial and channel at creation, then times and prices,
 * then the method through Util.packPayParams, then location and payMsg from observers. The pay
 * button asks for a prepay order, and its reply picks the strategy by payParams.payMethod. isOnPay
 * blocks repeat taps until the error, tokenIsAvailable or prepareOrder observer clears it.
 */
package com.heytap.store.payment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.PathInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.databinding.ActivityPaymentBinding
import com.heytap.store.payment.adapter.PaymentsAdapter
import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.data.PaymentsListBean
import com.heytap.store.payment.data.PaymentsListBean.DetailsBean.PaymentListFormBean
import com.heytap.store.payment.data.PaymentsListBean.DetailsBean.PaymentListFormBean.FenQiParamsFormBean
import com.heytap.store.payment.service.StorePayServiceImpl
import com.heytap.store.payment.strategy.PayStrategy
import com.heytap.store.payment.strategy.PayStrategyFactory
import com.heytap.store.payment.strategy.PayType
import com.heytap.store.payment.utils.reportDefaultPay
import com.heytap.store.payment.utils.reportElementClick
import com.heytap.store.payment.utils.reportPageView
import com.heytap.store.payment.utils.reportpayButtonClick
import com.heytap.store.payment.utils.Util
import com.heytap.store.payment.viewmodels.PaymentModel
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.ToastUtils
import com.heytap.store.sdk.R

// 支付入口
@Route(path = "/payment/pay")
class PaymentActivity : StoreBaseActivity<PaymentModel, ActivityPaymentBinding>() {
    private val INTENT_SERIAL = "serial"
    private val INTENT_CHANNELL = "channel"
    private var serial: String? = null
    var paymentsAdapter: PaymentsAdapter? = null
    /**
     * Counts reloads after an error that arrives before any list is bound; only the first such
     * error retries.
     */
    private var retry = 0
    /**
     * visibleStartTime and visibleEndTime give the page-view seconds in onPause and the pause
     * length that onResume checks.
     */
    private var visibleStartTime: Long = 0
    private var visibleEndTime: Long = 0
    private var orderUrl = "https://shop.example/cn/app/order/list?type=2&us=wode"
    private var payParams = PayParams()
    private var countTime: CountTime? = null
    /**
     * Written on every CountTime tick and read when the leave dialog is built, so the dialog shows
     * the time actually remaining.
     */
    private var millisUntilFinished: Long = 0 // 放弃付款多长时间
    private var isOnPay = false //标识点击支付请求中
    /**
     * Tracks whether the per-day sub text is showing, so the show and hide animations run only
     * when that state changes.
     */
    private var isFenqi = false //标识分期显隐状态
    /**
     * Set when getLimit opens another page, so the next onResume after a long enough pause reloads
     * the list once.
     */
    private var isTieButtonClicked = false
    /**
     * Kept so each CountTime tick can rewrite the open leave dialog's message.
     */
    private var payDialog: AlertDialog? = null
    private var details: PaymentsListBean? = null
    private val testSerial = "220124178383615779"

    /**
     * Moves the main button text down by 9 dp while the sub text shrinks and fades to zero. Both
     * run at the same time over 200 ms with the same curve. animShowFenqi plays the exact reverse.
     */
    private fun animHideFenqi() {
        val pvhX = ObjectAnimator.ofFloat(
            binding!!.payBtnText,
            "translationY",
            0f,
            DisplayUtil.dip2px(9f).toFloat()
        )
        pvhX.interpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
        pvhX.duration = 200
        pvhX.start()

        // Scale on both axes and alpha run together as one set, so the sub text collapses evenly
        // toward its centre.
        val animatorset = AnimatorSet()
        val pvhY2 = ObjectAnimator.ofFloat(binding!!.payBtnSubText, "scaleY", 1f, 0f)
        val pvhX2 = ObjectAnimator.ofFloat(binding!!.payBtnSubText, "scaleX", 1f, 0f)
        val pvhA = ObjectAnimator.ofFloat(binding!!.payBtnSubText, "alpha", 1f, 0f)
        animatorset.interpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
        animatorset.playTogether(pvhY2, pvhX2, pvhA)
        animatorset.setDuration(200)
            .start()
    }

    private fun animShowFenqi() {
        val pvhX = ObjectAnimator.ofFloat(
            binding!!.payBtnText,
            "translationY",
            DisplayUtil.dip2px(9f).toFloat(),
            0f
        )
        pvhX.interpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
        pvhX.duration = 200
        pvhX.start()

        val animatorset = AnimatorSet()
        val pvhY2 = ObjectAnimator.ofFloat(binding!!.payBtnSubText, "scaleY", 0f, 1f)
        val pvhX2 = ObjectAnimator.ofFloat(binding!!.payBtnSubText, "scaleX", 0f, 1f)
        val pvhA = ObjectAnimator.ofFloat(binding!!.payBtnSubText, "alpha", 0f, 1f)
        animatorset.interpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
        animatorset.playTogether(pvhY2, pvhX2, pvhA)
        animatorset.setDuration(200)
            .start()
    }


    /**
     * 对支付列表数据进行绑定
     */
    private fun bindListData(payListData: PaymentsListBean) {
        // Each call makes a new adapter, so a reload drops the earlier selection and listener.
        binding!!.payRecyclerview.layoutManager = LinearLayoutManager(this)
        paymentsAdapter = PaymentsAdapter()
        binding!!.payRecyclerview.adapter = paymentsAdapter
        paymentsAdapter?.setData(payListData)
        paymentsAdapter?.setOnItemClickLitener(object : PaymentsAdapter.OnItemClickLitener {
            override fun onItemClick(
                firstPayForm: PaymentListFormBean,
                fenQiParamsForm: FenQiParamsFormBean?
            ) {
                // Overwrites payParams with the clicked form and its optional instalment form. The
                // pay button then sends whatever this last wrote.
                Util.packPayParams(firstPayForm, fenQiParamsForm, payParams)
                if (UrlConfig.DEBUG) {
                    Log.d(
                        "payTest", "select pay:" + GsonUtils.toJson(payParams)
                    )
                }
                //底部显示设置
                setBottomButton(
                    firstPayForm.paymentCode, Util.priceUtil(firstPayForm.amount),
                    fenQiParamsForm?.perDayAmount ?: ""
                )
            }

            override fun getLimit(firstPayForm: PaymentListFormBean) {
                // Reports the tie click and sets the flag that makes onResume reload, since the
                // page opened here may change the list.
                viewModel.clickTieButton(payParams.serial)
                isTieButtonClicked = true
                // One PayType payMethod opens its jump URL and sdk through StorePayServiceImpl.
                // Every other code goes to the router as an alias URL.
                if (PayType.HEYTAP_FQ_PAY.payMethod == firstPayForm.paymentCode) {
                    val payService = StorePayServiceImpl()
                    payService.startHeytapPayWeb(
                        this@PaymentActivity, firstPayForm.jumpUrl,
                        firstPayForm.sdk
                    )
                } else {
                    HTAliasRouter.getInstance()
                        .navigation(firstPayForm.jumpUrl, this@PaymentActivity)
                }
            }
        })
        //底部支付按钮
        binding.payToPay.visibility = View.VISIBLE
        binding.payToPay.setOnClickListener { v: View? ->

            if(UrlConfig.DEBUG){
                Log.d(
                    "payTest", "click to pay:" + GsonUtils.toJson(payParams)
                )
            }
            // Ignores taps while a prepay request is pending. The flag is set only after the
            // request is sent, and any of three observers clears it.
            if (isOnPay) return@setOnClickListener
            reportpayButtonClick(payParams)
            // The reply comes back through the prepareOrder observer, or through error or
            // tokenIsAvailable on failure.
            viewModel.getPrepayOrder(payParams.toMap())
            isOnPay = true
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setBottomButton(payCode: String, amount: String?, perDayAmount: String) {
        // Main text is alias, yen sign, then amount, e.g. "X ¥ 99.00". A non-empty perDayAmount
        // also fills the sub text.
        val aliasName = Util.getPayAliasName(payCode)
        binding!!.payBtnText.text = "$aliasName ¥ $amount"
        // The sub text is rewritten on every call, but it animates only on a hidden-to-shown or
        // shown-to-hidden change.
        if (perDayAmount.isNotEmpty()) {
            binding!!.payBtnSubText.text = "低至" + perDayAmount + "元/天"
            if (!isFenqi) {
                animShowFenqi()
                isFenqi = true
            }
        } else {
            if (isFenqi) {
                animHideFenqi()
                isFenqi = false
            }
        }

    }


    /**
     * 倒计时相关
     *  加载第一种支付方式数据
     *
     */
    @SuppressLint("SetTextI18n")
    private fun setPayTimeTips(payListData: PaymentsListBean) {
        // Only the first details entry is used, so the list must hold at least one.
        val bean: PaymentsListBean.DetailsBean = payListData.details[0]
        val times = Util.getStringToMills(bean.endTime)
        val nowTimes = Util.getStringToMills(bean.nowTime)
        payParams.startTime = nowTimes
        payParams.endTime = times
        // The first part is the total minus secondFee, e.g. total 100 and secondFee 30 give
        // firstPrice 70 and lastPrice 30.
        payParams.firstPrice = bean.totalAmount - bean.secondFee
        payParams.lastPrice = bean.secondFee
        payParams.amount = bean.totalAmount
        // Needs the adapter made by bindListData and a non-null selectForm. This runs 150 ms after
        // binding and fails without them.
        val firstPayForm =
            (if (paymentsAdapter == null) null else paymentsAdapter!!.selectForm)!!
        val fenQiParamsForm = paymentsAdapter?.getInnerItem(
            paymentsAdapter?.getSelectHolder()
        )
        if (UrlConfig.DEBUG) {
            Log.d(
                "payTest", "default select firstPayForm:" + firstPayForm +
                        ",fenQiParamsForm:" + fenQiParamsForm
            )
        }
        Util.packPayParams(firstPayForm, fenQiParamsForm, payParams)

        // The formatted price is split at the dot into large and small text, e.g. "199.50" becomes
        // "199" and ".50". A price with no dot hides the decimal view.
        val payment = Util.priceUtil(payParams.amount)
        if (!TextUtils.isEmpty(payment)) {
            if (payment.contains(".")) {
                val split: Array<String> = payment.split("\\.".toRegex()).toTypedArray()
                if (split.isNotEmpty()) {
                    binding.payPrice.text = split[0]
                }
                if (split.size > 1) {
                    binding.payPriceEnd.visibility = View.VISIBLE
                    binding.payPriceEnd.text = "." + split[1]
                }
            } else {
                binding.payPrice.text = payment
                binding.payPriceEnd.visibility = View.GONE
            }
        }

        binding.payPrice.paint.isFakeBoldText = true
        binding.payPriceEnd.paint.isFakeBoldText = true
        binding.payPriceMart.paint.isFakeBoldText = true

        // time is the end minus the server's now, in ms. If positive, the timer starts, but only
        // when none exists, so a reload does not start a second one. Otherwise the timeout dialog
        // is shown.
        val time = times - nowTimes
        if (time >= 1) {
            binding!!.payTime.text = "支付剩余时间  " + Util.getTime(time)
            if (null == countTime) {
                countTime = CountTime(time, 1000)
                countTime!!.start()
            }
        } else {
            showHintDialog("温馨提示", "订单已超时，请重新下单", "完成")
        }
        if (UrlConfig.DEBUG) {
            Log.d("payTest", "支付信息:$payParams")
        }
        //底部显示设置
        setBottomButton(
            payParams.payMethod, payment,
            if (fenQiParamsForm?.perDayAmount == null) "" else fenQiParamsForm.perDayAmount
        )

        //埋点PayView
        val paymentListForms = bean.paymentListForm
        if (null != paymentListForms) {
            // Joins every display name with ";" but none after the last, e.g. "A;B;C", for the
            // default-pay report.
            val builder = java.lang.StringBuilder()
            for (i in paymentListForms.indices) {
                val paymentListForm: PaymentListFormBean = paymentListForms[i]
                builder.append(paymentListForm.paymentDisplayName)
                if (i < paymentListForms.size - 1) {
                    builder.append(";")
                }
            }
            // Takes 200 ms off the time since enterTime, then divides whole seconds, e.g. 3450 ms
            // becomes 3250, then 3.
            val defaultSpendTime = (System.currentTimeMillis() - enterTime - 200) / 1000
            reportDefaultPay(payParams, defaultSpendTime, builder.toString())

        }
    }

    private fun setUpToolbar() {
        binding.toolbar.title = getString(R.string.pay_page_name)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }


    //展示订单超时弹框
    private fun showHintDialog(title: String?, message: String?, negativeButtonText: String?) {
        // Skips the dialog when the activity is already finishing.
        if (isFinishing) {
            return
        }
        COUIAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(negativeButtonText) { dialog: DialogInterface, which: Int ->
                reportElementClick("弹窗-订单超时确定")
                // Goes to orderUrl, which the orderLink observer may have replaced, and then
                // closes this page.
                HTAliasRouter.getInstance().navigation(
                    orderUrl, this
                )
                dialog.dismiss()
                finish()
            }
            .setOnKeyListener { dialog, keyCode, event ->
                true
            }
            .create().show()
    }


    //展示放弃付款弹框
    private fun showLeavePayDialog() {
        // The message comes from the last tick's remaining time. The dialog is kept in payDialog
        // so later ticks refresh it.
        payDialog = COUIAlertDialogBuilder(this)
            .setTitle(R.string.pay_dialog_title)
            .setMessage(Util.getLeaveTime(millisUntilFinished))
            .setNegativeButton(
                R.string.pay_dialog_negativebutton
            ) { dialog: DialogInterface, which: Int ->
                reportElementClick("弹窗-放弃付款-确认离开")
                HTAliasRouter.getInstance().navigation(
                    orderUrl, this
                )
                dialog.dismiss()
                finish()
            }
            .setPositiveButton(
                R.string.pay_dialog_positivebutton
            ) { dialog: DialogInterface, which: Int ->
                reportElementClick("弹窗-放弃付款-继续支付")
                dialog.dismiss()
            }
            .setOnKeyListener { dialog, keyCode, event ->
                true
            }.create()
        // The dialog is created first and shown after, so payDialog is already set when ticks read
        // it.
        payDialog?.show()
    }

    override fun onBackPressed() {
        // With no list bound, back goes straight to the order list. Otherwise it asks for a fresh
        // order link and shows the leave dialog.
        if (paymentsAdapter == null) {
            HTAliasRouter.getInstance().navigation(
                orderUrl, this
            )
            super.onBackPressed()
        } else {
            viewModel.getOderLink()
            showLeavePayDialog()
        }
    }

    override fun onCreateActivityFragment() {
        setUpToolbar()
        // Falls back to testSerial when the extras or the "serial" entry are missing.
        serial = intent.extras?.getString(INTENT_SERIAL,testSerial) ?: testSerial
        payParams.serial = serial!!
        val channel = intent.extras?.getString(INTENT_CHANNELL, "") ?: ""
        payParams.channel = channel
        if (UrlConfig.DEBUG) {
            Log.d("payTest", "get intent serial:$serial,channel:$channel")
        }
        val userCenterVersion = Util.getUsercenterApkVersion()
        val walletVersion = Util.getWalletApkVersion()

        // The result arrives through the payListData or error observers registered in
        // createViewModel.
        viewModel.getPaymentListFormData(serial!!, userCenterVersion, walletVersion, channel)
        viewModel.location

    }

    override fun onResume() {
        super.onResume()
        visibleStartTime = System.currentTimeMillis()
        // Acts only after a pause over 3000 ms. A resume 5000 ms after onPause reloads if flagged
        // and calls the strategy's onResume, while a 1000 ms pause does neither. visibleEndTime
        // starts at 0, so the first resume always passes.
        if (visibleStartTime - visibleEndTime > 3000) {
            if (isTieButtonClicked) {
                if (UrlConfig.DEBUG) {
                    Log.d("payTest", "paymentActivity reload")
                }
                reload()
                isTieButtonClicked = false
            }
            val strategy: PayStrategy? =
                PayStrategyFactory.getInstance().getStrategy(payParams.payMethod)
            strategy?.onResume()
        }
        if (UrlConfig.DEBUG) {
            Log.d("payTest", "paymentActivity onResume")
        }

    }

    override fun onPause() {
        super.onPause()
        visibleEndTime = System.currentTimeMillis()
        // Whole seconds visible, from the last onResume to this onPause.
        reportPageView((visibleEndTime - visibleStartTime) / 1000)
        if (UrlConfig.DEBUG) {
            Log.d("payTest", "paymentActivity onPause")
        }
    }

    /**
     * 支付处理
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Sends the result to the strategy for the current payMethod. If no strategy matches,
        // nothing happens.
        val strategy =
            PayStrategyFactory.getInstance().getStrategy(payParams.payMethod)
        strategy?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 监听销毁
     */
    protected override fun onDestroy() {
        super.onDestroy()
        // Clears the strategy factory and stops the timer, so no tick writes to this destroyed
        // page.
        PayStrategyFactory.getInstance().onDestroy()
        countTime?.cancel()
        // Outside the store app, resets the global APK_VERSION to empty.
        if(!Util.isStoreAPP(this)){
            GlobalParams.APK_VERSION = ""
        }
    }

    override val needLoadingView: Boolean get() {
        return true
    }

    override val layoutId: Int get() {
        return R.layout.activity_payment
    }

    override val needAppBar: Boolean get() {
        return false
    }

    /**
     * Runs onCreateActivityFragment again, which fetches the list again with the same intent
     * extras.
     */
    public override fun reload() {
        super.reload()
        onCreateActivityFragment()
    }

    override fun createViewModel(): PaymentModel {
        val viewModel = getActivityScopeViewModel(
            PaymentModel::class.java
        )
        // Keeps the data, binds the list, then fills prices and the timer 150 ms later, after the
        // adapter exists.
        viewModel.payListData.observe(this, { paymentsListBean ->
            details = paymentsListBean
            bindListData(paymentsListBean)
            binding!!.payRecyclerview.postDelayed(
                {
                    setPayTimeTips(
                        paymentsListBean
                    )
                },
                150
            )
            hideLoadingView()
        })
        // Any error also releases the pay button.
        viewModel.error.observe(this, { string ->
            isOnPay = false
            // With no list yet, the first error reloads once. A later one shows the network error
            // view and hides the pay button.
            if (paymentsAdapter == null) {
                // 列表未加载时，首次出错先重新加载一次
                if (retry == 0) {
                    reload()
                    retry++
                    return@observe
                }
                showNetWorkErrorView()
                binding.payToPay.visibility = View.GONE
            }
            if (string != null) {
                ToastUtils.show(string)
                // This exact server message, meaning the order payment timed out, also opens the
                // timeout dialog.
                if ("订单支付超时" == string) {
                    showHintDialog("温馨提示", "订单已超时，请重新下单", "完成")
                }
            }
        })
        viewModel.tokenIsAvailable.observe(
            this,
            { string ->
                ToastUtils.show(string)
                isOnPay = false
            }
        )
        viewModel.orderLink.observe(
            this,
            { string -> orderUrl = string }
        )
        // Empty msg: toast meta's error message, and fetch the success link if it says the order
        // is already paid. Otherwise, a cancelled order shows the timeout dialog and "already
        // paid" fetches the success link. Any other msg is stored as payMsg and passed to the
        // strategy's toPay.
        viewModel.prepareOrder.observe(
            this
        ) { operation ->
            isOnPay = false
            if (TextUtils.isEmpty(operation.msg)) {
                val msg = operation.meta?.errorMessage ?: ""
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg)
                }
                if ("订单已支付" == msg || "订单已经支付" == msg) {
                    PayStrategyFactory.getInstance().getStrategy(payParams.payMethod)
                        ?.getPaySuccessMoreLink(payParams.serial)
                }
            } else {
                val msg = operation.msg
                if ("订单已取消" == msg) {
                    showHintDialog("温馨提示", "订单已超时，请重新下单", "完成")
                } else if ("订单已支付" == msg) {
                    ToastUtils.show(operation.msg)
                    PayStrategyFactory.getInstance().getStrategy(payParams.payMethod)
                        ?.getPaySuccessMoreLink(payParams.serial)
                } else {
                    val strategy = PayStrategyFactory.getInstance().getStrategy(payParams.payMethod)
                    payParams.payMsg = operation.msg
                    strategy?.toPay(this@PaymentActivity, payParams)
                }
            }
        }
        // Index 0 is stored as latitude and index 1 as longitude, both as strings.
        viewModel.location.observe(
            this
        ) { location ->
            payParams.latitude = location[0].toString()
            payParams.longitude = location[1].toString()
        }
        return viewModel
    }

    /**
     * Counts down the remaining pay time, one tick per given interval, which is 1000 ms here.
     */
    internal inner class CountTime(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Stores the remaining time on the activity so showLeavePayDialog can read it.
            this@PaymentActivity.millisUntilFinished = millisUntilFinished
            binding!!.payTime.text = "支付剩余时间  " + Util.getTime(millisUntilFinished)
            if (null != payDialog) {
                payDialog!!.setMessage(Util.getLeaveTime(millisUntilFinished))
            }
        }

        /**
         * Shows the timeout dialog when the countdown ends, unless the activity is finishing.
         */
        override fun onFinish() {
            showHintDialog("温馨提示", "订单已超时，请重新下单", "确定")
        }
    }


}
