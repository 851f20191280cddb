package com.veldatia.credits;

/**
 * Root target that HtCreditComponent injects into.
 */
public interface CreditInjectTarget {
}
