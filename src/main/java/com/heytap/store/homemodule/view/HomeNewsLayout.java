/*
 * Shows a home-page news strip made of an icon, a list of news items driven by a
 * BannerLayoutManager, and a "more" arrow. setContent takes the title form of the bean's first
 * detail and hides the view when there is nothing to show. On its first call it creates the layout
 * manager and the NewsMessageAdapter, and every call refreshes their data. The layout manager
 * reports scroll starts back through onScrollStart, which swaps the icon. setLifecycle and
 * setTabName only take effect if called before the first setContent, since they are read only when
 * those two objects are created.
 */
package com.heytap.store.homemodule.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.heytap.store.base.widget.recycler.BannerLayoutManager;
import com.heytap.store.homemodule.adapter.NewsMessageAdapter;
import com.heytap.store.homemodule.data.HomeDataBean;
import com.heytap.store.homemodule.data.HomeItemDetail;
import com.heytap.store.homemodule.data.NewsTitleForm;
import com.heytap.store.homemodule.utils.RouterJumpKt;
import com.heytap.store.homemodule.utils.ThemeUtils;
import com.heytap.store.sdk.R;

import java.util.List;


public class HomeNewsLayout extends ConstraintLayout implements BannerLayoutManager.OnScrollStartListener{
    private static final String TAG = "HomeNewsLayout";
    private RecyclerView mRv;
    private ImageView mIcon;
    private ImageView mMore;
    /**
     * Deep link shared by the icon and the arrow; it stays empty until updateMoreInfo sets it, and
     * while empty every tap is ignored.
     */
    private String mNewsMoreLink = "";
    private boolean mNewsMoreNeedLogin = false;
    private NewsMessageAdapter mAdapter;
    private BannerLayoutManager mLayoutManager;
    private Lifecycle mLifecycle;
    private String mTabName = "";

    public HomeNewsLayout(Context context) {
        super(context);
    }

    public HomeNewsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Jumps only when the view's context is an Activity, because jumpDeepLink takes an Activity;
     * with any other context the tap does nothing.
     */
    private final OnClickListener mNewsMoreClickListener = v -> {
        if (getContext() == null || TextUtils.isEmpty(mNewsMoreLink)) {
            return;
        }
        Context context = getContext();
        if (context instanceof Activity) {
            RouterJumpKt.jumpDeepLink((Activity) context, mNewsMoreLink, null, null);
        }
    };

    /**
     * The boolean from r2.a_2.a picks between the detail's dark and light URLs, and Glide loads
     * the chosen one into the icon; a null detail keeps the current icon.
     */
    private void updateIconDisplay(NewsTitleForm.Detail detail) {
        if (detail == null) {
            return;
        }
        boolean isDarkMode = r2.a_2.a(this.getContext());
        Glide.with(mIcon.getContext())
                .load(isDarkMode ? detail.getDarkUrl() : detail.getLightUrl())
                .into(mIcon);
    }

    /**
     * A null form keeps the previous link and flag; otherwise the flag is true only when
     * getMoreIsLogin() returns exactly 1.
     */
    private void updateMoreInfo(NewsTitleForm newsDetails) {
        if (newsDetails == null) {
            return;
        }
        mNewsMoreLink = newsDetails.getMoreLink();
        mNewsMoreNeedLogin = newsDetails.getMoreIsLogin() == 1;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ThemeUtils.setForceDarkAllowed(false, this);
        // The child views exist only after inflation, so mRv and mIcon stay null until this runs,
        // and setContent must not be called earlier.
        mIcon = findViewById(R.id.home_news_icon);
        mRv = findViewById(R.id.home_news_rv);
        mMore = findViewById(R.id.home_news_more_arrow);

        mMore.getDrawable().mutate();
        ThemeUtils.parseColorSafely("#CCCCCC", Color.BLACK);

        // Both views share one listener, so they open the same link.
        mIcon.setOnClickListener(mNewsMoreClickListener);
        mMore.setOnClickListener(mNewsMoreClickListener);
    }

    /**
     * Asks the adapter for the entry at i + 1, so a scroll reported at position 0 shows the icon
     * of getRealData(1); before setContent has built the adapter nothing happens.
     */
    @Override
    public void onScrollStart(View view, int i) {
        if (mAdapter == null) {
            return;
        }
        NewsTitleForm.Detail data = mAdapter.getRealData(i + 1);
        updateIconDisplay(data);
    }

    public void setContent(HomeDataBean data, String content) {
        // A null bean, a null or empty details list, a null title form on the first detail, or a
        // null or empty news list all hide the whole strip.
        if (data == null || data.getDetails()==null || data.getDetails().isEmpty() || data.getDetails().get(0).getNewsTitleForm() == null || data.getDetails().get(0).getNewsTitleForm().getNewsDetailss() == null || data.getDetails().get(0).getNewsTitleForm().getNewsDetailss().isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        NewsTitleForm newsDetails = data.getDetails().get(0).getNewsTitleForm();
        if (newsDetails == null) {
            return;
        }
        List<NewsTitleForm.Detail> itemDataList = newsDetails.getNewsDetailss();
        if (itemDataList == null) {
            return;
        }
        // Visibility is restored explicitly because an earlier call with empty data may have set
        // it to GONE.
        setVisibility(VISIBLE);
        if (mLayoutManager == null) {
            // Built once, so the size passed here comes from the first call's data; the current
            // list size is pushed with setRealCount on every call.
            mLayoutManager = new BannerLayoutManager(getContext(), mRv, data.getDetails().size(), 1, 0);
            mLayoutManager.setTimeSmooth(1500);
            mLayoutManager.setOnScrollStartListener(this);
            mRv.setLayoutManager(mLayoutManager);
            if (mLifecycle != null) {
                mLifecycle.addObserver(mLayoutManager);
            }
        }
        if (mAdapter == null) {
            mAdapter = new NewsMessageAdapter(mTabName);
            mAdapter.setContent(itemDataList,content, String.valueOf(data.getId()));
            mRv.setAdapter(mAdapter);
        }
        // Keeps the layout manager's count in step with the newest list, which may differ in
        // length between calls.
        mLayoutManager.setRealCount(itemDataList.size());
        mAdapter.setContent(itemDataList, content, String.valueOf(data.getId()));

        // The icon starts from the first news item; later scrolls replace it through
        // onScrollStart.
        updateIconDisplay(itemDataList.get(0));
        updateMoreInfo(newsDetails);
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.mLifecycle = lifecycle;
    }

    public void setTabName(String tabName) {
        this.mTabName = tabName;
    }
}
