package com.platform.usercenter.provider;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.msgcenter.api.IMsgCenterProvider;
import com.platform.usercenter.mvvm.dto.MsgCenterMsgLatestBean;
import com.platform.usercenter.mvvm.repository.MsgCenterRepository;

/**
 * The message center's unread count, served by the route /MsgCenter/msgCenter_provider.
 */
public class MsgCenterProviderImp implements IMsgCenterProvider {
    private MsgCenterRepository mRepository;

    @Override
    public void init(Context context) {
        mRepository = new MsgCenterRepository();
    }

    /** Emits the unread count once the request succeeds (0 when the answer has none). */
    @Override
    public LiveData<Integer> getMsgCenterCount(String token) {
        if (mRepository == null) {
            mRepository = new MsgCenterRepository();
        }
        MediatorLiveData<Integer> count = new MediatorLiveData<>();
        LiveData<Resource<MsgCenterMsgLatestBean.LatestMsgResult>> source = mRepository.getMsgCenterCount(token);
        count.addSource(source, resource -> {
            if (resource == null || Resource.isLoading(resource.status)) {
                return;
            }
            count.removeSource(source);
            if (Resource.isSuccessed(resource.status)) {
                count.setValue(resource.data == null ? 0 : resource.data.unreadCount);
            }
        });
        return count;
    }
}
