/*
 * Masks a value according to its sensitive type and two optional 1-based positions. replace first
 * derives three numbers: startIndex, the characters kept at the front; totalSign, the count of '*'
 * to write; and endIndex, passed to StringUtils.right for the tail. Guid, MacAddress, Ipv4, Ipv6,
 * Email and Birthday values then go through spcialDataMask, which keeps their separators in place.
 * All other types are built by joining the front, the stars and the tail. One shared instance is
 * created lazily.
 */
package com.oblefen.ssdk.desen.replace.masker;

import com.oblefen.ssdk.constant.SensitiveTypeEnum;
import com.oblefen.ssdk.desen.replace.Replace;
import com.oblefen.ssdk.desen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 自定义掩码
 */
public class UserDefinedMask implements Replace {
    private volatile static UserDefinedMask singleton;

    public static UserDefinedMask getInstance() {
        if (singleton == null) {
            synchronized (AllMasker.class) {
                if (singleton == null) {
                    singleton = new UserDefinedMask();
                }
            }
        }
        return singleton;
    }

    /**
     * Walks the value once. The first startIndex characters are copied, then characters are
     * starred until totalSign positions are used, and the rest is copied. A separator inside the
     * starred stretch is kept and raises totalSign by one, so separators never use up the star
     * budget.
     */
    private String spcialDataMask(String value, int startIndex, int totalSign, List<Character> chars) {
        // An empty separator list yields null; the caller reaches this method only with at least
        // one separator.
        if (chars == null || chars.size() < 1) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (startIndex != -1 && i + 1 <= startIndex) {
                sb.append(ch);
                continue;
            }
            if (totalSign > 0 && (i + 1 - startIndex) <= totalSign) {
                boolean disequilibrium = false;
                for (char ch1 : chars) {
                    if (ch == ch1) {
                        // 分隔字符保留原样，不计入掩码数量
                        sb.append(ch1);
                        disequilibrium = true;
                        totalSign = totalSign + 1;
                        break;
                    }
                }
                if (!disequilibrium) {
                    sb.append("*");
                }
            } else {
                sb.append(ch);
            }
        }

        return sb.toString();
    }

    @Override
    public String replace(String value) {
        return null;
    }

    /**
     * @param value             脱敏值
     * @param sensitiveTypeEnum SensitiveTypeEnum
     * @param leftRetain        掩码起始位置
     * @param rightRetain       掩码结束位置
     * @return 脱敏后的字段值
     */
    public String replace(String value, SensitiveTypeEnum sensitiveTypeEnum, int leftRetain, int rightRetain) {
        int startIndex;
        int totalSign;
        int endIndex;
        //数字型、字符串型脱敏处理
        if (leftRetain <= 0 || rightRetain <= 0) {
            // CommonNumber keeps the first character and stars the rest; for example, "12345"
            // gives startIndex 1 and totalSign 4. It returns at once, so separators are never
            // considered.
            if (sensitiveTypeEnum.name().equals(SensitiveTypeEnum.CommonNumber.name())) {
                totalSign = value.length() - 1;
                startIndex = 1;
                endIndex = 0;
                return StringUtils.left(value, startIndex).
                        concat(StringUtils.getMultiSymbol("*", totalSign)).
                        concat(StringUtils.right(value, endIndex));
            }
            // Lengths 3 to 5 keep 2 characters and star the rest; for example, "abcd" gives
            // startIndex 2 and totalSign 2. Longer values keep 4, and a single character is fully
            // starred.
            if (value.length() <= 5 && value.length() > 2) {
                endIndex = 0;
                startIndex = 2;
                totalSign = value.length() - 2;
            } else if (value.length() > 5) {
                endIndex = 0;
                startIndex = 4;
                totalSign = value.length() - 4;
            } else if (value.length() == 1) {
                endIndex = 0;
                startIndex = 0;
                totalSign = 1;
            } else {
                // Only lengths 2 and 0 reach this switch. The five category types star everything,
                // Name keeps the first character, and other types use a fixed totalSign of 2.
                switch (sensitiveTypeEnum) {
                    case Education:
                    case Degree:
                    case Country:
                    case MarriageHistory:
                    case Religion:
                        totalSign = value.length();
                        endIndex = 0;
                        startIndex = 0;
                        break;
                    case Name:
                        totalSign = value.length() - 1;
                        endIndex = 0;
                        startIndex = 1;
                        break;
                    default:
                        totalSign = 2;
                        endIndex = 0;
                        startIndex = 0;
                        break;
                }
            }
        } else if (value.length() > 5) {
            endIndex = value.length() - rightRetain;
            startIndex = leftRetain - 1;
            totalSign = rightRetain - leftRetain + 1;
        } else if (value.length() <= 5 && value.length() > 2) {
            endIndex = 0;
            startIndex = 2;
            totalSign = value.length() - 2;
        } else if (value.length() == 1) {
            endIndex = 0;
            startIndex = 0;
            totalSign = 1;
        } else {
            switch (sensitiveTypeEnum) {
                case Education:
                case Degree:
                case Country:
                case MarriageHistory:
                case Religion:
                    totalSign = value.length();
                    endIndex = 0;
                    startIndex = 0;
                    break;
                case Name:
                    totalSign = value.length() - 1;
                    endIndex = 0;
                    startIndex = 1;
                    break;
                default:
                    totalSign = 2;
                    endIndex = 0;
                    startIndex = 0;
                    break;
            }
        }
        // These are the separator characters for each type, and they stay visible inside the
        // starred stretch.
        List<Character> chars = new ArrayList<>(4);
        switch (sensitiveTypeEnum) {
            case Guid:
            case MacAddress:
                chars.add('-');
                break;
            case Ipv4:
                chars.add('.');
                break;
            case Ipv6:
                chars.add(':');
                break;
            case Email:
                chars.add('@');
                chars.add('.');
                break;
            case Birthday:
                chars.add('.');
                chars.add('/');
                chars.add('-');
                break;
            default:
                break;
        }
        // Without separators, the result is the front, the stars and the tail. With separators,
        // the tail is whatever spcialDataMask copies after the stars, so endIndex is not used.
        if (chars.size() == 0) {
            return StringUtils.left(value, startIndex).
                    concat(StringUtils.getMultiSymbol("*", totalSign)).
                    concat(StringUtils.right(value, endIndex));
        } else {
            return spcialDataMask(value, startIndex, totalSign, chars);
        }
    }


    private String spcialDataMask(String value, int startIndex, int totalSign, char aChar) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (startIndex != -1 && i + 1 <= startIndex) {
                sb.append(ch);
            } else if (totalSign > 0 && (i + 1 - startIndex) <= totalSign) {
                if (ch == aChar) {
                    sb.append(aChar);
                    totalSign = totalSign + 1;
                } else {
                    sb.append("*");
                }
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

}
