/*
 * Marks whether recognition targets a column's name, value or description. Each constant carries a
 * numeric code (1, 3 or 5) and a label; parseFromValue maps a code back to its constant, and
 * toString prints the code.
 */
package com.oblefen.ssdk.constant;

import java.util.Arrays;

/**
 * 表示是对字段名识别还是字段值识别，还是字段description识别
 *
 */
public enum EntityTypeBakEnum {
  // 字段名
  COLUMN_NAME(1, "字段名"),
  // 字段值
  COLUMN_VALUE(3, "字段值"),
  // 字段描述
  COLUMN_DESCRIPTION(5, "字段描述");

  private Integer value;
  private String name;

  EntityTypeBakEnum(Integer value, String name) {
    this.value = value;
    this.name = name;

  }

  /**
   * Returns null for an unknown code such as 2, and also for a null argument, because
   * Integer.equals(null) is false.
   */
  public static EntityTypeBakEnum parseFromValue(Integer targetValue) {
    return Arrays.stream(EntityTypeBakEnum.values())
        .filter(etbe -> etbe.getValue().equals(targetValue))
        .findFirst()
        .orElse(null);
  }

  public String getName() {
    return name;
  }

  public Integer getValue() {
    return value;
  }

  /**
   * Prints the code rather than the constant name, for example "3" for COLUMN_VALUE.
   */
  @Override
  public String toString() {
    return String.valueOf(this.getValue());
  }
}
