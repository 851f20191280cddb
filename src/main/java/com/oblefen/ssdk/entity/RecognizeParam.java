/*
 * Holds the settings for one recognition rule: name and value sets to match or filter, regex
 * options, the word-match algorithm, a pass threshold, the engine way, a callback and a map of
 * extra parameters. Most fields have typed setters plus String or Boolean overloads that parse
 * text config into the same fields. Parsing happens at set time, so bad input throws there and
 * leaves the field as it was. Getters hand back the stored objects themselves, so edits to a
 * returned set or map change this instance.
 */
package com.oblefen.ssdk.entity;

import com.oblefen.ssdk.constant.FieldValueRecognizedTypeEnum;
import com.oblefen.ssdk.constant.MatcherWordAlgEnum;
import com.oblefen.ssdk.constant.RecognizeEngineWayEnum;
import com.oblefen.ssdk.recognize.regex.RecognizeCallback;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class RecognizeParam implements Serializable {
    /**
     * Only exposed through getPrefixCustomClassPath; nothing in this class joins it to
     * customClassFullName.
     */
    private static final String prefixCustomClassPath = "com.oblefen.ssdk.recognize.regex.";
    private String customClassFullName;
    private DataConstraintsRelation dataConstraintsRelation;
    /**
     * Boxed, but each assignment is a non-null value from the initializer or Integer.valueOf, so
     * the unboxing in getDataType cannot meet null.
     */
    private Integer dataType = 0;
    /**
     * All eight sets stay null until a setter assigns them, so readers must allow for null.
     */
    private HashSet<String> direcFilterDataSet;
    private HashSet<String> direcMatcherDataSet;
    private HashSet<String> fieldNameDescFilterSet;
    private HashSet<String> fieldNameDescMatcherSet;
    private HashSet<String> fieldNameFilterSet;
    private HashSet<String> fieldNameMatcherSet;
    private HashSet<String> fieldValueDirectorFilterSet;
    private HashSet<String> fieldValueDirectorMatcherSet;
    private boolean isDirectorFilter;
    private boolean isRegex;
    private String labelObjectRelation;
    private List<DataAssocitedRelation> labelObjectRelationList;
    /**
     * The String overload picks the constant by ordinal, so here ALL_MATCH is only the default
     * before any setter runs.
     */
    private MatcherWordAlgEnum matcherWordAlgType = MatcherWordAlgEnum.ALL_MATCH;
    /**
     * The default threshold is 0.5, and setPassPoint applies no range check.
     */
    private double passPoint = 0.5d;
    /**
     * Holds an enum ordinal as a plain int, starting at REGEX's ordinal;
     * setFieldValueRecognizeType and setRecognizeAlgType both write it.
     */
    private int fieldValueRecognizeType = FieldValueRecognizedTypeEnum.REGEX.ordinal();
    private RecognizeCallback recognizeCallback = null;
    private RecognizeEngineWayEnum recognizeEngineWayEnum = RecognizeEngineWayEnum.SYSTEM;
    private String regexExpression;
    /**
     * Starts as an empty map, but setExtendedParamMap can replace it with any map, including null.
     */
    private HashMap<String, String> extendedParamMap = new HashMap();

    /**
     * A null columnNames throws NullPointerException. Entries are not trimmed, so "a, b" keeps " b".
     * Duplicates collapse into one entry. An empty string leaves a set holding one empty entry,
     * because split returns [""].
     */
    public void setColumnNameMatcher(String columnNames) {
        String[] split = columnNames.split(",");
        // A string made only of commas, such as ",,", splits to an empty array because trailing
        // empty entries are dropped, so the previous set is kept.
        if (split != null && split.length > 0) {
            this.fieldNameMatcherSet = new HashSet<>(Arrays.asList(split));
        }
    }

    /**
     * Fills fieldNameFilterSet, the excluded names, with the same split rules as
     * setColumnNameMatcher; "a,a,b" gives the set {a, b}.
     */
    public void setColumnNameNotMatcher(String columnNames) {
        String[] split = columnNames.split(",");
        if (split != null && split.length > 0) {
            this.fieldNameFilterSet = new HashSet<>(Arrays.asList(split));
        }
    }

    public void setDataType(int dataType) {
        this.dataType = Integer.valueOf(dataType);
    }

    public void setDirectorFilter(boolean directorFilter) {
        this.isDirectorFilter = directorFilter;
    }

    public void setMatcherWordAlgType(MatcherWordAlgEnum matcherWordAlgType) {
        this.matcherWordAlgType = matcherWordAlgType;
    }

    public void setRecognizeEngineWayEnum(RecognizeEngineWayEnum recognizeEngineWayEnum) {
        this.recognizeEngineWayEnum = recognizeEngineWayEnum;
    }

    public void setRegex(boolean regex) {
        this.isRegex = regex;
    }

    /**
     * Overload for text config; "3" stores 3.
     */
    public void setDataType(String dataType) {
        // A non-numeric dataType throws NumberFormatException, and the field is left unchanged.
        this.dataType = Integer.valueOf(Integer.parseInt(dataType));
    }

    public void setDirectorFilter(Boolean directorFilter) {
        // A null directorFilter throws NullPointerException on unboxing.
        this.isDirectorFilter = directorFilter.booleanValue();
    }

    /**
     * The text is parsed as an int before the enum lookup, so "x" throws NumberFormatException and
     * the current type stays.
     */
    public void setMatcherWordAlgType(String ordinal) {
        this.matcherWordAlgType = MatcherWordAlgEnum.getEnumTypeByOrdinal(Integer.parseInt(ordinal));
    }

    /**
     * Same parse-then-lookup order as setMatcherWordAlgType, so a non-numeric ordinal throws
     * before the field changes.
     */
    public void setRecognizeEngineWayEnum(String ordinal) {
        this.recognizeEngineWayEnum = RecognizeEngineWayEnum.getEnumByOrdinal(Integer.parseInt(ordinal));
    }

    /**
     * A null regex throws NullPointerException on unboxing.
     */
    public void setRegex(Boolean regex) {
        this.isRegex = regex.booleanValue();
    }

    public static String getPrefixCustomClassPath() {
        return prefixCustomClassPath;
    }

    public String getCustomClassFullName() {
        return this.customClassFullName;
    }

    public DataConstraintsRelation getDataConstraintsRelation() {
        return this.dataConstraintsRelation;
    }

    public int getDataType() {
        return this.dataType.intValue();
    }

    public HashSet<String> getDirecFilterDataSet() {
        return this.direcFilterDataSet;
    }

    public HashSet<String> getDirecMatcherDataSet() {
        return this.direcMatcherDataSet;
    }

    /**
     * Boxes the same flag that isDirectorFilter returns, so both getters always agree.
     */
    public Boolean getDirectorFilter() {
        return Boolean.valueOf(this.isDirectorFilter);
    }

    public HashMap<String, String> getExtendedParamMap() {
        return this.extendedParamMap;
    }

    public HashSet<String> getFieldNameDescFilterSet() {
        return this.fieldNameDescFilterSet;
    }

    public HashSet<String> getFieldNameDescMatcherSet() {
        return this.fieldNameDescMatcherSet;
    }

    public HashSet<String> getFieldNameFilterSet() {
        return this.fieldNameFilterSet;
    }

    public HashSet<String> getFieldNameMatcherSet() {
        return this.fieldNameMatcherSet;
    }

    public HashSet<String> getFieldValueDirectorFilterSet() {
        return this.fieldValueDirectorFilterSet;
    }

    public HashSet<String> getFieldValueDirectorMatcherSet() {
        return this.fieldValueDirectorMatcherSet;
    }

    public int getFieldValueRecognizeType() {
        return this.fieldValueRecognizeType;
    }

    public String getLabelObjectRelation() {
        return this.labelObjectRelation;
    }

    public List<DataAssocitedRelation> getLabelObjectRelationList() {
        return this.labelObjectRelationList;
    }

    public MatcherWordAlgEnum getMatcherWordAlgType() {
        return this.matcherWordAlgType;
    }

    public double getPassPoint() {
        return this.passPoint;
    }

    public RecognizeCallback getRecognizeCallback() {
        return this.recognizeCallback;
    }

    public RecognizeEngineWayEnum getRecognizeEngineWayEnum() {
        return this.recognizeEngineWayEnum;
    }

    /**
     * Boxed view of the flag isRegex returns.
     */
    public Boolean getRegex() {
        return Boolean.valueOf(this.isRegex);
    }

    public String getRegexExpression() {
        return this.regexExpression;
    }

    public boolean isDirectorFilter() {
        return this.isDirectorFilter;
    }

    public boolean isRegex() {
        return this.isRegex;
    }

    public void setCustomClassFullName(String customClassFullName) {
        this.customClassFullName = customClassFullName;
    }

    public void setDataConstraintsRelation(DataConstraintsRelation dataConstraintsRelation) {
        this.dataConstraintsRelation = dataConstraintsRelation;
    }

    public void setDirecFilterDataSet(HashSet<String> direcFilterDataSet) {
        this.direcFilterDataSet = direcFilterDataSet;
    }

    public void setDirecMatcherDataSet(HashSet<String> direcMatcherDataSet) {
        this.direcMatcherDataSet = direcMatcherDataSet;
    }

    public void setExtendedParamMap(HashMap<String, String> extendedParamMap) {
        this.extendedParamMap = extendedParamMap;
    }

    public void setFieldNameDescFilterSet(HashSet<String> fieldNameDescFilterSet) {
        this.fieldNameDescFilterSet = fieldNameDescFilterSet;
    }

    public void setFieldNameDescMatcherSet(HashSet<String> fieldNameDescMatcherSet) {
        this.fieldNameDescMatcherSet = fieldNameDescMatcherSet;
    }

    public void setFieldNameFilterSet(HashSet<String> fieldNameFilterSet) {
        this.fieldNameFilterSet = fieldNameFilterSet;
    }

    public void setFieldNameMatcherSet(HashSet<String> fieldNameMatcherSet) {
        this.fieldNameMatcherSet = fieldNameMatcherSet;
    }

    public void setFieldValueDirectorFilterSet(HashSet<String> fieldValueDirectorFilterSet) {
        this.fieldValueDirectorFilterSet = fieldValueDirectorFilterSet;
    }

    public void setFieldValueDirectorMatcherSet(HashSet<String> fieldValueDirectorMatcherSet) {
        this.fieldValueDirectorMatcherSet = fieldValueDirectorMatcherSet;
    }

    public void setFieldValueRecognizeType(int fieldValueRecognizeType) {
        this.fieldValueRecognizeType = fieldValueRecognizeType;
    }

    public void setLabelObjectRelation(String labelObjectRelation) {
        this.labelObjectRelation = labelObjectRelation;
    }

    public void setLabelObjectRelationList(List<DataAssocitedRelation> labelObjectRelationList) {
        this.labelObjectRelationList = labelObjectRelationList;
    }

    public void setPassPoint(double passPoint) {
        this.passPoint = passPoint;
    }

    /**
     * "2" stores 2 into the field that getFieldValueRecognizeType reads.
     */
    public void setRecognizeAlgType(String recognizeAlgType) {
        // Writes the same field as setFieldValueRecognizeType(int). A non-numeric recognizeAlgType
        // throws NumberFormatException.
        this.fieldValueRecognizeType = Integer.parseInt(recognizeAlgType);
    }

    public void setRecognizeCallback(RecognizeCallback recognizeCallback) {
        this.recognizeCallback = recognizeCallback;
    }

    public void setRegexExpression(String regexExpression) {
        this.regexExpression = regexExpression;
    }

    @Override
    public String toString() {
        // Prints only five fields; the sets, regex settings, callback and match algorithm are left
        // out.
        return "RecognizeParam{customClassFullName='" + this.customClassFullName + '\'' + ", dataType=" + this.dataType + ", recognizeType=" + this.fieldValueRecognizeType + ", passPoint=" + this.passPoint + ", extendedParamMap=" + this.extendedParamMap + '}';
    }
}
