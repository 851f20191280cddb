// Stand-in for the vendor COUI UI kit (outside code, not served): the kit's full-page statement: a
// title, a scrollable statement text, a confirm button and an exit link, reported to an
// f_2 listener (the name the callers use).
package com.coui.appcompat.statement;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class COUIFullPageStatement extends LinearLayout {
    private final TextView mTitle;
    private final TextView mAppStatement;
    private final Button mButton;
    private final TextView mExitButton;
    private f_2 mListener;

    public interface f_2 {
        void onBottomButtonClick();

        void onExitButtonClick();
    }

    public COUIFullPageStatement(Context context) {
        this(context, null);
    }

    public COUIFullPageStatement(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        setPadding(pad, pad / 2, pad, pad);
        mTitle = new TextView(context);
        mTitle.setId(com.heytap.member.R.id.txt_title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        mAppStatement = new TextView(context);
        mAppStatement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mAppStatement.setPadding(0, pad / 2, 0, pad / 2);
        scroll.addView(mAppStatement);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mButton = new Button(context);
        mButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onBottomButtonClick();
            }
        });
        addView(mButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mExitButton = new TextView(context);
        mExitButton.setGravity(Gravity.CENTER);
        mExitButton.setPadding(0, pad / 2, 0, 0);
        mExitButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onExitButtonClick();
            }
        });
        addView(mExitButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleText(CharSequence text) {
        mTitle.setText(text);
    }

    public void setAppStatement(CharSequence text) {
        mAppStatement.setText(text);
    }

    public TextView getAppStatement() {
        return mAppStatement;
    }

    public void setButtonText(CharSequence text) {
        mButton.setText(text);
    }

    public void setExitButtonText(CharSequence text) {
        mExitButton.setText(text);
    }

    public void setExitTextColor(int color) {
        mExitButton.setTextColor(color);
    }

    public void setButtonListener(f_2 listener) {
        mListener = listener;
    }
}
