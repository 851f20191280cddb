package com.oblefen.ssdk.constant;

/**
 * Which tokenizer splits the text before recognition.
 */
public enum TokenierSelectEnum {
    PunctuationCharTokenier,
    SegmentString
}
