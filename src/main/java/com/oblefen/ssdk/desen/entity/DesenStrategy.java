/*
 * Pairs a desen type with the single replace method chosen for it, either set field by field or
 * taken from a DesenConfig.
 */
package com.oblefen.ssdk.desen.entity;

public class DesenStrategy {
    private String desenType;
    private String replaceMethod;

    public DesenStrategy(){

    }

    public DesenStrategy(DesenConfig desenConfig){
        this.desenType = desenConfig.getDesenType();
        // Only the first configured replace method is kept. The config's method list must be
        // non-null and non-empty, or this line throws.
        this.setReplaceMethod(desenConfig.getReplaceMethods().get(0));
    }

    /**
     * 获取
     * @return desenType
     */
    public String getDesenType() {
        return desenType;
    }

    /**
     * 获取
     * @return replaceMethod
     */
    public String getReplaceMethod() {
        return replaceMethod;
    }

    /**
     * 设置
     * @param desenType
     */
    public void setDesenType(String desenType) {
        this.desenType = desenType;
    }

    /**
     * 设置
     * @param replaceMethod
     */
    public void setReplaceMethod(String replaceMethod) {
        this.replaceMethod = replaceMethod;
    }
}
