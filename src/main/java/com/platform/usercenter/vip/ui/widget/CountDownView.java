/*
 * Shows a countdown as three boxed fields (hours, minutes, seconds) separated by two colon labels,
 * all built in code by init. startCountDown creates an Android CountDownTimer through buildTimer.
 * Each one-second tick formats the remaining milliseconds on a worker thread and posts the field
 * update back through hourTv. When the optional text mode is set up and at least 24 hours remain,
 * minutes, seconds and colons are hidden, and the hour box shows a day-based text instead. The
 * view registers itself as an observer of its activity's lifecycle, so ON_DESTROY cancels the
 * timer.
 */
package com.platform.usercenter.vip.ui.widget;

import a1.a_2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.heytap.member.R;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.vip.utils.TimeUtil;

@Keep
public class CountDownView extends LinearLayout implements LifecycleObserver {

    private static final String COLON_TEXT = ":";

    private static final int DEFAULT_SIZE = 10;

    private static final String DEFAULT_VALUE = "00";

    private static final int TIME_VALUE = 0x63;

    private static final int UPDATE_UI_CODE = 0x65;

    /**
     * Padding and margin for the boxes. It is read only inside init, where it is still 0, so the
     * boxes start with no padding or margin.
     */
    private int colonPadding = 0;

    private CountDownEndListener countDownEndListener;

    private final Context context;

    private TextView hourColonTv;

    private TextView hourTv;

    private boolean isShowText;

    /**
     * Holds the full duration passed to buildTimer, not the time left, because ticks never update
     * it. stopCountDown sets it to -1 after cancelling a timer.
     */
    private long mTime;

    private CountDownTimer mTimer;

    /**
     * True after startCountDown builds a timer and false after stopCountDown cancels one.
     * setTimerStatus can also overwrite it without touching the timer.
     */
    private boolean mTimerStatus;

    /**
     * Day threshold for getHourText. With the default of 0, any count of 24 hours or more selects
     * the max text.
     */
    private int maxDays;

    private String maxText;

    private
    @IdRes
    int maxTextId;

    private String midText;

    private
    @IdRes
    int midTextId;

    private TextView minuteColonTv;

    private TextView minuteTv;

