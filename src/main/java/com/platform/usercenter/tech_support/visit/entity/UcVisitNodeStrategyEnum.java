package com.platform.usercenter.tech_support.visit.entity;

/**
 * How pages join the chain. EASY: returning to a page already in the chain drops the pages after
 * it, and a page resumed again is not added twice.
 */
public enum UcVisitNodeStrategyEnum {
    EASY
}
