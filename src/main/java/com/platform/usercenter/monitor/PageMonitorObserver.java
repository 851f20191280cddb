/*
 * Measures how long a lifecycle-owning page takes to load and reports it once. The constructor
 * attaches the observer to the owner's lifecycle, whose onCreate starts the clock and makes a
 * fresh record. The page then calls setDataPrepared when its data has arrived and setContentView
 * with its root view. The first draw seen after data is ready fixes the total time, fills in page
 * id and network type, and hands the record to a sampled upload; later draws change nothing.
 */
package com.platform.usercenter.monitor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.common.business.MonitorTrace;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.algorithm.SampleHelper;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.tech_support.visit.entity.UcVisitPageInfo;
import com.platform.usercenter.tech_support.visit.util.UcVisitAnnotationHelper;
import com.platform.usercenter.trace.rumtime.AutoTrace;

public class PageMonitorObserver implements DefaultLifecycleObserver {
    private static final String TAG = "VipPageMonitorObserver";
    public LifecycleOwner mLifecycleOwner;

    /**
     * Created in onCreate, so setDataPrepared and the draw callback rely on the lifecycle having
     * reached CREATED first. Before that this field is null.
     */
    PageMonitorDto mPageMonitorDto;

    private long mCreateTime;

    /**
     * Set only by setDataPrepared; draws that happen before it are ignored rather than recorded.
     */
    private boolean mDataFinish;
    /**
     * Guards the single upload: once true, further draw events leave the record alone.
     */
    private boolean mUploaded;

    public PageMonitorObserver(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        // Adding the observer here makes onCreate run when the owner is created, or straight away
        // if the owner is already past that state, because the lifecycle brings a new observer up
        // to its current state.
        mLifecycleOwner.getLifecycle().addObserver(this);
    }

    private void collectData() {
        // Prefers the pid from the page class's visit annotation. Falls back to the class's simple
        // name when there is no annotation or the pid is empty.
        UcVisitPageInfo currentVisitPage = UcVisitAnnotationHelper.getAnnotationDetail(mLifecycleOwner.getClass());
        if (currentVisitPage == null || StringUtil.isEmpty(currentVisitPage.pid)) {
            mPageMonitorDto.pageId = mLifecycleOwner.getClass().getSimpleName();
        } else {
            mPageMonitorDto.pageId = currentVisitPage.pid;
        }
        // Time from data ready to the first qualifying draw. Data ready at 300 ms and a draw at
        // 500 ms after onCreate gives 500 - 300 = 200 ms.
        mPageMonitorDto.firstContentPaint = mPageMonitorDto.totalTime - mPageMonitorDto.dataPrepareTime;
        mPageMonitorDto.netType = NetInfoHelper.getNetType(McBaseApp.getContext());
        mPageMonitorDto.operateId = "";
    }

    public static LiveData<Boolean> hookDraw(View view) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // The listener runs on each draw of the view tree. postValue hands the value to the main
        // thread, and several posts made before delivery arrive as one.
        view.getViewTreeObserver().addOnDrawListener(() -> {
            liveData.postValue(true);
        });
        return liveData;
    }

    private void realUploadData() {
        // Numbers become strings by concatenation with an empty string, so 200 ms is sent as
        // "200".
        AutoTrace.Companion.get().upload(MonitorTrace.pageLoad(
                mPageMonitorDto.pageId, "" + mPageMonitorDto.dataPrepareTime,
                "" + mPageMonitorDto.firstContentPaint, "" + mPageMonitorDto.totalTime,
                mPageMonitorDto.netType, mPageMonitorDto.operateId));
    }

    private void uploadData() {
        McLogUtil.i(TAG, "mPageMonitorDto: " + JsonUtil.toJson(mPageMonitorDto));
        // The sampling rate comes from config under "pageMonitorRate", with 0.1 passed as the
        // default. Every load logs the record above, but only sampled loads go on to upload.
        double pageMonitorRate = UcConfigManager.getInstance().getValue("pageMonitorRate", 0.1, Double.class);
        if (!SampleHelper.isSampled(pageMonitorRate)) {
            return;
        }
        realUploadData();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        mCreateTime = System.currentTimeMillis();
        mPageMonitorDto = new PageMonitorDto();
    }

    public void setDataPrepared() {
        mDataFinish = true;
        mPageMonitorDto.dataPrepareTime = System.currentTimeMillis() - mCreateTime;
    }

    public void setContentView(View view) {
        // Observing with the owner means values arrive only while the page is at least STARTED,
        // and the observation ends when the page is destroyed.
        hookDraw(view).observe(mLifecycleOwner, (aBoolean) -> {
            if (aBoolean && mDataFinish && !mUploaded) {
                mUploaded = true;
                // Total time runs from onCreate to this draw, the first one after data was ready.
                mPageMonitorDto.totalTime = System.currentTimeMillis() - mCreateTime;
                collectData();
                uploadData();
            }
        });
    }

    /**
     * Holds the record of one page load; all times are in milliseconds.
     */
    private static class PageMonitorDto {
        public String pageId;
        public long dataPrepareTime;
        public long totalTime;
        public long firstContentPaint;
        public String netType;
        public String operateId;
    }
}
