package com.heytap.nearx.dynamicui.internal.dynamicview.load.framework;

import android.content.Context;
import android.os.Handler;

import com.heytap.nearx.dynamicui.RapidManager;
import com.heytap.nearx.dynamicui.deobfuscated.IRapidActionListener;
import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.resource.RapidPool;

import org.w3c.dom.Document;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * One description (bizId, view name) on its way to views: prepare reads and parses its file,
 * load builds its views. The file is the one RapidManager maps the view name to.
 */
public class RapidObject {
    private static final String TAG = "RapidObject";

    private Handler mHandler;
    private Context mContext;
    private String mBizId;
    private Map<String, Var> mEnvMap;
    private String mViewName;
    private IRapidActionListener mListener;
    private Document mDocument;

    public void initialize(Handler handler, Context context, String bizId, Map<String, Var> envMap,
                           String viewName, IRapidActionListener listener) {
        mHandler = handler;
        mContext = context;
        mBizId = bizId;
        mEnvMap = envMap;
        mViewName = viewName;
        mListener = listener;
    }

    public String getViewName() {
        return mViewName;
    }

    public Handler getHandler() {
        return mHandler;
    }

    /** Reads and parses the file once; false when it is missing or no XML. */
    public synchronized boolean prepare() {
        if (mDocument != null) {
            return true;
        }
        String fileName = RapidManager.getInstance().getViewFile(mViewName);
        byte[] data = RapidPool.getInstance().getFile(fileName);
        if (data == null) {
            XLog.e(TAG, "no description " + fileName + " for " + mViewName + " (" + mBizId + ")", null);
            return false;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            mDocument = factory.newDocumentBuilder().parse(new ByteArrayInputStream(data));
            return true;
        } catch (Exception e) {
            XLog.e(TAG, "parse " + fileName + " failed", e);
            return false;
        }
    }

    /**
     * Builds the views for context; data adds to (and overrides) the values given at initialize.
     * Null when the description can't be read or has no known view.
     */
    public IRapidView load(Context context, Class<?> paramsClass, Map<String, Var> data, IRapidActionListener listener) {
        if (!prepare()) {
            return null;
        }
        Map<String, Var> all = new HashMap<>();
        if (mEnvMap != null) {
            all.putAll(mEnvMap);
        }
        if (data != null) {
            all.putAll(data);
        }
        return RapidObjectImpl.build(context == null ? mContext : context, mViewName, mDocument, paramsClass, all,
                listener == null ? mListener : listener);
    }
}
