/*
 * Keeps a parser's direct child dynamic views in a concurrent map keyed by id, filled through
 * addChild while the view tree is built. That map serves two jobs: finding a view by id anywhere
 * in the subtree, and passing resume, pause and destroy on to each child's parser. Attribute
 * handling runs the common view attributes first, then the two ViewGroup clipping keys.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser;

import android.view.ViewGroup;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A view that holds children: keeps them by id, finds views among them, and hands lifecycle
 * calls on to them.
 */
public class ViewGroupParser extends ViewParser {
    /** Direct children by id; children without an id are kept under a generated key. */
    protected final Map<String, IRapidView> mMapChild = new ConcurrentHashMap<>();

    /**
     * A child with no parser, or with an empty id, gets the key "@" plus its identity hash code,
     * so unnamed children don't all land on the same empty key. A second child with the same id
     * replaces the first.
     */
    public void addChild(IRapidView child) {
        String id = child.getParser() == null ? "" : child.getParser().getID();
        mMapChild.put(id.isEmpty() ? "@" + System.identityHashCode(child) : id, child);
    }

    /**
     * Returns the live map, not a copy, so changes made through it affect lookups and lifecycle
     * forwarding.
     */
    public Map<String, IRapidView> getChildren() {
        return mMapChild;
    }

    @Override
    protected void initViewAttribute(String key, RapidParserObject parserObject, Object view, Var value) {
        // The shared view attributes are applied first. The ViewGroup cast below only runs for the
        // two clipping keys.
        super.initViewAttribute(key, parserObject, view, value);
        switch (key) {
            case "clipchildren":
                ((ViewGroup) view).setClipChildren(value.getBoolean());
                break;
            case "cliptopadding":
                ((ViewGroup) view).setClipToPadding(value.getBoolean());
                break;
            default:
                break;
        }
    }

    @Override
    public IRapidView getChildView(String childViewID) {
        if (childViewID == null) {
            return null;
        }
        // Search order: this parser's own id (ignoring case), then a direct child key (exact
        // case), then a depth-first search through each child's parser. For example, "title" held
        // by a child keyed "list" is missed by the first two steps and found by recursing into
        // list's parser.
        if (childViewID.compareToIgnoreCase(getID()) == 0) {
            return mRapidView;
        }
        IRapidView childView = mMapChild.get(childViewID);
        if (childView != null) {
            return childView;
        }
        // ConcurrentHashMap iteration order is unspecified, so when two subtrees share an id,
        // which match is returned is not fixed.
        for (IRapidView rapidView : mMapChild.values()) {
            if (rapidView == null || rapidView.getParser() == null) {
                continue;
            }
            childView = rapidView.getParser().getChildView(childViewID);
            if (childView != null) {
                return childView;
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        // Forwards resume to every child parser, skipping children without one; pause and destroy
        // below follow the same pattern, in unspecified child order.
        for (IRapidView child : mMapChild.values()) {
            if (child.getParser() == null) {
                continue;
            }
            child.getParser().notifyResume();
        }
    }

    @Override
    protected void onPause() {
        for (IRapidView child : mMapChild.values()) {
            if (child.getParser() == null) {
                continue;
            }
            child.getParser().notifyPause();
        }
    }

    @Override
    protected void onDestroy() {
        for (IRapidView child : mMapChild.values()) {
            if (child.getParser() == null) {
                continue;
            }
            child.getParser().notifyDestroy();
        }
    }
}
