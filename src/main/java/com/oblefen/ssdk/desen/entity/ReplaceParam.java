package com.oblefen.ssdk.desen.entity;

/**
 * Parameters of a replace method: how many characters a mask keeps on each side.
 */
public class ReplaceParam {
    private int leftRetain;
    private int rightRetain;

    public int getLeftRetain() {
        return leftRetain;
    }

    public void setLeftRetain(int leftRetain) {
        this.leftRetain = leftRetain;
    }

    public int getRightRetain() {
        return rightRetain;
    }

    public void setRightRetain(int rightRetain) {
        this.rightRetain = rightRetain;
    }
}
