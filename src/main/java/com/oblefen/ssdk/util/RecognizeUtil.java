package com.oblefen.ssdk.util;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.entity.DataConstraintsRelation;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizeParam;
import com.oblefen.ssdk.entity.RecognizedConfig;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Check digits of the recognized number kinds, and the filters applied to matches.
 */
public final class RecognizeUtil {
    /** Data types a config may require: any text, digits only, letters only, letters and digits. */
    public static final int DATA_TYPE_ANY = 0;
    public static final int DATA_TYPE_NUMBER = 1;
    public static final int DATA_TYPE_LETTER = 2;
    public static final int DATA_TYPE_ALPHANUMERIC = 3;

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private RecognizeUtil() {
    }

    private static boolean isDigits(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!SegmentEnum.NUMBER.valid(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Luhn check over a string of digits. */
    private static boolean luhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /** A bank card number: 13 to 19 digits passing the Luhn check. */
    public static boolean BankCardLuhnCheck(String cardNo) {
        return isDigits(cardNo) && cardNo.length() >= 13 && cardNo.length() <= 19 && luhn(cardNo);
    }

    /** An IMEI: 15 digits passing the Luhn check. */
    public static boolean isIMEI(String imei) {
        return isDigits(imei) && imei.length() == 15 && luhn(imei);
    }

    /** A mainland resident ID number: 17 digits and the ISO 7064 MOD 11-2 check character. */
    public static boolean IDCheck(String idCard) {
        if (idCard == null || idCard.length() != 18 || !isDigits(idCard.substring(0, 17))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    /**
     * A Hong Kong identity card number: one or two letters, six digits and a check digit (0-9 or
     * A), the check digit optionally in brackets, e.g. "A123456(3)".
     */
    public static boolean isHongKongIdCarsd(String idCard) {
        if (idCard == null) {
            return false;
        }
        String text = idCard.toUpperCase().replace("(", "").replace(")", "");
        if (!text.matches("[A-Z]{1,2}[0-9]{6}[0-9A]")) {
            return false;
        }
        if (text.length() == 8) {
            text = " " + text;
        }
        int sum = 0;
        for (int i = 0; i < 8; i++) {
            char c = text.charAt(i);
            int value;
            if (c == ' ') {
                value = 36;
            } else if (Character.isLetter(c)) {
                value = c - 'A' + 10;
            } else {
                value = c - '0';
            }
            sum += value * (9 - i);
        }
        int check = (11 - sum % 11) % 11;
        char expected = check == 10 ? 'A' : (char) ('0' + check);
        return text.charAt(8) == expected;
    }

    /**
     * A Singapore NRIC/FIN: S, T, F, G or M, seven digits and the check letter of that series.
     */
    public static boolean IDCardValidateSingapore(String idCard) {
        if (idCard == null) {
            return false;
        }
        String text = idCard.toUpperCase();
        if (!text.matches("[STFGM][0-9]{7}[A-Z]")) {
            return false;
        }
        int[] weights = {2, 7, 6, 5, 4, 3, 2};
        int sum = 0;
        for (int i = 0; i < 7; i++) {
            sum += (text.charAt(i + 1) - '0') * weights[i];
        }
        char prefix = text.charAt(0);
        if (prefix == 'T' || prefix == 'G') {
            sum += 4;
        } else if (prefix == 'M') {
            sum += 3;
        }
        String letters;
        if (prefix == 'S' || prefix == 'T') {
            letters = "JZIHGFEDCBA";
        } else if (prefix == 'F' || prefix == 'G') {
            letters = "XWUTRQPNMLK";
        } else {
            letters = "KLJNPQRTUWX";
        }
        int index = sum % 11;
        if (prefix == 'M') {
            index = 10 - index;
        }
        return text.charAt(8) == letters.charAt(index);
    }

    /**
     * True when the match keeps the data type (see DATA_TYPE_*) and the length bounds of its
     * config.
     */
    public static boolean checkDataType(MatchedText matchedText, int dataType, DataConstraintsRelation relation) {
        String text = matchedText.getText();
        if (text == null) {
            return false;
        }
        if (relation != null) {
            if (relation.getMinLength() > 0 && text.length() < relation.getMinLength()) {
                return false;
            }
            if (relation.getMaxLength() > 0 && text.length() > relation.getMaxLength()) {
                return false;
            }
        }
        switch (dataType) {
            case DATA_TYPE_NUMBER:
                return isDigits(text);
            case DATA_TYPE_LETTER:
                return ReflexParseUtil.getValidStr(text, SegmentEnum.LETTER).length() == text.length();
            case DATA_TYPE_ALPHANUMERIC:
                return ReflexParseUtil.getValidStr(text, SegmentEnum.ALPHANUMERIC).length() == text.length();
            default:
                return true;
        }
    }

    /**
     * Drops the matches whose text the config lists as never sensitive: its value filter set, and
     * its direct filter set when direct filtering is on.
     */
    public static void fieldValueFiler(List<MatchedText> matchedTexts, RecognizedConfig recognizedConfig) {
        RecognizeParam param = recognizedConfig.getRecognizeParam();
        if (param == null) {
            return;
        }
        HashSet<String> valueFilter = param.getFieldValueDirectorFilterSet();
        HashSet<String> directFilter = param.isDirectorFilter() ? param.getDirecFilterDataSet() : null;
        if ((valueFilter == null || valueFilter.isEmpty()) && (directFilter == null || directFilter.isEmpty())) {
            return;
        }
        Iterator<MatchedText> it = matchedTexts.iterator();
        while (it.hasNext()) {
            String text = it.next().getText();
            if ((valueFilter != null && valueFilter.contains(text))
                    || (directFilter != null && directFilter.contains(text))) {
                it.remove();
            }
        }
    }
}
