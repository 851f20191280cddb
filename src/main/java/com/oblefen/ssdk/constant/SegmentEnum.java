/*
 * Classifies characters into segment types used when splitting text. Each constant defines three
 * tests: which characters belong to it (valid), which may join pieces inside a segment
 * (isConnectSign) and which end a segment (isEndFlags). Static helpers classify a single
 * character, look a constant up by name, convert name arrays and build a name-to-description map.
 * Several types share the ten-character boundary set in isSegmentEndFlags, either as end flags or
 * as connectors.
 */
package com.oblefen.ssdk.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 分词之后的Segment类型
 * 具体标识每一个分词片段的组成结构
 */
public enum SegmentEnum {
  /**
   * Covers ASCII letters only. isConnectSign delegates to isEndFlags, which is always false, so
   * letters have no connector.
   */
  LETTER {
    @Override
    public String getDesc() {
      return "英文字母";
    }

    @Override
    public boolean valid(char c) {
      return ('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z');
    }

    @Override
    public boolean isConnectSign(char c) {
      return this.isEndFlags(c);
    }

    @Override
    public boolean isEndFlags(char c) {
      return false;
    }
  },

  // 字符串都是纯数字
  NUMBER {
    @Override
    public String getDesc() {
      return "纯数字";
    }

    @Override
    public boolean valid(char c) {
      return '0' <= c && c <= '9';
    }

    @Override
    public boolean isConnectSign(char c) {
      // Any character that is neither an ASCII letter nor Chinese counts as a connector, so '-' in
      // "010-1234" joins the digits; so do spaces and punctuation.
      return (!LETTER.valid(c)) && (!CN.valid(c));
    }

    @Override
    public boolean isEndFlags(char c) {
      return false;
    }
  },

  // 字符串是中文和数字的组合
  CN_NUMBER {
    @Override
    public String getDesc() {
      return "中文和数字组合";
    }

    // Union of CN and NUMBER. Both the connector test and the end test use the shared boundary
    // set.
    @Override
    public boolean valid(char c) {
      return CN.valid(c) || NUMBER.valid(c);
    }

    @Override
    public boolean isConnectSign(char c) {
      return isSegmentEndFlags(c);
    }

    @Override
    public boolean isEndFlags(char c) {
      return isSegmentEndFlags(c);
    }
  },

  // 字符串是英文字母和数字的组合
  ALPHANUMERIC {
    @Override
    public String getDesc() {
      return "英文字母和数字组合";
    }

    @Override
    public boolean valid(char c) {
      return NUMBER.valid(c) || LETTER.valid(c);
    }

    @Override
    public boolean isConnectSign(char c) {
      // Connectors are everything except letters, digits, Chinese and the ten boundary characters.
      // For example, '-' or '_' joins a segment, but ',' or ' ' does not.
      return (!LETTER.valid(c))
          && (!NUMBER.valid(c))
          && (!CN.valid(c))
          && c != ','
          && c != ';'
          && c != '。'
          && c != '；'
          && c != '，'
          && c != '\r'
          && c != '\n'
          && c != ' '
          && c != ':'
          && c != '：';
    }

    @Override
    public boolean isEndFlags(char c) {
      return isSegmentEndFlags(c);
    }
  },

  // ascii字符：特殊字符、数字、字母等
  ASCII {
    @Override
    public String getDesc() {
      return "ASCII字符";
    }

    @Override
    public boolean valid(char c) {
      // Includes control characters and NUL, since the test is only c <= 127. Every character
      // counts as a connector for this type.
      return c <= 127;
    }

    @Override
    public boolean isConnectSign(char c) {
      return true;
    }

    @Override
    public boolean isEndFlags(char c) {
      return false;
    }
  },

  // ASCII字符中除了数字和字母，都是连接符
  CONNECTOR {
    @Override
    public String getDesc() {
      return "连接符";
    }

    @Override
    public boolean valid(char c) {
      // ASCII minus digits and letters, so punctuation, space, '\r' and '\n' all qualify.
      return ASCII.valid(c) && (!NUMBER.valid(c)) && (!LETTER.valid(c));
    }

    @Override
    public boolean isConnectSign(char c) {
      return true;
    }

    @Override
    public boolean isEndFlags(char c) {
      return false;
    }
  },

  // 是纯中文
  CN {
    @Override
    public String getDesc() {
      return "中文";
    }

    @Override
    public boolean valid(char c) {
      // Spans U+4E00 to U+9FA5, so Chinese punctuation such as '，' and '。' is not CN.
      return '\u4e00' <= c && c <= '\u9fa5';
    }

    @Override
    public boolean isConnectSign(char c) {
      // For CN, the ten boundary characters join segments rather than end them, since isEndFlags
      // is false here.
      return c == ','
          || c == ';'
          || c == '。'
          || c == '；'
          || c == '，'
          || c == '\r'
          || c == '\n'
          || c == ' '
          || c == ':'
          || c == '：';
    }

    @Override
    public boolean isEndFlags(char c) {
      return false;
    }
  },

