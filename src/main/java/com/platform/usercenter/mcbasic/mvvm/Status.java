package com.platform.usercenter.mcbasic.mvvm;

/**
 * State of a Resource.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
