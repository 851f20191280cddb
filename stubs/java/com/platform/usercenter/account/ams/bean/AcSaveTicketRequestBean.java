// Stand-in for the account SDK (sign-in service, not rebuilt): the parameters of saving a backup ticket.
package com.platform.usercenter.account.ams.bean;

public class AcSaveTicketRequestBean {
    public String ticket;
    public boolean needCta;

    public AcSaveTicketRequestBean(String ticket, boolean needCta) {
        this.ticket = ticket;
        this.needCta = needCta;
    }
}
