package com.veldatia.credits;

/**
 * Token call of the credit repository: the secondary token comes from SecondaryTokenHandle, and
 * each subclass builds its request in createCall(token).
 */
public abstract class TokenNetworkCall<ResultType> extends SecondaryTokenHandle<ResultType> {
}
