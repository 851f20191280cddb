// Stand-in for the vendor wallet's pay SDK (com.finshell.sdk), which is a payment service and is
// not rebuilt: the result of a wallet payment. Nothing in this build pays, so no code "1000" is
// ever produced by it.
package com.finshell.sdk.android.model;

public class OrderResponse {
    public String code;
    public String msg;

    public OrderResponse(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "OrderResponse{code=" + code + ", msg=" + msg + "}";
    }
}
