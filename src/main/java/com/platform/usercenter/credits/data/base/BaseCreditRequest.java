/*
 * Base class for credit requests. The constructor stamps the business region and the current time,
 * then builds a header whose source lists the visited pages; generateSign later hashes the request
 * into sign. Subclasses add their own fields and should call generateSign only after those fields
 * are filled, because sign reflects the values at the moment it is computed.
 */
package com.platform.usercenter.credits.data.base;

import com.platform.usercenter.credits.ServiceManager;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.annotation.NoSign;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.mctools.algorithm.McSignHelper;
import com.platform.usercenter.tech_support.visit.UcVisitAgent;
import com.platform.usercenter.tech_support.visit.entity.UcVisitChain;
import com.platform.usercenter.tech_support.visit.entity.UcVisitNode;

@Keep
public abstract class BaseCreditRequest implements ICreditRequest {

    public long timestamp;
    @NoSign
    public String country;
    @NoSign
    public String sign;
    @NoSign
    public CreditBizHeader bizHeader;

    public BaseCreditRequest() {
        country = ServiceManager.getInstance().getBuzRegion();
        timestamp = System.currentTimeMillis();
        // generateBizHeader and getSource can be overridden and run inside this constructor, so a
        // subclass override sees its own fields still uninitialised.
        generateBizHeader();
    }

    public void generateBizHeader() {
        bizHeader = new CreditBizHeader();
        // Replaces the source that the header computed for itself with this request's getSource,
        // so a subclass override of getSource takes effect.
        bizHeader.source = getSource();
    }

    @Override
    public void generateSign() {
        String signContent = McSignHelper.signWithAnnotation(this);
        // Overwrites any earlier sign, so calling this again after fields change refreshes the
        // signature.
        this.sign = MD5Util.md5Hex(signContent);
    }

    public String getSource() {
        StringBuilder recordBuilder = new StringBuilder();
        UcVisitChain chain = UcVisitAgent.getInstance().getChain(null);
        if (chain != null && chain.getNodeList() != null && chain.getNodeList().size() > 0) {
            int size = chain.getNodeList().size();
            for (int i = 0; i < size; i++) {
                UcVisitNode node = chain.getNodeList().get(i);
                // Keeps the first node and the last four. Example: with six nodes, indices 0, 2,
                // 3, 4 and 5 pass (6 - 2 = 4), index 1 does not, and the result looks like
                // "s0-p0,s2-p2,...". A null sid still writes "-pid".
                if (checkNeedRecord(node, i, size)) {
                    if (i != 0) {
                        recordBuilder.append(",");
                    }
                    if (node.sid != null) {
                        recordBuilder.append(node.sid);
                    }
                    recordBuilder.append("-");
                    recordBuilder.append(node.pid);
                }
            }
        }
        return recordBuilder.toString();
    }

    private boolean checkNeedRecord(UcVisitNode node, int index, int size) {
        return node != null && (index == 0 || size - index <= 4);
    }
}
