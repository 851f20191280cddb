/*
 * Email recognizer built on WrapRegexRecognizer. It supplies two hooks: a pre-check that rejects
 * null, empty or "@noemail" words, and a post-check that accepts a hit only if it contains "@" and
 * ".", is not on "@corp.example", and ends in ".com" or ".com.cn" after any truncation.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;

public class EmailRegexRecognizer extends WrapRegexRecognizer {

    EmailRegexRecognizer() {
        super();
    }

    @Override
    protected boolean checkAfterRegex(MatchedText matchedText, String word) {
        if (matchedText.getText().toLowerCase().trim().contains("@corp.example")) {
            return false;
        } else if (!matchedText.getText().toLowerCase().contains("@")) {
            return false;
        } else if (!matchedText.getText().toLowerCase().contains(".")) {
            return false;
        } else {
            int point = matchedText.getText()
                    .toLowerCase().lastIndexOf(
                            ".");
            if(point ==-1){
                return false;
            }
            if (matchedText.getText().substring(point + 1)
                    .length() > 4) {
                matchedText.setText(matchedText
                        .getText().substring(0, point
                                + 4));
                matchedText.setEnd(
                        matchedText.getStart()
                                + point + 4);
                matchedText.setLength(
                        matchedText.getText()
                                .length());
            }
            String cncom = "." + "com" + "."
                    + "cn";
            String com = "." + "com";

            // The suffix test runs on the possibly truncated text, so other top-level domains are
            // rejected.
            if (matchedText.getText()
                    .toLowerCase().trim()
                    .endsWith(cncom)
                    || matchedText.getText()
                    .toLowerCase().trim()
                    .endsWith(com)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected boolean checkBeforeRegex(String word, RecognizerEngine recognizerEngine) {
        if(word ==null || word.length()<=0){
            return false;
        }
        if(word.contains("@noemail")){
            return false;
        }
        return true;
    }

    public EmailRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }
}
