package com.oblefen.ssdk;

import com.oblefen.ssdk.constant.TokenierSelectEnum;

/**
 * Finds the sensitive values in a text and masks them.
 */
public interface IDataRecogDesen {
    /** The text with each sensitive value found in it masked; other characters stay. */
    String dataRecognizeDesensitive(String text, TokenierSelectEnum tokenierSelect);
}
