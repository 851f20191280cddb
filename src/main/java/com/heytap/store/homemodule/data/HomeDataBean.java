package com.heytap.store.homemodule.data;

import java.util.List;

import androidx.annotation.Keep;

/**
 * One module (card) of a home page; modelCode picks its holder, details are its items.
 */
@Keep
public class HomeDataBean {
    private int modelCode;
    private String moduleCode = "";
    private Long id;
    private String title = "";
    private List<HomeItemDetail> details;
    private HomeItemHeaderInfo headerInfo;
    private HomeItemStyleInfo styleInfo;
    private Object extensionObj;
    private DeviceRecycleBean.Data deviceData;
    /** When this module was read; its coupon list is cached per read. */
    private long timeStamp = System.currentTimeMillis();

    public int getModelCode() {
        return modelCode;
    }

    public void setModelCode(int modelCode) {
        this.modelCode = modelCode;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HomeItemDetail> getDetails() {
        return details;
    }

    public void setDetails(List<HomeItemDetail> details) {
        this.details = details;
    }

    public HomeItemHeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    public void setHeaderInfo(HomeItemHeaderInfo headerInfo) {
        this.headerInfo = headerInfo;
    }

    public HomeItemStyleInfo getStyleInfo() {
        return styleInfo;
    }

    public void setStyleInfo(HomeItemStyleInfo styleInfo) {
        this.styleInfo = styleInfo;
    }

    public Object getExtensionObj() {
        return extensionObj;
    }

    public void setExtensionObj(Object extensionObj) {
        this.extensionObj = extensionObj;
    }

    public DeviceRecycleBean.Data getDeviceData() {
        return deviceData;
    }

    public void setDeviceData(DeviceRecycleBean.Data deviceData) {
        this.deviceData = deviceData;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
