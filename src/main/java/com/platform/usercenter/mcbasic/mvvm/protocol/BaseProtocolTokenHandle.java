package com.platform.usercenter.mcbasic.mvvm.protocol;

/**
 * A request sent with the secondary (account) token; the result is the response data.
 */
public abstract class BaseProtocolTokenHandle<ResultType> extends BaseProtocolTokenHandleParse<ResultType, ResultType> {

    @Override
    protected ResultType parseCoreResponse(ResultType data) {
        return data;
    }
}
