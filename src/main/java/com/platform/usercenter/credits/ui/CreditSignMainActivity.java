/*
 * Builds the whole page in code and loads only after consent. onCreate checks the host's CTA
 * status, then loadSignInfo sends two independent requests: one that may mark today and one that
 * fills the rule list. The sign button passes a login check before doSign runs. Both the load path
 * and a successful sign end in markTodaySigned, which edits the calendarItems list shared with the
 * grid adapter.
 */
package com.platform.usercenter.credits.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.heytap.member.R;
import com.platform.usercenter.credits.UcCreditDispatcherManager;
import com.platform.usercenter.credits.core.base.CreditBaseActivity;
import com.platform.usercenter.credits.data.request.GetDailySignInfoRequest;
import com.platform.usercenter.credits.data.request.GetSignInfoRequest;
import com.platform.usercenter.credits.data.request.UserSignRequest;
import com.platform.usercenter.credits.data.response.GetDailySignInfoData;
import com.platform.usercenter.credits.widget.HeadZoomScrollView;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.veldatia.credits.CancelDialogListener;
import com.veldatia.credits.CreditInitializer;
import com.veldatia.credits.CreditRepositoryViewModel;
import com.veldatia.credits.CreditUtil;
import com.veldatia.credits.DismissDialogListener;
import com.veldatia.credits.HeadZoomScrollListener;
import com.veldatia.credits.ProgressAnimationListener;
import com.veldatia.credits.SignCalendarAdapter;
import com.veldatia.credits.SignGuideAdapter;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Daily sign-in page of the credit SDK: a month calendar with today marked, the sign button and
 * the sign rules of the credit server. Signing needs a signed-in account; when the server reports
 * today signed (on opening, or after a successful sign) today is marked and the button says so.
 * The header fades into the toolbar while the page scrolls.
 */
public class CreditSignMainActivity extends CreditBaseActivity {

    /**
     * Public fields filled in buildContentView; onCreate reads toolbar right afterwards, so
     * nothing may touch them before setContentView(buildContentView()). headZoomEnabled is not
     * read in this class.
     */
    public boolean headZoomEnabled = true;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public TextView headerTitleView;
    public TextView headerSubTitleView;
    public MenuItem menuItem;
    public TextView animationView;

