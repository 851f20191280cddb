package com.heytap.store.payment.strategy

/** The payment methods the cashier knows: the server's payment code and the name shown. */
enum class PayType(val payMethod: String, val aliasName: String) {
    ALI_PAY("alipay", "支付宝支付"),
    WECHAT_PAY("wxpay", "微信支付"),
    HUABEI_PAY("huabei", "花呗分期"),
    HUABEI_BFQ_PAY("huabei_bfq", "花呗"),
    GROUP_PAY("grouppay", "组合支付"),
    CCBBANK_PAY("ccbbank", "建行分期"),
    UNIONPAY_OPPO_PAY("unionpay_oppo", "分期支付"),
    UNIONPAY_YSF_PAY("unionpay_ysf", "云闪付"),
    HEYTAP_FQ_PAY("heytap_fq", "欢太分期")
}
