/*
 * Finds sensitive values in a text either by matching a fixed set of enumerated words or by
 * running one compiled regular expression, and reports each hit as a MatchedText shifted by a
 * caller-supplied offset. setRecognizedConfig, run by the config constructor, reads the recognize
 * parameters once and fills the mode, the word-match algorithm, the word set or the Matcher.
 * recognize then reads that state. It collects hits in the chosen mode, then filters them by
 * field-value rules and by the configured data type.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.DataReconizedWay;
import com.oblefen.ssdk.constant.FieldValueRecognizedTypeEnum;
import com.oblefen.ssdk.constant.LabelConfigModeEnum;
import com.oblefen.ssdk.constant.MatcherWordAlgEnum;
import com.oblefen.ssdk.constant.SensitiveTypeEnum;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.exception.DataRecognizedException;
import com.oblefen.ssdk.recognize.Recognizer;
import com.oblefen.ssdk.util.RecognizeUtil;
import com.oblefen.ssdk.desen.util.StringUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractRegexRecognizer extends BasicAbstractRegexRecognizer implements Recognizer {
	/**
	 * Single Matcher reused by matched and recognize; each reset drops the previous search
	 * position, so one instance serves one search at a time.
	 */
	private Matcher matcher;
	/**
	 * 字段值识别方式
	 */
	private FieldValueRecognizedTypeEnum fieldValueRecognizedTypeEnum = FieldValueRecognizedTypeEnum.NO_SUPPORT;
	/**
	 * Pipe-separated list used as the enumerated words when a Country label read from the config
	 * file has no expression of its own.
	 */
	private final String countryRegexStr = "regex.Country.pattern=安道尔|阿拉伯联合酋长国|阿富汗|安提瓜和巴布达|安圭拉|阿尔巴尼亚|亚美尼亚|荷属安的列斯群岛|安哥拉|南极洲|阿根廷|东萨摩亚|奥地利|澳大利亚|阿鲁巴|奥兰群岛|阿塞拜疆|波斯尼亚和黑山共和国|巴巴多斯|孟加拉|比利时|布基纳法索|保加利亚|巴林|布隆迪|贝宁|圣巴泰勒米岛|百慕大|文莱|玻利维亚|博奈尔岛|圣尤斯特歇斯岛和萨巴岛|巴西|巴哈马|不丹|布韦岛|博茨瓦纳|白俄罗斯|伯利兹|加拿大|科库斯群岛|刚果民主共和国|中非共和国|刚果|瑞士|象牙海岸|库克群岛|智利|喀麦隆|中国|哥伦比亚|哥斯达黎加|古巴|佛得角|库拉索岛|圣诞岛|塞浦路斯|捷克共和国|德国|吉布提|丹麦|多米尼加联邦|多米尼加共和国|阿尔及利亚|厄瓜多尔|爱沙尼亚|埃及|西撒哈拉|厄里特尼亚|西班牙|埃塞俄比亚|芬兰|斐济|富克兰群岛|密克罗尼西亚|法罗群岛|法国|加蓬|英国|格林纳达|格鲁吉亚|法属圭亚那|格恩西岛|加纳|直布罗陀|格陵兰|冈比亚|几内亚|瓜德罗普岛|赤道几内亚|希腊|南乔治亚岛和南桑德韦奇岛|危地马拉|关岛|几内亚比绍共和国|圭亚那|赫德和麦克唐纳群岛|洪都拉斯|克罗地亚|海地|匈牙利|印度尼西亚|爱尔兰|以色列|曼岛|印度|英属印度洋领地|伊拉克|伊朗|冰岛|意大利|泽西岛|牙买加|约旦|日本|肯尼亚|吉尔吉斯斯坦|柬埔寨|基里巴斯|科摩罗|圣基茨和尼维斯|朝鲜|韩国|科威特|开曼群岛|哈萨克斯坦|老挝|黎巴嫩|圣卢西亚|列支敦士登|斯里兰卡|利比里亚|莱索托|立陶宛|卢森堡|拉脱维亚|利比亚|摩洛哥|摩纳哥|摩尔多瓦|黑山|圣马丁|马达加斯加|马绍尔群岛|马其顿王国|马里|缅甸|蒙古|澳门特区|美属北马里亚纳群岛|马提尼克岛|毛里塔尼亚|蒙特塞拉群岛|马耳他|毛里求斯|马尔代夫|马拉维|墨西哥|马来西亚|莫桑比克|纳米比亚|新克里多尼亚群岛|尼日尔|诺福克岛|尼日利亚|尼加拉瓜|荷兰|挪威|尼泊尔|瑙鲁|纽埃岛|新西兰|阿曼|巴拿马|秘鲁|法属玻利尼西亚|巴布亚新几内亚|菲律宾|巴基斯坦|波兰|圣皮埃尔和密克隆群岛|皮特克恩岛|波多黎哥|巴勒斯坦|葡萄牙|帕劳|巴拉圭|卡塔尔|留尼汪岛|罗马尼亚|塞尔维亚|俄罗斯|卢旺达|沙特阿拉伯|所罗门群岛|塞舌尔群岛|苏丹|瑞典|新加坡|圣赫勒拿岛|斯洛文尼亚|斯瓦尔巴特和扬马延岛|斯洛伐克|塞拉里昂|圣马力诺|塞内加尔|索马里|苏里南|南苏丹|圣多美和普林西比|萨尔瓦多|荷属圣马丁岛|叙利亚|斯威士兰|特克斯群岛和凯科斯群岛|乍得|法属南特立尼达|多哥|泰国|塔吉克斯坦|联合群岛|东帝汶|土库曼斯坦|突尼斯|汤加|土耳其|特立尼达和多巴哥|图瓦卢|台湾地区|坦桑尼亚|乌克兰|乌干达|美属小奥特兰群岛|美国|乌拉圭|乌兹别克斯坦|梵蒂冈|圣文森特和格林纳丁斯|委内瑞拉|英属维京群岛|美属维京群岛|越南|瓦努阿图|瓦利斯群岛和富图纳群岛|东萨摩亚|也门|马约特岛|南非|赞比亚|津巴布韦";

	/**
	 * Field initializers, including those declared below, run before this body, so the values set
	 * by setRecognizedConfig replace the defaults.
	 */
	public AbstractRegexRecognizer(RecognizedConfig recognizedConfig) {
		setRecognizedConfig(recognizedConfig);
	}

	/**
	 * 字段名称/数据库值匹配算法类型：
	 */
	private MatcherWordAlgEnum matcherWordAlgEnum = MatcherWordAlgEnum.ALL_MATCH;

	/**
	 * 判断两个字符串是否匹配
	 */
	private boolean compareTwoData(String currentString, String matchedString) {
		// Only currentString is trimmed; matchedString is compared as given, and each case answers
		// true on success and otherwise falls to false.
		boolean matched = true;

		switch (matcherWordAlgEnum) {
		case PREFIX_MATCH:
			// For example, " abc " against "ab" trims to "abc", which starts with "ab", so the
			// result is true.
			boolean prefixMatched = currentString.trim().startsWith(matchedString);
			if (prefixMatched) {
				return matched;
			}
			break;
		case ALL_MATCH:
			boolean allMatched = currentString.trim().equals(matchedString);
			if (allMatched) {
				return matched;
			}
			break;
		case SUFIX_MATCH:
			boolean surfixMatched = currentString.trim().endsWith(matchedString);
			if (surfixMatched) {
				return matched;
			}
			break;

		case INCLUDE_MATCH:
			int index = currentString.trim().indexOf(matchedString);
			if (index != -1) {
				return matched;
			} else {
				return false;
			}

		}
		return false;
	}

	@Override
	public boolean matched(String text) {
		// A null Matcher means no expression was configured, so nothing can match.
		return getMatcher() != null && getMatcher().reset(text).find();
	}

	@Override
	public List<MatchedText> recognize(String text, int offset, RecognizerEngine recognizerEngine) {
		List<MatchedText> innerWordList = new LinkedList<MatchedText>();
		// A null mode is treated as REGEX, so the regex branch below runs.
		if (fieldValueRecognizedTypeEnum == null) {
			fieldValueRecognizedTypeEnum = FieldValueRecognizedTypeEnum.REGEX;
		}
		if (fieldValueRecognizedTypeEnum == FieldValueRecognizedTypeEnum.ENUM_TYPE) {
			// Hits are appended in HashSet iteration order, one value after another, so the list
			// is not sorted by position.
			for (String enumValue : enumHashSet) {
				// Each pass finds the next occurrence of enumValue and then keeps only the text after
				// it. Field-name mode makes one comparison and leaves the loop whether or not it
				// matched.
				int base = text.indexOf(text.trim());
				for (String currentString = text.trim(); (currentString != null && currentString.length() > 0);) {

					if (DataReconizedWay.FIELD_NAME_DATA == recognizerEngine.getDataReconizedWay()) {
						if (compareTwoData(currentString, enumValue)) {
							MatchedText matchedText = new MatchedText();
							matchedText.setText(enumValue);
							// In field-name mode the hit is always placed at the start of the
							// text, whatever leading whitespace it had.
							matchedText.setStart(offset + 0);
							matchedText.setEnd(enumValue.length() + 0 + offset);
							matchedText.setSenLevel(recognizerEngine.getSenLevel());
							matchedText.setSenType(recognizerEngine.getSenType());
							matchedText.setLength(enumValue.length());
							innerWordList.add(matchedText);
							break;
						} else {
							break;
						}

					} else {
						// index is relative to the trimmed, shortened currentString; base adds back
						// the leading whitespace and the length already consumed.
						int index = currentString.indexOf(enumValue);
						if (index == -1 || enumValue.length() == 0) {
							break;
						}
						if ((currentString.length() - enumValue.length()) < 0) {
							break;
						}
						MatchedText matchedText = new MatchedText();
						matchedText.setText(enumValue);
						// For text "  ab x ab" and value "ab", base starts at 2: the first hit
						// spans 2 to 4, base becomes 4, the rest " x ab" yields index 3, so the
						// second hit spans 7 to 9.
						matchedText.setStart(index + base + offset);
						matchedText.setEnd(enumValue.length() + index + base + offset);
						matchedText.setSenLevel(recognizerEngine.getSenLevel());
						matchedText.setSenType(recognizerEngine.getSenType());
						matchedText.setLength(enumValue.length());
						innerWordList.add(matchedText);
						base += index + enumValue.length();
						currentString = currentString.substring(index + enumValue.length());
					}
				}
			}
		} else if (fieldValueRecognizedTypeEnum == FieldValueRecognizedTypeEnum.REGEX) {
			Matcher matcher = getMatcher();
			if (matcher == null) {
				return innerWordList;
			}
			// Resetting with the new text clears any state left by an earlier matched or recognize
			// call.
			matcher.reset(text);
			while (matcher.find()) {
				String innerWord = matcher.group();
				int start = matcher.start();
				int end = matcher.end();
				MatchedText matchedText = new MatchedText();
				matchedText.setText(innerWord);
				matchedText.setStart(start + offset);
				matchedText.setEnd(end + offset);
				if (end > start) {
					matchedText.setLength(end - start);
				}
				if (innerWord != null) {
					// Length ends up as the length of the matched group, which equals end minus
					// start.
					matchedText.setLength(innerWord.length());
				}
				matchedText.setSenLevel(recognizerEngine.getSenLevel());
				matchedText.setSenType(recognizerEngine.getSenType());
				innerWordList.add(matchedText);

			}

		}
		// 开始字段值规则过滤
		if (innerWordList.size() >= 1) {
			// The field-value filter runs only on a non-empty list and is given the list together
			// with this recognizer's config.
			RecognizeUtil.fieldValueFiler(innerWordList, recognizedConfig);
		}
		// 开始根据数据类型过滤

		if (innerWordList.size() >= 1) {

			Iterator<MatchedText> it = innerWordList.iterator();

			while (it.hasNext()) {

				// Removing through the iterator lets entries that fail the data-type check be
				// dropped during the loop without a ConcurrentModificationException on the
				// LinkedList.
				if (!RecognizeUtil.checkDataType(it.next(), recognizedConfig.getRecognizeParam().getDataType(),
						recognizedConfig.getRecognizeParam().getDataConstraintsRelation())) {
					it.remove();
				}
			}

		}

		return innerWordList;

	}

	protected Matcher getMatcher() {
		return matcher;
	}

	/**
	 * 当前识别器对应的配置对象1
	 */
	private RecognizedConfig recognizedConfig;

	public RecognizedConfig getRecognizedConfig() {
		return recognizedConfig;
	}

	private String regexString;
	private HashSet<String> enumHashSet;

	public void setRecognizedConfig(RecognizedConfig recognizedConfig) {
		this.recognizedConfig = recognizedConfig;
		// The mode comes from an ordinal stored in the parameters; NO_SUPPORT matches no case
		// below, so neither a word set nor a Matcher is built.
		fieldValueRecognizedTypeEnum = FieldValueRecognizedTypeEnum
				.getEnumByOrdinal(this.recognizedConfig.getRecognizeParam().getFieldValueRecognizeType());
		matcherWordAlgEnum = this.recognizedConfig.getRecognizeParam().getMatcherWordAlgType();
		switch (fieldValueRecognizedTypeEnum) {
		case ENUM_TYPE:

			if (recognizedConfig.getLabelConfigModeEnum() == LabelConfigModeEnum.LabeleFromConfigFile) {
				String refStr = this.recognizedConfig.getRecognizeParam().getRegexExpression();
				if (refStr == null || refStr.length() == 0) {
					// The default list is written back into the shared config parameters, so later
					// readers of that config see it too; any other label with no expression raises
					// DataRecognizedException.
					if(this.recognizedConfig.getSenLabelCode().equalsIgnoreCase(SensitiveTypeEnum.Country.name())){
						recognizedConfig.getRecognizeParam().setRegexExpression(countryRegexStr);
						refStr=this.recognizedConfig.getRecognizeParam().getRegexExpression();
					}else{
						throw new DataRecognizedException(
								"reflexStr is null,sensitiveType:" + this.recognizedConfig.getSenLabelCode());
					}

				}

				// split takes a regex, so the pipe is escaped; duplicate words collapse in the
				// set, e.g. "a|b|a" gives {a, b}.
				String[] array = refStr.split("\\|");
				if (array != null && array.length > 0) {
					enumHashSet = new HashSet<String>(Arrays.asList(array));
				}
			} else {
				// Outside config-file mode the word set comes from getFieldValueDirectorMatcherSet
				// instead of being parsed from the expression.
				this.enumHashSet = this.recognizedConfig.getRecognizeParam().getFieldValueDirectorMatcherSet();
			}

			break;
		case REGEX:
		case CUSTOM:
			this.regexString = this.recognizedConfig.getRecognizeParam().getRegexExpression();
			// An empty expression leaves the matcher unset; matched then answers false and
			// recognize in REGEX mode finds nothing.
			if (!StringUtils.isEmpty(this.regexString)) {
				// Compiled against an empty input; the real text is supplied later through reset.
				this.matcher = Pattern.compile(this.regexString).matcher("");
			}
			break;
		}
	}

	/**
	 * Leaves the config, word set and Matcher unset and the mode at NO_SUPPORT, so recognize
	 * returns an empty list until a config or expression is given.
	 */
	public AbstractRegexRecognizer() {
	}

	public void setSensitiveDataReflex(String regexString) {
		// Sets only the Matcher; the mode is unchanged, so matched uses the new pattern but
		// recognize searches with it only when the mode is REGEX.
		this.matcher = Pattern.compile(regexString).matcher("");
	}

}
