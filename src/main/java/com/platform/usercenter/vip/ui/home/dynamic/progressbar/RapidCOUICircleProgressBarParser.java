/*
 * Adds five custom attributes to the dynamic-UI progress bar parser for RapidCircleProgressBar
 * views. For each attribute, the base parser runs first. The switch then picks out the custom keys
 * and hands the value to a helper, which casts the view and sets a color drawable, the max or the
 * progress. Colors arrive as hex text without the leading '#'. Fills are wrapped in a
 * left-anchored horizontal ClipDrawable, so the bar shows progress by width.
 */
package com.platform.usercenter.vip.ui.home.dynamic.progressbar;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.instance.ProgressBarParser;

/**
 * @Description : 自定义进度条
 */
public class RapidCOUICircleProgressBarParser extends ProgressBarParser {

    @Override
    protected void initViewAttribute(String attribute,RapidParserObject rapidParserObject, Object view, Var value) {
        // Base handling comes first so shared ProgressBar attributes still apply; keys not listed
        // below fall to default and are left to the base class alone.
        super.initViewAttribute(attribute, rapidParserObject, view, value);
        switch (attribute) {
            case "nxprogresscolor":
                nxProgressColor(rapidParserObject, view, value);
                break;
            case "nxprogressbackground":
                nxProgressBackground(rapidParserObject, view, value);
                break;
            case "nxprogressmode":
                nxProgressMode(rapidParserObject, view, value);
                break;
            case "nxmax":
                nxMax(rapidParserObject, view, value);
                break;
            case "nxprogress":
                nxProgress(rapidParserObject, view, value);
                break;
            default:
                break;
        }
    }

    private void nxProgressBackground(RapidParserObject rapidParserObject, Object view, Var value) {
        // The cast throws ClassCastException if the parsed view is not a RapidCircleProgressBar;
        // every helper here casts the same way.
        RapidCircleProgressBar progressBar = (RapidCircleProgressBar) view;
        // An indeterminate bar draws only its indeterminate drawable, so there the color replaces
        // that drawable; a determinate bar gets it as the whole view background.
        if (progressBar.isIndeterminate()) {
            // A value of "1E90FF" becomes "#1E90FF"; Color.parseColor throws
            // IllegalArgumentException for text it cannot read.
            progressBar.setIndeterminateDrawable(new ClipDrawable(new ColorDrawable(Color.parseColor("#" + value.getString())), Gravity.LEFT, ClipDrawable.HORIZONTAL));
        } else {
            progressBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#" + value.getString())));
        }
    }

    private void nxProgressColor(RapidParserObject rapidParserObject, Object view, Var value) {
        RapidCircleProgressBar progressBar = (RapidCircleProgressBar) view;
        if (progressBar.isIndeterminate()) {
            progressBar.setIndeterminateDrawable(new ClipDrawable(new ColorDrawable(Color.parseColor("#" + value.getString())), Gravity.LEFT, ClipDrawable.HORIZONTAL));
        } else {
            // ProgressBar sets the clip level from progress over max, so with max 100 and progress
            // 30 the level is 3000 of 10000 and the left 30% of the color shows.
            progressBar.setProgressDrawable(new ClipDrawable(new ColorDrawable(Color.parseColor("#" + value.getString())), Gravity.LEFT, ClipDrawable.HORIZONTAL));
        }
    }


    private void nxProgressMode(RapidParserObject rapidParserObject, Object view, Var value) {
        // Nothing changes unless the value reads as the integer 1.
        if (value.getInt() == 1) {
            RapidCircleProgressBar progressBar = (RapidCircleProgressBar) view;
            if (progressBar.isIndeterminate()) {
                progressBar.setIndeterminateDrawable(new ClipDrawable(new ColorDrawable(Color.parseColor("#" + value.getString())), Gravity.LEFT, ClipDrawable.HORIZONTAL));
            } else {
                progressBar.setProgressDrawable(new ClipDrawable(new ColorDrawable(Color.parseColor("#" + value.getString())), Gravity.LEFT, ClipDrawable.HORIZONTAL));
            }
        }
    }

    private void nxMax(RapidParserObject rapidParserObject, Object target, Var value) {
        ProgressBar progressBar = (RapidCircleProgressBar) target;
        // Setting the max after the progress matters: setProgress clamps into 0..max, so
        // nxprogress 150 applied before nxmax 200 is cut to the current max, 100 by default, and
        // stays there.
        progressBar.setMax(value.getInt());
    }

    private void nxProgress(RapidParserObject rapidParserObject, Object target, Var value) {
        ProgressBar progressBar = (RapidCircleProgressBar) target;
        progressBar.setProgress(value.getInt());
    }

}
