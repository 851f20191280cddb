/*
 * Keeps the VIP home page data as one JSON string under a single ConfigKvProxy key, reads it back
 * as a HomeDataResult through LiveData, and rewrites it after card-level edits. Every write
 * serializes the result, passes it through filterHomeData to strip the first occurrence of the
 * account user name, and stores it under DB_HOME_KEY. Card edits are read-modify-write: the stored
 * string is read, parsed, its cardList is changed in place, and the whole result is written back
 * on a background thread. preloadHomeData parses the stored data ahead of time into
 * mCacheHomeData, which the next getHomeData call uses once.
 */
package com.platform.usercenter.vip.repository.local;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.platform.usercenter.configcenter.ConfigKvProxy;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.db.VipDatabase;
import com.platform.usercenter.vip.db.entity.HomeServiceDbEntity;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;
import com.platform.usercenter.vip.utils.CardJsonHelper;

import java.util.List;
import java.util.ListIterator;

public class VipHomeLocalDataSource {
    private static final String TAG = "VipHomeLocalDataSource";

    private static final String DB_HOME_KEY = "vipHomeData";

    private final VipDatabase vipDatabase;

    @Local
    public VipHomeLocalDataSource(VipDatabase vipDatabase) {
        this.vipDatabase = vipDatabase;
    }

    // 预加载的首页数据，getHomeData 使用一次后清空
    private HomeDataResult mCacheHomeData;

