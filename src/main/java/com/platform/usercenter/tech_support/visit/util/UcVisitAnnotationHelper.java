package com.platform.usercenter.tech_support.visit.util;

import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.tech_support.visit.entity.UcVisitPageInfo;

/**
 * Reads the VisitPage annotation of a page class.
 */
public class UcVisitAnnotationHelper {

    private UcVisitAnnotationHelper() {
    }

    /** The page's facts, or null when the class has no VisitPage. */
    public static UcVisitPageInfo getAnnotationDetail(Class<?> clazz) {
        if (clazz == null) {
            return null;
        }
        VisitPage page = clazz.getAnnotation(VisitPage.class);
        if (page == null) {
            return null;
        }
        UcVisitPageInfo info = new UcVisitPageInfo();
        info.pid = page.pid();
        info.desc = page.desc();
        info.pageType = page.pageType();
        info.ignore = page.ignore();
        return info;
    }
}
