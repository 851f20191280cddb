/*
 * Pairs two URL strings, a master and a slave, for one downloadable item; both start null and are
 * set only through the setters.
 */
package com.oplus.nearx.ohotfix.sdk.third.opush.data;

import java.io.Serializable;

public class DownloadInfo implements Serializable {

    private String masterUrl;
    private String slaveUrl;

    public String getMasterUrl() {
        return masterUrl;
    }

    public String getSlaveUrl() {
        return slaveUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

    public void setSlaveUrl(String slaveUrl) {
        this.slaveUrl = slaveUrl;
    }

    /**
     * Prints both URLs, with an unset one shown as null.
     */
    @Override
    public String toString() {
        return "DownloadInfo{" +
                "masterUrl='" + masterUrl + '\'' +
                ", slaveUrl='" + slaveUrl + '\'' +
                '}';
    }
}