    /**
     * Removes the first match of the account user name from serialized home JSON before it is
     * stored. The name is used as a regular expression, so '*' is escaped to match literally. If
     * replaceFirst throws, the data is returned unchanged. Empty input or a null user name also
     * returns the input as it is.
     */
    private String filterHomeData(String homeData){
        if(TextUtils.isEmpty(homeData)){
            return homeData;
        }
        // initAccountSdk runs before getUserName so that the account agent is set up when it is
        // queried.
        CommonAccountHelper.initAccountSdk(McBaseApp.getContext());
        String userName = AccountAgent.getUserName(McBaseApp.getContext(),"");
        if(userName==null){
            return homeData;
        }
        try {
            // escape '*' so that it is matched literally
            userName = userName.replace("*", "\\*");
            // replace the userName by empty string
            homeData = homeData.replaceFirst(userName, "");
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return homeData;
    }

    /**
     * 读取老数据结构的数据库
     */
    @Deprecated
    private String getHomeDataStringFromOldDb() {
        HomeServiceDbEntity homeServiceDbEntity = vipDatabase.getHomeServiceDao().loadHomeServices();
        return homeServiceDbEntity != null ? homeServiceDbEntity.getContent() : "";
    }

    /**
     * 删除老表数据
     */
    @Deprecated
    public void deleteAllOldDbData(){
        try {
            // Failures are only logged, so saveHomeData continues after a failed delete.
            vipDatabase.getHomeServiceDao().deleteAll();
        } catch (Exception e){
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * Returns the preloaded result at most once, and clears it after delivery so later calls read
     * storage again. setValue delivers the result synchronously, and LiveData allows that only on
     * the main thread.
     */
    public LiveData<HomeDataResult> getHomeData() {
        McLogUtil.i(TAG, "getHomeData start");
        final MutableLiveData<HomeDataResult> liveHomeData = new MutableLiveData<>();
        //使用预加载的数据
        if (mCacheHomeData != null) {
            liveHomeData.setValue(mCacheHomeData);
            mCacheHomeData = null;
            McLogUtil.i(TAG, "getHomeData use cache");
            return liveHomeData;
        }
        return getHomeDbData();
    }

    /**
     * The read runs on the work handler and the result is posted, so observers receive it
     * asynchronously. Empty stored data posts null, and a string that fails to parse also posts
     * null.
     */
    public LiveData<HomeDataResult> getHomeDbData() {
        final MutableLiveData<HomeDataResult> liveHomeData = new MutableLiveData<>();
        // db读取数据操作放在子线程
        BackgroundExecutor.runOnWorkHandler(() -> {
            // 读取数据
            ConfigKvProxy.getInstance().getString(DB_HOME_KEY, res -> {
                String homeDataStr = res.data;
                if (!StringUtil.isEmpty(homeDataStr)) {
                    HomeDataResult homeDataResult = JsonUtil.stringToClass(homeDataStr, HomeDataResult.class);
                    // 把jsonStr转dto
                    if (homeDataResult != null) {
                        HomeDataResult.parseCardString2Dto(homeDataResult, true);
                    }
                    McLogUtil.i(TAG, "getHomeDbData end");
                    liveHomeData.postValue(homeDataResult);
                } else {
                    liveHomeData.postValue(null);
                }
            });
        });

        return liveHomeData;
    }

    public void saveHomeData(HomeDataResult newHome) {
        // db存储数据操作放在子线程
        final HomeDataResult tempHomeData = newHome.copy();
        AppExecutors.getInstance().diskIO().execute(() -> {
            ConfigKvProxy.getInstance().setString(DB_HOME_KEY, filterHomeData(JsonUtil.toJson(tempHomeData)));
            ConfigKvProxy.getInstance().setString(DB_HOME_KEY, filterHomeData(JsonUtil.toJson(tempHomeData)));
            // Legacy table rows are cleared only after the new key has been written.
            deleteAllOldDbData();
        });
    }

    /**
     * Replaces stored cards by matching their numeric id against cardListDto. With a non-empty
     * cardCode, only stored cards of that code are examined, and any whose id has no match in
     * cardListDto are deleted. With an empty cardCode, every stored card with an id is examined
     * and none is deleted. New cards whose id matches no stored card are not added. Example:
     * stored [A code x id 1, B code y id 2, C code x id 3], new [id 3], cardCode x: C is replaced,
     * B is kept and A is removed, giving [B, new id 3].
     */
    public void saveHomeDataByCardCodeAndEqualsId(List<Object> cardListDto, String cardCode) {
        if (cardListDto == null || cardListDto.isEmpty()) {
            return;
        }
        // 读取数据
        ConfigKvProxy.getInstance().getString(DB_HOME_KEY, res -> {
            BackgroundExecutor.runOnWorkHandler(() -> {
                String orgHomeDataStr = res.data;
                if (StringUtil.isEmpty(orgHomeDataStr)) {
                    return;
                }
                HomeDataResult orgCardResult = JsonUtil.stringToClass(orgHomeDataStr, HomeDataResult.class);
                if (orgCardResult == null) {
                    return;
                }
                List<Object> orgCardListDto = orgCardResult.cardList;
                if (orgCardListDto == null || orgCardListDto.isEmpty()) {
                    return;
                }
                Gson gson = CardJsonHelper.getGson();
                // Iterating backwards from the end lets remove and set act on the element just
                // returned by previous, without shifting the elements still to visit.
                ListIterator<Object> listIterator = orgCardListDto.listIterator(orgCardListDto.size());
                while (listIterator.hasPrevious()) {
                    // Each card is serialized with the shared card Gson so its fields can be read
                    // by name. A card that does not serialize to a JSON object makes
                    // getAsJsonObject throw.
                    JsonObject curObj = gson.toJsonTree(listIterator.previous()).getAsJsonObject();
                    boolean filterCardCode = false;
                    if (!TextUtils.isEmpty(cardCode)) {
                        if (!curObj.has("cardCode")) {
                            continue;
                        }
                        //1、过滤 cardCode
                        String curCardCode = curObj.get("cardCode").getAsString();
                        if (!TextUtils.equals(cardCode, curCardCode)) {
                            continue;
                        }
                        filterCardCode = true;
                    }

                    // Cards without an id are kept as they are, even when their cardCode matched.
                    if (!curObj.has("id")) {
                        continue;
                    }

                    //2、原始的数据替换
                    long curCardId = curObj.get("id").getAsLong();
                    boolean hasMatched = false;
                    // The first new card with the same id wins. Every new card is converted again
                    // for each stored card, so the cost is stored size times new size.
                    for (Object newCard : cardListDto) {
                        JsonObject newObj = gson.toJsonTree(newCard).getAsJsonObject();
                        if (!newObj.has("id")) {
                            continue;
                        }
                        long newCardId = newObj.get("id").getAsLong();
                        if (curCardId == newCardId) {
                            listIterator.set(newCard);
                            hasMatched = true;
                            break;
                        }
                    }

                    //3、需要过滤cardCode，并且无法替换
                    if (filterCardCode && !hasMatched) {
                        listIterator.remove();
                    }

                }
                // The result is written back even when no card changed.
                ConfigKvProxy.getInstance().setString(DB_HOME_KEY, filterHomeData(JsonUtil.toJson(orgCardResult)));
            });
        });
    }

    /**
     * Moves the read and parse off the calling thread; the callback fills the one-shot cache used
     * by getHomeData.
     */
    public void preloadHomeData() {
        BackgroundExecutor.runOnWorkHandler(this::preloadHomeDataInner);
    }

    public void preloadHomeDataInner() {
        ConfigKvProxy.getInstance().getString(DB_HOME_KEY, res -> {
            String orgHomeDataStr = res.data;
            if (StringUtil.isEmpty(orgHomeDataStr)) {
                return;
            }
            HomeDataResult orgCardResult = JsonUtil.stringToClass(orgHomeDataStr, HomeDataResult.class);
            if (orgCardResult == null) {
                return;
            }
            // 把jsonStr转dto
            HomeDataResult.parseCardString2Dto(orgCardResult, true);

           // A preload that has not yet been used is kept rather than overwritten.
           if (mCacheHomeData == null) {
               //数据已经在后台预先取数解析，减少主线程时间
               mCacheHomeData = orgCardResult;
               McLogUtil.i(TAG, "preloadHomeData size=" + orgCardResult.dtoCardList.size());
           }
        });
    }

    /**
     * Deletes every stored card whose cardCode equals the argument; cards without a cardCode stay.
     * A null code does nothing, while an empty string removes the cards whose cardCode is empty.
     */
    public void removeHomeDataByCardCode(String cardCode) {
        if (cardCode == null) {
            return;
        }
        // 读取数据
        ConfigKvProxy.getInstance().getString(DB_HOME_KEY, res -> {
            BackgroundExecutor.runOnWorkHandler(() -> {
                String orgHomeDataStr = res.data;
                if (StringUtil.isEmpty(orgHomeDataStr)) {
                    return;
                }
                HomeDataResult orgCardResult = JsonUtil.stringToClass(orgHomeDataStr, HomeDataResult.class);
                if (orgCardResult == null) {
                    return;
                }
                List<Object> orgCardListDto = orgCardResult.cardList;
                if (orgCardListDto == null || orgCardListDto.isEmpty()) {
                    return;
                }
                Gson gson = CardJsonHelper.getGson();
                ListIterator<Object> listIterator = orgCardListDto.listIterator(orgCardListDto.size());
                while (listIterator.hasPrevious()) {
                    JsonObject curObj = gson.toJsonTree(listIterator.previous()).getAsJsonObject();
                    if (curObj.has("cardCode") && TextUtils.equals(curObj.get("cardCode").getAsString(), cardCode)) {
                        listIterator.remove();
                    }
                }
                ConfigKvProxy.getInstance().setString(DB_HOME_KEY, filterHomeData(JsonUtil.toJson(orgCardResult)));
            });
        });
    }

    /**
     * Passing an empty cardCode turns off code filtering, so stored cards are only replaced by id
     * and never removed.
     */
    public void saveHomeDataByCardIdEquals(List<Object> cardListDto) {
        saveHomeDataByCardCodeAndEqualsId(cardListDto, "");
    }
}
