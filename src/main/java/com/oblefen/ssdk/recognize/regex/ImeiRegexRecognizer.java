/*
 * Checks IMEI regex hits. The hit text is first cleaned by stripping "CUST", ".0", apostrophes and
 * "#". Hits that contain fifteen zeros in a row are rejected. A hit is also rejected when the
 * field's NUMBER-segment string is longer than the cleaned text. The rest are decided by
 * RecognizeUtil.isIMEI. Empty fields skip matching.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.util.RecognizeUtil;
import com.oblefen.ssdk.util.ReflexParseUtil;
import com.oblefen.ssdk.desen.util.StringUtils;

public class ImeiRegexRecognizer extends WrapRegexRecognizer {


    ImeiRegexRecognizer() {

    }

    @Override
    protected boolean checkAfterRegex(MatchedText matchedText, String filedNameAndValue) {
        String text=matchedText.getText().replace("CUST","").replace(".0","").replace("\'","").replace("#","");

        //误识别导致imei验证字符串包含此字符
        if (matchedText.getText().contains("000000000000000")) {
            return false;
        }
        // A field whose number characters outnumber the cleaned hit's characters makes the hit
        // fail.
        if(ReflexParseUtil.getValidStr(filedNameAndValue, SegmentEnum.NUMBER).length()>text.length()){
            return false;
        }
        return RecognizeUtil.isIMEI(text);
    }

    public ImeiRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }

    @Override
    protected boolean checkBeforeRegex(String filedNameAndValue, RecognizerEngine slm) {
        return !StringUtils.isEmpty(filedNameAndValue);
    }
}
