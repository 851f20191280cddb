/*
 * Copies ConstraintLayout attributes from a dynamic-UI description onto a
 * ConstraintLayout.LayoutParams. getObject supplies an empty params object, and initViewAttribute
 * is then called once per attribute: it first hands the attribute to MarginParams, then switches
 * on the name and calls one private handler. Each handler casts p to ConstraintLayout.LayoutParams
 * and writes one field from the Var, either as a raw int, float or boolean, as a keyword mapped to
 * a library constant, or as a view id looked up by name in the part map through getViewId. The
 * dimension-ratio handler also parses the ratio string itself and writes two non-public fields by
 * reflection.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.instance;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.ParamsObject;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Every handler casts p to ConstraintLayout.LayoutParams, so p must be of that type, such as the
 * object getObject builds; a p of any other type throws ClassCastException as soon as one of the
 * names below matches.
 */
public class ConstraintLayoutParams extends MarginParams {


    /**
     * Holds no state of its own; the context only goes to MarginParams.
     */
    public ConstraintLayoutParams(Context context) {
        super(context);
    }

    /**
     * Width and height both start at 0, the value ConstraintLayout reads as MATCH_CONSTRAINT for
     * that axis.
     */
    @Override
    protected Object getObject() {

        return new ConstraintLayout.LayoutParams(0, 0);
    }


