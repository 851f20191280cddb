/*
 * Loads regex.properties at construction and looks up regex rules for a sensitive type. Lookups
 * use keys built from the type, the name "regex" and a pattern name.
 */
package com.oblefen.ssdk.config;

import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.exception.DataRecognizedException;
import com.oblefen.ssdk.recognize.Recognizer;
import com.oblefen.ssdk.desen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName RegexPropertiesConfigLoader
 * @Description 获取regex.properties文件中的正则表达式配置
 */
public class RegexPropertiesConfigLoader extends AbstractPropertiesConfigLoader<Recognizer> {

  // 配置文件名 regex.properties
  private static final String CONFIG_FILE_NAME = "regex.properties";
  // 配置名 regex
  private static final String CONFIG_NAME = "regex";

  public RegexPropertiesConfigLoader() {
    this.init();
  }

  /**
   * Only checks that a "pattern" rule exists and throws if it is missing or empty. When the rule
   * is present it still returns null.
   */
  public Recognizer getConfigObject(RecognizedConfig recognizedConfig) {
    String senLabelCode = recognizedConfig.getSenLabelCode();
    // 正则表达式规则须在配置文件中配置
    String defaultReflexStr = getRegexRule(senLabelCode);
    if (defaultReflexStr == null || defaultReflexStr.length() == 0) {
      throw new DataRecognizedException("reflexStr is null,sensitiveType:" + senLabelCode);
    }
    return null;
  }

  public List<String> getRegexRuleList(String sensitiveType) {
    List<String> list = new ArrayList<>(4);
    // i = 0 reads "pattern" and i = 1..3 read "pattern1" to "pattern3". Missing or empty rules are
    // skipped, so the list holds zero to four rules in key order.
    for (int i = 0; i < 4; i++) {
      String pattern = "pattern";
      if (i != 0) {
        pattern = pattern + Integer.toString(i);
      }
      String key = StringUtils.generateKeyName(sensitiveType, this.getConfigName(), pattern);
      String regexRule = this.getProperties().getProperty(key);
      if (regexRule == null || regexRule.length() <= 0) {
        continue;
      }
      list.add(regexRule);
    }
    return list;
  }

  @Override
  String getPropertiesFileName() {
    return CONFIG_FILE_NAME;
  }

  @Override
  String getConfigName() {
    return CONFIG_NAME;
  }

  /**
   * Reads only the base "pattern" key and returns null when it is absent.
   */
  public String getRegexRule(String sensitiveType) {
    String key = StringUtils.generateKeyName(sensitiveType, this.getConfigName(), "pattern");
    String regexRule = this.getProperties().getProperty(key);
    return regexRule;
  }
}
