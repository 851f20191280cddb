/*
 * Masks a string by one of two rules, tried in order. When startIndex and endIndex are both
 * positive, StringUtils.left and right pieces of the value surround a single maskSymbol. Otherwise
 * the left and right retain lengths go to StringUtils.left and right around remainLength '*'
 * symbols from StringUtils.getMultiSymbol. All settings live on the instance, so one masker
 * applies the same rule to every value it is given.
 */
package com.oblefen.ssdk.desen.replace.masker;

import com.oblefen.ssdk.desen.exception.DesensitizeException;
import com.oblefen.ssdk.desen.util.StringUtils;

/**
 * @description 普通脱敏
 */
public class CommonMasker implements Masker {
    /**
     * 起始脱敏下标
     */
    private Integer startIndex;
    /**
     * 结束脱敏下标
     */
    private Integer endIndex;
    /**
     * 脱敏字符
     */
    private String maskSymbol;
    /**
     * 左保留长度
     */
    private Integer totalLeftRetain;
    /**
     * 右保留长度
     */
    private Integer totalRightRetain;

    /**
     * These defaults select the retain rule. endIndex and maskSymbol start null, so the index rule
     * is skipped, and zero retains hide the whole value: for "abcd", remainLength is 4 and nothing
     * is retained.
     */
    public CommonMasker() {
        this.startIndex = 0;
        this.totalLeftRetain = 0;
        this.totalRightRetain = 0;
    }

    @Override
    public String mask(String value) {
        // A null value throws NullPointerException here.
        Integer oldLength = value.length();
        // Zero or negative indexes fall through to the retain rule. maskSymbol is concatenated
        // once, whatever the length of the span it covers, and a null maskSymbol makes concat
        // throw NullPointerException.
        if (startIndex != null && endIndex != null && startIndex > 0 && endIndex > 0) {
            //按起始位置配置掩码
            return StringUtils.left(value, startIndex).
                    concat(maskSymbol).
                    concat(StringUtils.right(value, endIndex));
        }
        Integer remainLength = oldLength;
        if (totalLeftRetain != null && totalRightRetain != null) {
            //按左右保留长度配置掩码
            remainLength = oldLength - totalRightRetain - totalLeftRetain;
            Integer leftRetain = totalLeftRetain;
            Integer rightRetain = totalRightRetain;
            // When the retentions exceed the length, a value of 2 or more characters keeps 1 on
            // the left and masks the rest. These fallbacks apply to this call only; the
            // configured retention is kept for later calls.
            if (remainLength < 0) {
                //处理长度不够的情况，未脱敏前长度至少为2位时左边保留1位,右边不保留
                if (oldLength >= 2) {
                    // For example, length 4 with retains 3 and 3 gives 4 - 3 - 3 = -2, so this
                    // becomes left 1, right 0 and 3 hidden.
                    remainLength = oldLength - 1;
                    rightRetain = 0;
                    leftRetain = 1;
                } else if (oldLength >= 3) {
                    //未脱敏前长度为3位时左边右边各保留1位
                    remainLength = oldLength - 2;
                    rightRetain = 1;
                    leftRetain = 1;
                } else {
                    // Only lengths 0 and 1 reach this branch: nothing is retained, and the whole
                    // value, if any, is hidden.
                    remainLength = oldLength;
                    rightRetain = 0;
                    leftRetain = 0;
                }
            }
            return StringUtils.left(value, leftRetain).
                    concat(StringUtils.getMultiSymbol("*", remainLength)).
                    concat(StringUtils.right(value, rightRetain));
        }

        // This is reached only when a retain was set to null through the Integer setter and the
        // index rule did not apply.
        throw new DesensitizeException("common masker error");
    }

    /**
     * 设置
     *
     * @param endIndex
     */
    public void setEndIndex(Integer endIndex) {
        this.endIndex = endIndex;
    }

    /**
     * 设置
     *
     * @param startIndex
     */
    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * 设置
     *
     * @param totalLeftRetain
     */
    public void setTotalLeftRetain(Integer totalLeftRetain) {
        this.totalLeftRetain = totalLeftRetain;
    }

    /**
     * 设置
     *
     * @param totalRightRetain
     */
    public void setTotalRightRetain(Integer totalRightRetain) {
        this.totalRightRetain = totalRightRetain;
    }

    /**
     * The text setters parse with Integer.valueOf, which throws NumberFormatException for null or
     * non-numeric text and leaves the old value in place.
     */
    public void setEndIndex(String endIndex) {
        this.endIndex = Integer.valueOf(endIndex);
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = Integer.valueOf(startIndex);
    }

    public void setTotalLeftRetain(String totalLeftRetain) {
        this.totalLeftRetain = Integer.valueOf(totalLeftRetain);
    }

    public void setTotalRightRetain(String totalRightRetain) {
        this.totalRightRetain = Integer.valueOf(totalRightRetain);
    }

    /**
     * 获取
     *
     * @return endIndex
     */
    public Integer getEndIndex() {
        return endIndex;
    }

    /**
     * 获取
     *
     * @return maskSymbol
     */
    public String getMaskSymbol() {
        return maskSymbol;
    }

    /**
     * 获取
     *
     * @return startIndex
     */
    public Integer getStartIndex() {
        return startIndex;
    }

    /**
     * 获取
     *
     * @return totalLeftRetain
     */
    public Integer getTotalLeftRetain() {
        return totalLeftRetain;
    }

    /**
     * 获取
     *
     * @return totalRightRetain
     */
    public Integer getTotalRightRetain() {
        return totalRightRetain;
    }

    /**
     * 设置
     *
     * @param maskSymbol
     */
    public void setMaskSymbol(String maskSymbol) {
        this.maskSymbol = maskSymbol;
    }
}
