package com.heytap.store.homemodule.data;

import java.util.List;

import androidx.annotation.Keep;

/**
 * One page of a special card.
 */
@Keep
public class CardSpecialDetail {
    private List<BusinessDetail> businessDetails;

    public List<BusinessDetail> getBusinessDetails() {
        return businessDetails;
    }

    public void setBusinessDetails(List<BusinessDetail> businessDetails) {
        this.businessDetails = businessDetails;
    }
}
