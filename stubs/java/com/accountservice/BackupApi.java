// Stand-in for the account SDK (sign-in service, not rebuilt) (com.accountservice): the account server's backup
// ticket call.
package com.accountservice;

import com.platform.usercenter.movehome.ams.api.bean.AcGetTicketBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BackupApi {
    @POST("api/account/backup/ticket")
    Call<AcNetResponse<AcGetTicketBean.Response>> getTicket(@Body AcGetTicketBean.Request request);
}
