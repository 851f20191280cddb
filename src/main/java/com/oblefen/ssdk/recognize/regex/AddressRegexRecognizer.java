/*
 * Recognizes Chinese addresses with a configured regex that must define the named groups province,
 * city, county, town, village and locate. recognize looks at the first match in the word and
 * counts which groups are non-empty; locate counts only if ReflexParseUtil accepts it. The whole
 * match is accepted only for certain counts and combinations of parts, and is trimmed of
 * non-Chinese characters at both ends before it becomes a MatchedText. Results then go through the
 * inherited fieldValueFilter and checkDataType. One Matcher is reset on every call, and Matcher is
 * not thread-safe, so one instance must not serve several threads at once.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.core.RecognizedBuilder;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.exception.DataRecognizedException;
import com.oblefen.ssdk.recognize.Recognizer;
import com.oblefen.ssdk.util.ReflexParseUtil;
import com.oblefen.ssdk.desen.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 地址识别插件
 * 省、市、区县、乡镇/街道、(社区)村 + 详细地址
 *
 */

public class AddressRegexRecognizer extends BasicAbstractRegexRecognizer implements Recognizer {

    private static final Logger logger = Logger.getLogger(AddressRegexRecognizer.class.getName());
    /**
     * Passed to both inherited filters. It stays null after the no-argument constructor until
     * setRecognizedConfig is called.
     */
    private RecognizedConfig recognizedConfig = null;

    /**
     * Compiled against an empty input and reset for each word. It stays null when no regex is
     * configured, which makes matched return false and leaves recognize with no matches.
     */
    private Matcher matcher;

    /**
     * Strips non-Chinese characters from both ends and offsets the result by position. Example:
     * text "12北京市朝阳区3" at position 100 gives beforeIndex 2, afterIndex 1, end 8, so the text is
     * "北京市朝阳区", start 102, end 108, length 6.
     */
    private void addMatcherText(String resGroupText, int position, RecognizerEngine recognizerEngine, List<MatchedText> put) {
        // 找到文本中的中文字符截取
        // 前置判断是否有非中文字符
        int beforeIndex = 0;
        for (char currenWord : resGroupText.toCharArray()) {
            if (SegmentEnum.CN.valid(currenWord)) {
                // 中文字符则跳出循环
                break;
            } else {
                beforeIndex++;
            }
        }
        // 后置判断是否有非中文字符
        int afterIndex = 0;
        char[] requenceChars = resGroupText.toCharArray();
        for (int i = requenceChars.length - 1; i >= 0; i--) {
            if (SegmentEnum.CN.valid(requenceChars[i])) {
                // 中文字符则跳出循环
                break;
            } else {
                afterIndex++;
            }
        }
        int end = resGroupText.length() - afterIndex;
        resGroupText = resGroupText.substring(beforeIndex, end);

        MatchedText resultMatchedText = new MatchedText();
        resultMatchedText.setText(resGroupText);
        resultMatchedText.setStart(beforeIndex + position);
        resultMatchedText.setEnd(position + end);
        // When the trimmed text is empty, length keeps its default.
        if (end > beforeIndex) {
            resultMatchedText.setLength(end - beforeIndex);
        }
        resultMatchedText.setSenLevel(recognizerEngine.getSenLevel());
        resultMatchedText.setSenType(recognizerEngine.getSenType());
        put.add(resultMatchedText);
    }

    /**
     * Each non-empty part adds one entry to the list, so the list size equals the number of parts
     * present.
     */
    private void checkValidAddress(String key, String groupText, Map<String, String> validEleMap, List<Boolean> validAddrLists) {
        if (!StringUtils.isEmpty(groupText)) {
            validEleMap.put(key, groupText);
            validAddrLists.add(Boolean.TRUE);
        }
    }

