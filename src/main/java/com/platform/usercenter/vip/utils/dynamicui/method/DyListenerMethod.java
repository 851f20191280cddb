/*
 * Lua-callable helpers that attach listeners to list widgets and forward their events into Lua
 * through RapidLuaCaller, plus a helper that positions an indicator view by scroll ratio. The
 * scroll bindings report vertical offset with state or delta, the visible item range, or
 * horizontal progress as a 0–1 fraction. A grid span lookup asks a named Lua global function for
 * each position's span. Countdown-end and scroll-to-top or scroll-to-bottom hooks on custom views
 * call the given Lua function with no arguments. Each scroll bind adds another RecyclerView
 * listener, so binding twice delivers each event twice.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.nearx.dynamicui.DynamicLuaBridge;
import com.heytap.nearx.dynamicui.DynamicLuaMethod;
import com.heytap.nearx.dynamicui.internal.luajava.api.IDynamicLuaBridgeExecutor;
import com.heytap.nearx.dynamicui.internal.luajava.lua.RapidLuaCaller;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.ui.home.dynamic.recycleview.RapidCOUIRecycleViewLocation;
import com.platform.usercenter.vip.ui.widget.CountDownView;
import com.platform.usercenter.vip.utils.DeviceIdUtil;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaValue;

/**
 * @description: 绑定列表的监听器
 */
@DynamicLuaBridge(className = "DyListenerMethod")
public class DyListenerMethod implements IDynamicLuaBridgeExecutor {


    /**
     * Java-side receiver for indicator progress, the horizontal offset divided by the scrollable
     * range.
     */
    public interface OnRecyclerViewScrollCallback {
        void accept(float progress);
    }

    @DynamicLuaMethod
    public static void bindIndicatorScrollListener(Object holderObj, final OnRecyclerViewScrollCallback onRecyclerViewScrollCallback) {
        if (onRecyclerViewScrollCallback == null) {
            return;
        }
        if (!(holderObj instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) holderObj;
        // Adding the listener and nudging the list are delayed by 100 ms so the list gets a chance
        // to lay out and have a real scroll range first.
        recyclerView.postDelayed(() -> {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    float progress = 0;
                    // The scrollable range is total content width minus visible width.
                    int range = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
                    // Lists that can scroll less than 20 units report nothing; this also keeps a
                    // range of 0 from producing NaN or infinite progress.
                    if (range < 20) {
                        return;
                    }
                    // For example, offset 150 with range 600 gives 0.25.
                    progress = (float) (recyclerView.computeHorizontalScrollOffset() * 1.0 / range);
                    onRecyclerViewScrollCallback.accept(progress);
                }
            });
            // 触发一次滚动回调，让指示器显示初始位置
            recyclerView.scrollBy(-1, 0);
            // The left-then-right one-pixel nudge makes onScrolled fire, so the indicator gets its
            // starting progress without the user scrolling.
            recyclerView.scrollBy(1, 0);
        }, 100);
    }

    /**
     * Registration failures are logged rather than thrown back into Lua; a null view is ignored.
     */
    @DynamicLuaMethod
    public void bindCountDownEndListener(CountDownView countDownView, LuaFunction luaFunc) {
        if (countDownView == null) {
            return;
        }
        try {
            countDownView.setCountDownEndListener(() -> {
                RapidLuaCaller.getInstance().call(luaFunc);
            });
        } catch (Exception e) {
            McLogUtil.e(e);
        }
    }

    @DynamicLuaMethod
    public void bindScrollListener(Object holderObj, final LuaFunction luaFunction) {
        if (holderObj instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) holderObj;
            //让RecyclerView先于子控件获得焦点
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            //监听RecyclerView滑动变化
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                //滑动状态改变 newState--当前状态：由静止到滑动、惯性滑动和触摸滑动
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // 当前RecyclerView纵向滚动偏移量
                    int scrollY = recyclerView.computeVerticalScrollOffset();
                    // State changes call Lua with (nil, newState, scrollY) and scroll steps with
                    // (dy, nil, scrollY), so the Lua function tells the two events apart by which
                    // argument is nil.
                    RapidLuaCaller.getInstance().call(luaFunction, null, newState, scrollY);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // 当前RecyclerView纵向滚动偏移量
                    int scrollY = recyclerView.computeVerticalScrollOffset();
                    // scrollY is the list's total vertical offset, while dy is only this step's
                    // change.
                    RapidLuaCaller.getInstance().call(luaFunction, dy, null, scrollY);
                }
            });
        }
    }

    @DynamicLuaMethod
    public void bindScrollPositionListener(Object holderObj, final LuaFunction luaFunction) {
        if (holderObj instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) holderObj;
            //让RecyclerView先于子控件获得焦点
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            // The cast requires a LinearLayoutManager or subclass such as GridLayoutManager; it is
            // captured once, so a layout manager set later is not seen by this listener.
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            //监听RecyclerView滑动变化
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (linearLayoutManager != null) {
                        //可见区域第一个position
                        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                        //可见区域最后一个position
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Either position may be RecyclerView.NO_POSITION (-1) when no item is
                        // visible.
                        RapidLuaCaller.getInstance().call(luaFunction, firstVisibleItem, lastVisibleItem);
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                }
            });
        }
    }


    @DynamicLuaMethod
    public void bindSpanSizeLookup(Object holderGridLayout, Object holderGlobal, String luaFuncName) {
        // Both holders must have the expected types or no lookup is installed; globals is the Lua
        // state in which luaFuncName is called on every span query.
        if (holderGridLayout instanceof GridLayoutManager && holderGlobal instanceof Globals) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) holderGridLayout;
            Globals globals = (Globals) holderGlobal;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (!TextUtils.isEmpty(luaFuncName)) {
                        LuaValue result = RapidLuaCaller.getInstance().call(globals, luaFuncName, position);
                        if (result != null) {
                            // toint truncates a numeric result, so 15.7 becomes 15.
                            return result.toint();
                        }
                    }
                    // Used when no function name is given or the call returns null.
                    return 30;
                }
            });
        }
    }

    @DynamicLuaMethod
    public void setOffset(View root, View view, int offset, int offsetMax) {
        // Maps scroll offset to horizontal travel: offset 50 of offsetMax 200, with a 400 px root
        // and a 100 px view, gives 0.25 × 300 = 75 px.
        float scrollRatio = (float) offset / offsetMax;
        float maxTranslateX = root.getWidth() - view.getWidth();
        float translate = scrollRatio * maxTranslateX;
        // In right-to-left layouts the view moves the same distance the other way.
        if (DeviceIdUtil.isRtl()) {
            translate = -translate;
        }
        view.setTranslationX(translate);
    }

    @DynamicLuaMethod
    public void scrollBottomListener(RapidCOUIRecycleViewLocation rapidCOUIRecycleViewLocation, LuaFunction luaFunction) {
        // The Lua function is called with no arguments each time the custom view reports reaching
        // the bottom.
        rapidCOUIRecycleViewLocation.setScrollBottomListener(() -> {
            RapidLuaCaller.getInstance().call(luaFunction);
        });
    }

    @DynamicLuaMethod
    public void scrollTopListener(RapidCOUIRecycleViewLocation rapidCOUIRecycleViewLocation, LuaFunction luaFunction) {
        // The Lua function is called with no arguments each time the custom view reports reaching
        // the top.
        rapidCOUIRecycleViewLocation.setScrollTopListener(() -> {
            RapidLuaCaller.getInstance().call(luaFunction);
        });
    }

}
