/*
 * Builds view holders of the holder type that an adapter subclass names as a generic argument,
 * using reflection. createBaseViewHolder walks from the runtime adapter class up through its
 * superclasses. For each one it asks getInstancedGenericKClass for the first BaseRViewHolder
 * subtype among that class's generic superclass arguments. createGenericKInstance then calls that
 * type's View constructor. When no holder type is found or construction fails, a plain
 * BaseRViewHolder wrapping the view is returned, so callers always get a holder.
 */
package com.heytap.store.base.widget.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class BaseRVAdapter<T, K extends BaseRViewHolder<T>> extends BaseQuickAdapter<T, K> {

    public BaseRVAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseRVAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull K holder) {
        // intentionally skips the base adapter's detach handling
    }

    @Override
    public K createBaseViewHolder(View v) {
        Class temp = getClass();
        Class z = null;
        // Stops at the first class whose generic superclass names a holder type, or after Object,
        // whose superclass is null; a subclass still generic in K yields only a type variable and
        // is passed over.
        while (z == null && null != temp) {
            z = getInstancedGenericKClass(temp);
            temp = temp.getSuperclass();

        }
        if (null == z) {
            return (K) new BaseRViewHolder<T>(v);
        }
        K k = createGenericKInstance(z, v);
        return null != k ? k : (K) new BaseRViewHolder<T>(v);
    }

    /**
     * Resolves the holder type exactly as the single-argument version does.
     */
    public K createBaseViewHolder(View view, Class<BaseRViewHolder> holderClass) {
        Class temp = getClass();
        Class z = null;
        while (z == null && null != temp) {
            z = getInstancedGenericKClass(temp);
            temp = temp.getSuperclass();

        }
        if (null == z) {
            return (K) new BaseRViewHolder<T>(view);
        }
        K k = createGenericKInstance(z, view);
        return null != k ? k : (K) new BaseRViewHolder<T>(view);
    }

    /**
     * try to create Generic K instance
     */
    private K createGenericKInstance(Class z, View view) {
        try {
            Constructor constructor;
            // inner and unstatic class
            if (z.isMemberClass() && !Modifier.isStatic(z.getModifiers())) {
                // A non-static inner holder takes its enclosing instance as the first constructor
                // argument; the lookup uses this adapter's runtime class as that parameter type.
                constructor = z.getDeclaredConstructor(getClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            } else {
                constructor = z.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Each reflective failure is printed and ends here, so callers fall back to a plain
        // BaseRViewHolder.
        return null;
    }

    /**
     * get generic parameter K
     */
    private Class getInstancedGenericKClass(Class z) {
        // For example, with class FooAdapter extends BaseRVAdapter<Item, FooHolder>, the arguments
        // are Item and FooHolder; Item is skipped as not a BaseRViewHolder, and FooHolder is
        // returned.
        Type type = z.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            for (Type temp : types) {
                if (temp instanceof Class) {
                    if (BaseRViewHolder.class.isAssignableFrom((Class<?>) temp)) {
                        return (Class) temp;
                    }
                } else if (temp instanceof ParameterizedType) {
                    // A parameterized argument such as FooHolder<Item> is matched by its raw
                    // class.
                    Type rawType = ((ParameterizedType) temp).getRawType();
                    if (rawType instanceof Class && BaseRViewHolder.class.isAssignableFrom((Class<?>) rawType)) {
                        return (Class<?>) rawType;
                    }
                }

            }
        }
        return null;
    }

}