    /**
     * Only the first match in word is examined, so at most one MatchedText is added per call. The
     * method always returns true, and recognize ignores the result.
     */
    private boolean recognizedValidAddr(Matcher loopMatcher, String word, int position, RecognizerEngine recognizerEngine, List<MatchedText> put) {

        Map<String, String> addrResGroupMaps = new HashMap<>(6);
        // Rebinds the shared matcher to the new word, which discards any state left by an earlier
        // call.
        loopMatcher = loopMatcher.reset(word);
        Map<String, String> validEleMap = new HashMap<>(6);
        List<Boolean> validAddrLists = new ArrayList<>(6);
        if (loopMatcher.find()) {
            validEleMap.clear();
            validAddrLists.clear();

            // 省/自治区/直辖市
            addrResGroupMaps.put("province", loopMatcher.group("province"));
            checkValidAddress("province", loopMatcher.group("province"), validEleMap, validAddrLists);
            // 市、州
            addrResGroupMaps.put("city", loopMatcher.group("city"));
            checkValidAddress("city", loopMatcher.group("city"), validEleMap, validAddrLists);
            // 区县、县级市
            addrResGroupMaps.put("county", loopMatcher.group("county"));
            checkValidAddress("county", loopMatcher.group("county"), validEleMap, validAddrLists);
            // 乡镇/街道
            addrResGroupMaps.put("town", loopMatcher.group("town"));
            checkValidAddress("town", loopMatcher.group("town"), validEleMap, validAddrLists);
            // 村
            addrResGroupMaps.put("village", loopMatcher.group("village"));
            checkValidAddress("village", loopMatcher.group("village"), validEleMap, validAddrLists);
            // 详细地址, 语义反射检查
            String locate = loopMatcher.group("locate");
            if (locate != null) {
                if (!ReflexParseUtil.commonMatcherReflex(locate, ReflexParseUtil.getCnReflexMatcher())) {
                    locate = null;
                }
            }
            addrResGroupMaps.put("locate", locate);
            checkValidAddress("locate", locate, validEleMap, validAddrLists);


            addrResGroupMaps.clear();

            // The number of present parts drives the decision. With 0 or 1 nothing is added, with
            // 5 or 6 the match is always accepted, and with 2 to 4 only the listed combinations
            // pass. Example: city, county and locate give size 3 and match the last branch of case
            // 3.
            switch (validAddrLists.size()) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    // Of the two-part cases, only town plus village adds a result.
                    if (!StringUtils.isEmpty(validEleMap.get("town")) &&
                            !StringUtils.isEmpty(validEleMap.get("village"))) {
                        addMatcherText(loopMatcher.group(), position, recognizerEngine, put);
                    } else if (!StringUtils.isEmpty("village")) {
                        StringUtils.isEmpty(validEleMap.get("locate"));
                    }
                    break;
                case 3:
                    if (!StringUtils.isEmpty(validEleMap.get("town")) &&
                            !StringUtils.isEmpty(validEleMap.get("village")) &&
                            !StringUtils.isEmpty(validEleMap.get("locate"))) {
                        addMatcherText(loopMatcher.group(), position, recognizerEngine, put);
                    } else if (!StringUtils.isEmpty(validEleMap.get("county")) &&
                            !StringUtils.isEmpty(validEleMap.get("town")) &&
                            !StringUtils.isEmpty(validEleMap.get("locate"))) {
                        // 县级市、街道、详细地址
                        addMatcherText(loopMatcher.group(), position, recognizerEngine, put);
                    } else if (!StringUtils.isEmpty(validEleMap.get("county")) &&
                            !StringUtils.isEmpty(validEleMap.get("town")) &&
                            !StringUtils.isEmpty(validEleMap.get("village"))) {
                        // 县级市、街道、村
                        addMatcherText(loopMatcher.group(), position, recognizerEngine, put);
                    } else if (!StringUtils.isEmpty(validEleMap.get("county")) &&
                            !StringUtils.isEmpty(validEleMap.get("village")) &&
                            !StringUtils.isEmpty(validEleMap.get("locate"))) {
                        // 县级市、村、详细地址
                        addMatcherText(loopMatcher.group(), position, recognizerEngine, put);
                    } else if (!StringUtils.isEmpty(validEleMap.get("city")) &&
                            !StringUtils.isEmpty(validEleMap.get("town")) &&
                            !StringUtils.isEmpty(validEleMap.get("locate"))) {
                        // 地级市、街道、详细地址
                        addMatcherText(loopMatcher.group(), position, recognizerEngine, put);
                    } else if (!StringUtils.isEmpty(validEleMap.get("city")) &&
                            !StringUtils.isEmpty(validEleMap.get("county")) &&
                            !StringUtils.isEmpty(validEleMap.get("locate"))) {
                        // 地级市、县级市、详细地址
                        addMatcherText(loopMatcher.group(), position, recognizerEngine, put);
                    }
                    break;
                case 4:
                    // Every accepted four-part combination includes locate. Four parts without
                    // locate, or combinations not listed such as province, county, town and
                    // locate, add nothing.
                    if (!StringUtils.isEmpty(validEleMap.get("county")) &&
                            !StringUtils.isEmpty(validEleMap.get("town")) &&
                            !StringUtils.isEmpty(validEleMap.get("village")) &&
                            !StringUtils.isEmpty(validEleMap.get("locate"))) {
                        // 县级市/县、街道、村、详细地址
                        addMatcherText(loopMatcher.group(), position, recognizerEngine, put);
                    } else if (!StringUtils.isEmpty(validEleMap.get("city")) &&
                            !StringUtils.isEmpty(validEleMap.get("county")) &&
                            !StringUtils.isEmpty(validEleMap.get("village")) &&
                            !StringUtils.isEmpty(validEleMap.get("locate"))) {
                        // 地级市、县级市、村、详细地址
                        addMatcherText(loopMatcher.group(), position, recognizerEngine, put);
                    } else if (!StringUtils.isEmpty(validEleMap.get("city")) &&
                            !StringUtils.isEmpty(validEleMap.get("county")) &&
                            !StringUtils.isEmpty(validEleMap.get("town")) &&
                            !StringUtils.isEmpty(validEleMap.get("locate"))) {
                        // 地级市、县级市、街道、详细地址
                        addMatcherText(loopMatcher.group(), position, recognizerEngine, put);
                    } else if (!StringUtils.isEmpty(validEleMap.get("city")) &&
                            !StringUtils.isEmpty(validEleMap.get("town")) &&
                            !StringUtils.isEmpty(validEleMap.get("village")) &&
                            !StringUtils.isEmpty(validEleMap.get("locate"))) {
                        // 地级市、街道、村、详细地址
                        addMatcherText(loopMatcher.group(), position, recognizerEngine, put);
                    } else if (!StringUtils.isEmpty(validEleMap.get("province")) &&
                            !StringUtils.isEmpty(validEleMap.get("city")) &&
                            !StringUtils.isEmpty(validEleMap.get("county")) &&
                            !StringUtils.isEmpty(validEleMap.get("locate"))) {
                        // 省/自治区/直辖市、市、州、县级市、详细地址
                        addMatcherText(loopMatcher.group(), position, recognizerEngine, put);
                    } else if (!StringUtils.isEmpty(validEleMap.get("province")) &&
                            !StringUtils.isEmpty(validEleMap.get("city")) &&
                            !StringUtils.isEmpty(validEleMap.get("town")) &&
                            !StringUtils.isEmpty(validEleMap.get("locate"))) {
                        // 省/自治区/直辖市、市、州、街道、详细地址
                        addMatcherText(loopMatcher.group(), position, recognizerEngine, put);
                    }
                    break;
                case 5:
                    // Any five parts are accepted, whichever one is missing.
                    addMatcherText(loopMatcher.group(), position, recognizerEngine, put);
                    break;
                case 6:
                    addMatcherText(loopMatcher.group(), position, recognizerEngine, put);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean matched(String word) {
        return matcher != null && matcher.reset(word).find();
    }

    @Override
    public List<MatchedText> recognize(String word, int position, RecognizerEngine recognizerEngine) {
        // A LinkedList is used so that the filters can remove entries cheaply.
        final List<MatchedText> put = new LinkedList<>();
        try {
            if (matcher != null) {
                recognizedValidAddr(matcher,word, position, recognizerEngine, put);
                // Filters the matches and returns here whenever a matcher exists; the filters below
                // run only when the matcher is null or a DataRecognizedException was caught.
                fieldValueFilter(put,recognizedConfig);
                checkDataType(put,recognizedConfig);
                // The empty result is the shared immutable list, so callers must not add to it.
                return put.isEmpty() ? Collections.emptyList() : put;
            }
        } catch (DataRecognizedException e) {
            e.printStackTrace();
            // The log line includes the raw input word and the engine's segment type name.
            RecognizedBuilder.getLogger().info(
                    "sourcedata:" + word + "," +
                            "wordType:" + recognizerEngine.getSegmentEnum().name()
                            + "," + "exceptionInfo:" + e.getMessage());
        }
        fieldValueFilter(put,recognizedConfig);
        checkDataType(put,recognizedConfig);
        return put;
    }


    /**
     * Leaves the matcher and config null until setRecognizedConfig supplies them.
     */
    public AddressRegexRecognizer() {
    }

    public AddressRegexRecognizer(RecognizedConfig recognizedConfig) {
        // Requires a non-null config that has a recognize parameter. setRecognizedConfig checks
        // both before reading them.
        if (recognizedConfig.getRecognizeParam().getRegexExpression() != null) {
            matcher = Pattern.compile(recognizedConfig.getRecognizeParam().getRegexExpression()).matcher("");
        }
        this.recognizedConfig=recognizedConfig;
    }

    public void setRecognizedConfig(RecognizedConfig recognizedConfig) {
        // Recompiles only when a regex is present. Otherwise it keeps the previous matcher, while
        // still replacing the config, which may be null.
        if (recognizedConfig != null && recognizedConfig.getRecognizeParam() != null
                && recognizedConfig.getRecognizeParam().getRegexExpression() != null) {
            matcher = Pattern.compile(recognizedConfig.getRecognizeParam().getRegexExpression()).matcher("");
        }
        this.recognizedConfig = recognizedConfig;
    }
}
