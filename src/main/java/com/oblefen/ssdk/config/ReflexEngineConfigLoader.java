/*
 * Reads the engine properties file named at construction and groups its entries into one
 * RecognizedConfig per sensitive type. The type is the second dot-separated segment of each key,
 * and the third segment names the property to set. recognizeParam keys carry a fourth segment that
 * names the sub-parameter. Regex rules come from an owned RegexPropertiesConfigLoader, and the
 * engine file's stream is closed once loading finishes or fails.
 */
package com.oblefen.ssdk.config;

import com.oblefen.ssdk.entity.RecognizeParam;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.exception.DataRecognizedException;
import com.oblefen.ssdk.util.ObjFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

/**
 * @ClassName ReflexEngineConfigLoader
 * @Description 解析engine配置文件
 */
public class ReflexEngineConfigLoader extends AbstractPropertiesConfigLoader {
  public static Logger log = Logger.getLogger(ReflexEngineConfigLoader.class.toString());

  // 配置名称: engine
  private static final String CONFIG_NAME = "engine";

  // 配置文件名
  private String configFileName;

  /**
   * Loading happens at construction, so getProperties is usable right away.
   */
  public ReflexEngineConfigLoader(String configFileName) {
    this.configFileName = configFileName;
    this.init();
  }

  /**
   * Field initialisers run before the constructor body, so regex.properties is loaded before the
   * engine file.
   */
  RegexPropertiesConfigLoader regexRecognizerConfigLoader = new RegexPropertiesConfigLoader();

  @Override
  String getConfigName() {
    return CONFIG_NAME;
  }

  @Override
  String getPropertiesFileName() {
    return this.configFileName;
  }

  /**
   * 为RecognizedConfig属性赋值
   *
   * @param: recognizedConfig
   * @param: configValue
   * @param: configKeys
   * @return: void
   */
  private void setPropertyToConfig(
      RecognizedConfig recognizedConfig, String configValue, String[] configKeys) {
    // For a key "a.T.recognizeParam.p", index 2 is "recognizeParam" and index 3 is "p". A key with
    // too few segments throws here, and the caller's catch reports that key.
    String property = configKeys[2]; // value对应的RecognizedConfig的属性
    switch (property) {
      // replaceParam values are read but deliberately dropped.
      case "replaceParam": // 脱敏方法参数 replaceParam，不处理
        break;
      case "recognizeParam":
        String subProperty = configKeys[3];
        RecognizeParam recognizeParam = recognizedConfig.getRecognizeParam();
        if (recognizeParam == null) {
          recognizeParam = new RecognizeParam();
          recognizedConfig.setRecognizeParam(recognizeParam);
        }
        // When invokeSetMethod returns false, the value is kept by name in the extended parameter
        // map instead of being lost.
        boolean set = ObjFactory.invokeSetMethod(recognizeParam, subProperty, configValue);
        if (!set) {
          recognizeParam.getExtendedParamMap().put(subProperty, configValue);
        }
        break;
      default:
        // The return value is ignored, so a property that matches no setter is silently skipped.
        ObjFactory.invokeSetMethod(recognizedConfig, property, configValue);
    }
  }

  public Map<String, RecognizedConfig> loadRecognizedFromProperties() {
    Map<String, RecognizedConfig> result = new HashMap<>(); // sensitiveType->Config
    Properties properties = this.getProperties();
    Set<String> names = properties.stringPropertyNames();
    for (String key : names) {
      try {
        String[] keyArr = key.split("\\.");
        String sensitiveType = keyArr[1];
        // The first key seen for a type creates its config. Later keys for that type update the
        // same instance.
        if (!result.containsKey(sensitiveType)) {
          result.put(sensitiveType, new RecognizedConfig(sensitiveType));
        }
        RecognizedConfig item = result.get(sensitiveType);
        // 配置文件设置正则表达式识别规则
        String reflexStr = regexRecognizerConfigLoader.getRegexRule(item.getSenLabelCode());
        if (reflexStr != null && reflexStr.length() > 0) {
          item.getRecognizeParam().setRegexExpression(reflexStr);
        }
        String value = properties.getProperty(key);
        this.setPropertyToConfig(item, value, keyArr);
      } catch (Exception e) {
        this.close();
        throw new DataRecognizedException(
            "config file: "
                + ReflexEngineConfigLoader.this.configFileName
                + "resolve error, error property: "
                + key);
      }
    }
    this.close();
    return result;
  }
}