    /**
     * The part map links names used in the description to already built views, and is only read
     * here to turn anchor names into view ids.
     */
    @Override
    protected void initViewAttribute(ParamsObject object, String attributeName, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        // The parent runs first for every name, so the switch adds to its handling rather than
        // replacing it; a name matched in both places would keep the value written here, because
        // it is written last.
        super.initViewAttribute(object, attributeName, p, part, var);

        // Names arrive lower-cased and are compared exactly, so every key here is lower case. A
        // name with no matching case is ignored here without error.
        switch (attributeName) {

            // Gone margins take the Var as a raw int with no unit conversion here;
            // ConstraintLayout applies them only while the anchored view is GONE.
            case "layout_gonemarginbottom":
                goneMarginBottom(object, p, part, var);
                break;
            case "layout_gonemarginend":
                goneMarginEnd(object, p, part, var);
                break;
            case "layout_gonemarginleft":
                goneMarginLeft(object, p, part, var);
                break;
            case "layout_gonemarginright":
                goneMarginRight(object, p, part, var);
                break;
            case "layout_gonemarginstart":
                goneMarginStart(object, p, part, var);
                break;
            case "layout_gonemargintop":
                goneMarginTop(object, p, part, var);
                break;


            // Orientation is the field a Guideline child reads; unlike the chain-style keywords,
            // an unknown value here resets it to UNSET.
            case "android_orientation":
                android_orientation(object, p, part, var);
                break;

            // Chain style and match-constraint defaults take keywords, not numbers; see the
            // handlers for which words are accepted.
            case "layout_constrainthorizontal_chainstyle":
                constraintHorizontal_chainStyle(object, p, part, var);
                break;
            case "layout_constraintvertical_chainstyle":
                constraintVertical_chainStyle(object, p, part, var);
                break;
            case "layout_constraintheight_default":
                constraintHeight_default(object, p, part, var);
                break;
            case "layout_constraintwidth_default":
                constraintWidth_default(object, p, part, var);
                break;


            // Guide begin and end are int offsets, percent is a float fraction; all three are
            // stored as given.
            case "layout_constraintguide_begin":
                constraintGuide_begin(object, p, part, var);
                break;
            case "layout_constraintguide_end":
                constraintGuide_end(object, p, part, var);
                break;
            case "layout_constraintguide_percent":
                constraintGuide_percent(object, p, part, var);
                break;

            // All anchor attributes go through getViewId, so a name that is not in the part map
            // anchors to id 0.
            case "layout_constraintbaseline_tobaselineof":
                constraintBaseline_toBaselineOf(object, p, part, var);
                break;
            case "layout_constraintbottom_tobottomof":
                constraintBottom_toBottomOf(object, p, part, var);
                break;
            case "layout_constraintbottom_totopof":
                constraintBottom_toTopOf(object, p, part, var);
                break;
            case "layout_constraintleft_toleftof":
                constraintLeft_toLeftOf(object, p, part, var);
                break;
            case "layout_constraintleft_torightof":
                constraintLeft_toRightOf(object, p, part, var);
                break;
            case "layout_constraintright_toleftof":
                constraintRight_toLeftOf(object, p, part, var);
                break;
            case "layout_constraintright_torightof":
                constraintRight_toRightOf(object, p, part, var);
                break;
            case "layout_constrainttop_tobottomof":
                constraintTop_toBottomOf(object, p, part, var);
                break;
            case "layout_constrainttop_totopof":
                constraintTop_toTopOf(object, p, part, var);
                break;
            case "layout_constraintstart_toendof":
                constraintStart_toEndOf(object, p, part, var);
                break;
            case "layout_constraintstart_tostartof":
                constraintStart_toStartOf(object, p, part, var);
                break;
            case "layout_constraintend_toendof":
                constraintEnd_toEndOf(object, p, part, var);
                break;
            case "layout_constraintend_tostartof":
                constraintEnd_toStartOf(object, p, part, var);
                break;


            // The circle anchor is a view name like the anchors above, while angle and radius are
            // plain numbers.
            case "layout_constraintcircle":
                constraintCircle(object, p, part, var);
                break;
            case "layout_constraintcircleangle":
                constraintCircleAngle(object, p, part, var);
                break;
            case "layout_constraintcircleradius":
                constraintCircleRadius(object, p, part, var);
                break;


            // Min and max sizes are raw ints that only matter while the matching dimension is
            // match-constraint.
            case "layout_constraintheight_max":
                constraintHeight_max(object, p, part, var);
                break;
            case "layout_constraintheight_min":
                constraintHeight_min(object, p, part, var);
                break;
            case "layout_constraintwidth_max":
                constraintWidth_max(object, p, part, var);
                break;
            case "layout_constraintwidth_min":
                constraintWidth_min(object, p, part, var);
                break;

            // Percent sizes are clamped below at 0 but not above.
            case "layout_constraintwidth_percent":
                constraintWidth_percent(object, p, part, var);
                break;
            case "layout_constraintheight_percent":
                constraintHeight_percent(object, p, part, var);
                break;

            // Unlike the other handlers this one parses the string itself; see
            // constraintDimensionRatio.
            case "layout_constraintdimensionratio":
                constraintDimensionRatio(object, p, part, var);
                break;

            // Bias values are stored as given, with no clamping to the 0..1 range.
            case "layout_constrainthorizontal_bias":
                constraintHorizontal_bias(object, p, part, var);
                break;
            case "layout_constraintvertical_bias":
                constraintVertical_bias(object, p, part, var);
                break;


            case "layout_constrainedheight":
                constrainedHeight(object, p, part, var);
                break;
            case "layout_constrainedwidth":
                constrainedWidth(object, p, part, var);
                break;
            case "layout_constrainthorizontal_weight":
                constraintHorizontal_weight(object, p, part, var);
                break;
            case "layout_constraintvertical_weight":
                constraintVertical_weight(object, p, part, var);
                break;
            // Editor positions are copied as raw ints like any other value.
            case "layout_editor_absolutex":
                editor_absoluteX(object, p, part, var);
                break;
            case "layout_editor_absolutey":
                editor_absoluteY(object, p, part, var);
                break;

        }
    }


    /**
     * Keywords match case-insensitively, so "Packed" works; any other word, or a null string
     * (equalsIgnoreCase(null) is false), leaves horizontalChainStyle at its previous value.
     */
    private void constraintHorizontal_chainStyle(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        if ("spread".equalsIgnoreCase(var.getString())) {

            ((ConstraintLayout.LayoutParams) p).horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD;
        } else if ("packed".equalsIgnoreCase(var.getString())) {

            ((ConstraintLayout.LayoutParams) p).horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
        } else if ("spread_inside".equalsIgnoreCase(var.getString())) {

            ((ConstraintLayout.LayoutParams) p).horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE;
        }
    }

