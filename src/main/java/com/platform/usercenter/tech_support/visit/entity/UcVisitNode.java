package com.platform.usercenter.tech_support.visit.entity;

/**
 * One visited page in the chain: the session id, the page id and the page instance's hash.
 */
public class UcVisitNode {
    public String sid;
    public String pid;
    public int pageHash;

    public UcVisitNode(String sid, String pid, int pageHash) {
        this.sid = sid;
        this.pid = pid;
        this.pageHash = pageHash;
    }
}
