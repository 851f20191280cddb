/*
 * Bank card recognizer built on WrapRegexRecognizer. Words shorter than 13 characters yield an
 * empty list. Hits from the parent's recognize are kept only if they pass a Luhn check and are no
 * longer than the word's NUMBER characters, and the survivors are then filtered by the config's
 * recognize callback when one is set.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.util.ListUtil;
import com.oblefen.ssdk.util.RecognizeUtil;
import com.oblefen.ssdk.util.ReflexParseUtil;
import com.oblefen.ssdk.desen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BankCardRegexRecognizer extends WrapRegexRecognizer {

    public BankCardRegexRecognizer() {
        super();
    }

    @Override
    protected boolean checkAfterRegex(MatchedText matchedText, String word) {
        // wordFilter holds the characters of the word that ReflexParseUtil treats as NUMBER. A
        // match longer than that count is dropped before the Luhn check runs.
        String wordFilter = ReflexParseUtil.getValidStr(word, SegmentEnum.NUMBER);
        if (matchedText.getText().length() > wordFilter.length()) {
            return false;
        }else if(RecognizeUtil.BankCardLuhnCheck(matchedText.getText())){
            return true;
        }
        return false;
    }

    @Override
    protected boolean checkBeforeRegex(String word, RecognizerEngine recognizerEngine) {
        // Thirteen characters is the minimum word length for recognition to run at all.
        return word.length() >=13;
    }

    @Override
    public List<MatchedText> recognize(String word, int position, RecognizerEngine recognizerEngine) {
        if (checkBeforeRegex(word, recognizerEngine)) {
            List<MatchedText> recognizedArray = super.recognize(word, position, recognizerEngine);
            if(ListUtil.isNotEmpty(recognizedArray)){
                recognizedArray.removeIf(
                        matchedText ->
                                !checkAfterRegex(matchedText,word)
                );
            }
            else{
                // When the parent finds nothing and the word has no NUMBER characters, a fresh
                // empty list is returned. Otherwise the parent's result falls through unchanged.
                String onlyNum = ReflexParseUtil.getValidStr(word, SegmentEnum.NUMBER);
                if(StringUtils.isEmpty(onlyNum)){
                    return new ArrayList<MatchedText>(0);
                }
            }
            if(ListUtil.isNotEmpty(recognizedArray) && getRecognizedConfig().getRecognizeParam().getRecognizeCallback()!=null){
                // The callback can veto each hit. It receives the match and the full word and
                // keeps the hit only when it returns true.
                recognizedArray.removeIf(
                        matchedText ->
                                !getRecognizedConfig().getRecognizeParam().getRecognizeCallback().recognizeCallback(matchedText,word)
                );
            }
            return recognizedArray;
        }
        return new ArrayList<MatchedText>(0);
    }



    public BankCardRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }
}
