/*
 * Finds phone numbers with one regex built from the configured expression and three prefixed
 * copies of it. recognize scans the field with the shared Matcher and skips hits that a digit
 * follows directly. It shifts each hit's positions by firstIndex and tags the hit with the
 * engine's level and type. The parent's fieldValueFilter and checkDataType then run on the list.
 * setRecognizedConfig must run before recognize or matched, because the no-argument constructor
 * leaves the matcher null.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.recognize.Recognizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneRegexRecognizer extends BasicAbstractRegexRecognizer implements Recognizer{


	
  	/**
  	 * Built once per config and reused through reset on every call, so calls on one instance share
  	 * its scan state.
  	 */
  	private Matcher matcher;
  	
  	private RecognizedConfig recognizedConfig;
	
	public PhoneRegexRecognizer(RecognizedConfig recognizedConfig){
		this.setRecognizedConfig(recognizedConfig);
	}

	@Override
	public List<MatchedText> recognize(String filedNameAndValue,int firstIndex,RecognizerEngine recognizerEngine) {
		List<MatchedText> recognizedList=new ArrayList<MatchedText>();
		Matcher matcher=this.getMatcher().reset(filedNameAndValue);
		while (matcher.find()) {
			String source=matcher.group();
			int start=matcher.start();
			int end=matcher.end();
			//过滤有效字符类型
			if((filedNameAndValue.length() - end >= 1)){
				String substring = filedNameAndValue.substring(end, filedNameAndValue.length());
				if(substring != null){
					char[] chars = substring.toCharArray();
					if(chars.length >= 1 && SegmentEnum.NUMBER.valid(chars[0])){
						continue;
					}
				}
			}
			MatchedText recognizedText = new MatchedText(); 
			recognizedText.setText(source);
			// The matcher's start and end are relative to filedNameAndValue; adding firstIndex
			// moves them into the caller's coordinates.
			recognizedText.setStart(start + firstIndex);
			recognizedText.setEnd(end + firstIndex);
			recognizedText.setSenLevel(recognizerEngine.getSenLevel());
			recognizedText.setSenType(recognizerEngine.getSenType());
			// An empty match leaves the length unset.
			if(end>start){
				recognizedText.setLength(end - start);
			}

			recognizedList.add(recognizedText);
		}
		//处理自定义的字段值过滤规则
		fieldValueFilter(recognizedList,this.recognizedConfig);
		checkDataType(recognizedList,this.recognizedConfig);
		// An empty result comes back as Collections.emptyList(), which callers cannot add to.
		return recognizedList.isEmpty()?Collections.emptyList():recognizedList;
	}


	public void setRecognizedConfig(RecognizedConfig recognizedConfig) {
		String phoneNumRegex =recognizedConfig.getRecognizeParam().getRegexExpression();
		// With configured expression R, this becomes (R)|(0R)|(086R)|(\+86R), and the plus is
		// escaped because it is a regex quantifier.
		phoneNumRegex = "(" + phoneNumRegex + ")|"
				+ "(0" + phoneNumRegex + ")|"
				+ "(086" + phoneNumRegex + ")|"
				+ "(\\+86" + phoneNumRegex + ")";
		this.matcher = Pattern.compile(phoneNumRegex).matcher("");
	    this.recognizedConfig=recognizedConfig;
	}

	public PhoneRegexRecognizer() {
		super();
	}

	public  Matcher getMatcher() {
		return this.matcher;
	}

	

	@Override
	public boolean matched(String filedNameAndValue) {
		// This only reports whether any hit exists and skips the trailing-digit check that
		// recognize applies.
		return getMatcher().reset(filedNameAndValue).find();
	}

	

}
