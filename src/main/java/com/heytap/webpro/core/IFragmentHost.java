package com.heytap.webpro.core;

import androidx.fragment.app.Fragment;

/**
 * An activity that stacks web fragments; the last pushed one is on top.
 */
public interface IFragmentHost {
    void push(Fragment fragment);

    void pop(Fragment fragment);

    void popBack();

    void popAll();

    Fragment top();
}
