/*
 * Holds the source trail sent with credit requests. The field initializer walks the current visit
 * chain at construction and keeps the first node and the last four as comma-separated sid-pid
 * pairs.
 */
package com.platform.usercenter.credits.data.base;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.tech_support.visit.UcVisitAgent;
import com.platform.usercenter.tech_support.visit.entity.UcVisitChain;
import com.platform.usercenter.tech_support.visit.entity.UcVisitNode;

@Keep
public class CreditBizHeader {

    /**
     * Computed when the object is created, so it reflects the chain at that moment;
     * BaseCreditRequest then overwrites it with its own getSource result.
     */
    public String source = getSource();

    public String getSource() {
        StringBuilder recordBuilder = new StringBuilder();
        UcVisitChain chain = UcVisitAgent.getInstance().getChain(null);
        if (chain != null && chain.getNodeList() != null && chain.getNodeList().size() > 0) {
            int size = chain.getNodeList().size();
            for (int i = 0; i < size; i++) {
                UcVisitNode node = chain.getNodeList().get(i);
                if (checkNeedRecord(node, i, size)) {
                    // The separator depends on the index, not on whether anything has been written
                    // yet, so it comes before every recorded node after index 0.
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
