/*
 * ARouter provider contract exposing a token's message-center count as observable LiveData.
 */
package com.platform.usercenter.msgcenter.api;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMsgCenterProvider extends IProvider {

     LiveData<Integer> getMsgCenterCount(String token);
}
