/*
 * Matches Singapore ID card numbers. Fields shorter than 9 characters are skipped, and each regex
 * hit must pass RecognizeUtil.IDCardValidateSingapore.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.util.RecognizeUtil;

public class SingaporeIdCardRecognizer extends WrapRegexRecognizer {

    public static final String IPV4_SEPARATOR = "\\.";


    public SingaporeIdCardRecognizer(){

    }

    public SingaporeIdCardRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }

    @Override
    protected boolean checkAfterRegex(MatchedText recognizedText,String filedNameAndValue) {
        // Validation looks only at the hit text, not at the field around it.
        return  RecognizeUtil.IDCardValidateSingapore(recognizedText.getText());
    }


    @Override
    protected boolean checkBeforeRegex(String filedNameAndValue, RecognizerEngine slm) {
        // Nine characters is the shortest field allowed to reach the regex.
        return filedNameAndValue.length() >= 9;
    }
}
