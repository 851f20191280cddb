/*
 * Builds domain score entries that give a domain the full score of 100 in every permission
 * category, either for the app's own web domain or for any given collection of domains.
 */
package com.platform.usercenter.mws.util;

import android.net.Uri;
import android.text.TextUtils;

import com.heytap.webpro.score.DomainScoreEntity;
import com.platform.usercenter.vip.utils.VIPConstant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Domain white list entries of the user center.
 */
public final class MwsScoreHelper {
    private static final int FULL_SCORE = 100;

    private MwsScoreHelper() {
    }

    /**
     * The user center's own web domain, fully trusted.
     */
    public static List<DomainScoreEntity> getDefaultList() {
        List<String> domains = new ArrayList<>();
        // A domain constant with no parsable host yields a null or empty host, and then an empty
        // list.
        String host = Uri.parse(VIPConstant.getHttpVipDomainXor8()).getHost();
        if (!TextUtils.isEmpty(host)) {
            domains.add(host);
        }
        return parseSet2List(domains);
    }

    /**
     * One fully trusted entry per domain.
     */
    public static List<DomainScoreEntity> parseSet2List(Collection<String> domains) {
        List<DomainScoreEntity> list = new ArrayList<>();
        if (domains == null) {
            return list;
        }
        for (String domain : domains) {
            // Null and empty names are skipped, so the list may be shorter than the input;
            // duplicate names are kept as separate entries.
            if (TextUtils.isEmpty(domain)) {
                continue;
            }
            DomainScoreEntity entity = new DomainScoreEntity();
            entity.url = domain;
            entity.score = FULL_SCORE;
            entity.basicInfo = FULL_SCORE;
            entity.location = FULL_SCORE;
            entity.account = FULL_SCORE;
            entity.data = FULL_SCORE;
            entity.finance = FULL_SCORE;
            list.add(entity);
        }
        return list;
    }
}
