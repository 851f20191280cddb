/*
 * One configuration slot: its code, its name and its list of detail items.
 */
package com.heytap.store.entity;

import java.util.List;

/**
 * 一个运营位的配置：编码、名称与其中各项。
 */
public class HomeConfigDateBean {
    public String code;
    public String name;
    public List<HomeConfigDetailBean> details;
}
