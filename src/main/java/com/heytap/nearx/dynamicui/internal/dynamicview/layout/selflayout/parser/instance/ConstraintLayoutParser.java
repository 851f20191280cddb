/*
 * Applies ConstraintLayout-specific attributes from a parsed dynamic layout. initViewAttribute
 * hands each key to the base ViewGroupParser and then handles six lowercase keys. The four min/max
 * size bounds and the optimization level are set from the value's int with no dp conversion. The
 * constraintset key resolves a layout resource and loads a ConstraintSet from it.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.instance;

import android.content.res.Resources;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewGroupParser;

/**
 * @Description 约束布局解析器
 */
public class ConstraintLayoutParser extends ViewGroupParser {

  /**
   * 设置约束布局的约束集
   *
   * @param parserObject 容器
   * @param view         ConstraintLayout实例
   * @param value        对应值
   */
  private void setConstraintSet(RapidParserObject parserObject, Object view, Var value) {
    // Takes either "res@name", with the prefix matched regardless of case, or a bare layout name.
    // Both end up as the plain name, so "res@card_set" becomes "card_set".
    String redId = value.getString();
    if (redId.length() >= 4) {
      if (redId.substring(0, 4).compareToIgnoreCase("res@") == 0) {
        redId = redId.substring(4, redId.length());
      }
    }
    // The name is looked up as a layout resource in the app's package, and a result of 0 means the
    // method does nothing.
    int layoutId = ((ConstraintLayout) view).getResources().getIdentifier(redId, "layout",
        ((ConstraintLayout) view).getContext().getPackageName());

    if (layoutId != 0) {
      ConstraintSet set = new ConstraintSet();
      try {
        // If loading throws NotFoundException, set becomes null, and that null is what gets passed
        // to setConstraintSet.
        set.load(getContext(), layoutId);
      } catch (Resources.NotFoundException nfe) {
        set = null;
      }
      ((ConstraintLayout) view).setConstraintSet(set);
    }
  }

  @Override
  protected void initViewAttribute(String key, RapidParserObject parserObject, Object view,
      Var value) {
    // Base view-group parsing runs first, and the switch then handles only the keys
    // ConstraintLayout adds.
    super.initViewAttribute(key, parserObject, view, value);
    switch (key) {
      // Size bounds are passed as raw ints, which ConstraintLayout treats as pixels, with no
      // dip2px conversion applied.
      case "layout_constraintheight_max":
        setMaxHeight(parserObject, view, value);
        break;
      case "layout_constraintwidth_max":
        setMaxWidth(parserObject, view, value);
        break;
      case "layout_constraintheight_min":
        setMinHeight(parserObject, view, value);
        break;
      case "layout_constraintwidth_min":
        setMinWidth(parserObject, view, value);
        break;
      case "layout_optimizationlevel":
        setOptimizationLevel(parserObject, view, value);
        break;
      case "constraintset":
        setConstraintSet(parserObject, view, value);
        break;
      default:
        break;
    }
  }

  /**
   * 设置约束布局的最大高度
   *
   * @param parserObject 容器
   * @param view         ConstraintLayout实例
   * @param value        对应值
   */
  private void setMaxHeight(RapidParserObject parserObject, Object view, Var value) {
    ((ConstraintLayout) view).setMaxHeight(value.getInt());
  }

  /**
   * 设置约束布局的最大宽度
   *
   * @param parserObject 容器
   * @param view         ConstraintLayout实例
   * @param value        对应值
   */
  private void setMaxWidth(RapidParserObject parserObject, Object view, Var value) {
    ((ConstraintLayout) view).setMaxWidth(value.getInt());
  }

  /**
   * 设置约束布局的最小高度
   *
   * @param parserObject 容器
   * @param view         ConstraintLayout实例
   * @param value        对应值
   */
  private void setMinHeight(RapidParserObject parserObject, Object view, Var value) {
    ((ConstraintLayout) view).setMinHeight(value.getInt());
  }

  /**
   * 设置约束布局的最小宽度
   *
   * @param parserObject 容器
   * @param view         ConstraintLayout实例
   * @param value        对应值
   */
  private void setMinWidth(RapidParserObject parserObject, Object view, Var value) {
    ((ConstraintLayout) view).setMinWidth(value.getInt());
  }

  /**
   * 设置约束布局的优化等级
   *
   * @param parserObject 容器
   * @param view         ConstraintLayout实例
   * @param value        对应值
   */
  private void setOptimizationLevel(RapidParserObject parserObject, Object view, Var value) {
    ((ConstraintLayout) view).setOptimizationLevel(value.getInt());
  }
}
