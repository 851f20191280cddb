/*
 * Holds the white list of domain scores and answers how far a url is trusted. The list is filled
 * from JSON or by adding entities. Every query goes through find, which reduces the url and each
 * entry to a bare lower-case host and picks the most specific listed domain that covers the url.
 * Matching is by suffix on dot boundaries, so one entry covers all its subdomains.
 */
package com.heytap.webpro.score;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.basic.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the domain white list and tells what score a url has, overall and per permission type
 * (1 basic info, 2 location, 3 account, 4 data, 5 finance). Unknown domains score 0.
 */
public class WebProScoreManager {
    private static final String TAG = "WebProScoreManager";
    public static final int PERMISSION_BASIC_INFO = 1;
    public static final int PERMISSION_LOCATION = 2;
    public static final int PERMISSION_ACCOUNT = 3;
    public static final int PERMISSION_DATA = 4;
    public static final int PERMISSION_FINANCE = 5;

    private static final WebProScoreManager INSTANCE = new WebProScoreManager();

    /**
     * Copy-on-write, so find iterates a snapshot while another thread replaces or extends the
     * list.
     */
    private final List<DomainScoreEntity> mDomainScoreList = new CopyOnWriteArrayList<>();

    public static WebProScoreManager getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the whole list with the entities in the JSON array; bad JSON leaves it as it is.
     */
    public void setDomainScoreListString(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            List<DomainScoreEntity> list = new Gson().fromJson(json,
                    new TypeToken<List<DomainScoreEntity>>() {
                    }.getType());
            // The list is cleared only after Gson has parsed the string, so malformed JSON throws
            // before this point and the old list stays. A JSON null literal parses to null and
            // leaves the list empty.
            mDomainScoreList.clear();
            if (list != null) {
                addDomainScoreList(list);
            }
        } catch (Exception e) {
            Logger.e(TAG, "setDomainScoreListString failed: " + e);
        }
    }

    /**
     * Appends without checking for duplicates; entities that are null or have an empty url are
     * dropped.
     */
    public void addDomainScoreList(List<DomainScoreEntity> list) {
        if (list == null) {
            return;
        }
        for (DomainScoreEntity entity : list) {
            if (entity != null && !TextUtils.isEmpty(entity.url)) {
                mDomainScoreList.add(entity);
            }
        }
    }

    public List<DomainScoreEntity> getDomainScoreList() {
        // Callers get a copy, so they can't change the held list through it.
        return new ArrayList<>(mDomainScoreList);
    }

    public int getScoreByUrl(String url) {
        DomainScoreEntity entity = find(url);
        return entity == null ? 0 : entity.score;
    }

    public int getPermissionScore(String url, int permissionType) {
        DomainScoreEntity entity = find(url);
        if (entity == null) {
            return 0;
        }
        switch (permissionType) {
            case PERMISSION_BASIC_INFO:
                return entity.basicInfo;
            case PERMISSION_LOCATION:
                return entity.location;
            case PERMISSION_ACCOUNT:
                return entity.account;
            case PERMISSION_DATA:
                return entity.data;
            case PERMISSION_FINANCE:
                return entity.finance;
            // Types outside 1 to 5, including the annotation's default 0, fall back to the overall
            // score.
            default:
                return entity.score;
        }
    }

    /**
     * Takes a url or a bare domain.
     */
    public boolean isAvailableDomain(String urlOrDomain) {
        // A domain listed with a score of 0 or below counts as unavailable, the same as an
        // unlisted one.
        return getScoreByUrl(urlOrDomain) > 0;
    }

    /**
     * The entry of the longest domain that is the host or a parent domain of it.
     */
    private DomainScoreEntity find(String url) {
        String host = hostOf(url);
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        DomainScoreEntity best = null;
        int bestLength = -1;
        for (DomainScoreEntity entity : mDomainScoreList) {
            String domain = hostOf(entity.url);
            if (TextUtils.isEmpty(domain)) {
                continue;
            }
            // The dot before the domain stops "badexample.com" from matching an entry
            // "example.com". For host "a.b.example.com" with entries "example.com" and
            // "b.example.com", the second wins with length 13 over 11. On equal length the strict
            // > keeps the earlier entry.
            if ((host.equals(domain) || host.endsWith("." + domain)) && domain.length() > bestLength) {
                best = entity;
                bestLength = domain.length();
            }
        }
        return best;
    }

    private static String hostOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String value = url.trim();
        // Full urls go through Uri. For a bare value the path from the first '/' and then the port
        // from ':' are cut, so "example.com:8080/x" gives "example.com".
        if (value.contains("://")) {
            value = Uri.parse(value).getHost();
        } else {
            int end = value.indexOf('/');
            if (end >= 0) {
                value = value.substring(0, end);
            }
            int port = value.indexOf(':');
            if (port >= 0) {
                value = value.substring(0, port);
            }
        }
        if (value == null) {
            return null;
        }
        // The list's wildcard and leading-dot forms, "*.example.com" and ".example.com", both
        // reduce to "example.com".
        if (value.startsWith("*.")) {
            value = value.substring(2);
        } else if (value.startsWith(".")) {
            value = value.substring(1);
        }
        return value.toLowerCase();
    }
}
