/*
 * Base DiffUtil callback that compares an old and a new list of dynamic-view items. Item i pairs
 * the view name at index i of one list with the data map at index i of the other. One constructor
 * takes ready-made lists; the other stores Lua tables and starts with empty new lists for a
 * subclass to fill.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.control;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.luaj.vm2.LuaTable;

public abstract class AbstractDiffCallBack extends DiffUtil.Callback {

    protected List<String> mOldViews;
    protected List<String> mNewViews;
    protected List<Map<String, Var>> mOldDatas;
    protected List<Map<String, Var>> mNewDatas;

    protected LuaTable newViews;
    protected LuaTable newDatas;

    /**
     * The new lists start empty, so getNewListSize returns 0 until a subclass fills them.
     */
    public AbstractDiffCallBack(List<String> oldViews, List<Map<String, Var>> oldDatas,
                                LuaTable newViews, LuaTable newDatas) {
        this.mOldViews = oldViews;
        this.mNewViews = new ArrayList<>();
        this.mOldDatas = oldDatas;
        this.mNewDatas = new ArrayList<>();

        this.newViews = newViews;
        this.newDatas = newDatas;
    }


    public AbstractDiffCallBack(List<String> oldViews, List<Map<String, Var>> oldDatas,
                                List<String> newViews, List<Map<String, Var>> newDatas) {
        this.mOldViews = oldViews;
        this.mNewViews = newViews;
        this.mOldDatas = oldDatas;
        this.mNewDatas = newDatas;
    }

    @Override
    public int getNewListSize() {
        // Only positions that have both a view name and a data map count, and a null list counts
        // as empty; for example, 5 names and 3 maps give 3.
        int size = mNewViews!=null?mNewViews.size():0;
        int ds = mNewDatas!=null?mNewDatas.size():0;
        return Math.min(size,ds);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // TextUtils.equals handles null, so two null names count as the same item.
        return TextUtils.equals(mOldViews.get(oldItemPosition), mNewViews.get(newItemPosition));

    }

    public List<Map<String, Var>> getNewDatasList(){
        return mNewDatas;
    }

    public List<String> getNewViewsList(){
        return mNewViews;
    }


    @Override
    public int getOldListSize() {
        int size = mOldViews!=null?mOldViews.size():0;
        int ds = mOldDatas!=null?mOldDatas.size():0;
        return Math.min(size,ds);
    }
}