    /**
     * Same keyword rules as the horizontal handler, applied to verticalChainStyle.
     */
    private void constraintVertical_chainStyle(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        if ("spread".equalsIgnoreCase(var.getString())) {

            ((ConstraintLayout.LayoutParams) p).verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD;
        } else if ("packed".equalsIgnoreCase(var.getString())) {

            ((ConstraintLayout.LayoutParams) p).verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
        } else if ("spread_inside".equalsIgnoreCase(var.getString())) {

            ((ConstraintLayout.LayoutParams) p).verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE;
        }
    }


    /**
     * Accepts spread, percent and wrap in any case; any other value leaves
     * matchConstraintDefaultHeight unchanged.
     */
    private void constraintHeight_default(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        if ("spread".equalsIgnoreCase(var.getString())) {

            ((ConstraintLayout.LayoutParams) p).matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD;
        } else if ("percent".equalsIgnoreCase(var.getString())) {

            ((ConstraintLayout.LayoutParams) p).matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT;
        } else if ("wrap".equalsIgnoreCase(var.getString())) {

            ((ConstraintLayout.LayoutParams) p).matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP;
        }
    }

    /**
     * Same keyword rules as the height handler, applied to matchConstraintDefaultWidth.
     */
    private void constraintWidth_default(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        if ("spread".equalsIgnoreCase(var.getString())) {

            ((ConstraintLayout.LayoutParams) p).matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD;
        } else if ("percent".equalsIgnoreCase(var.getString())) {

            ((ConstraintLayout.LayoutParams) p).matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT;
        } else if ("wrap".equalsIgnoreCase(var.getString())) {

            ((ConstraintLayout.LayoutParams) p).matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP;
        }
    }

