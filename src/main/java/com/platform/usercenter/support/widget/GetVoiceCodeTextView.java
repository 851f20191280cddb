/*
 * A text view that runs a voice-code countdown. startTimer builds a timer that ticks once per
 * second. Each tick shows the remaining whole seconds, makes the view unclickable and sets a fixed
 * color. On finish the timer restores the get-voice-code label, clickability and a theme-derived
 * color. The inner timer is the only writer of mIsCounting, and it forwards both events to the
 * optional listener; destory cancels whichever timer was last started.
 */
package com.platform.usercenter.support.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.platform.usercenter.ui.R;

import q2.a_2;

/**
 * 获取验证码
 */
public class GetVoiceCodeTextView extends AppCompatTextView {
    /**
     * Holds the most recently started timer, which destory cancels; null until startTimer runs.
     */
    private CountDownTimer mTimer;
    /**
     * Set true by each tick and false on finish, so it stays false between startTimer and the
     * first tick.
     */
    private boolean mIsCounting;
    private CountDownStatusListener mCountDownStatusListener;

    public GetVoiceCodeTextView(Context context) {
        this(context, null);
    }

    public GetVoiceCodeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetVoiceCodeTextView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 暂停/销毁
     */
    public void destory() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 开始倒计时
     *
     * @param timeSeconds 倒计时秒数
     */
    public void startTimer(int timeSeconds) {
        // Seconds become milliseconds with a 1000 ms interval, e.g. startTimer(60) counts down
        // 60000 ms in one-second ticks.
        mTimer = new CustomCountDownTime(timeSeconds * 1000, 1000);
        mTimer.start();
    }

    /**
     * 自定义倒计时
     */
    private class CustomCountDownTime extends CountDownTimer {

        public CustomCountDownTime(long millisInFuture,
                                   long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            setText(R.string.uc_voice_code_get_the_voice_verification_code);
            setClickable(true);
            setTextColor(ContextCompat.getColor(getContext(), a_2.a(getContext(), R.attr.couiColorPrimary)));
            mIsCounting = false;
            if (mCountDownStatusListener != null) {
                mCountDownStatusListener.onCountDownFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59500 ms remaining shows as 59.
            setText(getResources().getString(
                    R.string.activity_register_button_timer, millisUntilFinished / 1000 + ""));
            setClickable(false);
            setTextColor(getResources().
                    getColor(R.color.usercenter_ui_color_30_000000));
            mIsCounting = true;
            if (mCountDownStatusListener != null) {
                mCountDownStatusListener.onCounting(millisUntilFinished);
            }
        }
    }

    public interface CountDownStatusListener {

        void onCountDownFinish();

        void onCounting(long millis);
    }

    public boolean isCounting() {
        return mIsCounting;
    }

    public void setCountDownStatusListener(CountDownStatusListener countDownStatusListener) {
        mCountDownStatusListener = countDownStatusListener;
    }
}