  /**
   * Accepts letters, digits and Chinese. Like CN, it treats the boundary set as connectors rather
   * than end flags.
   */
  CN_ALPHANUMERIC {
    @Override
    public String getDesc() {
      return "中文,数字和字母组合";
    }

    @Override
    public boolean valid(char c) {
      return LETTER.valid(c) || NUMBER.valid(c) || CN.valid(c);
    }

    @Override
    public boolean isConnectSign(char c) {
      return c == ','
          || c == ';'
          || c == '。'
          || c == '；'
          || c == '，'
          || c == '\r'
          || c == '\n'
          || c == ' '
          || c == ':'
          || c == '：';
    }

    @Override
    public boolean isEndFlags(char c) {
      return false;
    }
  },

  /**
   * Matches, joins and ends on nothing.
   */
  IGNORE {
    @Override
    public String getDesc() {
      return "忽略";
    }

    @Override
    public boolean valid(char c) {
      return false;
    }

    @Override
    public boolean isConnectSign(char c) {
      return false;
    }

    @Override
    public boolean isEndFlags(char c) {
      return false;
    }
  };

  /** 描述 */
  public abstract String getDesc();

  /** 校验字符的有效性：结合本enum的特征来校验 */
  public abstract boolean valid(char c);

  /** 校验字符是否连接符 */
  public abstract boolean isConnectSign(char c);

  /** 判断是否是分词边界标志 */
  public abstract boolean isEndFlags(char c);

  /** 判断类型是否为字母、数字或字母和数字的组合 */
  public static boolean isAlphanumeric(SegmentEnum type) {
    // Only LETTER, NUMBER and ALPHANUMERIC return true; a null type throws.
    return type.equals(SegmentEnum.LETTER)
        || type.equals(SegmentEnum.NUMBER)
        || type.equals(SegmentEnum.ALPHANUMERIC);
  }

  /** 根据字符获取所属的SegmentEnum */
  public static SegmentEnum getEnumByChar(char c) {
    // Returns null for any character outside ASCII and the CN range, for example '，' (U+FF0C) or
    // 'é'.
    if (LETTER.valid(c)) {
      return LETTER;
    }
    if (NUMBER.valid(c)) {
      return NUMBER;
    }
    if (CN.valid(c)) {
      return CN;
    }
    if (CONNECTOR.valid(c)) {
      return CONNECTOR;
    }
    return null;
  }

  /** 通过枚举名获取某枚举类 */
  public static SegmentEnum getEnumByName(String name) {
    SegmentEnum[] ses = SegmentEnum.values();
    for (SegmentEnum e : ses) {
      // The match is case-sensitive against the constant name. An unknown name gives null and a
      // null name throws.
      if (name.equals(e.name())) {
        return e;
      }
    }
    return null;
  }

  /** 获取映射关系：key是枚举名，value是枚举功能 */
  public static Map<String, String> getMap() {
    Map<String, String> map = new HashMap<>();
    for (SegmentEnum segmentEnum : SegmentEnum.values()) {
      // Leaves out CONNECTOR, IGNORE and ASCII, leaving six of the nine constants. HashMap
      // iteration order is unspecified.
      if (!segmentEnum.name().equals(CONNECTOR.name())
          && !segmentEnum.name().equals(IGNORE.name())
          && !segmentEnum.name().equals(ASCII.name())) {
        map.put(segmentEnum.name(), segmentEnum.getDesc());
      }
    }
    return map;
  }

  /** 将枚举名数组转换为枚举数组 */
  public static SegmentEnum[] names2Enums(String[] names) {
    // The result has the same length as the input, and any unknown name leaves a null element at
    // its index.
    SegmentEnum[] result = new SegmentEnum[names.length];
    for (int i = 0; i < names.length; i++) {
      result[i] = getEnumByName(names[i]);
    }
    return result;
  }

  /**
   * 判断字符c是否是一个分词的终止标志 实际含义：用于判断当前分词的结束
   */
  private static boolean isSegmentEndFlags(char c) {
    // Ten characters: ASCII comma, semicolon, colon, space, CR and LF, plus the full-width '，',
    // '；', '：' and the ideographic full stop '。'.
    return c == ','
        || c == ';'
        || c == '。'
        || c == '；'
        || c == '，'
        || c == '\r'
        || c == '\n'
        || c == ' '
        || c == ':'
        || c == '：';
  }
}
