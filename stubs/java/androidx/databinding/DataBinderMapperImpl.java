// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data-binding
// compiler generates (that compiler and its runtime are not served). It merges the mappers of the
// modules that ship their own (com.platform.usercenter.oplus.member and its dependencies) and
// knows the app's binding layouts: layout id -> binding class, created through the class's
// (DataBindingComponent, View) or (DataBindingComponent, View[]) constructor.
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.heytap.member.R;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseArray<String> LAYOUTS = new SparseArray<>();
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        add(R.layout.heytap_store_sdk_actionbar, "heytap_store_sdk_actionbar", "com.heytap.store.splash.databinding.HeytapStoreSdkActionbarBindingImpl");
        add(R.layout.pf_product_loading_view, "pf_product_loading_view", "com.heytap.store.product.businessbase.databinding.PfProductLoadingViewBindingImpl");
        add(R.layout.pf_product_search_brand_info_layout, "pf_product_search_brand_info_layout", "com.heytap.store.product.businessbase.databinding.PfProductSearchBrandInfoLayoutBindingImpl");
        add(R.layout.pf_product_search_brand_layout, "pf_product_search_brand_layout", "com.heytap.store.product.businessbase.databinding.PfProductSearchBrandLayoutBindingImpl");
        add(R.layout.pf_product_search_brand_video_layout, "pf_product_search_brand_video_layout", "com.heytap.store.product.businessbase.databinding.PfProductSearchBrandVideoLayoutBindingImpl");
    }

    private static void add(int layoutId, String layoutName, String bindingClass) {
        LAYOUTS.put(layoutId, bindingClass);
        LAYOUT_IDS.put(layoutName, layoutId);
    }

    private final List<DataBinderMapper> mMappers = new ArrayList<>();
    private final Set<Class<? extends DataBinderMapper>> mAdded = new HashSet<>();

    public DataBinderMapperImpl() {
        addMapper(new com.platform.usercenter.oplus.member.DataBinderMapperImpl());
    }

    private void addMapper(DataBinderMapper mapper) {
        if (mAdded.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String name = LAYOUTS.get(layoutId);
        if (name != null) {
            checkTag(view, layoutId);
            return create(name, bindingComponent, view, null);
        }
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        String name = LAYOUTS.get(layoutId);
        if (name != null) {
            checkTag(views[0], layoutId);
            return create(name, bindingComponent, null, views);
        }
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    private static void checkTag(View view, int layoutId) {
        if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag: layout "
                    + view.getResources().getResourceEntryName(layoutId));
        }
    }

    private static ViewDataBinding create(String className, DataBindingComponent component, View view, View[] views) {
        try {
            Class<?> type = Class.forName(className);
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length != 2 || params[0] != DataBindingComponent.class) {
                    continue;
                }
                if (params[1] == View.class) {
                    return (ViewDataBinding) constructor.newInstance(component, view != null ? view : views[0]);
                }
                if (params[1] == View[].class) {
                    return (ViewDataBinding) constructor.newInstance(component, views != null ? views : new View[]{view});
                }
            }
            throw new IllegalStateException("no binding constructor in " + className);
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException("cannot create " + className, cause);
        }
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // "layout/<name>_<n>"
        int slash = tag.indexOf('/');
        int underscore = tag.lastIndexOf('_');
        if (tag.startsWith("layout/") && underscore > slash) {
            Integer id = LAYOUT_IDS.get(tag.substring(slash + 1, underscore));
            if (id != null) {
                return id;
            }
        }
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
