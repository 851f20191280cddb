/*
 * Template base for regex recognizers that add checks around the parent's regex pass. recognize
 * calls checkBeforeRegex first and returns an empty list if it fails. Otherwise it runs the
 * parent's recognize and removes hits that fail checkAfterRegex. It then removes hits that the
 * configured recognize callback rejects, when a callback is set. Subclasses supply only the two
 * checks.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装正则识别算法
 * 封装一些其他条件的判断(比如在正则识别的前面与后面加一些其余条件判断,例如在身份证号码识别的时候,前18位正则识别完成后,后面判断一下日期是否合法)
 * */
public abstract  class WrapRegexRecognizer  extends AbstractRegexRecognizer {

    WrapRegexRecognizer(){}

    /**
     * This is called once per regex hit with the whole field; returning false drops that hit.
     */
    protected abstract boolean checkAfterRegex(MatchedText matchedText ,String filedNameAndValue);

    /**
     * Returning false skips the regex pass and yields a new empty list.
     */
    protected abstract boolean checkBeforeRegex(String filedNameAndValue,RecognizerEngine slm);

    @Override
    public List<MatchedText> recognize(String filedNameAndValue, int firstIndex, RecognizerEngine recognizerEngine) {
        if (!checkBeforeRegex(filedNameAndValue,recognizerEngine)){
            return  new ArrayList<>(0);
        }

        final List<MatchedText> recognizedTextList = super.recognize(filedNameAndValue, firstIndex, recognizerEngine);
        if (ListUtil.isNotEmpty(recognizedTextList)) {
            //正则匹配,此处去除一部分
            for (int i = recognizedTextList.size()-1; i >= 0; i--) {
                MatchedText matchedText = recognizedTextList.get(i);
                if (!checkAfterRegex(matchedText,filedNameAndValue)) {
                    recognizedTextList.remove(i);
                }
            }
        }

        //正则识别后,还有一些其它的回调处理方式
        if(ListUtil.isNotEmpty(recognizedTextList)){
            // The callback sees only hits that survived checkAfterRegex; this needs the config and
            // its recognize param to be non-null.
            if(this.getRecognizedConfig().getRecognizeParam().getRecognizeCallback() != null){
                for (int i = recognizedTextList.size()-1; i >= 0; i--) {
                    MatchedText matchedText = recognizedTextList.get(i);
                    if (!this.getRecognizedConfig().getRecognizeParam().getRecognizeCallback().recognizeCallback(matchedText,filedNameAndValue)) {
                        recognizedTextList.remove(i);
                    }
                }
            }

        }
        return recognizedTextList;
    }

    public WrapRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }



    @Override
    public void setRecognizedConfig(RecognizedConfig recognizedConfig) {
        super.setRecognizedConfig(recognizedConfig);
    }


}
