package com.heytap.store.base.widget.theme;

/**
 * 首页主题（换肤）变化时，需要跟随改文字颜色的视图或 ViewHolder 实现它。
 */
public interface OnThemeChangedListener {
    /** @param textColor 主题文字颜色（#RRGGBB），未配置时为空 */
    void onTextColorChanged(String textColor);
}
