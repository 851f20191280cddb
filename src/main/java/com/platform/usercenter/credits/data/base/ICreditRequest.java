package com.platform.usercenter.credits.data.base;

/**
 * A credit request signs its own fields before it is sent.
 */
public interface ICreditRequest {

    void generateSign();
}
