package com.oblefen.ssdk.core;

import com.oblefen.ssdk.constant.DataReconizedWay;
import com.oblefen.ssdk.constant.RecognizeEngineWayEnum;
import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizeParam;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.exception.DataRecognizedException;
import com.oblefen.ssdk.recognize.Recognizer;

import java.util.HashSet;
import java.util.List;

/**
 * One label's recognizer, registered for one segment type. The recognizer class is the config's
 * className, taken from com.oblefen.ssdk.recognize.regex unless the label is CUSTOM, in which
 * case customClassFullName names it; it is built with its RecognizedConfig.
 */
public class RecognizerEngine {
    private final RecognizedConfig recognizedConfig;
    private final Recognizer recognizer;
    private final SegmentEnum segmentEnum;
    private DataReconizedWay dataReconizedWay = DataReconizedWay.FIELD_VALUE_DATA;

    public RecognizerEngine(RecognizedConfig recognizedConfig, SegmentEnum segmentEnum) {
        this(recognizedConfig, createRecognizer(recognizedConfig), segmentEnum);
    }

    public RecognizerEngine(RecognizedConfig recognizedConfig, Recognizer recognizer, SegmentEnum segmentEnum) {
        this.recognizedConfig = recognizedConfig;
        this.recognizer = recognizer;
        this.segmentEnum = segmentEnum;
    }

    private static Recognizer createRecognizer(RecognizedConfig config) {
        RecognizeParam param = config.getRecognizeParam();
        String className = param.getRecognizeEngineWayEnum() == RecognizeEngineWayEnum.CUSTOM
                && param.getCustomClassFullName() != null
                ? param.getCustomClassFullName() : config.getClassName();
        if (className == null || className.trim().isEmpty()) {
            throw new DataRecognizedException("no recognizer class, sensitiveType:" + config.getSenLabelCode());
        }
        className = className.trim();
        if (className.indexOf('.') < 0) {
            className = RecognizeParam.getPrefixCustomClassPath() + className;
        }
        try {
            Class<?> clazz = Class.forName(className);
            return (Recognizer) clazz.getConstructor(RecognizedConfig.class).newInstance(config);
        } catch (Exception e) {
            throw new DataRecognizedException("create recognizer error: " + className + ", " + e);
        }
    }

    /** Runs the recognizer on word, which starts at position in the whole text. */
    public List<MatchedText> recognize(String word, int position, RecognizerEngine engine) {
        return recognizer.recognize(word, position, engine == null ? this : engine);
    }

    public Recognizer getRecognizer() {
        return recognizer;
    }

    public RecognizedConfig getRecognizedConfig() {
        return recognizedConfig;
    }

    public SegmentEnum getSegmentEnum() {
        return segmentEnum;
    }

    public DataReconizedWay getDataReconizedWay() {
        return dataReconizedWay;
    }

    public void setDataReconizedWay(DataReconizedWay dataReconizedWay) {
        this.dataReconizedWay = dataReconizedWay;
    }

    public String getSenType() {
        return recognizedConfig.getSenLabelCode();
    }

    public int getSenLevel() {
        return recognizedConfig.getSensitivityLevel();
    }

    /**
     * True in field-name mode when the label is recognized by its field names (columnNameMatcher):
     * the field name then decides, and the value itself is not looked at.
     */
    public boolean isFieldNameMatcherInFieleNameMode(String senType) {
        if (dataReconizedWay != DataReconizedWay.FIELD_NAME_DATA) {
            return false;
        }
        HashSet<String> names = recognizedConfig.getRecognizeParam().getFieldNameMatcherSet();
        return names != null && !names.isEmpty();
    }

    /**
     * True in text mode when the text holds one of the label's key words (columnNameMatcher,
     * ignoring case), or when the label names none.
     */
    public boolean isKeyWordMatcherInTextMode(String senType, String text) {
        HashSet<String> keyWords = recognizedConfig.getRecognizeParam().getFieldNameMatcherSet();
        if (keyWords == null || keyWords.isEmpty()) {
            return true;
        }
        if (text == null) {
            return false;
        }
        String lower = text.toLowerCase();
        for (String keyWord : keyWords) {
            if (!keyWord.isEmpty() && lower.contains(keyWord.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
