/*
 * Wraps a COUIRecyclerView for the dynamic UI layer: it owns a RapidRecycleViewAdapter, builds
 * linear or grid layout managers on request, and takes data updates as Var maps or Lua tables.
 * Every data update and diff update is posted to a LifeObserverQueueTask, runs only while that
 * task is alive, and calls endTask when done; footer and clear calls go straight to the adapter.
 * One scroll listener turns scroll states into top, bottom and near-bottom callbacks, picking the
 * axis from the layout manager type and orientation stored by the setters. Touch dispatch shares
 * gestures with the parent view.
 */
package com.platform.usercenter.vip.ui.home.dynamic.recycleview;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidActionListener;
import com.heytap.nearx.dynamicui.deobfuscated.control.IItemDecorationListener;
import com.heytap.nearx.dynamicui.deobfuscated.control.IRapidRecyclerView;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.assist.utils.HandlerUtils;
import com.heytap.nearx.dynamicui.internal.common.LifeObserverQueueTask;
import com.heytap.nearx.dynamicui.internal.dynamicview.assist.utils.DeviceQualityUtils;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.control.AbstractDiffCallBack;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.control.DiffCallBack;

import java.util.List;
import java.util.Map;

import org.luaj.vm2.LuaTable;

public class RapidCOUIRecycleViewLocation extends COUIRecyclerView implements
        IRapidRecyclerView {

    /**
     * Created in the field initializer, which runs after the COUIRecyclerView constructor, so
     * getContext already has a value here.
     */
    private final LifeObserverQueueTask mLifeObserverQueueTask = new LifeObserverQueueTask(
            getContext());
    private RapidRecycleViewAdapter mAdapter;
    private IRapidRecyclerView.IScrollStateChangedListener mScrollStateChangedListener;
    private IRapidRecyclerView.IScrolledListener mScrolledListener;
    private IRapidRecyclerView.IScrollBottomListener mBottomListener;
    protected IRapidRecyclerView.IScrollNearBottomListener mNearBottomListener;
    private IRapidRecyclerView.IScrollTopListener mTopListener;
    private IRapidRecyclerView.IInterruptTouchListener mInterruptListener;
    /**
     * Touch point of the last ACTION_DOWN, kept so later moves in dispatchTouchEvent can be
     * compared against it.
     */
    private float startX;
    private float startY;

    /**
     * Together with mLinearOrientation this decides which axis the edge checks measure; only a
     * horizontal linear manager uses the horizontal axis.
     */
    private MANAGER_TYPE mManagerType;
    private int mFlingCount;
    /**
     * Pixel distance from the end at or under which the near-bottom listener fires; it stays 0
     * until setScrollNearBottomListener sets it.
     */
    protected int mNearBottomPxCount;
    /**
     * Read by the layout managers built in the two set*LayoutManager methods on every canScroll
     * query.
     */
    private boolean mScrollEnable;
    private int mLinearOrientation;

    private enum MANAGER_TYPE {
        LINEAR,
        GRID
    }

    public RapidCOUIRecycleViewLocation(Context context) {
        super(context);
        mAdapter = new RapidRecycleViewAdapter();
        mScrollStateChangedListener = null;
        mScrolledListener = null;
        mBottomListener = null;
        mNearBottomListener = null;
        mTopListener = null;
        mInterruptListener = null;
        // Defaults to a vertical linear setup, so the edge checks use the vertical axis before any
        // layout manager setter is called.
        mManagerType = RapidCOUIRecycleViewLocation.MANAGER_TYPE.LINEAR;
        mFlingCount = 15000;
        mNearBottomPxCount = 0;
        mScrollEnable = true;
        mLinearOrientation = LinearLayoutManager.VERTICAL;
        // The fling count is chosen before initView attaches the adapter and the scroll listener.
        initFlingCount();
        initView();
    }

    private void initFlingCount() {
        // Device quality picks 5600, 11000 or 15000; any other quality value keeps the 15000 set
        // in the constructor.
        switch (DeviceQualityUtils.getDeviceQuality()) {
            case enum_low_quality:
                this.mFlingCount = 5600;
                break;
            case enum_middum_quality:
                this.mFlingCount = 11000;
                break;
            case enum_high_quality:
                this.mFlingCount = 15000;
                break;
        }

    }

    private void initView() {
        this.setAdapter(this.mAdapter);
        // This listener is the only place the edge callbacks are raised; setOnScrollListener holds
        // a single listener, so setting another one elsewhere would replace it.
        this.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Counts scroll state changes so the near-bottom check runs on every third one; it is
            // reset to 0 after passing 60000 to keep it small.
            private int mRandomCount = 0;

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Incremented before the checks, so the 3rd, 6th, 9th change and so on pass the
                // modulo test below.
                ++this.mRandomCount;
                if (this.mRandomCount > 60000) {
                    this.mRandomCount = 0;
                }

                // The outside listener hears every state change before the edge checks run.
                if (mScrollStateChangedListener != null) {
                    mScrollStateChangedListener.onScrollStateChanged(recyclerView, newState);
                }

                // Top and bottom are checked only once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int outRangeNum;
                    if (mManagerType == MANAGER_TYPE.LINEAR && mLinearOrientation == LinearLayoutManager.HORIZONTAL) {
                        // Pixels still left to scroll are range minus visible extent minus offset;
                        // range 5000, extent 1200 and offset 3800 give 0, which counts as the
                        // bottom.
                        outRangeNum = computeHorizontalScrollRange()
                                - computeHorizontalScrollExtent()
                                - computeHorizontalScrollOffset();
                        if (mBottomListener != null && outRangeNum <= 0) {
                            mBottomListener.onScrollToBottom();
                        }

                        // Offset 0 means the start edge is showing; with content no longer than
                        // the view, range equals extent, so top and bottom both fire in the same
                        // idle state.
                        if (mTopListener != null && computeHorizontalScrollOffset() == 0) {
                            mTopListener.onScrollToTop();
                        }
                    } else {
                        // Grid managers and vertical linear managers both land here and measure
                        // the vertical axis.
                        outRangeNum = computeVerticalScrollRange()
                                - computeVerticalScrollExtent()
                                - computeVerticalScrollOffset();
                        if (mBottomListener != null && outRangeNum <= 0) {
                            mBottomListener.onScrollToBottom();
                        }

                        if (mTopListener != null && computeVerticalScrollOffset() == 0) {
                            mTopListener.onScrollToTop();
                        }
                    }

                } else if (this.mRandomCount % 3 == 0
                        && mNearBottomListener != null) {
                    // Reached only on non-idle states whose count is a multiple of 3 while a
                    // near-bottom listener is set, which limits how often the ranges are measured
                    // during a scroll.
                    int outRangeNum2;
                    if (mManagerType == RapidCOUIRecycleViewLocation.MANAGER_TYPE.LINEAR
                            && mLinearOrientation == LinearLayoutManager.HORIZONTAL) {
                        outRangeNum2 = computeHorizontalScrollRange()
                                - computeHorizontalScrollExtent()
                                - computeHorizontalScrollOffset();
                        if (mNearBottomListener != null
                                && outRangeNum2 <= RapidCOUIRecycleViewLocation.this.mNearBottomPxCount) {
                            mNearBottomListener.onScrollNearBottom();
                        }
                    } else {
                        // With mNearBottomPxCount 300, range 5000, extent 1200 and offset 3600,
                        // the remainder is 200, which is within 300, so onScrollNearBottom fires.
                        outRangeNum2 =
                                computeVerticalScrollRange()
                                        - computeVerticalScrollExtent()
                                        - computeVerticalScrollOffset();
                        if (RapidCOUIRecycleViewLocation.this.mNearBottomListener != null
                                && outRangeNum2 <= RapidCOUIRecycleViewLocation.this.mNearBottomPxCount) {
                            RapidCOUIRecycleViewLocation.this.mNearBottomListener
                                    .onScrollNearBottom();
                        }
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step is passed on unchanged when a scrolled listener is set.
                if (mScrolledListener != null) {
                    mScrolledListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    @Override
    public void addItemDecoration(IItemDecorationListener listener) {
        RapidItemDecoration rapidItemDecoration = new RapidItemDecoration();
        // A null listener adds nothing, and the new RapidItemDecoration is discarded.
        if (listener != null) {
            rapidItemDecoration.setListener(listener);
            this.addItemDecoration(rapidItemDecoration);
        }
    }


    public void setInterruptTouchEvent(IRapidRecyclerView.IInterruptTouchListener listener) {
        mInterruptListener = listener;
    }

    public void setMaxFlingCount(int maxFlingCount) {
        mFlingCount = maxFlingCount;
    }

    public void setMaxRecycledViews(String javaViewName, int recycleNumber) {
        // The adapter maps the view name to its view type, and the pool caps how many recycled
        // holders of that type it keeps.
        this.getRecycledViewPool()
                .setMaxRecycledViews(this.mAdapter.getViewType(javaViewName), recycleNumber);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(velocityX, velocityY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    /**
     * On down the parent is stopped from intercepting.
     * A move that is more vertical than horizontal, measured from the down point,
     * hands the gesture back to the parent.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Parent intercept is blocked from the start so this list gets the gesture first.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = ev.getX();
                float endY = ev.getY();
                // Measured from the down point: down at (100,100) and a move to (110,140) give 10
                // against 40, so the parent may intercept again; a mainly horizontal move keeps
                // the block.
                if (Math.abs(this.startX - endX) < Math.abs(this.startY - endY)) {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
            default:
        }

        // Every event still reaches the normal RecyclerView dispatch, whichever branch ran.
        return super.dispatchTouchEvent(ev);
    }

    public void setGridLayoutManager(final int spanCount) {
        // Scroll queries consult the scroll switch each time, so setScrollEnable takes effect
        // without building a new manager.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), spanCount) {
            public boolean canScrollHorizontally() {
                return RapidCOUIRecycleViewLocation.this.getScrollEnable()
                        && super.canScrollHorizontally();
            }

            public boolean canScrollVertically() {
                return RapidCOUIRecycleViewLocation.this.getScrollEnable()
                        && super.canScrollVertically();
            }
        };
        // The grid type sends the edge checks to the vertical axis, whatever the grid's own
        // orientation.
        this.mManagerType = RapidCOUIRecycleViewLocation.MANAGER_TYPE.GRID;
        this.setLayoutManager(layoutManager);
    }

    public void setLinearLayoutManager(final int orientation, boolean reverseLayout) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), orientation,
                reverseLayout) {
            @Override
            public boolean canScrollHorizontally() {
                return RapidCOUIRecycleViewLocation.this.getScrollEnable()
                        && super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollVertically() {
                return RapidCOUIRecycleViewLocation.this.getScrollEnable()
                        && super.canScrollVertically();
            }
        };
        this.mManagerType = RapidCOUIRecycleViewLocation.MANAGER_TYPE.LINEAR;
        // Stored so the scroll listener knows when to measure horizontally.
        this.mLinearOrientation = orientation;
        this.setLayoutManager(layoutManager);
    }

    public void setScrollEnable(Boolean scrollEnable) {
        // Unboxing a null Boolean throws NullPointerException.
        this.mScrollEnable = scrollEnable.booleanValue();
    }

    private boolean getScrollEnable() {
        return this.mScrollEnable;
    }

    public void scrollToBottom() {
        // Targets the last position as the adapter counts it at call time, which does not yet
        // include updates still waiting in the queue.
        this.scrollToPosition(this.mAdapter.getItemCount() - 1);
    }

    public void scrollToTop() {
        this.scrollToPosition(0);
    }

    public void setActionListener(IRapidActionListener listener) {
        this.mAdapter.setActionListener(listener);
    }

    public int getItemViewType(int position) {
        return this.mAdapter.getItemViewType(position);
    }

    /**
     * View-type and name lookups are answered by the adapter's own mapping.
     */
    public int getTypeByName(String javaName) {
        return this.mAdapter.getTypeByName(javaName);
    }

    public String getNameByType(int viewType) {
        return this.mAdapter.getNameByType(viewType);
    }

    public void setScrollTopListener(IRapidRecyclerView.IScrollTopListener listener) {
        this.mTopListener = listener;
    }

    public void setScrollBottomListener(IRapidRecyclerView.IScrollBottomListener listener) {
        this.mBottomListener = listener;
    }

    @Override
    public void setScrollNearBottomListener(int count,
            IScrollNearBottomListener listener) {
        // count is a pixel distance from the end, compared in the scroll listener against the
        // remaining scroll range.
        this.mNearBottomPxCount = count;
        this.mNearBottomListener = listener;
    }

    public void setScrollStateChangedListener(
            IRapidRecyclerView.IScrollStateChangedListener listener) {
        this.mScrollStateChangedListener = listener;
    }

    public void setScrolledListener(IRapidRecyclerView.IScrolledListener listener) {
        this.mScrolledListener = listener;
    }

    public void setStaggeredGridLayoutManager(int spanCount, int oritation) {
    }


    public void updateData(final List<Map<String, Var>> dataList, final List<String> viewList,
            final Boolean isUpdate) {
        // Posted rather than applied at once, so updates run in queue order and only while the
        // queue's lifecycle is alive; endTask lets the queue move on to the next task.
        this.mLifeObserverQueueTask
                .post((new LifeObserverQueueTask.LifeTaskAction(true) {
                    public void run() {
                        if (this.isAlive()) {
                            // isUpdate is unboxed only when the task runs, so a null flag throws
                            // then, not at the call.
                            mAdapter
                                    .updateData(dataList, viewList, isUpdate.booleanValue());
                            this.endTask();
                        }
                    }
                }));
    }

    public void updateData(final LuaTable viewList, final LuaTable dataList) {
        this.mLifeObserverQueueTask
                .post((new LifeObserverQueueTask.LifeTaskAction(true) {
                    public void run() {
                        if (isAlive()) {
                            mAdapter.updateData(viewList, dataList);
                            endTask();
                        }

                    }
                }));
    }

    public void updateData(final LuaTable viewList, final LuaTable dataList, final Boolean isUpdate) {
        this.mLifeObserverQueueTask.post(new LifeObserverQueueTask.LifeTaskAction(true) {
            public void run() {
                if (isAlive()) {
                    mAdapter.updateData(viewList, dataList, isUpdate);
                    endTask();
                }

            }
        });
    }


    public void updateData(final String viewName, final Map<String, Var> data) {
        this.mLifeObserverQueueTask.post(new LifeObserverQueueTask.LifeTaskAction(true) {
            public void run() {
                if (isAlive()) {
                    mAdapter.updateData(viewName, data);
                    this.endTask();
                }
            }
        });
    }

    public void updateData(final String viewName, final LuaTable data, final Boolean isUpdate) {
        this.mLifeObserverQueueTask.post(new LifeObserverQueueTask.LifeTaskAction(true) {
            public void run() {
                if (isAlive()) {
                    mAdapter.updateData(viewName, data, isUpdate);
                    this.endTask();
                }
            }
        });
    }

    public void updateData(final List<Map<String, Var>> dataList, final List<String> viewList) {
        this.mLifeObserverQueueTask.post(new LifeObserverQueueTask.LifeTaskAction(true) {
            public void run() {
                if (isAlive()) {
                    // This overload always passes false for the update flag.
                    mAdapter.updateData(dataList, viewList, false);
                    this.endTask();
                }
            }
        });
    }

    public void updateItemData(final int position, final String key, final Object data) {
        this.mLifeObserverQueueTask.post(new LifeObserverQueueTask.LifeTaskAction(true) {
            public void run() {
                if (isAlive()) {
                    mAdapter.updateItemData(position, key, data);
                    this.endTask();
                }
            }
        });
    }

    public void updateItemData(final int position, final LuaTable data) {
        this.mLifeObserverQueueTask.post(new LifeObserverQueueTask.LifeTaskAction(true) {
            public void run() {
                if (isAlive()) {
                    mAdapter.updateItemData(position, data);
                    this.endTask();
                }
            }
        });
    }

    public void showFooter() {
        // Runs at once rather than through the queue, so it can act before data updates still
        // waiting there; the other footer calls and clear behave the same way.
        this.mAdapter.showFooter();
    }

    public void hideFooter() {
        this.mAdapter.hideFooter();
    }

    public void setFooter(String javaName, Map<String, Var> data) {
        this.mAdapter.setFooter(javaName, data);
    }

    public void updateFooterData(String footerName, Object data) {
        this.mAdapter.updateFooterData(footerName, data);
    }

    public void clear() {
        this.mAdapter.clear();
    }

    @Override
    public void updateWithDiffUtil(LuaTable viewList, LuaTable dataList) {
        // Moves are detected by default.
        updateWithDiffUtil(viewList, dataList, true);
    }

    @Override
    public void updateWithDiffUtil(LuaTable viewList, LuaTable dataList, boolean detectMoves) {
        // The adapter's current names and data become the old side of the diff, and the Lua tables
        // become the new side.
        List<String> _viewList = this.mAdapter.getListViewName();
        List<Map<String, Var>> _dataList = this.mAdapter.getListData();
        AbstractDiffCallBack callBack = new DiffCallBack(
                _viewList,_dataList,viewList, dataList);
        _updateWithDiffUtil(callBack, detectMoves);
    }

    public void updateWithDiffUtil(List<String> viewList, final List<Map<String, Var>> dataList) {
        updateWithDiffUtil(viewList, dataList, true);
    }

    @Override
    public void updateWithDiffUtil(List<String> viewList, List<Map<String, Var>> dataList,
            boolean detectMoves) {
        AbstractDiffCallBack callBack = new DiffCallBack(
                this.mAdapter.getListViewName(),this.mAdapter.getListData(), viewList, dataList);
        _updateWithDiffUtil(callBack, detectMoves);
    }

    public void updateWithDiffUtil(AbstractDiffCallBack callBack) {
        updateWithDiffUtil(true, callBack);
    }

    public void updateWithDiffUtil(boolean detectMoves, final AbstractDiffCallBack callBack) {
        _updateWithDiffUtil(callBack, detectMoves);
    }

    private void _updateWithDiffUtil(final AbstractDiffCallBack callBack,
            final boolean detectMoves) {
        // A null callback is ignored and nothing is queued.
        if (callBack != null) {
            this.mLifeObserverQueueTask.post(new LifeObserverQueueTask.LifeTaskAction() {
                public void run() {
                    // The diff is worked out inside the queued task, before anything is posted to
                    // the UI thread.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callBack, detectMoves);
                    // Adapter changes are applied on the UI thread, where RecyclerView expects
                    // them.
                    HandlerUtils.postToUIThread(new Runnable() {
                        public void run() {
                            // Liveness is checked again at apply time, since the lifecycle may end
                            // between computing the diff and running this.
                            if (isAlive()) {
                                try {
                                    // The new lists go into the adapter before the diff is
                                    // dispatched, so item counts already match when the insert,
                                    // remove and move notifications arrive.
                                    mAdapter.setData(callBack.getNewDatasList(),
                                            callBack.getNewViewsList());
                                    diffResult.dispatchUpdatesTo(mAdapter);
                                } catch (Exception e) {

                                } finally {
                                    // endTask runs in finally so the queue moves on even if
                                    // setting data or dispatching fails; any exception is dropped.
                                    endTask();
                                }

                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    @NonNull
    public RapidRecycleViewAdapter getAdapter() {
        // Returns the concrete adapter type, so callers reach its footer and view-name methods
        // without a cast.
        return this.mAdapter;
    }
}
