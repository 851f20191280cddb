package com.heytap.usercenter.cta.common.api;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.heytap.usercenter.cta.content.BaseCtaContent;

/**
 * 获取CTA不同类型场景弹框文案（开放定制）
 */
public interface ICtaContentProvider extends IProvider {

	/**
	 * PKG act 包CTA 不同类型场景弹框文案提供者
	 */
	String CTA_PKG_CTA_CONTENT_PATH = "/ctaContent/cta_content";

	/**
	 * 获取CTA界面的文案
	 *
	 * @return 自己定义的CTA界面
	 */
	BaseCtaContent getCtaContent();

	/**
	 * 获得修改CTA界面的文案
	 *
	 * @return 自己定义的CTA界面
	 */
	BaseCtaContent getAlterCtaContent();

	/**
	 * 获得停留CTA界面的文案
	 *
	 * @return 自己定义的CTA界面
	 */
	BaseCtaContent getStayCtaContent();

	/**
	 * 获得撤销CTA界面的文案
	 *
	 * @return 自己定义的CTA界面
	 */
	BaseCtaContent getRevokeCtaContent();

	/**
	 * 获得完全功能的引导文案
	 *
	 * @return 自己定义的CTA界面
	 */
	BaseCtaContent getFullFunctionCtaContent();
}
