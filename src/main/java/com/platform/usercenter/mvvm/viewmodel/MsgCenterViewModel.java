/*
 * Gives UI components a lifecycle-scoped entry point to the message-center requests by forwarding
 * each call unchanged to a MsgCenterRepository that it creates itself. Each method returns the
 * fresh LiveData the repository builds for that call. Observers therefore subscribe to the object
 * returned by each call rather than to one shared stream.
 */
package com.platform.usercenter.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mvvm.dto.MsgCenterMsgLatestBean;
import com.platform.usercenter.mvvm.dto.UserMessageListBean;
import com.platform.usercenter.mvvm.repository.MsgCenterRepository;

import java.util.List;

public class MsgCenterViewModel extends ViewModel {
    /**
     * Built in the no-argument constructor, which lets the default ViewModelProvider factory
     * instantiate this class without a custom factory.
     */
    private MsgCenterRepository mRepository;
    public MsgCenterViewModel() {
        mRepository = new MsgCenterRepository();
    }

    /**
     * messageType is handed to the repository as its serviceCode argument.
     */
    public LiveData<Resource<Void>> removeMessage(final String secondaryToken, final String messageType) {
        return  mRepository.removeMessage(secondaryToken,messageType);
    }
    public LiveData<Resource<Void>> reportReadMessage(String secondaryToken,  String messageIds) {
        return  mRepository.reportReadMessage(secondaryToken,messageIds);
    }

    public LiveData<Resource<UserMessageListBean.MessageListResult>> fetchUserMessageList(int pageSize, int pageNo, String secondaryToken) {
        return mRepository.fetchUserMessageList(pageSize, pageNo, secondaryToken);
    }
    /**
     * messageType becomes the repository's service code, so the request is limited to that
     * service's messages.
     */
    public LiveData<Resource<UserMessageListBean.MessageListResult>> fetchServiceNumberMessageList(int pageSize, int pageNo, String secondaryToken, String messageType) {
        return mRepository.fetchServiceNumberMessageList(pageSize, pageNo, secondaryToken,messageType);
    }

    /**
     * systemMsg is forwarded as the repository's all flag, and messageId is a list of ids passed
     * through as is.
     */
    public LiveData<Resource<Void>> removeSingleMessage( boolean systemMsg, final List<String> messageId, final String secondaryToken, final String messageType) {
        return mRepository.removeSingleMessage(systemMsg, messageId, secondaryToken, messageType);
    }

    public LiveData<Resource<MsgCenterMsgLatestBean.LatestMsgResult>> getMsgCenterCount(final String secondaryToken) {
        return mRepository.getMsgCenterCount(secondaryToken);
    }
    public LiveData<Resource<Void>> userMsgReadAll(String secondaryToken) {
        return mRepository.userMsgReadAll(secondaryToken);
    }
}