    /**
     * The circle centre is resolved like any anchor, so an unknown name gives id 0.
     */
    private void constraintCircle(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).circleConstraint = getViewId(part, var);
    }


    private void constraintCircleAngle(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).circleAngle = var.getFloat();
    }


    /**
     * Radius is taken as a raw int, with no unit conversion here.
     */
    private void constraintCircleRadius(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).circleRadius = var.getInt();
    }


    /**
     * Both constrained flags are read with var.getBoolean and stored as given.
     */
    private void constrainedHeight(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).constrainedHeight = var.getBoolean();
    }


    private void constrainedWidth(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).constrainedWidth = var.getBoolean();
    }


    /**
     * Each of the anchor handlers below writes one library anchor field from getViewId and changes
     * no other field.
     */
    private void constraintBaseline_toBaselineOf(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).baselineToBaseline = getViewId(part, var);
    }


    private void constraintBottom_toBottomOf(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).bottomToBottom = getViewId(part, var);
    }


    private void constraintBottom_toTopOf(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).bottomToTop = getViewId(part, var);
    }


    /**
     * Accepts an optional side prefix and a ratio, for example "H,16:9", "16:9" or "1.5"; it
     * writes the raw string to dimensionRatio and the parsed value and side to the library's
     * internal fields. With "16:9" the value is 16/9 ≈ 1.778 and side -1; with "H,16:9" the value
     * is 9/16 = 0.5625 and side 1.
     */
    private void constraintDimensionRatio(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        String valueString = var.getString();
        // A null string returns before anything is written, so every earlier ratio setting stays
        // as it was.
        if (valueString == null) {

            return;
        }
        int len = valueString.length();
        int pos = valueString.indexOf(',');
        // pos > 0 表明设置了限制边
        int side = -1; // -1 表明未设置。 0 表明 W（宽度）， 1 表明 H（高度）
        // The comma must be neither the first nor the last character: in "W,4:3", pos is 1 and len
        // is 5, so "W" is read as the side. A prefix other than W or H, such as "X,4:3", leaves
        // side at -1, but the ratio is still read after the comma.
        if (pos > 0 && pos < len - 1) {

            String dimension = valueString.substring(0, pos);
            if (dimension.equalsIgnoreCase("W")) {

                side = 0;
            } else if (dimension.equalsIgnoreCase("H")) {

                side = 1;
            }

        } else {

            // Resetting pos makes ratioPos 0, so the whole string is parsed as the ratio; with
            // ",4:3" the numerator becomes ",4", parseFloat fails, and the value stays 0.
            pos = -1;
        }

        // 提取出比率值。ratioPos 为 `,` 后一个字符的 position，因而要 +1
        int ratioPos = pos + 1;
        // ratioLen is the index of the colon, not a length; the numerator runs from ratioPos up to
        // it. A colon in the last position, as in "16:", fails the check below, and the else
        // branch then cannot parse "16:", so the value stays 0.
        int ratioLen = valueString.indexOf(':');
        float dimensionRatio = 0; // 定义成可以表述的值域之外，表示这种情况不合法
        if (ratioLen >= 0 && ratioLen < len - 1) {

            // 分别提取宽度占比和高度占比值
            String nominatorValue = valueString.substring(ratioPos, ratioLen);
            String denominatorValue = valueString.substring(ratioLen + 1);
            // An empty half, as in ":9", skips parsing and leaves the value at 0.
            if (nominatorValue.length() > 0 && denominatorValue.length() > 0) {

                try {

                    float nominator = Float.parseFloat(nominatorValue);
                    float denominator = Float.parseFloat(denominatorValue);
                    // A zero or negative part, as in "0:9", leaves the value at 0, the same result
                    // as a parse failure.
                    if (nominator > 0 && denominator > 0) {

                        // Side 1 (H) inverts the fraction: "H,16:9" gives 9/16 = 0.5625, while
                        // "W,16:9" or "16:9" gives 16/9 ≈ 1.778.
                        dimensionRatio = side == 1 ? Math.abs(denominator / nominator)
                                : Math.abs(nominator / denominator);
                    }

                } catch (NumberFormatException e) {

                }
            }

        } else {

            // With no colon the rest of the string is read as one float: "W,1.5" gives
            // substring(2) = "1.5", so the value is 1.5 and side 0.
            String r = valueString.substring(ratioPos);
            if (r.length() > 0) {

                try {

                    dimensionRatio = Float.parseFloat(r);

                } catch (NumberFormatException e) {

                }
            }
        }

        ((ConstraintLayout.LayoutParams) p).dimensionRatio = valueString;
        // getDeclaredField only looks at fields declared on the exact runtime class of p, so the
        // lookup depends on p being a ConstraintLayout.LayoutParams itself. The public string
        // above is written before this block, so it is kept even if reflection fails.
        try {

            Field field = p.getClass().getDeclaredField("dimensionRatioValue");
            field.setAccessible(true);
            // Field.set unboxes the Float and, for the side, the Integer into the primitive
            // fields.
            field.set(p, dimensionRatio);
            field = p.getClass().getDeclaredField("dimensionRatioSide");
            field.setAccessible(true);
            field.set(p, side);
        } catch (Exception e) {

            // Any reflection failure is logged at debug level and swallowed; the method then
            // returns normally with only dimensionRatio changed.
            XLog.d("Crash", "crash is : ", e);
        }

    }


    private void constraintEnd_toEndOf(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).endToEnd = getViewId(part, var);
    }


    private void constraintEnd_toStartOf(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).endToStart = getViewId(part, var);
    }


    /**
     * Guide offsets are stored as raw ints, with no unit conversion here.
     */
    private void constraintGuide_begin(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).guideBegin = var.getInt();
    }


    private void constraintGuide_end(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).guideEnd = var.getInt();
    }


    private void constraintGuide_percent(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).guidePercent = var.getFloat();
    }


    private void constraintHeight_max(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).matchConstraintMaxHeight = var.getInt();
    }


    private void constraintHeight_min(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).matchConstraintMinHeight = var.getInt();
    }


    /**
     * Math.max only clamps the low end: -0.3 becomes 0, while 1.5 is stored as 1.5.
     */
    private void constraintHeight_percent(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).matchConstraintPercentHeight = Math.max(0f, var.getFloat());
    }


    private void constraintHorizontal_bias(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).horizontalBias = var.getFloat();
    }


    /**
     * Chain weights are stored as given, including zero or negative values.
     */
    private void constraintHorizontal_weight(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).horizontalWeight = var.getFloat();
    }


    private void constraintLeft_toLeftOf(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).leftToLeft = getViewId(part, var);
    }


    private void constraintLeft_toRightOf(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).leftToRight = getViewId(part, var);
    }


    private void constraintRight_toLeftOf(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).rightToLeft = getViewId(part, var);
    }


    private void constraintRight_toRightOf(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).rightToRight = getViewId(part, var);
    }


    private void constraintStart_toEndOf(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).startToEnd = getViewId(part, var);
    }


    private void constraintStart_toStartOf(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).startToStart = getViewId(part, var);
    }


    private void constraintTop_toBottomOf(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).topToBottom = getViewId(part, var);
    }


    private void constraintTop_toTopOf(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).topToTop = getViewId(part, var);
    }


    private void constraintVertical_bias(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).verticalBias = var.getFloat();
    }


    private void constraintVertical_weight(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).verticalWeight = var.getFloat();
    }


    private void constraintWidth_max(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).matchConstraintMaxWidth = var.getInt();
    }


    private void constraintWidth_min(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).matchConstraintMinWidth = var.getInt();
    }


    /**
     * Same clamping as the height percent: negative values become 0 and there is no upper bound.
     */
    private void constraintWidth_percent(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).matchConstraintPercentWidth = Math.max(0f, var.getFloat());
    }


    private void editor_absoluteX(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).editorAbsoluteX = var.getInt();
    }


    private void editor_absoluteY(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).editorAbsoluteY = var.getInt();
    }


    /**
     * Unlike the chain and default handlers, any value other than vertical or horizontal, null
     * included, actively sets UNSET rather than leaving the field alone.
     */
    private void android_orientation(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        if ("vertical".equalsIgnoreCase(var.getString())) {

            ((ConstraintLayout.LayoutParams) p).orientation = ConstraintLayout.LayoutParams.VERTICAL;
        } else if ("horizontal".equalsIgnoreCase(var.getString())) {

            ((ConstraintLayout.LayoutParams) p).orientation = ConstraintLayout.LayoutParams.HORIZONTAL;
        } else {

            ((ConstraintLayout.LayoutParams) p).orientation = ConstraintLayout.LayoutParams.UNSET;
        }
    }



    /**
     * Each gone-margin handler stores a raw int from the Var into the one matching goneXxxMargin
     * field.
     */
    private void goneMarginBottom(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).goneBottomMargin = var.getInt();
    }


    private void goneMarginEnd(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).goneEndMargin = var.getInt();
    }


    private void goneMarginLeft(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).goneLeftMargin = var.getInt();
    }


    private void goneMarginRight(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).goneRightMargin = var.getInt();
    }


    private void goneMarginStart(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).goneStartMargin = var.getInt();
    }

    private void goneMarginTop(ParamsObject object, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {

        ((ConstraintLayout.LayoutParams) p).goneTopMargin = var.getInt();
    }


    // 找不到对应视图时返回 0（即父布局）
    private int getViewId(Map<String, IRapidView> part, Var var) {

        // A null map or a null Var also gives 0, so a missing part map makes every anchor point at
        // id 0.
        if (part == null || var == null) {
            return 0;
        }

        // The Var's string is the lookup key into the part map, and the id used is whatever the
        // matched view reports through getID.
        IRapidView view = part.get(var.getString());
        return view == null ? 0 : view.getID();
    }
}
