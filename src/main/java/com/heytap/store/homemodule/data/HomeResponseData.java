package com.heytap.store.homemodule.data;

import java.util.List;

import androidx.annotation.Keep;

/**
 * The answer to a home advert request: the modules of a page.
 */
@Keep
public class HomeResponseData {
    private int code;
    private String errorMessage = "";
    private List<HomeDataBean> data;
    private Object extension;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<HomeDataBean> getData() {
        return data;
    }

    public void setData(List<HomeDataBean> data) {
        this.data = data;
    }

    public Object getExtension() {
        return extension;
    }

    public void setExtension(Object extension) {
        this.extension = extension;
    }
}
