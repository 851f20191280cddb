/*
 * Recognizes values by searching for literal words rather than running a regex.
 * setRecognizedConfig splits the configured expression on "|" into a word set, but only for
 * ENUM_TYPE configs loaded from the config file. recognize finds each non-overlapping occurrence
 * of each word in the trimmed field and reports the text from the field's start to the end of that
 * word. In field-name-data mode it reports the whole field once instead. With no word set,
 * recognize returns an empty list, and matched always answers false.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.DataReconizedWay;
import com.oblefen.ssdk.constant.FieldValueRecognizedTypeEnum;
import com.oblefen.ssdk.constant.LabelConfigModeEnum;
import com.oblefen.ssdk.constant.MatcherWordAlgEnum;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.exception.DataRecognizedException;
import com.oblefen.ssdk.recognize.Recognizer;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 空格算法识别引擎
 */
public class WorkSpacesRegexRecognizer implements Recognizer {

    /**
     * This stays null until an ENUM_TYPE config from the config file is applied, and while it is
     * null recognize finds nothing.
     */
    private HashSet<String> enumHashSet = null;

    private RecognizedConfig recognizedConfig = null;

    /**
     * setRecognizedConfig overwrites this with the config's matcher-word algorithm type.
     */
    private MatcherWordAlgEnum matcherWordAlgEnum = MatcherWordAlgEnum.SUFIX_MATCH;

    @Override
    public List<MatchedText> recognize(String filedNameAndValue, int firstIndex, RecognizerEngine recognizerEngine) {
        List<MatchedText> recognizedList = new LinkedList<MatchedText>();
        if (this.enumHashSet == null) {
            return recognizedList;
        }

        // Keys are start indexes in the untrimmed field. If two words start at the same index, the
        // word handled later in the set's order replaces the earlier one.
        HashMap<Integer, String> position2pattern = new HashMap<Integer, String>();
        for (String pattern : enumHashSet) {
            if (pattern.length() == 0) {
                continue;
            }
            int start = -1;
            String tempValue = filedNameAndValue.trim();
            // lead is where the trimmed text begins in the original field; in "  ab", lead is 2,
            // so the word b found at 1 is stored at 3.
            int lead = filedNameAndValue.indexOf(tempValue);
            int from = 0;
            while (tempValue != null && tempValue.length() > from) {
                start = tempValue.indexOf(pattern, from);
                if (start == -1) {
                    break;
                }
                position2pattern.put(new Integer(lead + start), pattern);
                // The search resumes after each occurrence, so occurrences never overlap: aa in
                // aaaa is found at 0 and 2 only.
                from = start + pattern.length();
            }
        }

        Set<Integer> indexSet = position2pattern.keySet();
        Comparator<Integer> comparator = new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                if (Integer.parseInt(o1.toString()) > Integer.parseInt(o2.toString())) {
                    return 1;
                } else if (Integer.parseInt(o1.toString()) == Integer.parseInt(o2.toString())) {
                    return 0;
                } else {
                    return -1;
                }
            }
        };

        Collections.sort(Arrays.asList(indexSet.toArray(new Integer[0])), comparator);
        for (Integer index : indexSet) {
            String matcherWord = position2pattern.get(index);
            boolean fieldNameData = DataReconizedWay.FIELD_NAME_DATA == recognizerEngine.getDataReconizedWay();
            String text = null;
            // Outside field-name mode each hit spans from index 0 to the end of its word; in
            // "abc-def", the word c at index 2 yields text "abc".
            if (!fieldNameData) {
                text = filedNameAndValue.substring(0, index + matcherWord.length());
            } else {
                text = filedNameAndValue;
            }
            int start = 0;
            int end = text.length();
            MatchedText recognizedText = new MatchedText();
            recognizedText.setText(text);
            // In field-name mode the start is left at 0 without firstIndex, while the end still
            // adds firstIndex.
            recognizedText.setStart(fieldNameData ? start : start + firstIndex);
            recognizedText.setEnd(end + firstIndex + start);
            recognizedText.setSenLevel(recognizerEngine.getSenLevel());
            recognizedText.setSenType(recognizerEngine.getSenType());
            recognizedText.setLength(text.length());
            recognizedList.add(recognizedText);
            // In field-name mode only the first index visited produces a result.
            if (fieldNameData) {
                break;
            }
        }
        return recognizedList;
    }


    public void setRecognizedConfig(RecognizedConfig recognizedConfig) {
        FieldValueRecognizedTypeEnum fieldValueRecognizedTypeEnum = FieldValueRecognizedTypeEnum
                .getEnumByOrdinal(recognizedConfig.getRecognizeParam().getFieldValueRecognizeType());
        // Only ENUM_TYPE combined with LabeleFromConfigFile fills enumHashSet; any other config
        // leaves the earlier set, or null, in place.
        switch (fieldValueRecognizedTypeEnum) {
            case ENUM_TYPE:
                if (recognizedConfig.getLabelConfigModeEnum() == LabelConfigModeEnum.LabeleFromConfigFile) {
                    String matcherStr = recognizedConfig.getRecognizeParam().getRegexExpression();
                    if (matcherStr == null || matcherStr.length() == 0) {
                        // A null or empty expression throws, and the exception carries the label
                        // code.
                        throw new DataRecognizedException("reflexStr is null,sensitiveType:" + recognizedConfig.getSenLabelCode());
                    } else {
                        // Splitting "a|b||c" yields a, b, an empty string and c; recognize skips
                        // the empty entry.
                        String[] enumArray = matcherStr.split("\\|");
                        if (enumArray != null && enumArray.length > 0) {
                            enumHashSet = new HashSet<>(Arrays.asList(enumArray));
                        }
                    }
                }
                break;
            default:
                new Exception("无效的数据识别算法:recognizeAlgTypeEnum:" + fieldValueRecognizedTypeEnum);
                break;
        }

        this.matcherWordAlgEnum = recognizedConfig.getRecognizeParam().getMatcherWordAlgType();
        this.recognizedConfig = recognizedConfig;
    }

    public WorkSpacesRegexRecognizer() {
        super();
    }

    public WorkSpacesRegexRecognizer(RecognizedConfig recognizedConfig) {
        this.setRecognizedConfig(recognizedConfig);
    }

    @Override
    public boolean matched(String filedNameAndValue) {
        // recognize is the only way this recognizer produces hits.
        return false;
    }
}
