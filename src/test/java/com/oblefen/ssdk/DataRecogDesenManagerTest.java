/*
 * Checks the text recognizer as the event tracker uses it, with the punctuation tokenizer. Phone
 * and ID numbers must vanish from the text, while the rest of the text, and plain text as a whole,
 * stay unchanged.
 */
package com.oblefen.ssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oblefen.ssdk.constant.TokenierSelectEnum;
import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Text recognition as the event tracker uses it: phone and ID numbers are masked, plain text stays. */
@RunWith(AppTestRunner.class)
public class DataRecogDesenManagerTest {

    @Test
    public void masksPhoneAndIdNumbersAndLeavesPlainText() {
        IDataRecogDesen desen = DataRecogDesenManager.build();
        String text = "tel=13812345678,id=11010519491231002X,page=home";
        String masked = desen.dataRecognizeDesensitive(text, TokenierSelectEnum.PunctuationCharTokenier);
        assertFalse(masked, masked.contains("13812345678"));
        assertFalse(masked, masked.contains("11010519491231002X"));
        // Only the two numbers may change, so the text before and after them must stay in place.
        assertTrue(masked, masked.startsWith("tel=") && masked.endsWith(",page=home"));

        String plain = "page=home,tab=mine";
        // Text with no sensitive token must come back equal to the input.
        assertEquals(plain, desen.dataRecognizeDesensitive(plain, TokenierSelectEnum.PunctuationCharTokenier));
    }
}
