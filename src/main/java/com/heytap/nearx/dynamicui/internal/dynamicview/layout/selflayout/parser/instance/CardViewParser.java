/*
 * Applies card-specific attributes from a parsed dynamic layout to an androidx CardView.
 * initViewAttribute first lets the base ViewParser handle the key, then sends seven lowercase keys
 * to private setters that cast the view to CardView and read the value as a string, float or
 * boolean. Sizes such as corner radius, elevation, max elevation and content padding are read as
 * dp and converted to pixels by ViewUtils.dip2px. The background color takes either a hex string
 * or a res@ color resource name.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.instance;

import android.graphics.Color;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.assist.utils.ViewUtils;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewParser;

public final class CardViewParser extends ViewParser {
  /**
   * 卡片的背景色
   *
   * @param parserObject 容器
   * @param view         CardView实例
   * @param value        对应值
   */
  private void cardBackgroundColor(RapidParserObject parserObject, Object view, Var value) {
    // The value is either a "res@name" color resource reference or a hex color written without its
    // leading '#'.
    String color = value.getString();
    String realColor = color;

    // Strings shorter than four characters cannot hold the res@ prefix, so they go straight to hex
    // parsing.
    if (color.length() >= 4) {
      String preStr = color.substring(0, 4);

      // The prefix match ignores case, so "RES@card_bg" also matches and realColor becomes
      // "card_bg".
      if (preStr.compareToIgnoreCase("res@") == 0) {
        realColor = color.substring(4, color.length());

        CardView cardView = ((CardView) view);
        // The name is looked up in the app's own package, and getIdentifier returns 0 when nothing
        // matches.
        int colorId = cardView.getResources().getIdentifier(realColor, "color",
            cardView.getContext().getPackageName());

        // If the standard "color" type has no entry with this name, the lookup tries a "colors"
        // type.
        if (colorId == 0)
          colorId = cardView.getResources().getIdentifier(realColor, "colors",
              cardView.getContext().getPackageName());

        // Loading a ColorStateList with the current theme lets selector and theme-dependent color
        // resources work, not only plain colors.
        if (colorId != 0) {
          try {
            ((CardView) view).setCardBackgroundColor(((CardView) view).getResources()
                .getColorStateList(colorId, ((CardView) view).getContext().getTheme()));
          } catch (Exception e) {
          }
        }
        // A res@ value whose resource is not found leaves the background unchanged, because hex
        // parsing is never tried.
        return;
      }
    }

    ((CardView) view).setCardBackgroundColor(Color.parseColor("#" + value.getString()));
  }

  /**
   * 设置卡片内容的内边距
   *
   * @param parserObject 容器
   * @param view         CardView实例
   * @param value        对应值
   */
  private void contentPadding(RapidParserObject parserObject, Object view, Var value) {
    // Expects four comma-separated dp numbers in left, top, right, bottom order. For example,
    // "8,4,8,4" converts each entry to pixels. Fewer than four entries throws
    // ArrayIndexOutOfBoundsException.
    String valueStr = value.getString();
    String[] arr = valueStr.split(",");
    ((CardView) view).setContentPadding(
        ViewUtils.dip2px(((View) view).getContext(), Float.parseFloat(arr[0])),
        ViewUtils.dip2px(((View) view).getContext(), Float.parseFloat(arr[1])),
        ViewUtils.dip2px(((View) view).getContext(), Float.parseFloat(arr[2])),
        ViewUtils.dip2px(((View) view).getContext(), Float.parseFloat(arr[3])));
  }

  @Override
  protected void initViewAttribute(String key, RapidParserObject parserObject, Object view, Var value) {
    // The base parser handles common view attributes first, and the switch then adds the CardView
    // keys.
    super.initViewAttribute(key, parserObject, view, value);
    // Keys match only in exact lowercase, and any unlisted key is ignored here.
    switch (key) {
      case "cardbackgroundcolor":
        cardBackgroundColor(parserObject, view, value);
        break;
      case "cardcornerradius":
        cardCornerRadius(parserObject, view, value);
        break;
      case "cardelevation":
        cardElevation(parserObject, view, value);
        break;
      case "cardmaxelevation":
        cardMaxElevation(parserObject, view, value);
        break;
      case "cardpreventcorneroverlap":
        cardPreventCornerOverlap(parserObject, view, value);
        break;
      case "cardusecompatpadding":
        cardUseCompatPadding(parserObject, view, value);
        break;
      case "contentpadding":
        contentPadding(parserObject, view, value);
        break;
      default:
        break;
    }
  }

  /**
   * 设置卡片的圆角
   *
   * @param parserObject 容器
   * @param view         CardView实例
   * @param value        对应值
   */
  private void cardCornerRadius(RapidParserObject parserObject, Object view, Var value) {
    ((CardView) view).setRadius(
        ViewUtils.dip2px(parserObject.mContext, value.getFloat()));
  }

  /**
   * 设置卡片的阴影
   *
   * @param parserObject 容器
   * @param view         CardView实例
   * @param value        对应值
   */
  private void cardElevation(RapidParserObject parserObject, Object view, Var value) {
    ((CardView) view).setElevation(
        ViewUtils.dip2px(parserObject.mContext, value.getFloat()));
  }

  /**
   * 设置卡片的最大阴影
   *
   * @param parserObject 容器
   * @param view         CardView实例
   * @param value        对应值
   */
  private void cardMaxElevation(RapidParserObject parserObject, Object view, Var value) {
    ((CardView) view).setMaxCardElevation(
        ViewUtils.dip2px(parserObject.mContext, value.getFloat()));
  }

  /**
   * 设置是否需要避免角落溢出
   *
   * @param parserObject 容器
   * @param view         CardView实例
   * @param value        对应值
   */
  private void cardPreventCornerOverlap(RapidParserObject parserObject, Object view, Var value) {
    ((CardView) view).setPreventCornerOverlap(value.getBoolean());
  }

  /**
   * 设置是否兼容内边距
   *
   * @param parserObject 容器
   * @param view         CardView实例
   * @param value        对应值
   */
  private void cardUseCompatPadding(RapidParserObject parserObject, Object view, Var value) {
    ((CardView) view).setUseCompatPadding(value.getBoolean());
  }
}
