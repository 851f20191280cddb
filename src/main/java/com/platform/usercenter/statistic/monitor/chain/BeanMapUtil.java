/*
 * Copies an object's declared fields into a HashMap keyed by field name, reading them by
 * reflection. Inherited fields are not included. Field order from getDeclaredFields is
 * unspecified, which does not matter for a map.
 */
package com.platform.usercenter.statistic.monitor.chain;

import androidx.annotation.NonNull;

import com.platform.usercenter.mctools.datastructure.Maps;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

class BeanMapUtil {

    /**
     * 对象数据转换为Map
     */
    public static Map<String, Object> hashJavaBeanToMap(@NonNull Object obj) {
        if(obj == null) {
            McLogUtil.e("obj is null ");
            return null;
        }
        Class<?> aClass = obj.getClass();
        // Static fields are included too, since getDeclaredFields returns them alongside instance
        // fields.
        Field[] fields = aClass.getDeclaredFields(); // getDeclaredField:public protected private 都能获取
        HashMap<String, Object> map = Maps.newHashMap();
        for (Field field : fields) {
            field.setAccessible(true); // 强制设置private后，可以访问属性
            try {
                // Null field values are stored as null entries. A field that fails to read is
                // logged and left out, and the rest of the loop continues.
                map.put(field.getName(), field.get(obj));
            } catch (Exception e) {
                McLogUtil.e(e);
            }
        }
        return map;
    }
}
