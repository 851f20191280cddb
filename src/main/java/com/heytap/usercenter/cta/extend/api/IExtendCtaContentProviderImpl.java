/*
 * Supplies the extension's consent-text objects to the CTA module under a router path. Each getter
 * builds one of five variants: default, stay, alter, revoke or full function. When
 * McRuntimeEnvironment.isOrange is set at call time it returns the Orange subclass, and otherwise
 * the regular one. No state is kept between calls, and every call creates a fresh instance.
 */
package com.heytap.usercenter.cta.extend.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.usercenter.cta.common.api.ICtaContentProvider;
import com.heytap.usercenter.cta.content.BaseCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendAlterCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendFullFunctionCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendOrangeAlterCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendOrangeCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendOrangeFullFunctionCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendOrangeRevokeCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendOrangeStayCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendRevokeCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendStayCtaContent;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;

/**
 * @Description: cta 扩展类
 */
@Route(path = "/ctaContent/cta_content", name = "CTA扩展包资源")
public class IExtendCtaContentProviderImpl implements ICtaContentProvider {
    /**
     * Nothing needs setting up, because the getters depend only on the runtime flag.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public BaseCtaContent getCtaContent() {
        // The flag is read on every call, so a change takes effect for the next content built.
        if (McRuntimeEnvironment.isOrange) {
            return new ExtendOrangeCtaContent();

        }
        return new ExtendCtaContent();
    }

    @Override
    public BaseCtaContent getStayCtaContent() {
        if (McRuntimeEnvironment.isOrange) {
            return new ExtendOrangeStayCtaContent();
        }
        return new ExtendStayCtaContent();
    }

    @Override
    public BaseCtaContent getAlterCtaContent() {
        if (McRuntimeEnvironment.isOrange) {
            return new ExtendOrangeAlterCtaContent();

        }
        return new ExtendAlterCtaContent();
    }

    @Override
    public BaseCtaContent getRevokeCtaContent() {
        if (McRuntimeEnvironment.isOrange) {
            return new ExtendOrangeRevokeCtaContent();
        }
        return new ExtendRevokeCtaContent();
    }

    @Override
    public BaseCtaContent getFullFunctionCtaContent() {
        if (McRuntimeEnvironment.isOrange) {
            return new ExtendOrangeFullFunctionCtaContent();
        }
        return new ExtendFullFunctionCtaContent();
    }

}
