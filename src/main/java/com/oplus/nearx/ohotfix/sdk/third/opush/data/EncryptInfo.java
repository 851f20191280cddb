/*
 * Carries an encryption type and its value as two strings, serializable so it can travel inside
 * push content and download parameters.
 */
package com.oplus.nearx.ohotfix.sdk.third.opush.data;

import java.io.Serializable;

public class EncryptInfo implements Serializable {
    private String encryptType;
    private String encryptValue;

    public String getEncryptType() {
        return encryptType;
    }

    public String getEncryptValue() {
        return encryptValue;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public void setEncryptValue(String encryptValue) {
        this.encryptValue = encryptValue;
    }

    /**
     * Includes both fields, with an unset one shown as null.
     */
    @Override
    public String toString() {
        return "EncryptInfo{" +
                "encryptType='" + encryptType + '\'' +
                ", encryptValue='" + encryptValue + '\'' +
                '}';
    }
}
