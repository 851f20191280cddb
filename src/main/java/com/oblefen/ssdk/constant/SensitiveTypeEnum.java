package com.oblefen.ssdk.constant;

/**
 * The sensitive data kinds; a config's label code is one of these names.
 */
public enum SensitiveTypeEnum {
    Phone,
    IdCard,
    HongKongIdCard,
    SingaporeIdCard,
    BankCard,
    Email,
    Imei,
    Ipv4,
    Ipv6,
    MacAddress,
    Guid,
    QQ,
    SSOID,
    Gender,
    Name,
    Birthday,
    Address,
    Country,
    Education,
    Degree,
    MarriageHistory,
    Religion,
    CommonNumber;

    /** The type named by a label code, ignoring case; CommonNumber when there is none. */
    public static SensitiveTypeEnum getByName(String name) {
        for (SensitiveTypeEnum type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return CommonNumber;
    }
}
