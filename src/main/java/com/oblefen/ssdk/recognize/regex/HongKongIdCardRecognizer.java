/*
 * Hong Kong identity card recognizer built on WrapRegexRecognizer. Its pre-check passes only words
 * of at least 10 characters, and its post-check accepts a hit when RecognizeUtil.isHongKongIdCarsd
 * accepts the hit's text.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.util.RecognizeUtil;

public class HongKongIdCardRecognizer extends WrapRegexRecognizer {

    HongKongIdCardRecognizer() {
        super();
    }

    @Override
    protected boolean checkAfterRegex(MatchedText matchedText, String word) {
        return RecognizeUtil.isHongKongIdCarsd(matchedText.getText());
    }

    @Override
    protected boolean checkBeforeRegex(String word, RecognizerEngine recognizerEngine) {
        return word.length() >=10;
    }

    public HongKongIdCardRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }
}