    /**
     * Handed by reference to SignCalendarAdapter; fillCalendar and markTodaySigned change it in
     * place, and markTodaySigned then notifies the adapter by index.
     */
    private final List<CalendarItem> calendarItems = new ArrayList<>();
    private SignCalendarAdapter calendarAdapter;
    private LinearLayout guideContainer;
    private Button signButton;
    private CreditRepositoryViewModel viewModel;
    /**
     * Day of month read once in buildContentView; the grid adapter receives it and markTodaySigned
     * matches cells against it.
     */
    private int todayDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreditInitializer.initRegion();
        viewModel = ViewModelProviders.of(this).get(CreditRepositoryViewModel.class);
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContentView());
        toolbar.setTitle(getTitle());
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        // The click listener ignores which item fired; this is the only item added, and it opens
        // SignRuleActivity.
        menuItem = toolbar.getMenu().add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.credit_sign_rule);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        toolbar.setOnMenuItemClickListener(item -> {
            startActivity(new Intent(this, SignRuleActivity.class));
            return true;
        });
        // A host status of 0 shows the consent view before any request is sent. The value that
        // view emits is unboxed, so it must not be null: 0 closes the page and any other value
        // starts loading.
        if (UcCreditDispatcherManager.getInstance().getCtaStatus(this) == 0) {
            UcCreditDispatcherManager.getInstance().showCtaView(this).observe(this, status -> {
                if (status == 0) {
                    finish();
                } else {
                    loadSignInfo();
                }
            });
        } else {
            loadSignInfo();
        }
    }

    /**
     * Stacks the scroll content first and the app bar and animation view after it in a
     * FrameLayout, so those two draw above the content. Sizes are dp times density, truncated; at
     * density 2.75, 16 gives 44 px and 96 gives 264 px.
     */
    private View buildContentView() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        FrameLayout root = new FrameLayout(this);

        HeadZoomScrollView scrollView = new HeadZoomScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, (int) (96 * density), padding, padding);

        headerTitleView = new TextView(this);
        headerTitleView.setTextSize(24);
        headerTitleView.setText(R.string.credit_sign_title);
        headerSubTitleView = new TextView(this);
        content.addView(headerTitleView);
        content.addView(headerSubTitleView);

        RecyclerView calendarView = new RecyclerView(this);
        // Seven columns match the seven weekday headers that fillCalendar adds first, so each row
        // is one week starting on Sunday.
        calendarView.setLayoutManager(new GridLayoutManager(this, 7));
        // Scrolling is left to the outer HeadZoomScrollView, whose listener drives the header.
        calendarView.setNestedScrollingEnabled(false);
        Calendar calendar = Calendar.getInstance();
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        fillCalendar(calendar);
        calendarAdapter = new SignCalendarAdapter(this, calendarItems, todayDay);
        calendarView.setAdapter(calendarAdapter);
        content.addView(calendarView);

        signButton = new Button(this);
        signButton.setText(R.string.credit_sign_now);
        signButton.setOnClickListener(v -> sign());
        content.addView(signButton);

        guideContainer = new LinearLayout(this);
        guideContainer.setOrientation(LinearLayout.VERTICAL);
        content.addView(guideContainer);

        scrollView.addView(content);
        scrollView.setOnScrollListener(new HeadZoomScrollListener(this));
        root.addView(scrollView);

        appBarLayout = new AppBarLayout(this);
        appBarLayout.setBackgroundColor(Color.TRANSPARENT);
        toolbar = new Toolbar(this);
        appBarLayout.addView(toolbar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(appBarLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        animationView = new TextView(this);
        animationView.setTextSize(32);
        animationView.setVisibility(View.INVISIBLE);
        root.addView(animationView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    /**
     * Seven weekday headers, blank cells up to the first weekday of the month, then one cell per
     * day.
     */
    private void fillCalendar(Calendar today) {
        calendarItems.clear();
        // Short weekday names are indexed by the Calendar constants SUNDAY (1) to SATURDAY (7),
        // and element 0 is unused. The names follow the default locale, but the order always
        // starts on Sunday.
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            calendarItems.add(new CalendarItem(weekdays[i], 0));
        }
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Adds one blank per weekday before the 1st. If the 1st is a Wednesday, DAY_OF_WEEK is 4,
        // i runs from 1 to 3, and day 1 lands in the fourth column.
        for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++) {
            calendarItems.add(new CalendarItem("", 0));
        }
        // Length of the current month, 28 to 31; a 31-day month starting on a Wednesday gives 7 +
        // 3 + 31 = 41 cells.
        int days = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            calendarItems.add(new CalendarItem(String.valueOf(day), 0));
        }
    }

    private void loadSignInfo() {
        // Only a Boolean true under todaySigned marks the day; a string "true" or a missing key
        // leaves the calendar unchanged. The two requests are observed separately, so their
        // results may arrive in either order.
        viewModel.repository.getSignInfo(new GetSignInfoRequest()).observe(this, resource -> {
            if (Resource.isSuccessed(resource.status) && resource.data != null
                    && Boolean.TRUE.equals(resource.data.get("todaySigned"))) {
                markTodaySigned();
            }
        });
        viewModel.repository.getDailySignInfoData(new GetDailySignInfoRequest()).observe(this, resource -> {
            if (Resource.isSuccessed(resource.status)) {
                showRules(resource.data);
            } else if (!Resource.isLoading(resource.status)) {
                new AlertDialog.Builder(this)
                        .setMessage(resource.message)
                        .setOnCancelListener(new CancelDialogListener(this))
                        .setPositiveButton(R.string.credit_get_it, new DismissDialogListener(this))
                        .show();
            }
        });
    }

    private void showRules(GetDailySignInfoData data) {
        // Clears the rows first so that a repeated emission replaces the list instead of appending
        // to it; null data leaves the list empty. The adapter serves only as a row factory, and
        // each view is built without a recycled view.
        guideContainer.removeAllViews();
        if (data == null) {
            return;
        }
        SignGuideAdapter adapter = new SignGuideAdapter(data.ruleList);
        for (int i = 0; i < adapter.getCount(); i++) {
            guideContainer.addView(adapter.getView(i, null, guideContainer));
        }
    }

    private void sign() {
        // If the login request answers with null, no sign request is sent.
        if (!CreditUtil.isLogin2(this)) {
            CreditUtil.reqSignInInfo(this, info -> {
                if (info != null) {
                    doSign();
                }
            });
            return;
        }
        doSign();
    }

    private void doSign() {
        // Stays disabled until a result other than loading arrives, which stops repeated taps from
        // sending more sign requests in the meantime.
        signButton.setEnabled(false);
        viewModel.repository.userSign(new UserSignRequest()).observe(this, resource -> {
            if (Resource.isLoading(resource.status)) {
                return;
            }
            signButton.setEnabled(true);
            // On success, the centred animation view fades from full to zero opacity over 1200 ms.
            if (Resource.isSuccessed(resource.status)) {
                markTodaySigned();
                animationView.setText("\u2713");
                AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                animation.setDuration(1200);
                animation.setAnimationListener(new ProgressAnimationListener(this));
                animationView.startAnimation(animation);
            } else {
                new AlertDialog.Builder(this)
                        .setMessage(resource.message)
                        .setPositiveButton(R.string.credit_get_it, new DismissDialogListener(this))
                        .show();
            }
        });
    }

    private void markTodaySigned() {
        String today = String.valueOf(todayDay);
        // Starts at 7 to skip the weekday headers. Blank cells never equal a day number, so only
        // today's cell changes. Calling it again after it has already run leaves the same state.
        for (int i = 7; i < calendarItems.size(); i++) {
            if (today.equals(calendarItems.get(i).text)) {
                calendarItems.get(i).signState = 1;
                calendarAdapter.notifyItemChanged(i);
            }
        }
        signButton.setText(R.string.credit_signed_today);
    }

    /**
     * One calendar cell: a weekday name or a day number; signState 1 once that day is signed.
     */
    public static class CalendarItem {
        public String text;
        /**
         * 0 until markTodaySigned sets it to 1; header and blank cells keep 0.
         */
        public int signState;

        public CalendarItem(String text, int signState) {
            this.text = text;
            this.signState = signState;
        }
    }
}
