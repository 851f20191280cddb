/*
 * Builds the new item lists from a pair of Lua tables and decides item and content equality for
 * DiffUtil. The constructor that takes tables walks both in step through luaTableToList, turning
 * each data entry into a map of string keys to Var values. The list constructor uses the given
 * lists as they are. areContentsTheSame compares the old and new maps key by key and descends into
 * nested Lua tables through isTableEquals.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.control;

import android.text.TextUtils;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class DiffCallBack extends AbstractDiffCallBack{

    public DiffCallBack(List<String> oldViews, List<Map<String, Var>> oldDatas,
                                LuaTable newViews, LuaTable newDatas) {
        super(oldViews, oldDatas, newViews, newDatas);
        luaTableToList(newViews,newDatas);
    }

    /**
     * 遍历
     */
    private void addData(String view, LuaTable table, List<Map<String, Var>> datas, List<String> views) {
        LuaValue key = LuaValue.NIL;
        Map<String, Var> data = new ConcurrentHashMap<>();
        do {
            Varargs next = table.next(key);
            key = next.arg1();
            if (key.isnil()) {
                break;
            }
            LuaValue value = next.arg(2);
            // A value that already wraps a Var is reused as is; any other Lua value is wrapped in
            // a new Var.
            Var v = (value.isuserdata()&&value.touserdata() instanceof Var)?(Var) value.touserdata():new Var(value);
            // Entries whose key is not a string, such as array slots 1, 2 and 3, are dropped from
            // the map.
            if (key.isstring()) {
                data.put(key.toString(), v);
            }
        } while (!key.isnil());

        // The name and the map are appended together, so both lists keep the same index for one
        // item.
        views.add(view);
        datas.add(data);
    }

    @SuppressWarnings("unchecked")
    private void luaTableToList(LuaTable newViews, LuaTable newDatas) {
        LuaValue k1 = LuaValue.NIL;
        LuaValue k2 = LuaValue.NIL;
        // If an argument is missing or is not a table, the new lists stay as the base constructor
        // left them: empty.
        if(newViews==null||newDatas==null||!newViews.istable()||!newDatas.istable()){
            return;
        }
        if (mNewDatas == null || mNewViews == null){
            return;
        }
        // Clearing first means each call rebuilds the lists from scratch instead of appending to
        // earlier contents.
        mNewDatas.clear();
        mNewViews.clear();
        do {
            // each table is advanced with the key last returned by the other one
            Varargs vns = newViews.next(k2);
            Varargs dns = newDatas.next(k1);
            k1 = vns.arg1();
            k2 = dns.arg1();
            // The walk stops as soon as either table runs out, so extra entries in the longer
            // table are ignored.
            if (k2.isnil() || k1.isnil()) {
                break;
            }
            LuaValue viewName = vns.arg(2);
            LuaValue value = dns.arg(2);
            // A pair whose view name is not a string, or whose data is neither a table nor
            // userdata, adds nothing to either list.
            if (viewName.isstring()) {
                if (value.istable()) {
                    addData(viewName.toString(), value.checktable(), mNewDatas, mNewViews);
                }
                if (value.isuserdata()) {
                    Object view = value.checkuserdata();
                    mNewViews.add(viewName.toString());
                    if (view instanceof Var) {
                        // A Var userdata must hold a map of string keys to Var; any other userdata
                        // is cast to that map directly.
                        Map<String, Var> data = (Map<String, Var>) ((Var) view).getObject();
                        mNewDatas.add(data);
                    } else {
                        mNewDatas.add((Map<String, Var>) view);
                    }
                }
            }
        } while (!k1.isnil());

    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Only the keys of the old map are checked, and each needs a non-null Var on both sides;
        // an empty old map gives true.
        Iterator<String> keys = mOldDatas.get(oldItemPosition).keySet().iterator();
        String key;
        Var var0,var1;
        while(keys.hasNext()) {
            key=keys.next();
            var0 = mOldDatas.get(oldItemPosition).get(key);
            var1 = mNewDatas.get(newItemPosition).get(key);
            if (var0!=null && var1!=null){
                Object objectVar0 = var0.getObject();
                Object objectVar1 = var1.getObject();
                // Values match when their objects are equal, or when both are Lua tables that
                // isTableEquals accepts, such as two separate tables each holding {1, 2}.
                if(objectVar0!=null && objectVar0.equals(objectVar1)){
                    continue;
                }
                if((objectVar0 instanceof LuaTable) && (objectVar1 instanceof LuaTable)){
                    if(isTableEquals((LuaTable) objectVar0,(LuaTable) objectVar1)){
                        continue;
                    }
                }
            }
            return false;
        }

        return true;
    }

    @Override
    public int getNewListSize() {
        int size = mNewViews!=null?mNewViews.size():0;
        int ds = mNewDatas!=null?mNewDatas.size():0;
        return Math.min(size,ds);
    }

    @Override
    public int getOldListSize() {
        int size = mOldViews!=null?mOldViews.size():0;
        int ds = mOldDatas!=null?mOldDatas.size():0;
        return Math.min(size,ds);
    }

    /**
     * 比较table中元素是否相同
     */
    public boolean isTableEquals(LuaTable table1, LuaTable table2) {
        LuaValue key = LuaValue.NIL;
        if(table1==null || table2==null || !table1.istable() || !table2.istable()){
            return false;
        }
        if(table1.length()!=table2.length()){
            return false;
        }

        do {
            Varargs next = table1.next(key);
            key = next.arg1();
            if (key.isnil()) {
                return true;
            }
            LuaValue v0 = next.arg(2);
            // Each key of table1 is looked up in table2, and a nil on either side counts as a
            // difference.
            LuaValue v1 = table2.get(key);
            if (v0==null||v0.isnil()||v1==null||v1.isnil()){
                return false;
            }

            // Values that fail Lua equality can still match if both are tables whose entries
            // compare equal recursively.
            if(!v0.eq_b(v1)) {
                if(!(v0.istable() && v1.istable() && isTableEquals(v0.checktable(),v1.checktable()))){
                    return false;
                }
            }

        } while (!key.isnil());
        return true;
    }

    public DiffCallBack(List<String> oldViews, List<Map<String, Var>> oldDatas,
                                List<String> newViews, List<Map<String, Var>> newDatas) {
        super(oldViews, oldDatas, newViews, newDatas);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return TextUtils.equals(mOldViews.get(oldItemPosition), mNewViews.get(newItemPosition));
    }
}
