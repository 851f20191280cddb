package com.platform.usercenter.tech_support.visit.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages visited in this session, oldest first.
 */
public class UcVisitChain {
    private final List<UcVisitNode> nodeList = new ArrayList<>();

    public List<UcVisitNode> getNodeList() {
        return nodeList;
    }
}
