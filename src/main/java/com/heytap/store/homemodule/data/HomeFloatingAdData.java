package com.heytap.store.homemodule.data;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The answer to a floating or bottom ad request (advert 210007/210008/210009).
 */
@Keep
public class HomeFloatingAdData {
    private int code;
    private Advert data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Advert getData() {
        return data;
    }

    public void setData(Advert data) {
        this.data = data;
    }

    /** One advert: its id and name, and the items it shows. */
    @Keep
    public static class Advert {
        private Long advertId;
        private String advertName = "";
        private String moduleCode = "";
        private List<HomeItemDetail> details;

        public Long getAdvertId() {
            return advertId;
        }

        public void setAdvertId(Long advertId) {
            this.advertId = advertId;
        }

        public String getAdvertName() {
            return advertName;
        }

        public void setAdvertName(String advertName) {
            this.advertName = advertName;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public List<HomeItemDetail> getDetails() {
            return details;
        }

        public void setDetails(List<HomeItemDetail> details) {
            this.details = details;
        }
    }
}
