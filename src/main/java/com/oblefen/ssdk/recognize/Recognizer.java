package com.oblefen.ssdk.recognize;

import com.oblefen.ssdk.constant.RecognizerDataTypeEnum;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;

import java.util.List;

public interface Recognizer  {

    /**
     * 识别文本中的敏感数据
     * @param word
     * @param position
     * @param engine
     * @return
     */
    List<MatchedText> recognize(String word, int position, RecognizerEngine engine);

    /**
     * 敏感词匹配判断
     *
     * @param word
     * @return
     */
    boolean matched(String word);


    /**
     * 敏感词类型:
     * 目录名 或 数据
     *
     * @see RecognizerDataTypeEnum
     */
    default RecognizerDataTypeEnum getType() {
        // Every recognizer reports DATA unless it overrides this method.
        return RecognizerDataTypeEnum.DATA;
    }
}
