package com.platform.usercenter.vip.net.entity.mine;

/**
 * Blank filler row at the end of a list, of the given height in pixels.
 */
public class MineEmptyEntity {
    private final int heightItem;

    public MineEmptyEntity(int heightItem) {
        this.heightItem = heightItem;
    }

    public int getHeightItem() {
        return heightItem;
    }
}
