package com.platform.usercenter.vip.ui.home.dynamic.recycleview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidActionListener;
import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.assist.utils.HandlerUtils;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.control.DiffCallBack;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.instance.RecyclerViewLayoutParams;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.framework.RapidLoader;
import com.heytap.nearx.dynamicui.internal.luajava.lua.RapidLuaCaller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/**
 * Adapter of a dynamic recycler view. Each item is a view name (the description it is built from)
 * with its data; the view type stands for the view name. An item view is built once per holder
 * and bound by handing the item's data to its description and running its "onLoad" script again.
 * An optional footer item follows the list while shown.
 */
public class RapidRecycleViewAdapter extends RecyclerView.Adapter<RapidRecycleViewAdapter.RapidViewHolder> {
    private static final String BIND_FUNCTION = "onLoad";

    private List<String> mListViewName = new ArrayList<>();
    private List<Map<String, Var>> mListData = new ArrayList<>();
    private final List<String> mTypeNames = new ArrayList<>();
    private final List<IRapidView> mItemViews = new ArrayList<>();
    private IRapidActionListener mActionListener;
    private String mFooterName;
    private Map<String, Var> mFooterData = new ConcurrentHashMap<>();
    private boolean mShowFooter;

    public void setActionListener(IRapidActionListener listener) {
        mActionListener = listener;
    }

    /** The view type of a view name; a name seen for the first time gets the next type. */
    public int getViewType(String javaViewName) {
        int type = mTypeNames.indexOf(javaViewName);
        if (type < 0) {
            mTypeNames.add(javaViewName);
            type = mTypeNames.size() - 1;
        }
        return type;
    }

    /** The view type of a known view name, or -1. */
    public int getTypeByName(String javaName) {
        return mTypeNames.indexOf(javaName);
    }

    /** The view name of a view type, or null. */
    public String getNameByType(int viewType) {
        return viewType >= 0 && viewType < mTypeNames.size() ? mTypeNames.get(viewType) : null;
    }

    private int getListCount() {
        return Math.min(mListViewName.size(), mListData.size());
    }

    private boolean hasFooter() {
        return mShowFooter && mFooterName != null;
    }

