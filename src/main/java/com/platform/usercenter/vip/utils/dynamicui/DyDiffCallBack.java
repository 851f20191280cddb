/*
 * Decides whether items in a dynamic-UI list have changed, for a diff over old and new item lists
 * held by AbstractDiffCallBack. The constructor replaces the inherited new lists with entries
 * built from two Lua tables walked in step. The first table gives each item's view name, and the
 * second gives its data as a table or as userdata wrapping a map. areContentsTheSame then compares
 * an old item with a new one key by key. Nested Lua tables are compared structurally with
 * isTableEquals.
 */
package com.platform.usercenter.vip.utils.dynamicui;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.control.AbstractDiffCallBack;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class DyDiffCallBack extends AbstractDiffCallBack {

    private static final List<String> ignoreKeys = Arrays.asList(new String[]{"isCache", "userInfo"});

    /**
     * The super constructor runs first, so the inherited new lists exist before they are rebuilt
     * from the two tables.
     */
    public DyDiffCallBack(List<String> dyViews, List<Map<String, Var>> dyDatas, LuaTable luaTable, LuaTable ldrTable) {
        super(dyViews, dyDatas, luaTable, ldrTable);
        luaTableToList(luaTable, ldrTable);
    }

    /**
     * Converts one Lua table into a key-to-Var map. Values that are already Var userdata are
     * reused; anything else is wrapped in a new Var. Entries with non-string keys are dropped.
     */
    private void addData(String values, LuaTable luaTable, List<Map<String, Var>> oldDatas, List<String> mOldViews) {
        LuaValue k1 = LuaValue.NIL;
        Map<String, Var> map = new ConcurrentHashMap<>();
        while (true) {
            Varargs n = luaTable.next(k1);
            if ((k1 = n.arg1()).isnil())
                break;
            String key = k1.toString();
            LuaValue vaule = n.arg(2);
            Var var;
            if (vaule.isuserdata() && vaule.touserdata() instanceof Var) {
                var = (Var) vaule.touserdata();
            } else {
                var = new Var(vaule);
            }
            if (k1.isstring()) {
                map.put(key, var);
            }
        }
        // The view name and its map are appended together, so matching indexes in both lists
        // describe the same item.
        mOldViews.add(values);
        oldDatas.add(map);
    }

    /**
     * Pairs entries from the two tables by iteration order, not by key, and stops as soon as
     * either table runs out. Any early return leaves the inherited lists untouched, because they
     * are cleared only after all the checks pass.
     */
    private void luaTableToList(LuaTable luaTableOld, LuaTable luaTableNew) {
        LuaValue k1 = LuaValue.NIL;
        LuaValue k2 = LuaValue.NIL;
        if (null == luaTableOld || null == luaTableNew
                || !luaTableOld.istable() || !luaTableNew.istable()) return;
        if (null == mNewDatas || null == mNewViews) return;
        mNewDatas.clear();
        mNewViews.clear();
        // walk both tables in parallel, each with its own key
        while (true) {
            Varargs n1 = luaTableOld.next(k1);
            Varargs n2 = luaTableNew.next(k2);
            k1 = n1.arg1();
            k2 = n2.arg1();
            if (k1.isnil() || k2.isnil()) break;
            LuaValue keyOld = n1.arg(2);
            LuaValue valueNew = n2.arg(2);
            // Entries whose name is not a string, or whose data is neither a table nor userdata,
            // add nothing to either list, so the two lists stay the same length.
            if (keyOld.isstring()) {
                if (valueNew.istable()) {
                    addData(keyOld.toString(), valueNew.checktable(), mNewDatas, mNewViews);
                }
                if(valueNew.isuserdata()) {
                    Object obj = valueNew.checkuserdata();
                    mNewViews.add(keyOld.toString());
                    if(obj instanceof Var) {
                        Map<String, Var> map = (Map<String, Var>) ((Var) obj).getObject();
                        mNewDatas.add(map);
                    } else {
                        mNewDatas.add((Map<String, Var>) obj);
                    }
                }

            }
        }
    }


    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Only the old item's keys are checked, so extra keys in the new item do not make them
        // differ. A key missing on either side counts as a change.
        Set<String> keys = mOldDatas.get(oldItemPosition).keySet();
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            String key = it.next();
            Var oldJson = mOldDatas.get(oldItemPosition).get(key);
            Var newJson = mNewDatas.get(newItemPosition).get(key);
            if (oldJson == null || newJson == null) {
                return false;
            }
            Object oldObj = oldJson.getObject();
            Object newObj = newJson.getObject();

            // A null old value never matches here, so two null values fall through and are
            // reported as different.
            if (oldObj != null && oldObj.equals(newObj)) {
                continue;
            }

            if (oldObj instanceof LuaTable && newObj instanceof LuaTable
                    && isTableEquals((LuaTable) oldObj, (LuaTable) newObj)) {
                continue;
            }

            return false;

        }
        return true;
    }

    /**
     * The length check compares Lua array lengths only. After that, every entry of the left table
     * must have a non-nil value under the same key in the right table.
     */
    public boolean isTableEquals(LuaTable leftTable, LuaTable rightTable) {
        LuaValue lk = LuaValue.NIL;
        if (null == leftTable || null == rightTable || !leftTable.istable() || !rightTable.istable() || leftTable.length() != rightTable.length())
            return false;
        while (true) {
            Varargs n = leftTable.next(lk);
            lk = n.arg1();
            if (lk.isnil()) {
                return true;
            }
            LuaValue luaValue = n.arg(2);
            LuaValue rv = rightTable.get(lk);
            if (luaValue == null || luaValue.isnil() || rv == null || rv.isnil()) return false;
            // Values that are raw-equal in Lua are accepted; otherwise two tables are compared by
            // recursion.
            if (luaValue.eq_b(rv)) {
                continue;
            }
            if (luaValue.istable() && rv.istable()) {
                if (!isTableEquals(luaValue.checktable(), rv.checktable())) {
                    return false;
                }
            } else if (luaValue instanceof LuaString && rv instanceof LuaString) {
                return ((LuaString) luaValue).equals((LuaString) rv);
            } else {
                return false;
            }
        }

    }

    private boolean isIgnoreKey(String key) {
        return ignoreKeys.contains(key);
    }

}
