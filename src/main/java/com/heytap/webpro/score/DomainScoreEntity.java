package com.heytap.webpro.score;

import androidx.annotation.Keep;

/**
 * Trust of one domain (and its subdomains): an overall score and one score per permission type.
 */
@Keep
public class DomainScoreEntity {
    public String url;
    public int score;
    public int basicInfo;
    public int location;
    public int account;
    public int data;
    public int finance;
}
