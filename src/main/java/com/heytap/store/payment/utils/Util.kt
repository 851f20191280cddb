/*
 * Formatting and lookup helpers for the payment screens. They build the countdown text for an
 * unpaid order, parse date strings, map payment codes to display names and format prices.
 * packPayParams copies the chosen payment and installment option into a PayParams. All the methods
 * are stateless; packPayParams formats its amounts through priceUtil.
 */
package com.heytap.store.payment.utils

import android.app.Activity
import android.content.Context

import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.data.PaymentsListBean
import com.heytap.store.payment.strategy.PayType

import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat

object Util {
    /**
     * Builds the "order will be cancelled unless paid within …" message from a remaining time in
     * milliseconds, for example 3,723,000 ms → 3723 s → 01 小时 02 分钟 03 秒.
     */
    fun getLeaveTime(time: Long): String {
        val totalSeconds = time / 1000
        val days = totalSeconds / (60 * 60) / 24
        // Adding days * 24 back to the hour-of-day gives the total hours, so a day or more shows
        // as hours: 90,000 s gives 25 % 24 = 1, plus 24, so 25.
        val hours = totalSeconds / 3600 % 24 + if (days >= 1) days * 24 else 0L
        val minutes = (totalSeconds % 3600 / 60).toInt()
        val second = (totalSeconds % 3600 % 60).toInt()
        val hourText = if (hours < 10) "0$hours" else "$hours"
        val secondText = if (second < 10) "0$second" else second.toString() + ""
        val minuteText = if (minutes < 10) "0$minutes" else minutes.toString() + ""
        val builder = StringBuilder()
        builder.append("")
       // With zero hours the hour part is dropped, and if minutes are also zero only the seconds
       // are shown.
       if (hours == 0L) {
            builder.append(
                if (minutes == 0) "订单在 $secondText 秒内未支付将被取消，请尽快完成支付。" else "订单在 $minuteText 分钟 $secondText 秒内未支付将被取消，请尽快完成支付。"
            )
        } else {
            builder.append("订单在 $hourText 小时 $minuteText 分钟 $secondText 秒内未支付将被取消，请尽快完成支付。")
        }
        return builder.toString()
    }

    /**
     * Returns the aliasName of the first PayType, in this order, whose payMethod equals the code;
     * an unknown code gets the generic label 支付.
     */
    fun getPayAliasName(paymentCode: String): String {
        return when {
            paymentCode ==PayType.ALI_PAY.payMethod -> {
                PayType.ALI_PAY.aliasName
            }
            paymentCode ==PayType.WECHAT_PAY.payMethod -> {
                PayType.WECHAT_PAY.aliasName
            }
            paymentCode ==PayType.HUABEI_PAY.payMethod -> {
                 PayType.HUABEI_PAY.aliasName
            }
            paymentCode ==PayType.GROUP_PAY.payMethod -> {
                PayType.GROUP_PAY.aliasName
            }
            paymentCode ==PayType.HUABEI_BFQ_PAY.payMethod -> {
                PayType.HUABEI_BFQ_PAY.aliasName
            }
            paymentCode ==PayType.CCBBANK_PAY.payMethod -> {
                PayType.CCBBANK_PAY.aliasName
            }
            paymentCode ==PayType.UNIONPAY_OPPO_PAY.payMethod -> {
                 PayType.UNIONPAY_OPPO_PAY.aliasName
            }
            paymentCode ==PayType.UNIONPAY_YSF_PAY.payMethod -> {
                PayType.UNIONPAY_YSF_PAY.aliasName
            }
            else -> {
                if(paymentCode ==PayType.HEYTAP_FQ_PAY.payMethod){
                    PayType.HEYTAP_FQ_PAY.aliasName
                }else{
                    "支付"
                }
            }
        }
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string in the device's default time zone into epoch
     * milliseconds; a ParseException is printed and 0 is returned.
     */
    fun getStringToMills(mStrTime: String?): Long {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            return simpleDateFormat.parse(mStrTime).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }

    //获取时、分、秒
    fun getTime(mills: Long): String? {
        // Uses the same total-hours arithmetic as getLeaveTime and renders zero-padded HH : MM :
        // SS with spaced colons, for example 90,061,000 ms → 25 : 01 : 01.
        val totalSeconds = mills / 1000
        val day = totalSeconds / (60 * 60) / 24
        val h = totalSeconds / 3600 % 24 + if (day >= 1) day * 24 else 0L
        val hour = if (h < 10) "0$h" else "$h"
        val m = totalSeconds % 3600 / 60
        val minute = if (m < 10) "0$m" else "$m"
        val s = totalSeconds % 3600 % 60
        val second = if (s < 10) "0$s" else "$s"
        return if (day > 0) {
            "$hour : $minute : $second"
        } else {
            "$hour : $minute : $second"
        }
    }

    fun jumpToGroupPay(activity: Activity, params: PayParams){
    }

    fun packPayParams(
        payForm: PaymentsListBean.DetailsBean.PaymentListFormBean,
        bean: PaymentsListBean.DetailsBean.PaymentListFormBean.FenQiParamsFormBean?,
        params: PayParams
    ) {
        // With a null bean, params ends up with fqType 2, empty qiShu and installment text, and
        // isFree false.
        val pricePay = StringBuilder()
        var qiShu = ""

        var fqType = 2

        if(null != bean) {
            // For HEYTAP_FQ_PAY the bean's own fqType is used; other methods switch to type 1 only
            // when sxh is 1.
            if(PayType.HEYTAP_FQ_PAY.payMethod == payForm.getPaymentCode()){
                fqType = bean.fqType
            }else{
                if(bean.sxh == 1)
                    fqType = 1
            }
            qiShu = bean.qiShu
            // An sxh of 1 gives "repay after N months" text. Otherwise the text is per-period fee
            // x count, then a zero-fee note or the per-period charge, for example eachFee 100.5,
            // qiShu 12, eachRate 0.0 → 100.50 x 12期 0手续费.
            if(bean.sxh == 1) {
                pricePay.append(qiShu + "个月后还款")
            } else {
                if(qiShu.isNotEmpty())
                    pricePay.append(priceUtil(bean.eachFee) + " x " + qiShu + "期 ")
                if(bean.eachRate == 0.0){
                    pricePay.append("0手续费")
                }else{
                    pricePay.append("含手续费 \u00a5 " + priceUtil(bean.eachRate) + "/期")
                }

            }
        }
        params.isFree = bean != null && bean.isFree == 1
        params.fqType = fqType.toString()
        params.qiShu = qiShu
        params.amount = payForm.getAmount()
        params.installment = pricePay.toString()
        params.payMethod = payForm.getPaymentCode()
        params.firstPrice = payForm.getAmount()
    }

    /**
     * Uses two fixed decimals with DecimalFormat's default half-even rounding and the default
     * locale's symbols, so 3.0 becomes 3.00.
     */
    fun priceUtil(orderPrice: Double): String {
        val df = DecimalFormat("0.00")
        return df.format(orderPrice)
    }

    fun getUsercenterApkVersion() : String {
        return "-1"
    }

    fun getWalletApkVersion() : String {
        return ""
    }

    /**
     * True only when the running app's package name equals this fixed package name.
     */
    fun isStoreAPP(context: Context):Boolean {
        return "com.oppo.store" == context.packageName
    }
}
