package com.platform.usercenter.vip.net.entity.mine;

/**
 * One row of the services control list: the shown name, the service type and the key of its
 * switch, and which background the row takes in its group (1 first, 2 last, 3 only row, 0 others).
 */
public class MineServicesControlEntity {
    private String name;
    private String type;
    private String serviceId;
    private int uiBgType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public int getUiBgType() {
        return uiBgType;
    }

    public void setUiBgType(int uiBgType) {
        this.uiBgType = uiBgType;
    }
}
