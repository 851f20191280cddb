/*
 * Keeps QQ-number regex hits only when at least 35% of their characters are distinct and the whole
 * text parses as a long. The regex is skipped when the engine reports the QQ type's field-name
 * matcher in field-name mode.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.SensitiveTypeEnum;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;

import java.util.HashSet;

public class QQRegexRecognizer extends WrapRegexRecognizer {


    public QQRegexRecognizer(){}
    @Override
    protected boolean checkAfterRegex(MatchedText matchedText, String filedNameAndValue) {
        // 不同字符占比过低或非数字时不算匹配
        char[] charArray = matchedText.getText().toCharArray();
        HashSet<Character> characterHashSet = new HashSet<>();
        for (char c:charArray){
            characterHashSet.add(new Character(c));
        }
        // For example, 11111111 has 1 distinct character out of 8, a ratio of 0.125, and is
        // rejected; 12345678 has a ratio of 1.0 and passes. Empty text gives NaN, which is not
        // below 0.35.
        if(characterHashSet.size()*1.0f/matchedText.getText().length()<0.35){
            return false;
        }

        try{
            // parseLong throws for letters or values beyond long range, so those hits return
            // false.
            Long.parseLong(matchedText.getText().toLowerCase());
            return true;
        }catch (Exception e){
            return false;
        }
    }

    public QQRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }

    @Override
    protected boolean checkBeforeRegex(String filedNameAndValue,RecognizerEngine slm) {
        // Matching is skipped whenever isFieldNameMatcherInFieleNameMode is true for the QQ type
        // name.
        return  !slm.isFieldNameMatcherInFieleNameMode(SensitiveTypeEnum.QQ.name());

    }
}
