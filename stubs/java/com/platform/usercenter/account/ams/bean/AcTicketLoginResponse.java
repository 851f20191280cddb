// Stand-in for the account SDK (sign-in service, not rebuilt): the answer to signing in with the saved backup ticket.
package com.platform.usercenter.account.ams.bean;

public class AcTicketLoginResponse {
    public String ticket;

    public AcTicketLoginResponse(String ticket) {
        this.ticket = ticket;
    }
}
