/*
 * Applies ProgressBar range and progress attributes after the common view attributes.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.instance;

import android.widget.ProgressBar;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewParser;

/**
 * ProgressBar attributes: max, progress, secondaryprogress, indeterminate.
 */
public class ProgressBarParser extends ViewParser {
    @Override
    protected void initViewAttribute(String key, RapidParserObject parserObject, Object view, Var value) {
        super.initViewAttribute(key, parserObject, view, value);
        ProgressBar progressBar = (ProgressBar) view;
        switch (key) {
            case "max":
                // setProgress clamps to the current max. Applying "max" after "progress" can
                // therefore cut the value: with the default max of 100, progress 150 becomes 100
                // even if max 200 follows.
                progressBar.setMax(value.getInt());
                break;
            case "progress":
                progressBar.setProgress(value.getInt());
                break;
            case "secondaryprogress":
                progressBar.setSecondaryProgress(value.getInt());
                break;
            case "indeterminate":
                // In indeterminate mode, the progress values set above are not shown.
                progressBar.setIndeterminate(value.getBoolean());
                break;
            default:
                break;
        }
    }
}