    private TextView secondTv;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Stores the start duration, then creates and starts a timer with a 1000 ms interval. The
     * timer reference is what startCountDown checks to refuse a second start.
     */
    private void buildTimer(Long time) {
        McLogUtil.i("CountDownView----buildTimer");
        mTime = time;
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onFinish() {
                if (countDownEndListener != null) {
                    McLogUtil.i("CountDownView----onFinish");
                    countDownEndListener.onCountDownEnd();
                }

                // The listener runs before this call, while mTimer is still set. A startCountDown
                // call made from inside onCountDownEnd therefore returns without starting
                // anything.
                stopCountDown();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Format off the main thread, then update the views on it
                BackgroundExecutor.runOnWorkThread(() -> {
                    String[] time = TimeUtil.secToTimes(millisUntilFinished);

                    // Posting through hourTv moves the view changes back onto that view's UI
                    // thread. Index 0 of the array is parsed as a whole number of hours, and
                    // indexes 1 and 2 fill the minute and second boxes.
                    hourTv.post(() -> {
                        if (isShowText()) {
                            long longHour = Long.parseLong(time[0]);

                            // Example: 50 hours left gives text mode, with the colons, minute box
                            // and second box hidden. The hour box then shows the text for 50 / 24
                            // = 2 days. Below 24 hours, setAllTime makes everything visible again.
                            if (longHour >= 24) {
                                hideColon();
                                hideSecond();
                                showTextCountDown(longHour);
                            } else {
                                setAllTime(time);
                            }
                        } else {
                            setAllTime(time);
                        }
                    });
                });
            }
        }.start();
    }

    /**
     * Returns the max text once the day count reaches maxDays. Example: with maxDays 3, two days
     * picks the mid text and three days picks the max text. A set resource id wins over the plain
     * string. Only the mid resource gets the day count as a format argument, so a plain midText is
     * shown unchanged.
     */
    private String getHourText(int hourToDay) {
        if (hourToDay >= maxDays) {
            return maxTextId != 0 ? context.getString(maxTextId) : maxText;
        }
        return midTextId != 0 ? context.getString(midTextId, String.valueOf(hourToDay)) : midText;
    }

    private void hideColon() {
        hourColonTv.setVisibility(View.GONE);
        minuteColonTv.setVisibility(View.GONE);
    }

    private void hideSecond() {
        minuteTv.setVisibility(View.GONE);
        secondTv.setVisibility(View.GONE);
    }

    /**
     * All three number boxes share one GradientDrawable and one LayoutParams object, and the
     * colons share that LayoutParams too. The boxes start with white text on a rounded background
     * and show "00" until the first tick.
     */
    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        tvParams.setMargins(colonPadding, 0, colonPadding, 0);

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(context.getResources().getDimension(R.dimen.usercenter_ui_size_space_xxs));
        background.setColor(a_2.a(context, R.attr.couiColorError));

        hourTv = new TextView(context);
        hourTv.setTextColor(Color.WHITE);
        hourTv.setBackground(background);
        hourTv.setTextSize(DEFAULT_SIZE);
        hourTv.setGravity(Gravity.CENTER);
        hourTv.setPadding(colonPadding, 0, colonPadding, 0);
        hourTv.setText(DEFAULT_VALUE);
        hourTv.setLayoutParams(tvParams);

        addView(hourTv);

        hourColonTv = new TextView(context);
        hourColonTv.setTextColor(a_2.a(context, R.attr.couiColorError));
        hourColonTv.setTextSize(DEFAULT_SIZE);
        hourColonTv.setText(COLON_TEXT);
        hourColonTv.setGravity(Gravity.CENTER);
        hourColonTv.setLayoutParams(tvParams);

        addView(hourColonTv);

        minuteTv = new TextView(context);
        minuteTv.setTextColor(Color.WHITE);
        minuteTv.setBackground(background);
        minuteTv.setTextSize(DEFAULT_SIZE);
        minuteTv.setGravity(Gravity.CENTER);
        minuteTv.setPadding(colonPadding, 0, colonPadding, 0);
        minuteTv.setText(DEFAULT_VALUE);
        minuteTv.setLayoutParams(tvParams);

        addView(minuteTv);

        minuteColonTv = new TextView(context);
        minuteColonTv.setTextColor(a_2.a(context, R.attr.couiColorError));
        minuteColonTv.setTextSize(DEFAULT_SIZE);
        minuteColonTv.setText(COLON_TEXT);
        minuteColonTv.setGravity(Gravity.CENTER);
        minuteColonTv.setLayoutParams(tvParams);

        addView(minuteColonTv);

        secondTv = new TextView(context);
        secondTv.setTextColor(Color.WHITE);
        secondTv.setBackground(background);
        secondTv.setTextSize(DEFAULT_SIZE);
        secondTv.setGravity(Gravity.CENTER);
        secondTv.setPadding(colonPadding, 0, colonPadding, 0);
        secondTv.setText(DEFAULT_VALUE);
        secondTv.setLayoutParams(tvParams);

        addView(secondTv);
    }

    /**
     * Text mode needs the flag plus a source for both texts: a nonzero resource id or a non-empty
     * string. Otherwise every tick falls back to the plain hh:mm:ss layout, however many hours are
     * left.
     */
    private boolean isShowText() {
        return isShowText && (maxTextId != 0 || !TextUtils.isEmpty(maxText)) && (midTextId != 0 || !TextUtils.isEmpty(midText));
    }

    /**
     * Visibility is restored here because an earlier text-mode tick may have hidden these views.
     */
    private void setAllTime(String[] time) {
        showColon();
        showSecond();
        hourTv.setText(time[0]);
        minuteTv.setText(time[1]);
        secondTv.setText(time[2]);
    }

    private void showColon() {
        hourColonTv.setVisibility(View.VISIBLE);
        minuteColonTv.setVisibility(View.VISIBLE);
    }

    private void showSecond() {
        minuteTv.setVisibility(View.VISIBLE);
        secondTv.setVisibility(View.VISIBLE);
    }

    private void showTextCountDown(long longHour) {
        // Integer division drops the leftover hours, so 47 hours counts as 1 day.
        int hourToDay = (int) (longHour / 24);

        hourTv.setText(getHourText(hourToDay));
    }

    public long getTime() {
        return mTime;
    }

    public boolean isTimerStatus() {
        return mTimerStatus;
    }

    /**
     * Called for the activity's ON_DESTROY once startCountDown has added this view as an observer,
     * so a running timer is cancelled with the screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        stopCountDown();
    }

    public void setCountDownEndListener(CountDownEndListener countDownEndListener) {
        this.countDownEndListener = countDownEndListener;
    }

    public CountDownView setColonTvBackgroundRes(int resId) {
        hourColonTv.setBackgroundResource(resId);
        minuteColonTv.setBackgroundResource(resId);
        return this;
    }

    public CountDownView setColonTvSize(float size) {
        hourColonTv.setTextSize(size);
        minuteColonTv.setTextSize(size);
        return this;
    }

    public CountDownView setColonTvStyle(int resId) {
        hourColonTv.setTextAppearance(resId);
        minuteColonTv.setTextAppearance(resId);
        return this;
    }

    public CountDownView setColonTvTextColorHex(String color) {
        int colorInt = Color.parseColor(color);
        hourColonTv.setTextColor(colorInt);
        minuteColonTv.setTextColor(colorInt);
        return this;
    }

    /**
     * colorInt is a color resource id, looked up through the given context. A null context leaves
     * the colors unchanged.
     */
    public CountDownView setColonTvTextColorHex(Context context, int colorInt) {
        if (context == null) {
            return this;
        }
        int color = context.getResources().getColor(colorInt);
        hourColonTv.setTextColor(color);
        minuteColonTv.setTextColor(color);
        return this;
    }

    /**
     * Width and height go straight into new layout params with no range check, unlike setTimeTvWH.
     */
    public CountDownView setColonTvWH(int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        hourColonTv.setLayoutParams(params);
        minuteColonTv.setLayoutParams(params);
        return this;
    }

    public void setMaxDays(int maxDays) {
        this.maxDays = maxDays;
    }

    public void setMaxText(String maxText) {
        this.maxText = maxText;
    }

    public void setMaxTextId(@IdRes int maxTextId) {
        this.maxTextId = maxTextId;
    }

    public void setMidText(String midText) {
        this.midText = midText;
    }

    public void setMidTextId(@IdRes int midTextId) {
        this.midTextId = midTextId;
    }

    public void setShowText(boolean showText) {
        isShowText = showText;
    }

    public CountDownView setTimeTvBackgroundRes(int resId) {
        hourTv.setBackgroundResource(resId);
        minuteTv.setBackgroundResource(resId);
        secondTv.setBackgroundResource(resId);
        return this;
    }

    public CountDownView setTimeTvSize(float size) {
        hourTv.setTextSize(size);
        minuteTv.setTextSize(size);
        secondTv.setTextSize(size);
        return this;
    }

    public CountDownView setTimeTvStyle(int resId) {
        hourTv.setTextAppearance(resId);
        minuteTv.setTextAppearance(resId);
        secondTv.setTextAppearance(resId);
        return this;
    }

    public CountDownView setTimeTvTextColorHex(String color) {
        int colorInt = Color.parseColor(color);
        hourTv.setTextColor(colorInt);
        minuteTv.setTextColor(colorInt);
        secondTv.setTextColor(colorInt);
        return this;
    }

    public CountDownView setTimeTvTextColorHex(Context context, int colorInt) {
        if (context == null) {
            return this;
        }
        int color = context.getResources().getColor(colorInt);
        hourTv.setTextColor(color);
        minuteTv.setTextColor(color);
        secondTv.setTextColor(color);
        return this;
    }

    public CountDownView setTimeTvWH(int width, int height) {
        // Non-positive sizes are ignored, so WRAP_CONTENT and MATCH_PARENT (both negative) cannot
        // be applied through this method.
        if (width <= 0 || height <= 0) {
            return this;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        hourTv.setLayoutParams(params);
        minuteTv.setLayoutParams(params);
        secondTv.setLayoutParams(params);
        return this;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setTimerStatus(boolean timerStatus) {
        mTimerStatus = timerStatus;
    }

    public CountDownView startCountDown(long ms) {
        McLogUtil.i("CountDownView----startCountDown" + ms);

        // A duration of 0, or a timer that already exists, returns immediately. To restart, call
        // stopCountDown first.
        if (ms == 0L || mTimer != null) {
            return this;
        }

        // A negative duration builds no timer, but execution continues to the lifecycle
        // registration below.
        if (ms > 0) {
            buildTimer(ms);
            mTimerStatus = true;
        }

        ((AppCompatActivity) getContext()).getLifecycle().addObserver(this);

        return this;
    }

    /**
     * Does nothing when no timer exists. Otherwise it cancels the timer, clears the reference so
     * startCountDown can run again, and resets the status and time.
     */
    public CountDownView stopCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mTimerStatus = false;
            mTime = -1L;
        }
        return this;
    }

    /**
     * Receives a single call when a timer reaches zero, made before the view cancels and clears
     * that timer.
     */
    public interface CountDownEndListener {

        void onCountDownEnd();
    }
}
