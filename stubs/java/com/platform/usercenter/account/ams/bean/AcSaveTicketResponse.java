// Stand-in for the account SDK (sign-in service, not rebuilt): the answer to saving a backup ticket.
package com.platform.usercenter.account.ams.bean;

public class AcSaveTicketResponse {
    public String ticket;

    public AcSaveTicketResponse(String ticket) {
        this.ticket = ticket;
    }
}
