/*
 * Describes one sensitive label: its code, names, class name, sensitivity level, word types, areas
 * and the labels it belongs to, plus the RecognizeParam that drives its recognition. The only
 * constructor takes the label code. String overloads let text config set the level and word types
 * by parsing at set time. Each instance starts with its own RecognizeParam holding that class's
 * defaults.
 */
package com.oblefen.ssdk.entity;

import com.oblefen.ssdk.constant.LabelConfigModeEnum;
import com.oblefen.ssdk.constant.SegmentEnum;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

public class RecognizedConfig implements Serializable {
    private HashSet<String> areaSet;
    private List<String> belongTo;
    private String className;
    /**
     * The label mode defaults to LabeleFromConfigFile until setLabelConfigModeEnum replaces it.
     */
    private LabelConfigModeEnum labelConfigModeEnum = LabelConfigModeEnum.LabeleFromConfigFile;
    private String labelName;
    /**
     * Each new config builds its own RecognizeParam, so configs never share one unless
     * setRecognizeParam hands the same object to several.
     */
    private RecognizeParam recognizeParam = new RecognizeParam();
    /**
     * The null initializer is overwritten at once by the constructor.
     */
    private String senLabelCode = null;
    private String sensitivityName;
    /**
     * Defaults to 1; neither setter checks the range.
     */
    private int sensitivityLevel = 1;
    private SegmentEnum[] wordTypes;

    public RecognizedConfig(String senLabelCode) {
        this.senLabelCode = senLabelCode;
    }

    public void setSenLabelCode(String senLabelCode) {
        this.senLabelCode = senLabelCode;
    }

    public void setSensitivityLevel(int sensitivityLevel) {
        this.sensitivityLevel = sensitivityLevel;
    }

    /**
     * The array is kept as passed, so later writes to it by the caller show up here.
     */
    public void setWordTypes(SegmentEnum[] wordTypes) {
        this.wordTypes = wordTypes;
    }

    public void setSensitivityLevel(String sensitivityLevel) {
        // A non-numeric sensitivityLevel throws NumberFormatException, and the level is left
        // unchanged.
        this.sensitivityLevel = Integer.parseInt(sensitivityLevel);
    }

    public void setWordTypes(String wordTypes) {
        // Comma-separated names, not trimmed. A null wordTypes throws NullPointerException.
        this.wordTypes = SegmentEnum.names2Enums(wordTypes.split(","));
    }

    public HashSet<String> getAreaSet() {
        return this.areaSet;
    }

    public List<String> getBelongTo() {
        return this.belongTo;
    }

    public String getClassName() {
        return this.className;
    }

    public LabelConfigModeEnum getLabelConfigModeEnum() {
        return this.labelConfigModeEnum;
    }

    public String getLabelName() {
        return this.labelName;
    }

    /**
     * Returns the live object, so changes made through it alter this config's recognition
     * settings.
     */
    public RecognizeParam getRecognizeParam() {
        return this.recognizeParam;
    }

    public String getSenLabelCode() {
        return this.senLabelCode;
    }

    public int getSensitivityLevel() {
        return this.sensitivityLevel;
    }

    public String getSensitivityName() {
        return this.sensitivityName;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public SegmentEnum[] getWordTypes() {
        return this.wordTypes;
    }

    public void setAreaSet(HashSet<String> areaSet) {
        this.areaSet = areaSet;
    }

    public void setBelongTo(List<String> belongTo) {
        this.belongTo = belongTo;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setLabelConfigModeEnum(LabelConfigModeEnum labelConfigModeEnum) {
        this.labelConfigModeEnum = labelConfigModeEnum;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setRecognizeParam(RecognizeParam recognizeParam) {
        this.recognizeParam = recognizeParam;
    }

    public void setSensitivityName(String sensitivityName) {
        this.sensitivityName = sensitivityName;
    }
}
