/*
 * Gender recognizer with two modes chosen by the engine. In field-name-data mode it returns
 * nothing when the engine's Gender field-name check is true, and otherwise reports the whole word
 * if the word itself is a gender value such as "male", "男", "m" or "1". In text mode it runs only
 * when the engine finds a Gender keyword in the word, then reports every regex hit shifted by
 * position. It also stores field-name configs, a necessary-field config and a pass point that
 * starts at 0.3, to meet the FieldNameRecognize contract.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.DataReconizedWay;
import com.oblefen.ssdk.constant.SensitiveTypeEnum;
import com.oblefen.ssdk.core.RecognizedBuilder;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.exception.DataRecognizedException;
import com.oblefen.ssdk.recognize.FieldNameConfig;
import com.oblefen.ssdk.recognize.FieldNameRecognize;
import com.oblefen.ssdk.recognize.NecessaryFieldNameConfig;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.regex.Matcher;

public class GenderRegexRecognizer extends AbstractRegexRecognizer implements FieldNameRecognize {

    private FieldNameConfig[] fieldNameConfigs;
    private HashSet<String> genderHashSet = null;

    private NecessaryFieldNameConfig necessaryFieldNameConfig;
    /**
     * No null check is made in the setter, so getPassPoint returns whatever was last set.
     */
    private BigDecimal passPoint = new BigDecimal("0.3");

    /**
     * Accepts a value only when a gender keyword occurs in word and the value starts no more than
     * the keyword length plus 2 characters after the keyword. If more than two characters follow
     * the value, the next one must also be ';' or a space. Positions come from the first
     * occurrence of each string. Example: word "sex:1; age 30" with value "1" puts the keyword at
     * 0 and the value at 4. Since 4 is not over 5 and the rest starts with ';', the result is
     * true.
     */
    private boolean checkVaidData(MatchedText val, String word) {
        switch (val.getText().toLowerCase()) {
            case "male":
            case "female":
            case "男":
            case "女":
            case "M":
            case "F":
            case "0":
            case "1":
            case "2": {
                String includeFiledType = isIncldeGenderFlags(word);
                if (includeFiledType == null) {
                    return false;
                }
                int indexOfMaxNum = word.indexOf(includeFiledType);
                // 取值在文本中的起始位置
                int valEndPosition = word.indexOf(val.getText());
                String currentLastStr = word.substring(valEndPosition + val.getText().length(),
                        word.length());
                if ((valEndPosition - indexOfMaxNum) > (includeFiledType.length()
                        + 2)) {
                    return false;
                } else {
                    if (currentLastStr != null
                            && currentLastStr.length() > 2) {
                        if (currentLastStr.charAt(0) == ';'
                                || currentLastStr.charAt(0) == ' ') {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * 判断是否包含这个数据类型指标集合
     *
     * @param word
     * @return
     */
    private String isIncldeGenderFlags(String word) {
        String includeVal = null;
        for (String genderStr : getGenderHashSet()) {
            if (word.indexOf(genderStr) != -1) {
                includeVal = genderStr;
                break;
            }
        }
        return includeVal;
    }

    /**
     * Built on first use with three keywords: two English and one Chinese.
     */
    public HashSet<String> getGenderHashSet() {
        if (genderHashSet == null) {
            genderHashSet = new HashSet<String>(4);
            genderHashSet.add("gender");
            genderHashSet.add("sex");
            genderHashSet.add("性别");
        }
        return genderHashSet;
    }

    GenderRegexRecognizer() {
        super();
    }

    @Override
    public boolean matched(String word) {
        // Uses the parent's shared matcher and reports any regex hit, without the keyword gate
        // that recognize applies.
        return getMatcher().reset(word).find();
    }

    @Override
    public List<MatchedText> recognize(String word, int position, RecognizerEngine recognizerEngine) {
        final List<MatchedText> put = new LinkedList<>();
        MatchedText resultMatchedText;
        if (recognizerEngine.getDataReconizedWay() == DataReconizedWay.FIELD_NAME_DATA) {
            // When the engine's field-name check for Gender returns true, the word is not examined
            // and an empty list is returned.
            if(recognizerEngine.isFieldNameMatcherInFieleNameMode(SensitiveTypeEnum.Gender.name())){
                return put;
            }else{
                if (colunNameMatcher(word)) {
                    resultMatchedText = new MatchedText();
                    resultMatchedText.setText(word);
                    resultMatchedText.setStart(position);
                    resultMatchedText.setEnd(
                            word.length() + position);
                    resultMatchedText.setLength(word.length());
                    resultMatchedText.setSenType(recognizerEngine.getSenType());
                    resultMatchedText.setSenLevel(recognizerEngine.getSenLevel());
                    put.add(resultMatchedText);
                }
                return put;
            }
        } else {
            // In text mode, matching runs only when the engine finds a Gender keyword in this
            // word.
            if (!recognizerEngine
                    .isKeyWordMatcherInTextMode(SensitiveTypeEnum.Gender.name(),word)) {
                return put;
            }
            try {
                Matcher loopMatcher = getMatcher();
                loopMatcher = loopMatcher.reset(word);
                while (loopMatcher.find()) {
                    final String matchedString = loopMatcher.group();
                    final int start = loopMatcher.start();
                    final int end = loopMatcher.end();
                    resultMatchedText = new MatchedText();
                    resultMatchedText.setText(matchedString);
                    resultMatchedText.setStart(start + position);
                    resultMatchedText.setEnd(end + position);
                    // A zero-length hit keeps the default length.
                    if (end > start) {
                        resultMatchedText.setLength(end - start);
                    }

                    resultMatchedText.setSenType(recognizerEngine.getSenType());
                    resultMatchedText.setSenLevel(recognizerEngine.getSenLevel());
                    put.add(resultMatchedText);
                }
                // Returns the shared immutable empty list when nothing matched.
                return put.isEmpty() ? Collections.emptyList() : put;
            } catch (DataRecognizedException e) {
                RecognizedBuilder.getLogger().log(Level.SEVERE, e.getMessage(), e);
                return put;
            }
        }
    }

    public GenderRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }

    /**
     * Compares the whole lowercased word with a fixed list. For example, "Male" and "F" match, but
     * "man" does not.
     */
    private boolean colunNameMatcher(String word) {
        boolean match = true;
        switch (word.toLowerCase()) {
            case "male":
            case "female":
            case "男":
            case "女":
            case "m":
            case "f":
            case "0":
            case "1":
            case "2": {
                break;
            }
            default: {
                match = false;
            }
        }
        return match;
    }

    @Override
    public FieldNameConfig[] getFieldNameConfigs() {
        return fieldNameConfigs;
    }

    @Override
    public NecessaryFieldNameConfig getNecessaryFieldNameConfig() {
        return necessaryFieldNameConfig;
    }

    @Override
    public BigDecimal getPassPoint() {
        return passPoint;
    }

    @Override
    public void setFieldNameConfigs(FieldNameConfig[] fieldNameConfigs) {
        this.fieldNameConfigs = fieldNameConfigs;
    }

    @Override
    public void setNecessaryFieldNameConfig(NecessaryFieldNameConfig necessaryFieldNameConfig) {
        this.necessaryFieldNameConfig = necessaryFieldNameConfig;
    }

    @Override
    public void setPassPoint(BigDecimal passPoint) {
        this.passPoint = passPoint;
    }
}