    @Override
    public int getItemCount() {
        return getListCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getListCount()) {
            return getViewType(mListViewName.get(position));
        }
        return getViewType(mFooterName);
    }

    @NonNull
    @Override
    public RapidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IRapidView rapidView = RapidLoader.load(getNameByType(viewType), HandlerUtils.getMainHandler(),
                parent.getContext(), RecyclerViewLayoutParams.class, new ConcurrentHashMap<>(), mActionListener);
        if (rapidView == null || rapidView.getView() == null) {
            // No description for this name: an empty item keeps the positions in line.
            View empty = new View(parent.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new RapidViewHolder(empty, null);
        }
        mItemViews.add(rapidView);
        return new RapidViewHolder(rapidView.getView(), rapidView);
    }

    @Override
    public void onBindViewHolder(@NonNull RapidViewHolder holder, int position) {
        Map<String, Var> data = position < getListCount() ? mListData.get(position) : mFooterData;
        if (holder.rapidView == null || data == null) {
            return;
        }
        RapidParserObject parser = holder.rapidView.getParser();
        for (Map.Entry<String, Var> entry : data.entrySet()) {
            parser.getBinder().update(entry.getKey(), entry.getValue());
        }
        RapidLuaCaller.getInstance().call(parser.getLuaEnvironment().getGlobals(), BIND_FUNCTION);
        parser.getTaskCenter().notify("load");
    }

    public List<String> getListViewName() {
        return mListViewName;
    }

    public List<Map<String, Var>> getListData() {
        return mListData;
    }

    /** Replaces the lists without telling the view; the caller notifies. */
    public void setData(List<Map<String, Var>> dataList, List<String> viewList) {
        mListData = dataList == null ? new ArrayList<>() : new ArrayList<>(dataList);
        mListViewName = viewList == null ? new ArrayList<>() : new ArrayList<>(viewList);
    }

    /** With isUpdate the items replace the list, otherwise they are added after it. */
    public void updateData(List<Map<String, Var>> dataList, List<String> viewList, boolean isUpdate) {
        int count = dataList == null || viewList == null ? 0 : Math.min(dataList.size(), viewList.size());
        List<Map<String, Var>> newData = count == 0 ? new ArrayList<>() : new ArrayList<>(dataList.subList(0, count));
        List<String> newViews = count == 0 ? new ArrayList<>() : new ArrayList<>(viewList.subList(0, count));
        if (isUpdate) {
            mListData.clear();
            mListViewName.clear();
        }
        mListData.addAll(newData);
        mListViewName.addAll(newViews);
        notifyDataSetChanged();
    }

    public void updateData(LuaTable viewList, LuaTable dataList) {
        updateData(viewList, dataList, false);
    }

    public void updateData(LuaTable viewList, LuaTable dataList, Boolean isUpdate) {
        DiffCallBack lists = new DiffCallBack(Collections.emptyList(), Collections.emptyList(), viewList, dataList);
        updateData(lists.getNewDatasList(), lists.getNewViewsList(), Boolean.TRUE.equals(isUpdate));
    }

    public void updateData(String viewName, Map<String, Var> data) {
        updateData(Collections.singletonList(data), Collections.singletonList(viewName), false);
    }

    public void updateData(String viewName, LuaTable data, Boolean isUpdate) {
        updateData(Collections.singletonList(toMap(data)), Collections.singletonList(viewName),
                Boolean.TRUE.equals(isUpdate));
    }

    /** Sets one value of the item at position and binds the item again. */
    public void updateItemData(int position, String key, Object data) {
        if (position < 0 || position >= getListCount() || key == null) {
            return;
        }
        mListData.get(position).put(key, data instanceof Var ? (Var) data : new Var(data));
        notifyItemChanged(position);
    }

    /** Sets the values of the table on the item at position and binds the item again. */
    public void updateItemData(int position, LuaTable data) {
        if (position < 0 || position >= getListCount()) {
            return;
        }
        mListData.get(position).putAll(toMap(data));
        notifyItemChanged(position);
    }

    public void setFooter(String javaName, Map<String, Var> data) {
        mFooterName = javaName;
        mFooterData = data == null ? new ConcurrentHashMap<>() : data;
        notifyDataSetChanged();
    }

    /** Sets the footer's value of the given name and binds the footer again. */
    public void updateFooterData(String footerName, Object data) {
        if (footerName == null) {
            return;
        }
        mFooterData.put(footerName, data instanceof Var ? (Var) data : new Var(data));
        if (hasFooter()) {
            notifyItemChanged(getListCount());
        }
    }

    public void showFooter() {
        if (!mShowFooter) {
            mShowFooter = true;
            notifyDataSetChanged();
        }
    }

    public void hideFooter() {
        if (mShowFooter) {
            mShowFooter = false;
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mListData.clear();
        mListViewName.clear();
        notifyDataSetChanged();
    }

    /** The view of that id among the item views built so far, or null. */
    public IRapidView getChildView(String childViewID) {
        for (IRapidView itemView : mItemViews) {
            IRapidView child = itemView.getParser().getChildView(childViewID);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The item views built so far, for lifecycle calls. */
    public List<IRapidView> getItemViews() {
        return mItemViews;
    }

    private static Map<String, Var> toMap(LuaTable table) {
        Map<String, Var> data = new ConcurrentHashMap<>();
        if (table == null || !table.istable()) {
            return data;
        }
        LuaValue key = LuaValue.NIL;
        while (true) {
            Varargs next = table.next(key);
            key = next.arg1();
            if (key.isnil()) {
                break;
            }
            LuaValue value = next.arg(2);
            if (key.isstring()) {
                data.put(key.tojstring(), value.isuserdata() && value.touserdata() instanceof Var
                        ? (Var) value.touserdata() : new Var(value));
            }
        }
        return data;
    }

    public static class RapidViewHolder extends RecyclerView.ViewHolder {
        final IRapidView rapidView;

        RapidViewHolder(@NonNull View itemView, IRapidView rapidView) {
            super(itemView);
            this.rapidView = rapidView;
        }
    }
}
