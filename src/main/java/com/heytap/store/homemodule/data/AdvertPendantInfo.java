package com.heytap.store.homemodule.data;


import androidx.annotation.Keep;

/**
 * A small pendant picture shown on a home card, with its link.
 */
@Keep
public class AdvertPendantInfo {
    private String id = "";
    private String pendantIcon = "";
    private String pendantText = "";
    private String pendantLinks = "";
    private Boolean pendantLogin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPendantIcon() {
        return pendantIcon;
    }

    public void setPendantIcon(String pendantIcon) {
        this.pendantIcon = pendantIcon;
    }

    public String getPendantText() {
        return pendantText;
    }

    public void setPendantText(String pendantText) {
        this.pendantText = pendantText;
    }

    public String getPendantLinks() {
        return pendantLinks;
    }

    public void setPendantLinks(String pendantLinks) {
        this.pendantLinks = pendantLinks;
    }

    public Boolean getPendantLogin() {
        return pendantLogin;
    }

    public void setPendantLogin(Boolean pendantLogin) {
        this.pendantLogin = pendantLogin;
    }
}
