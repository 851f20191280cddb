/*
 * Keeps its own list of pushed fragments, all in one container, and shows only the last one: push
 * hides the current top before adding, and pop removes a page and shows the new top. onCreate
 * either rebuilds the list from the fragment manager after a restore or builds the first page from
 * the intent extras. Back presses walk the top page's web history before popping pages.
 */
package com.heytap.webpro.core;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.heytap.member.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a stack of web fragments. The first one is made from the intent: "$webext_fragment"
 * (class name), "$webext_uri" (or a "url" string) and "$webext_ext_bundle". Popping the last one
 * finishes the activity.
 */
public class WebProActivity extends AppCompatActivity implements IFragmentHost {
    /**
     * The list is in push order, so top() is the last element, and pop relies on remove to tell
     * whether the fragment is on the stack at all.
     */
    private final List<Fragment> mStack = new ArrayList<>();
    private final int mContainerId = R.id.webpro_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pages go into one frame, the content's first child, which subclasses may resize.
        FrameLayout container = new FrameLayout(this);
        container.setId(mContainerId);
        setContentView(container);
        // After a restore the fragment manager has already re-added the pages, so only the list is
        // rebuilt; pushing here would add a second first page.
        if (savedInstanceState != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == mContainerId) {
                    mStack.add(fragment);
                }
            }
            return;
        }
        String fragmentName = getIntent().getStringExtra(RouterData.KEY_FRAGMENT);
        if (TextUtils.isEmpty(fragmentName)) {
            fragmentName = WebProFragment.class.getName();
        }
        Uri uri = getIntent().getParcelableExtra(RouterData.KEY_URI);
        String url = getIntent().getStringExtra("url");
        // The "url" string is parsed only when no uri extra came, but it is always copied into the
        // arguments so the page can read it.
        if (uri == null && !TextUtils.isEmpty(url)) {
            uri = Uri.parse(url);
        }
        Bundle ext = getIntent().getBundleExtra(RouterData.KEY_EXT_BUNDLE);
        Bundle arguments = new Bundle();
        if (!TextUtils.isEmpty(url)) {
            arguments.putString("url", url);
        }
        // The ext bundle is added after the url, so an ext entry named "url" overrides it; the
        // builder then writes the uri under its own key.
        push(new WebProFragment.Builder().setUri(uri).addBundle(arguments).addBundle(ext).build(this, fragmentName));
    }

    @Override
    public void push(Fragment fragment) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment top = top();
        if (top != null) {
            transaction.hide(top);
        }
        // commitAllowingStateLoss lets a push run even after state was saved, at the risk that
        // this change is lost on restore.
        transaction.add(mContainerId, fragment).commitAllowingStateLoss();
        mStack.add(fragment);
    }

    @Override
    public void pop(Fragment fragment) {
        if (!mStack.remove(fragment)) {
            return;
        }
        // Removing the last page closes the activity instead of leaving an empty container.
        if (mStack.isEmpty()) {
            finish();
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment).show(top()).commitAllowingStateLoss();
    }

    @Override
    public void popBack() {
        Fragment top = top();
        if (top == null) {
            finish();
        } else {
            pop(top);
        }
    }

    @Override
    public void popAll() {
        mStack.clear();
        finish();
    }

    @Override
    public Fragment top() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
    }

    /**
     * Goes back in the top page's history first, then down the stack.
     */
    @Override
    public void onBackPressed() {
        Fragment top = top();
        if (top instanceof WebProFragment && ((WebProFragment) top).mWebView != null
                && ((WebProFragment) top).mWebView.canGoBack()) {
            ((WebProFragment) top).mWebView.goBack();
        } else if (mStack.size() > 1) {
            popBack();
        } else {
            super.onBackPressed();
        }
    }
}
