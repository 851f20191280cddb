package com.heytap.store.payment.data;

import androidx.annotation.Keep;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The cashier's list as the page uses it, filled from NewPaymentListResponse by a JSON round trip,
 * so the field names follow the pb messages.
 */
@Keep
public class PaymentsListBean {
    public Meta meta;
    public OtherParamsForm otherParams;
    public List<DetailsBean> details;

    /** One order to pay. */
    @Keep
    public static class DetailsBean {
        public OrderDetailForm orderDetailForm;
        public double totalAmount;
        public double secondFee;
        public String nowTime;
        public String endTime;
        public boolean isContinuePay;
        public List<PaymentListFormBean> paymentListForm;

        /** One payment method of the order. */
        @Keep
        public static class PaymentListFormBean {
            public String paymentCode;
            public String label;
            public String slogan;
            public String jumpUrl;
            public String paymentDisplayName;
            public String paymentDisplayLogo;
            /** The pb's sdk is a HeytapSdkForm; the page keeps its sdk name (the instalment page's title). */
            @JsonAdapter(SdkName.class)
            public String sdk;
            public double amount;
            public boolean enable = true;
            public boolean selected;
            public List<FenQiParamsFormBean> fenQiParamsForm;
            public List<FenQiParamsFormBean> sxhParamsForm;

            public String getPaymentCode() {
                return paymentCode;
            }

            public double getAmount() {
                return amount;
            }

            static class SdkName implements JsonDeserializer<String> {
                @Override
                public String deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                    JsonElement name = json.isJsonObject() ? json.getAsJsonObject().get("sdk") : json;
                    return name == null || name.isJsonNull() ? null : name.getAsString();
                }
            }

            /** One instalment plan; sxh 1 marks a pay-later plan. */
            @Keep
            public static class FenQiParamsFormBean {
                public String qiShu = "";
                public double totalFee;
                public double eachFee;
                public double eachRate;
                public int isFree;
                public int fqType;
                public int sxh;
                public String perDayAmount;
                public boolean selected;
            }
        }
    }
}
