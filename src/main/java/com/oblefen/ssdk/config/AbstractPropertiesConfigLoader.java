/*
 * Loads a properties file from the "conf" location and builds configuration objects from it. Each
 * declared field of a target class is filled from a key made of a label code, the subclass's
 * config name and the field name. Subclasses supply the file name and config name. init must run
 * before getProperties or either getConfigObject, and close releases the stream that init opened.
 */
package com.oblefen.ssdk.config;

import com.oblefen.ssdk.exception.DataRecognizedException;
import com.oblefen.ssdk.desen.util.StringUtils;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * @ClassName AbstractPropertiesConfigLoader
 * @Description 加载识别条件配置文件：以key=value的形式，将涉敏实体识别条件进行配置
 */
public abstract class AbstractPropertiesConfigLoader<E> implements ConfigLoader {
  /**
   * Null until init runs; isInit treats any non-null value as initialised.
   */
  private Properties prop;
  /**
   * Kept open after loading so that close can release it later.
   */
  private InputStream in;

  // 返回配置文件名
  abstract String getPropertiesFileName();

  // 配置名称
  abstract String getConfigName();

  @Override
  public void close() {
    // Before init there is no stream, so close does nothing.
    if (this.isInit()) {
      try {
        this.in.close();
      } catch (IOException e) {
        throw new DataRecognizedException("config loader close error");
      }
    }
  }

  @Override
  public void init() {
    try {
      this.prop = new Properties();
      this.in = TextLoader.getFilePath("conf", this.getPropertiesFileName());
      // Reading through a UTF-8 reader keeps non-ASCII values such as Chinese text intact;
      // Properties.load on a raw stream would decode it as ISO-8859-1.
      InputStreamReader ir = new InputStreamReader(this.in, StandardCharsets.UTF_8);
      this.prop.load(ir);
    } catch (IOException e) {
      e.printStackTrace();
      throw new DataRecognizedException("load desensitize masker config error");
    }
  }

  @Override
  public boolean isInit() {
    return this.prop != null;
  }

  /**
   * 根据泛型类型，初始化某个配置对象
   *
   * @param: senLabelCode
   * @return: E
   */
  @SuppressWarnings("unchecked")
  public E getConfigObject(String senLabelCode) {
    try {
      // The target class is the subclass's generic type argument, so RegexPropertiesConfigLoader
      // yields Recognizer. A subclass that extends this class raw has no ParameterizedType here,
      // so the cast fails, the catch below swallows it and the method returns null.
      Class<?> clazz =
          (Class<?>) ((ParameterizedType) this.getClass().getGenericSuperclass())
              .getActualTypeArguments()[0];
      E result = (E) clazz.newInstance();
      Field[] fields = clazz.getDeclaredFields();
      for (Field field : fields) {
        String fieldName = field.getName();
        String key = StringUtils.generateKeyName(senLabelCode, this.getConfigName(), fieldName);
        String value = this.getProperties().getProperty(key);
        PropertyDescriptor pd = new PropertyDescriptor(fieldName, clazz);
        Method wm = pd.getWriteMethod();
        if (wm != null) {
          // The setter is called with the raw String, or with null when the key is absent. Any
          // setter whose parameter is not a String fails, and the whole method then returns null.
          wm.invoke(result, value);
        }
      }
      return result;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  public E getConfigObject(String senLabelCode, E srcObj) {
    try {
      // srcObj only supplies the class; none of its field values reach the result.
      Class<?> clazz = srcObj.getClass();
      E result = (E) clazz.newInstance();
      Field[] fields = clazz.getDeclaredFields();
      for (Field field : fields) {
        String fieldName = field.getName();
        String key = StringUtils.generateKeyName(senLabelCode, this.getConfigName(), fieldName);
        // get returns null when the key is missing, and that null is passed to the setter.
        Object value = this.getProperties().get(key);
        // For example, the field "regexExpression" gives the setter name "setRegexExpression".
        String setterName =
            new StringBuffer()
                .append("set")
                .append(fieldName.substring(0, 1).toUpperCase())
                .append(fieldName.substring(1))
                .toString();
        // Each declared field needs a public setter that takes exactly the field's type. If any
        // field lacks one, the whole call ends in DataRecognizedException.
        Method method = clazz.getMethod(setterName, field.getType());
        method.invoke(result, value);
      }
      return result;
    } catch (Exception e) {
      throw new DataRecognizedException("load common masker error");
    }
  }

  /**
   * Returns null until init has run.
   */
  public Properties getProperties() {
    return prop;
  }
}
