package com.platform.usercenter.tech_support.visit.entity;

/**
 * The VisitPage facts of one page class.
 */
public class UcVisitPageInfo {
    public String pid;
    public String desc;
    public String pageType;
    public boolean ignore;
}
