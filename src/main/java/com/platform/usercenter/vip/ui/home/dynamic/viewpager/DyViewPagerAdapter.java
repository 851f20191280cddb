/*
 * Holds dynamic UI views for the pager, taken from a Java list or a Lua table, with a padding page
 * at each end so that DyViewPager can wrap around. refresh replaces the list, reports the real
 * page count to the refresh listener and calls notifyDataSetChanged; because getItemPosition
 * always returns POSITION_NONE, the pager rebuilds every page afterwards. destroyItem detaches
 * nothing, so each refresh empties the container remembered from the first instantiateItem, and
 * instantiateItem detaches a view from any parent before adding it.
 */
package com.platform.usercenter.vip.ui.home.dynamic.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;

import java.util.ArrayList;
import java.util.List;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.jse.CoerceLuaToJava;

/**
 * 滚动图片轮播Adapter
 *
 */
@Keep
public class DyViewPagerAdapter extends PagerAdapter implements IPagerAdapter {
    private final List<IRapidView> mListView = new ArrayList<>();
    private ViewGroup viewGroup;

    private IRefreshListener mRefreshListener;

    public DyViewPagerAdapter(List<IRapidView> data) {
        refresh(data);
    }

    private List<IRapidView> translateList(LuaTable t) {
        // Walks the Lua table with next() from NIL until the returned key is nil, coercing each
        // value and keeping, in iteration order, only IRapidView instances; a null or non-table
        // argument yields an empty list.
        LuaValue k = LuaValue.NIL;
        List<IRapidView> data = new ArrayList<>();
        if (null == t || !t.istable()) {
            return data;
        }

        while (true) {
            Varargs keyValue = t.next(k);
            k = keyValue.arg1();
            if (k.isnil()) {
                break;
            }

            LuaValue value = keyValue.arg(2);

            Object object = CoerceLuaToJava.coerce(value, Object.class);
            if (object instanceof IRapidView) {
                data.add((IRapidView) object);
            }
        }
        return data;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }


    @Override
    public int getCount() {
        return mListView.size();
    }

    @Override
    public IRapidView getChildView(String childViewID) {
        // Searches each page's parser in list order and returns the first match, or null when none
        // matches; padding copies are searched again along with their originals.
        IRapidView rapidView = null;

        for (int i = 0; i < mListView.size(); i++) {
            rapidView = mListView.get(i).getParser().getChildView(childViewID);
            if (rapidView != null) {
                return rapidView;
            }
        }
        return rapidView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public IRapidView getView(int position) {
        return mListView.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (viewGroup == null) {
            viewGroup = container;
        }
        // Padding copies share the View of their real page, so the view may already be attached
        // elsewhere, and addView would throw if it still had a parent.
        final View mView = mListView.get(position).getView();
        // 如果view已经在 parent中了，需要先移除
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        container.addView(mView);
        return mView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public synchronized void refresh(List<IRapidView> data) {
        // Null leaves the current pages untouched, while an empty list clears them and adds no
        // padding.
        if (null == data) {
            return;
        }
        if (null != viewGroup) {
            viewGroup.removeAllViews();
        }
        mListView.clear();
        mListView.addAll(data);

        if (!mListView.isEmpty()) {
            // For [A,B,C] the list becomes [C,A,B,C,A]: the last page is inserted at the front,
            // then the element now at index 1 (the original first page) is appended, giving a
            // count of 5.
            mListView.add(0, mListView.get(mListView.size() - 1));
            mListView.add(mListView.get(1));
        }

        // The listener, when set, receives the real count,
        // 3 in the example above.
        if (null != mRefreshListener) {
            mRefreshListener.refresh(data.size());
        }

        notifyDataSetChanged();
    }

    /**
     * @param t 待刷新的数据
     */
    @Override
    public synchronized void refreshLuaTable(LuaTable t) {
        // A null table is ignored, but a non-table value becomes an empty list and clears the
        // pages.
        if (null == t) {
            return;
        }
        refresh(translateList(t));
    }

    public void setRefreshListener(IRefreshListener listener) {
        this.mRefreshListener = listener;
    }

    public interface IRefreshListener {
        void refresh(int count);
    }
}
