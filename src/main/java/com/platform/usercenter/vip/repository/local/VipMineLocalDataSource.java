/*
 * Thin pass-through to VipDatabase DAOs for the MineServicePo list and the stored user level
 * records. Each method makes one DAO call on the caller's thread, with no caching, thread switch
 * or error handling, so callers choose the thread.
 */
package com.platform.usercenter.vip.repository.local;

import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.db.VipDatabase;
import com.platform.usercenter.vip.db.entity.MineServicePo;

public class VipMineLocalDataSource {

    private final VipDatabase vipDatabase;

    @Local
    public VipMineLocalDataSource(VipDatabase vipDatabase) {
        this.vipDatabase = vipDatabase;
    }

    public void deleteAllMineListData(){
        vipDatabase.getMineServiceDao().deleteAllMineListData();
    }

    public void insertMineListData(MineServicePo po){
        vipDatabase.getMineServiceDao().insertMineListData(po);
    }

    public MineServicePo queryAllMineListData(){
        return vipDatabase.getMineServiceDao().queryAllMineListData();
    }

    /**
     * 清空用户等级信息
     */
    public void deleteAllUserProInfo(){
        vipDatabase.getUserProInfoDao().deleteAll();
    }
}
