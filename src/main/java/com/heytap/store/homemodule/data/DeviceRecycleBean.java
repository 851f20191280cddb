package com.heytap.store.homemodule.data;

import androidx.annotation.Keep;

/**
 * The trade-in card's answer: the user's device and what it is worth.
 */
@Keep
public class DeviceRecycleBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The device: its name and logo, the trade-in price and subsidy, and the two links. */
    @Keep
    public static class Data {
        private String productName = "";
        private String productLogo = "";
        private double recyclePrice;
        private double discountMoney;
        private String recycleLink = "";
        private String productLink = "";

        public String getProductName() {
            return productName;
        }

        public String getProductLogo() {
            return productLogo;
        }

        public double getRecyclePrice() {
            return recyclePrice;
        }

        public double getDiscountMoney() {
            return discountMoney;
        }

        public String getRecycleLink() {
            return recycleLink;
        }

        public String getProductLink() {
            return productLink;
        }
    }
}
