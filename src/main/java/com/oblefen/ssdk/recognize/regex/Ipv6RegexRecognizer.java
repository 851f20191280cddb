/*
 * Runs the regex on every field and keeps only hits that IPV6AddressUtil.isIPv6LiteralAddress
 * accepts as an IPv6 literal. Config handling is left to the parent.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.util.IPV6AddressUtil;

public class Ipv6RegexRecognizer extends WrapRegexRecognizer {

    public Ipv6RegexRecognizer(){

    }

    public Ipv6RegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }

    @Override
    protected boolean checkAfterRegex(MatchedText recognizedText,String filedNameAndValue) {
        // Only the hit text is validated; the surrounding field is not consulted.
        return IPV6AddressUtil.isIPv6LiteralAddress(recognizedText.getText());
    }


    @Override
    protected boolean checkBeforeRegex(String filedNameAndValue, RecognizerEngine slm) {
        // No length or engine precondition applies before matching.
        return true;
    }

    @Override
    public void setRecognizedConfig(RecognizedConfig recognizedConfig) {
        super.setRecognizedConfig(recognizedConfig);
    }
}
