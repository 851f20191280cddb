/*
 * Keeps only regex hits that look like a valid 18-character ID number. Fields shorter than 18
 * characters are never matched. Each hit must pass RecognizeUtil.IDCheck and must not be directly
 * followed by a digit in the field. Its characters at indexes 6 through 13 must also form a
 * birthday that ReflexParseUtil.isVaildBirthday accepts. WrapRegexRecognizer.recognize drops every
 * hit this rejects.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.util.RecognizeUtil;
import com.oblefen.ssdk.util.ReflexParseUtil;

public class IdCardRegexRecognizer extends WrapRegexRecognizer {


    IdCardRegexRecognizer() {}

    @Override
    protected boolean checkAfterRegex(MatchedText matchedText, String filedNameAndValue) {
        if (RecognizeUtil.IDCheck(matchedText.getText())) {
            // A hit that is followed straight away by a digit is treated as a cut from a longer
            // digit run and rejected.
            if(filedNameAndValue.length() - matchedText.getEnd() >= 1){
                String substring = filedNameAndValue.substring(matchedText.getEnd(), filedNameAndValue.length());
                if(substring != null){
                    char[] chars = substring.toCharArray();
                    if(chars.length >= 1 && SegmentEnum.NUMBER.valid(chars[0])){
                        return false;
                    }
                }
            }


            // substring(6, 14) takes eight characters, so an 18-digit hit whose indexes 6 to 13
            // read 19900307 is checked as that date.
            return ReflexParseUtil.isVaildBirthday(
                    matchedText.getText().substring(6, 14));
        } else {
            return false;
        }
    }

    public IdCardRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }

    @Override
    protected boolean checkBeforeRegex(String filedNameAndValue, RecognizerEngine slm) {
        // Fields under 18 characters skip the regex pass entirely.
        return !((filedNameAndValue.length()<18));
    }
}
