/*
 * Keeps SSOID regex hits only when their distinct-character ratio is at least 0.35 and the text
 * parses as a long. The regex pass is skipped when the engine's field-name mode check is true for
 * the SSOID type.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.SensitiveTypeEnum;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;

import java.util.HashSet;

public class SSOIDRegexRecognizer extends WrapRegexRecognizer {


    public SSOIDRegexRecognizer(){}
    @Override
    protected boolean checkAfterRegex(MatchedText matchedText, String filedNameAndValue) {
        // 不同字符占比过低或非数字时不算匹配
        char[] charArray = matchedText.getText().toCharArray();
        HashSet<Character> characterHashSet = new HashSet<>();
        for (char c:charArray){
            characterHashSet.add(new Character(c));
        }
        // A hit of 10 characters needs at least 4 distinct characters, since 3 out of 10 is 0.3
        // and falls below the threshold.
        if(characterHashSet.size()*1.0f/matchedText.getText().length()<0.35){
            return false;
        }

        try{
            // Non-digit text or a number beyond long range throws, and the catch turns that into a
            // rejection.
            Long.parseLong(matchedText.getText().toLowerCase());
            return true;
        }catch (Exception e){
            return false;
        }
    }

    public SSOIDRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }

    @Override
    protected boolean checkBeforeRegex(String filedNameAndValue,RecognizerEngine slm) {
        // The check is the same as the QQ recognizer's but uses the SSOID type name.
        return  !slm.isFieldNameMatcherInFieleNameMode(SensitiveTypeEnum.SSOID.name());

    }
}
