/*
 * Shows a countdown banner whose text is refreshed once per second. Each tick splits the remaining
 * milliseconds into four parts through TimeUtil, formats them into a string resource, colours each
 * part with the theme orange on a worker thread, and posts the result back to the text view. Only
 * one timer runs at a time. startCountDown registers the view with the hosting activity's
 * lifecycle, so the activity's destroy event stops the timer. A callback is notified when the
 * countdown reaches its end.
 */
package com.platform.usercenter.vip.ui.widget;

import a1.a_2;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
public class CountDownBannerView extends RelativeLayout implements LifecycleObserver {

    private Context mContext;

    private RelativeLayout rlCountDown;

    private TextView tvCountDown;

    /**
     * A non-null value means a countdown is running. It is cleared when the timer finishes or is
     * stopped, and startCountDown refuses to begin a new one while it is set.
     */
    private CountDownTimer mTimer;

    public CountDownBannerView(Context context) {
        this(context, null);
    }

    public CountDownBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init(){
        McLogUtil.i("CountDownView----init");
        LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_vip_home_banner_countdown, this);

        rlCountDown = findViewById(R.id.rlCountDown);
        tvCountDown = findViewById(R.id.ucvip_portal_vip_home_banner_countdown);
    }

    public String getText(){
        McLogUtil.e("getText::"+tvCountDown.getText().toString());

        return tvCountDown.getText().toString();
    }


    public CountDownBannerView startCountDown(long totalTime, CountDownBannerView.CountDownBannerCallback callback) {

        McLogUtil.i("CountDownView----startCountDown"+totalTime);
        // A non-positive duration, or a timer that is already running, leaves everything
        // unchanged. For example, a second startCountDown(5000) made before the first timer ends
        // is ignored; call stopCountDown first to restart.
        if(totalTime <= 0 || mTimer != null){
            return this;
        }
        mTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String[] times = TimeUtil.secToDate(millisUntilFinished);
                McLogUtil.i("CountDownView----onTick"+times[0]);
              handleTextHint(times);
            }

            @Override
            public void onFinish() {
                // The field is cleared before the callback runs, so the callback can start a new
                // countdown without being rejected by the running-timer check.
                mTimer = null;
                if (callback != null) {
                    McLogUtil.i("CountDownView----onFinish");
                    callback.onCountDownEnd();
                }
            }
        }.start();
        // This undoes the GONE that stopCountDown sets, so a restarted countdown shows its text
        // again.
        tvCountDown.setVisibility(VISIBLE);
        ((AppCompatActivity) getContext()).getLifecycle().addObserver(this);
        return this;
    }

    /**
     * This also hides the text; the next startCountDown shows it again.
     */
    public CountDownBannerView stopCountDown(){
       // The null check allows this to run twice, for example after an explicit stop and then
       // again on the destroy event.
       if(mTimer!=null){
           mTimer.cancel();
           mTimer = null;
       }
       tvCountDown.setVisibility(GONE);
        return this;
    }

    private void buildTimer(long totalTime) {
        McLogUtil.i("CountDownView----buildTimer");

    }


    /**
     * times must hold at least four parts. The text is built off the main thread, and only the
     * final setText is posted back to the view.
     */
    public void handleTextHint(String[] times) {
        BackgroundExecutor.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                McLogUtil.e("times="+times[0]+times[1]+times[2]+times[3]);
                String string = mContext.getString(R.string.ucvip_portal_vip_home_red_envelope, times[0], times[1],times[2],times[3]);
                SpannableString spannableString = new SpannableString(string);
                int index = 0;
                String timeText = "";
                for (int i = index; i <times.length ; i++) {
                    // Each search begins just past the previous part's match, so equal values are
                    // coloured at separate places. If times[2] and times[3] are both "05", the
                    // search for times[3] starts two characters after times[2]'s match and finds
                    // the second "05".
                    index = string.indexOf(times[i], index + timeText.length());
                    timeText = times[i];
                    // 将每段时间文字设为橙色
                    ForegroundColorSpan fColorSpan = new ForegroundColorSpan(a_2.a(mContext, R.attr.couiColorOrange));
                    spannableString.setSpan(fColorSpan, index, index + timeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The view is updated through post so the change runs on the UI thread, not on the
                // worker thread that built the text.
                tvCountDown.post(new Runnable() {
                    @Override
                    public void run() {
                        tvCountDown.setMovementMethod(LinkMovementMethod.getInstance());
                        tvCountDown.setText(spannableString);
                    }
                });


            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        stopCountDown();
    }

    @Keep
    public interface CountDownBannerCallback {
        /**
         * Called only when the timer runs to its end. Cancelling through stopCountDown does not
         * trigger onFinish, so this is not called in that case.
         */
        void onCountDownEnd();
    }

}
