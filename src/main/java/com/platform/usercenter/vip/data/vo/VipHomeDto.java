/*
 * Turns the home page's card list, given as Gson JSON trees, into typed card objects. A shared
 * base class holds cardCode and id, and each card kind extends it. Most kinds have a static
 * parse2Object that builds the card and then calls its content type's own parse2Object for each
 * element of a "contents" array, so data flows top-down from card to item. Each parser copies only
 * the keys that are present, so absent keys leave Java defaults (null, 0, false), and a list stays
 * null unless "contents" exists. Some cards also keep a nested JSON string (ext or extConfig),
 * which is parsed either during parse2Object or on first call of a caching getter. No parser
 * catches exceptions, so one wrongly typed value aborts the whole card.
 */
package com.platform.usercenter.vip.data.vo;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.vip.utils.CardJsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page data structure
 */
@Keep
public class VipHomeDto {

    /**
     * resource type information
     */
    @Keep
    public static class HomeDto {
        /**
         * <pre>
         * cardCode
         * </pre>
         */
        public String cardCode = "";
        /**
         * <pre>
         * resource custom id
         * </pre>
         */
        public long id;
    }

    /**
     * Slider area
     */
    @Keep
    public static class SlideDto extends HomeDto {

        /**
         * <pre>
         * Instruction text
         * </pre>
         */
        private String btnText;
        /**
         * <pre>
         * content information
         * </pre>
         */
        private List<SlideContent> contents;
        /**
         * <pre>
         * Action information (Jump link | photo list | photo gallery)
         * </pre>
         */
        private String linkInfo;
        /**
         * <pre>
         * resource position name
         * </pre>
         */
        private String name;
        /**
         * position
         */
        private int pos;
        /**
         * <pre>
         * title
         * </pre>
         */
        private String title;

        /**
         * Builds a slide card from one card object. Scalar keys are read with has-then-get, and
         * "contents" is expanded item by item through SlideContent.parse2Object. Gson's has
         * returns true even when the value is JSON null, and getAsString or getAsInt on that null
         * then throws UnsupportedOperationException. A present but null key is therefore a
         * failure, not a skip.
         */
        public static SlideDto parse2Object(JsonObject jsonObject) {
            SlideDto slideDto = new SlideDto();
            // cardCode is read without a has check, so the key is required. JsonObject.get returns
            // null for a missing key, and the chained getAsString then throws NullPointerException
            // before any other field is read.
            slideDto.cardCode = jsonObject.get("cardCode").getAsString();
            // getAsInt also accepts a numeric string, so "pos":"2" gives 2, while "pos":"two"
            // throws NumberFormatException. A missing pos leaves 0, which callers cannot tell
            // apart from an explicit 0.
            if (jsonObject.has("pos")) {
                JsonElement posJson = jsonObject.get("pos");
                slideDto.pos = posJson.getAsInt();
            }
            if (jsonObject.has("btnText")) {
                JsonElement btnTextJson = jsonObject.get("btnText");
                slideDto.btnText = btnTextJson.getAsString();
            }
            if (jsonObject.has("name")) {
                JsonElement nameJson = jsonObject.get("name");
                slideDto.name = nameJson.getAsString();
            }
            if (jsonObject.has("title")) {
                JsonElement titleJson = jsonObject.get("title");
                slideDto.title = titleJson.getAsString();
            }
            if (jsonObject.has("linkInfo")) {
                JsonElement linkInfoJson = jsonObject.get("linkInfo");
                slideDto.linkInfo = linkInfoJson.getAsString();
            }
            // A present key always produces a list, empty for "[]", while an absent key leaves
            // contents null. Callers must handle both cases. Items keep the JSON array order, and
            // any element that is not a JSON object makes getAsJsonObject throw
            // IllegalStateException, which drops the whole card.
            if (jsonObject.has("contents")) {
                JsonArray contentsJson = jsonObject.get("contents").getAsJsonArray();
                slideDto.contents = new ArrayList<>();
                for (JsonElement jsonElement : contentsJson) {
                    JsonObject obj = jsonElement.getAsJsonObject();
                    slideDto.contents.add(SlideContent.parse2Object(obj));
                }
            }
            return slideDto;
        }

        public String getBtnText() {
            return btnText;
        }

        /**
         * Returns the list built by parse2Object itself, not a copy. A caller that edits it
         * changes this card's contents.
         */
        public List<SlideContent> getContents() {
            return contents;
        }

        public String getLinkInfo() {
            return linkInfo;
        }

        public String getName() {
            return name;
        }

        public int getPos() {
            return pos;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Slideshow information, this view can be used as a business layer
         */
        @Keep
        public static class SlideContent {
            /**
             * <pre>
             * The time the current page was obtained
             * </pre>
             */
            private String serverTime;
            /**
             * <pre>
             * picture address
             * </pre>
             */
            private String imageUrl;
            /**
             * <pre>
             * Activity End Time
             * </pre>
             */
            private String endTime;
            /**
             * <pre>
             * theme content
             * </pre>
             */
            private String title;
            /**
             * <pre>
             * Action information (Jump link | photo list | photo gallery)
             * </pre>
             */
            private String linkInfo;
            /**
             * <pre>
             * Start time of activity
             * </pre>
             */
            private String beginTime;
            /**
             * <pre>
             * Resource item display id
             * </pre>
             */
            private String contentId;

            /**
             * Copies the seven string keys of one slide item, each of them optional. Every value
             * goes through getAsString, so a JSON number such as 5 in contentId becomes the text
             * "5". An object, an array with more than one element, or a JSON null throws instead.
             * Missing keys leave the field null. serverTime, beginTime and endTime are kept as raw
             * text and are never turned into time values here.
             */
            public static SlideContent parse2Object(JsonObject jsonObject) {
                SlideContent slideContent = new SlideContent();
                if (jsonObject.has("serverTime")) {
                    JsonElement serverTimeJson = jsonObject.get("serverTime");
                    slideContent.serverTime = serverTimeJson.getAsString();
                }
                if (jsonObject.has("imageUrl")) {
                    // The local is named iconUrlJson, but it reads the "imageUrl" key and stores
                    // into imageUrl. SlideContent has no icon field at all.
                    JsonElement iconUrlJson = jsonObject.get("imageUrl");
                    slideContent.imageUrl = iconUrlJson.getAsString();
                }
                if (jsonObject.has("endTime")) {
                    JsonElement endTimeJson = jsonObject.get("endTime");
                    slideContent.endTime = endTimeJson.getAsString();
                }
                if (jsonObject.has("title")) {
                    JsonElement titleJson = jsonObject.get("title");
                    slideContent.title = titleJson.getAsString();
                }
                if (jsonObject.has("linkInfo")) {
                    JsonElement linkInfoJson = jsonObject.get("linkInfo");
                    slideContent.linkInfo = linkInfoJson.getAsString();
                }
                if (jsonObject.has("beginTime")) {
                    JsonElement beginTimeJson = jsonObject.get("beginTime");
                    slideContent.beginTime = beginTimeJson.getAsString();
                }
                if (jsonObject.has("contentId")) {
                    JsonElement contentIdJson = jsonObject.get("contentId");
                    slideContent.contentId = contentIdJson.getAsString();
                }
                return slideContent;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getContentId() {
                return contentId;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLinkInfo() {
                return linkInfo;
            }

            public String getServerTime() {
                return serverTime;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * <pre>
     * Special area 1
     * </pre>
     */
    @Keep
    public static class SpecialAreaOneDto extends HomeDto {

        /**
         * <pre>
         * Instruction text
         * </pre>
         */
        private String btnText;
        /**
         * <pre>
         * content information
         * </pre>
         */
        private List<SpecialAreaOneContent> contents;
        /**
         * <pre>
         * icon address
         * </pre>
         */
        private String iconUrl;
        /**
         * <pre>
         * Action information (Jump link | photo list | photo gallery)
         * </pre>
         */
        private String linkInfo;
        /**
         * <pre>
         * resource position name
         * </pre>
         */
        private String name;
        /**
         * position
         */
        private int pos;
        /**
         * <pre>
         * title
         * </pre>
         */
        private String title;

        /**
         * Builds a special area 1 card. Unlike SlideDto.parse2Object, every key is optional here,
         * cardCode included. The scalar keys are copied first, then each element of "contents" is
         * parsed through SpecialAreaOneContent.parse2Object in array order.
         */
        public static SpecialAreaOneDto parse2Object(JsonObject jsonObject) {
            SpecialAreaOneDto specialAreaOneDto = new SpecialAreaOneDto();
            // When cardCode is absent, the field keeps the "" initializer inherited from HomeDto.
            // Code comparing cardCode therefore sees an empty string, not null, for this card
            // kind.
            if (jsonObject.has("cardCode")) {
                JsonElement cardCodeJson = jsonObject.get("cardCode");
                specialAreaOneDto.cardCode = cardCodeJson.getAsString();
            }
            if (jsonObject.has("pos")) {
                JsonElement posJson = jsonObject.get("pos");
                specialAreaOneDto.pos = posJson.getAsInt();
            }
            if (jsonObject.has("btnText")) {
                JsonElement btnTextJson = jsonObject.get("btnText");
                specialAreaOneDto.btnText = btnTextJson.getAsString();
            }
            if (jsonObject.has("title")) {
                JsonElement titleJson = jsonObject.get("title");
                specialAreaOneDto.title = titleJson.getAsString();
            }
            if (jsonObject.has("iconUrl")) {
                JsonElement iconUrlJson = jsonObject.get("iconUrl");
                specialAreaOneDto.iconUrl = iconUrlJson.getAsString();
            }
            if (jsonObject.has("linkInfo")) {
                JsonElement linkInfoJson = jsonObject.get("linkInfo");
                specialAreaOneDto.linkInfo = linkInfoJson.getAsString();
            }
            if (jsonObject.has("name")) {
                JsonElement nameJson = jsonObject.get("name");
                specialAreaOneDto.name = nameJson.getAsString();
            }
            // Same rule as the other card parsers: no key gives a null list, an empty array gives
            // an empty list, and each element must be a JSON object or getAsJsonObject throws.
            if (jsonObject.has("contents")) {
                JsonArray contentsJson = jsonObject.get("contents").getAsJsonArray();
                specialAreaOneDto.contents = new ArrayList<>();
                for (JsonElement jsonElement : contentsJson) {
                    JsonObject obj = jsonElement.getAsJsonObject();
                    specialAreaOneDto.contents.add(SpecialAreaOneContent.parse2Object(obj));
                }
            }
            return specialAreaOneDto;
        }

        public String getBtnText() {
            return btnText;
        }

        public List<SpecialAreaOneContent> getContents() {
            return contents;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLinkInfo() {
            return linkInfo;
        }

        public String getName() {
            return name;
        }

        public int getPos() {
            return pos;
        }

        public String getTitle() {
            return title;
        }

        /**
         * One item inside a special area 1 card. It carries both a string contentId and a numeric
         * id, and they come from separate JSON keys.
         */
        @Keep
        public static class SpecialAreaOneContent {
            /**
             * <pre>
             * picture address
             * </pre>
             */
            private String imageUrl;
            /**
             * <pre>
             * theme content
             * </pre>
             */
            private String title;
            /**
             * <pre>
             * Action information (Jump link | photo list | photo gallery)
             * </pre>
             */
            private String linkInfo;
            /**
             * <pre>
             * secondary title
             * </pre>
             */
            private String subTitle;
            /**
             * <pre>
             * Instruction text
             * </pre>
             */
            private String btnText;
            /**
             * <pre>
             * icon address
             * </pre>
             */
            private String iconUrl;
            /**
             * <pre>
             * Resource item display id
             * </pre>
             */
            private String contentId;
            /**
             * <pre>
             * resource custom id
             * </pre>
             */
            private int id;
            /**
             * <pre>
             * member level
             * </pre>
             */
            private String memberGrade;
            /**
             * <pre>
             * member id
             * </pre>
             */
            private long memberSysId;
            /**
             * position
             */
            private int pos;

            /**
             * Reads eleven optional keys. String fields go through getAsString, while id,
             * memberSysId and pos go through getAsInt. With a tree from Gson's parser, a
             * fractional number such as 2.0 is truncated to 2, and a non-numeric string throws
             * NumberFormatException. A key that is absent leaves null for strings and 0 for
             * numbers.
             */
            public static SpecialAreaOneContent parse2Object(JsonObject jsonObject) {
                SpecialAreaOneContent specialAreaOneContent = new SpecialAreaOneContent();
                if (jsonObject.has("contentId")) {
                    JsonElement contentIdJson = jsonObject.get("contentId");
                    specialAreaOneContent.contentId = contentIdJson.getAsString();
                }
                if (jsonObject.has("imageUrl")) {
                    JsonElement imageUrlJson = jsonObject.get("imageUrl");
                    specialAreaOneContent.imageUrl = imageUrlJson.getAsString();
                }
                if (jsonObject.has("linkInfo")) {
                    JsonElement linkInfoJson = jsonObject.get("linkInfo");
                    specialAreaOneContent.linkInfo = linkInfoJson.getAsString();
                }
                if (jsonObject.has("title")) {
                    JsonElement titleJson = jsonObject.get("title");
                    specialAreaOneContent.title = titleJson.getAsString();
                }
                if (jsonObject.has("subTitle")) {
                    JsonElement subTitleJson = jsonObject.get("subTitle");
                    specialAreaOneContent.subTitle = subTitleJson.getAsString();
                }
                if (jsonObject.has("btnText")) {
                    JsonElement btnTextJson = jsonObject.get("btnText");
                    specialAreaOneContent.btnText = btnTextJson.getAsString();
                }
                if (jsonObject.has("iconUrl")) {
                    JsonElement iconUrlJson = jsonObject.get("iconUrl");
                    specialAreaOneContent.iconUrl = iconUrlJson.getAsString();
                }
                // The value must fit getAsInt, and anything beyond the int range cannot be held in
                // this field.
                if (jsonObject.has("id")) {
                    JsonElement idJson = jsonObject.get("id");
                    specialAreaOneContent.id = idJson.getAsInt();
                }
                if (jsonObject.has("memberGrade")) {
                    JsonElement memberGradeJson = jsonObject.get("memberGrade");
                    specialAreaOneContent.memberGrade = memberGradeJson.getAsString();
                }
                if (jsonObject.has("memberSysId")) {
                    JsonElement memberSysIdJson = jsonObject.get("memberSysId");
                    specialAreaOneContent.memberSysId = memberSysIdJson.getAsInt();
                }
                if (jsonObject.has("pos")) {
                    JsonElement posJson = jsonObject.get("pos");
                    specialAreaOneContent.pos = posJson.getAsInt();
                }
                return specialAreaOneContent;
            }

            public String getBtnText() {
                return btnText;
            }

            public String getContentId() {
                return contentId;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            /**
             * Returns the numeric id parsed from "id", which is separate from the string
             * contentId.
             */
            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLinkInfo() {
                return linkInfo;
            }

            public String getMemberGrade() {
                return memberGrade;
            }

            /**
             * The field is a long, but parse2Object fills it through getAsInt, so parsed values
             * always lie within the int range.
             */
            public long getMemberSysId() {
                return memberSysId;
            }

            public int getPos() {
                return pos;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * <pre>
     * Special Area 2
     * </pre>
     */
    @Keep
    public static class SpecialAreaTwoDto extends HomeDto {

        /**
         * <pre>
         * Instruction text
         * </pre>
         */
        private String btnText;
        /**
         * <pre>
         * content information
         * </pre>
         */
        private List<SpecialAreaTwo> contents;
        /**
         * <pre>
         * Action information (Jump link | photo list | photo gallery)
         * </pre>
         */
        private String linkInfo;
        /**
         * <pre>
         * resource position name
         * </pre>
         */
        private String name;
        /**
         * position
         */
        private int pos;
        /**
         * <pre>
         * title
         * </pre>
         */
        private String title;

        /**
         * Builds a special area 2 card, which nests three levels deep: card, then groups
         * (SpecialAreaTwo), then items (SpecialAreaTwoContent). Each level is built by its own
         * parse2Object. The local is named specialAreaOneDto but holds a SpecialAreaTwoDto. The
         * keys read here are cardCode, title, linkInfo, btnText and contents, all optional. A
         * missing cardCode keeps the "" default from HomeDto.
         */
        public static SpecialAreaTwoDto parse2Object(JsonObject jsonObject) {
            SpecialAreaTwoDto specialAreaOneDto = new SpecialAreaTwoDto();
            if (jsonObject.has("cardCode")) {
                JsonElement cardCodeJson = jsonObject.get("cardCode");
                specialAreaOneDto.cardCode = cardCodeJson.getAsString();
            }
            if (jsonObject.has("title")) {
                JsonElement titleJson = jsonObject.get("title");
                specialAreaOneDto.title = titleJson.getAsString();
            }
            if (jsonObject.has("linkInfo")) {
                JsonElement linkInfoJson = jsonObject.get("linkInfo");
                specialAreaOneDto.linkInfo = linkInfoJson.getAsString();
            }
            if (jsonObject.has("btnText")) {
                JsonElement btnTextJson = jsonObject.get("btnText");
                specialAreaOneDto.btnText = btnTextJson.getAsString();
            }
            // Each element becomes a SpecialAreaTwo group, and that group's parse2Object in turn
            // expands its own inner "contents". A malformed item deep inside one group therefore
            // fails the outer card too.
            if (jsonObject.has("contents")) {
                JsonArray contentsJson = jsonObject.get("contents").getAsJsonArray();
                specialAreaOneDto.contents = new ArrayList<>();
                for (JsonElement jsonElement : contentsJson) {
                    JsonObject obj = jsonElement.getAsJsonObject();
                    specialAreaOneDto.contents.add(SpecialAreaTwo.parse2Object(obj));
                }
            }
            return specialAreaOneDto;
        }

        public String getBtnText() {
            return btnText;
        }

        public List<SpecialAreaTwo> getContents() {
            return contents;
        }

        public String getLinkInfo() {
            return linkInfo;
        }

        public String getName() {
            return name;
        }

        public int getPos() {
            return pos;
        }

        public String getTitle() {
            return title;
        }

        /**
         * A titled group with an icon. Its contents list holds the actual items, so a
         * SpecialAreaTwoDto's contents are groups, not items.
         */
        @Keep
        public static class SpecialAreaTwo {
            /**
             * <pre>
             * Content Collection
             * </pre>
             */
            private List<SpecialAreaTwoContent> contents;
            /**
             * <pre>
             * icon address
             * </pre>
             */
            private String iconUrl;
            /**
             * <pre>
             * main title
             * </pre>
             */
            private String title;

            /**
             * Reads title, iconUrl and a nested "contents" array. The local is named
             * specialAreaOneContent but holds a SpecialAreaTwo group.
             */
            public static SpecialAreaTwo parse2Object(JsonObject jsonObject) {
                SpecialAreaTwo specialAreaOneContent = new SpecialAreaTwo();
                if (jsonObject.has("title")) {
                    JsonElement titleJson = jsonObject.get("title");
                    specialAreaOneContent.title = titleJson.getAsString();
                }
                if (jsonObject.has("iconUrl")) {
                    JsonElement iconUrlJson = jsonObject.get("iconUrl");
                    specialAreaOneContent.iconUrl = iconUrlJson.getAsString();
                }
                // The inner list follows the same rule as the outer one: null when the key is
                // absent, empty for "[]". Each element is passed to
                // SpecialAreaTwoContent.parse2Object in order.
                if (jsonObject.has("contents")) {
                    JsonArray contentsJson = jsonObject.get("contents").getAsJsonArray();
                    specialAreaOneContent.contents = new ArrayList<>();
                    for (JsonElement jsonElement : contentsJson) {
                        JsonObject obj = jsonElement.getAsJsonObject();
                        specialAreaOneContent.contents.add(SpecialAreaTwoContent.parse2Object(obj));
                    }
                }
                return specialAreaOneContent;
            }

            public List<SpecialAreaTwoContent> getContents() {
                return contents;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getTitle() {
                return title;
            }

            /**
             * One item in a special area 2 group. Besides the usual texts and links, it carries
             * price and rewardsPoints, both stored as text rather than numbers.
             */
            @Keep
            public static class SpecialAreaTwoContent {
                /**
                 * <pre>
                 * Button display text
                 * </pre>
                 */
                private String btnText;
                /**
                 * <pre>
                 * content ID
                 * </pre>
                 */
                private String contentId;
                /**
                 * <pre>
                 * icon address
                 * </pre>
                 */
                private String iconUrl;
                /**
                 * <pre>
                 * resource custom id
                 * </pre>
                 */
                private int id;
                /**
                 * <pre>
                 * picture address
                 * </pre>
                 */
                private String imageUrl;
                /**
                 * <pre>
                 * Action information (Jump link | photo list | photo gallery)
                 * </pre>
                 */
                private String linkInfo;
                /**
                 * <pre>
                 * member level
                 * </pre>
                 */
                private String memberGrade;
                /**
                 * <pre>
                 * member id
                 * </pre>
                 */
                private long memberSysId;
                /**
                 * <pre>
                 * price
                 * </pre>
                 */
                private String price;
                /**
                 * <pre>
                 * integrated score
                 * </pre>
                 */
                private String rewardsPoints;
                /**
                 * <pre>
                 * secondary title
                 * </pre>
                 */
                private String subTitle;
                /**
                 * <pre>
                 * main title
                 * </pre>
                 */
                private String title;

                /**
                 * Reads twelve optional keys, all as strings except id and memberSysId, which go
                 * through getAsInt. The local is named specialAreaOneContent but holds a
                 * SpecialAreaTwoContent.
                 */
                public static SpecialAreaTwoContent parse2Object(JsonObject jsonObject) {
                    SpecialAreaTwoContent specialAreaOneContent = new SpecialAreaTwoContent();
                    if (jsonObject.has("title")) {
                        JsonElement titleJson = jsonObject.get("title");
                        specialAreaOneContent.title = titleJson.getAsString();
                    }
                    if (jsonObject.has("contentId")) {
                        JsonElement contentIdJson = jsonObject.get("contentId");
                        specialAreaOneContent.contentId = contentIdJson.getAsString();
                    }
                    if (jsonObject.has("imageUrl")) {
                        JsonElement imageUrlJson = jsonObject.get("imageUrl");
                        specialAreaOneContent.imageUrl = imageUrlJson.getAsString();
                    }
                    if (jsonObject.has("linkInfo")) {
                        JsonElement linkInfoJson = jsonObject.get("linkInfo");
                        specialAreaOneContent.linkInfo = linkInfoJson.getAsString();
                    }
                    // price is read with getAsString, so a numeric JSON value keeps its written
                    // form. With a tree from Gson's parser, 9.90 becomes the text "9.90" rather
                    // than a double that would print as 9.9.
                    if (jsonObject.has("price")) {
                        JsonElement priceJson = jsonObject.get("price");
                        specialAreaOneContent.price = priceJson.getAsString();
                    }
                    // rewardsPoints is also kept as text. A JSON number such as 200 arrives as
                    // "200", and callers must parse it before doing any arithmetic.
                    if (jsonObject.has("rewardsPoints")) {
                        JsonElement rewardsPointsJson = jsonObject.get("rewardsPoints");
                        specialAreaOneContent.rewardsPoints = rewardsPointsJson.getAsString();
                    }
                    if (jsonObject.has("btnText")) {
                        JsonElement btnTextJson = jsonObject.get("btnText");
                        specialAreaOneContent.btnText = btnTextJson.getAsString();
                    }
                    if (jsonObject.has("id")) {
                        JsonElement idJson = jsonObject.get("id");
                        specialAreaOneContent.id = idJson.getAsInt();
                    }
                    if (jsonObject.has("iconUrl")) {
                        JsonElement iconUrlJson = jsonObject.get("iconUrl");
                        specialAreaOneContent.iconUrl = iconUrlJson.getAsString();
                    }
                    if (jsonObject.has("memberGrade")) {
                        JsonElement memberGradeJson = jsonObject.get("memberGrade");
                        specialAreaOneContent.memberGrade = memberGradeJson.getAsString();
                    }
                    if (jsonObject.has("memberSysId")) {
                        JsonElement memberSysIdJson = jsonObject.get("memberSysId");
                        specialAreaOneContent.memberSysId = memberSysIdJson.getAsInt();
                    }
                    if (jsonObject.has("subTitle")) {
                        JsonElement subTitleJson = jsonObject.get("subTitle");
                        specialAreaOneContent.subTitle = subTitleJson.getAsString();
                    }
                    return specialAreaOneContent;
                }

                public String getBtnText() {
                    return btnText;
                }

                public String getContentId() {
                    return contentId;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public int getId() {
                    return id;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getLinkInfo() {
                    return linkInfo;
                }

                public String getMemberGrade() {
                    return memberGrade;
                }

                public long getMemberSysId() {
                    return memberSysId;
                }

                public String getPrice() {
                    return price;
                }

                public String getRewardsPoints() {
                    return rewardsPoints;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }

    /**
     * <pre>
     * Special order area
     * </pre>
     */
    @Keep
    public static class CustomDto extends HomeDto {

        /**
         * <pre>
         * background color
         * </pre>
         */
        private String bgColor;
        /**
         * <pre>
         * Instruction text
         * </pre>
         */
        private String btnText;
        /**
         * <pre>
         * content information
         * </pre>
         */
        private List<CustomContent> contents;
        /**
         * <pre>
         * picture address
         * </pre>
         */
        private String imageUrl;
        /**
         * <pre>
         * Action information (Jump link | photo list | photo gallery)
         * </pre>
         */
        private String linkInfo;
        /**
         * <pre>
         * resource position name
         * </pre>
         */
        private String name;
        /**
         * position
         */
        private int pos;
        /**
         * <pre>
         * title
         * </pre>
         */
        private String title;

        /**
         * The background color is returned exactly as stored, with no format check, so whatever
         * string the card holds goes straight to the caller.
         */
        public String getBgColor() {
            return bgColor;
        }

        public String getBtnText() {
            return btnText;
        }

        public List<CustomContent> getContents() {
            return contents;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkInfo() {
            return linkInfo;
        }

        public String getName() {
            return name;
        }

        public int getPos() {
            return pos;
        }

        public String getTitle() {
            return title;
        }

        /**
         * One item of a custom card. It carries an original price and a current price, both as
         * text.
         */
        @Keep
        public static class CustomContent {
            /**
             * <pre>
             * Instruction text
             * </pre>
             */
            private String btnText;
            /**
             * <pre>
             * resource custom id
             * </pre>
             */
            private int id;
            /**
             * <pre>
             * picture address
             * </pre>
             */
            private String imageUrl;
            /**
             * <pre>
             * Action information (Jump link | photo list | photo gallery)
             * </pre>
             */
            private String linkInfo;
            /**
             * <pre>
             * member level
             * </pre>
             */
            private String memberGrade;
            /**
             * <pre>
             * member id
             * </pre>
             */
            private long memberSysId;
            /**
             * <pre>
             * original price
             * </pre>
             */
            private String originPrice;
            /**
             * position
             */
            private int pos;
            /**
             * <pre>
             * Current price
             * </pre>
             */
            private String price;
            /**
             * <pre>
             * secondary title
             * </pre>
             */
            private String subTitle;
            /**
             * <pre>
             * title
             * </pre>
             */
            private String title;

            public String getBtnText() {
                return btnText;
            }

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLinkInfo() {
                return linkInfo;
            }

            public String getMemberGrade() {
                return memberGrade;
            }

            public long getMemberSysId() {
                return memberSysId;
            }

            /**
             * originPrice and price are plain strings. Comparing them, for example to show a
             * discount, needs parsing by the caller, because "100" < "90" as text.
             */
            public String getOriginPrice() {
                return originPrice;
            }

            public int getPos() {
                return pos;
            }

            public String getPrice() {
                return price;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * Non-slider area
     */
    @Keep
    public static class UnSlideDto extends HomeDto {

        /**
         * <pre>
         * Number of columns
         * </pre>
         */
        private int col;
        /**
         * <pre>
         * content
         * </pre>
         */
        private List<UnSlideContent> contents;
        /**
         * <pre>
         * Extension information
         * </pre>
         */
        private String ext;
        /**
         * Extra data entity class
         */
        private Ext extVo;
        /**
         * <pre>
         * Display type
         * </pre>
         */
        private int layoutType;
        /**
         * <pre>
         * position
         * </pre>
         */
        private int pos;

        /**
         * Builds a non-slide card from cardCode, pos, ext, col and contents, all optional.
         * layoutType is not read from JSON here, and ext stays a raw string until getExt converts
         * it.
         */
        public static UnSlideDto parse2Object(JsonObject jsonObject) {
            UnSlideDto unSlideDto = new UnSlideDto();
            if (jsonObject.has("cardCode")) {
                JsonElement cardCodeJson = jsonObject.get("cardCode");
                unSlideDto.cardCode = cardCodeJson.getAsString();
            }
            if (jsonObject.has("pos")) {
                JsonElement posJson = jsonObject.get("pos");
                unSlideDto.pos = posJson.getAsInt();
            }
            // The extension is kept as a JSON string, not an object. getExt turns it into an Ext
            // on first use, so a bad ext string does not fail this parse.
            if (jsonObject.has("ext")) {
                JsonElement extJson = jsonObject.get("ext");
                unSlideDto.ext = extJson.getAsString();
            }
            // col is read through getAsInt, so a missing key leaves 0. It is separate from the
            // phoneCol and padCol values that getExt provides.
            if (jsonObject.has("col")) {
                JsonElement colJson = jsonObject.get("col");
                unSlideDto.col = colJson.getAsInt();
            }
            if (jsonObject.has("pos")) {
                JsonElement posJson = jsonObject.get("pos");
                unSlideDto.pos = posJson.getAsInt();
            }
            // Each element becomes an UnSlideContent. The list is null without the key and empty
            // for "[]".
            if (jsonObject.has("contents")) {
                JsonArray contentsJson = jsonObject.get("contents").getAsJsonArray();
                unSlideDto.contents = new ArrayList<>();
                for (JsonElement jsonElement : contentsJson) {
                    JsonObject obj = jsonElement.getAsJsonObject();
                    unSlideDto.contents.add(UnSlideContent.parse2Object(obj));
                }
            }
            return unSlideDto;
        }

        /**
         * Non-slideshow area extension information, with default column counts when none is configured
         */
        public Ext getExt() {
            // The first call converts the stored ext string through JsonUtil.stringToClass and
            // caches the result in extVo. Later calls return the cached object and never re-read
            // ext.
            if (extVo == null) {
                extVo = JsonUtil.stringToClass(ext, Ext.class);
            }
            // Whenever no Ext object comes back, a default Ext with 5 phone columns and 8 tablet
            // columns is created and cached. These defaults apply only when the whole object is
            // missing. An Ext that does come back with an unset column keeps whatever value it
            // holds, which for an int field is 0.
            if (extVo == null) {
                extVo = new Ext();
                extVo.setPhoneCol(5);
                extVo.setPadCol(8);
            }
            // The same Ext instance is handed out on every call. A caller that uses its setters
            // changes the columns for everyone reading this card.
            return extVo;
        }

        /**
         * The card's own column count from "col". It is not the per-device value that getExt
         * supplies.
         */
        public int getCol() {
            return col;
        }

        public List<UnSlideContent> getContents() {
            return contents;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public int getPos() {
            return pos;
        }

        /**
         * layoutType is never taken from JSON in this class, so it reads 0 until a caller sets it
         * through this method.
         */
        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        /**
         * Per-device column counts for a non-slide card. Both fields are plain ints that default
         * to 0. The setters exist so getExt can build its fallback values (5 and 8).
         */
        @Keep
        public static class Ext {

            /**
             * <pre>
             * Tablet display columns
             * </pre>
             */
            private int padCol;
            /**
             * <pre>
             * mobile phone display column
             * </pre>
             */
            private int phoneCol;

            public int getPadCol() {
                return padCol;
            }

            public int getPhoneCol() {
                return phoneCol;
            }

            public void setPadCol(int padCol) {
                this.padCol = padCol;
            }

            public void setPhoneCol(int phoneCol) {
                this.phoneCol = phoneCol;
            }
        }

        /**
         * One item of a non-slide card. It can carry a point text alongside the usual image, title
         * and link.
         */
        @Keep
        public static class UnSlideContent {

            /**
             * <pre>
             * resource id
             * </pre>
             */
            private int id;
            /**
             * <pre>
             * picture address
             * </pre>
             */
            private String imageUrl;
            /**
             * <pre>
             * Action information (Jump link | photo list | photo gallery)
             * </pre>
             */
            private String linkInfo;
            /**
             * <pre>
             * member id
             * </pre>
             */
            private long memberSysId;
            /**
             * <pre>
             * integrated score
             * </pre>
             */
            private String point;
            /**
             * position
             */
            private int pos;
            /**
             * <pre>
             * title
             * </pre>
             */
            private String title;
            /**
             * <pre>
             * type
             * </pre>
             */
            private String type;

            /**
             * Reads eight optional keys. id, pos and memberSysId go through getAsInt, and the rest
             * go through getAsString, so a numeric "point" such as 30 is stored as "30".
             */
            public static UnSlideContent parse2Object(JsonObject jsonObject) {
                UnSlideContent unSlideContent = new UnSlideContent();
                if (jsonObject.has("id")) {
                    JsonElement idJson = jsonObject.get("id");
                    unSlideContent.id = idJson.getAsInt();
                }
                if (jsonObject.has("pos")) {
                    JsonElement posJson = jsonObject.get("pos");
                    unSlideContent.pos = posJson.getAsInt();
                }
                if (jsonObject.has("imageUrl")) {
                    JsonElement imageUrlJson = jsonObject.get("imageUrl");
                    unSlideContent.imageUrl = imageUrlJson.getAsString();
                }
                if (jsonObject.has("memberSysId")) {
                    JsonElement memberSysIdJson = jsonObject.get("memberSysId");
                    unSlideContent.memberSysId = memberSysIdJson.getAsInt();
                }
                if (jsonObject.has("point")) {
                    JsonElement pointJson = jsonObject.get("point");
                    unSlideContent.point = pointJson.getAsString();
                }
                if (jsonObject.has("title")) {
                    JsonElement titleJson = jsonObject.get("title");
                    unSlideContent.title = titleJson.getAsString();
                }
                if (jsonObject.has("type")) {
                    JsonElement typeJson = jsonObject.get("type");
                    unSlideContent.type = typeJson.getAsString();
                }
                if (jsonObject.has("linkInfo")) {
                    JsonElement linkInfoJson = jsonObject.get("linkInfo");
                    unSlideContent.linkInfo = linkInfoJson.getAsString();
                }
                return unSlideContent;
            }

            /**
             * Widens the int field to long. Because the value came from getAsInt, it always lies
             * within the int range.
             */
            public long getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLinkInfo() {
                return linkInfo;
            }

            public long getMemberSysId() {
                return memberSysId;
            }

            public String getPoint() {
                return point;
            }

            public int getPos() {
                return pos;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }
    }

    /**
     * Member information area
     */
    @Keep
    public static class OppoMemberInfoDto extends HomeDto {

        /**
         * Fields of this card are public and also exposed through getters. The subclass
         * OppoMemberInfoVo.parse2Object fills contents, pos, title and extConfigDto, while it does
         * not assign extConfig or isCache.
         */
        public List<Content> getContents() {
            return contents;
        }

        /**
         * Gets the extension information, which needs to be converted to OppoMemberInfoConfigDto to get the information inside
         *
         * @return extension information
         */
        public String getExtConfig() {
            // Returns only the raw extension string. The parsed form lives separately in
            // extConfigDto, and this getter does not fill or consult it.
            return extConfig;
        }

        public int getPos() {
            return pos;
        }

        public String getTitle() {
            return title;
        }

        /**
         * <pre>
         * content
         * </pre>
         */
        public List<Content> contents;

        /**
         * <pre>
         * extension information
         * </pre>
         */
        public String extConfig;
        /**
         * <pre>
         * Extension example
         * </pre>
         */
        public OppoMemberInfoConfigDto extConfigDto;
        /**
         * <pre>
         * whether the data is cached
         * </pre>
         */
        public boolean isCache;
        /**
         * <pre>
         * position
         * </pre>
         */
        public int pos;

        /**
         * <pre>
         * main title
         * </pre>
         */
        public String title;

        /**
         * Extended information content
         */
        @Keep
        public static class OppoMemberInfoConfigDto {
            /**
             * A link object rather than a string. parse2Object builds it from a nested JSON
             * object, not from text.
             */
            private LinkDataAccount cardLinkInfo;
            private String avatar;
            private String iconUrl;
            private String imageUrl;
            /**
             * Read with getAsInt, so a missing key leaves 0 and a non-numeric string throws
             * NumberFormatException.
             */
            private int upgradeScore;
            private String level;
            private String type;
            private String title;
            private String image;
            private String desc;
            private String button;
            private String userName;
            /**
             * avatar, scoreColor, nameColor, memberColor, score and scoreLinkInfo are not assigned
             * by parse2Object below. An instance built that way leaves them null, and they can
             * hold values only when the object is created by other means.
             */
            private String scoreColor;
            private String nameColor;
            private String memberColor;
            private String score;
            private LinkDataAccount scoreLinkInfo;

            /**
             * Reads eleven optional keys: nine as strings, upgradeScore as int, and cardLinkInfo
             * as a nested object. A key present with JSON null makes the matching getAs call
             * throw, as in the other parsers.
             */
            public static OppoMemberInfoConfigDto parse2Object(JsonObject jsonObject) {
                OppoMemberInfoConfigDto extConfig = new OppoMemberInfoConfigDto();
                if (jsonObject.has("image")) {
                    JsonElement imageJson = jsonObject.get("image");
                    extConfig.image = imageJson.getAsString();
                }
                if (jsonObject.has("desc")) {
                    JsonElement descJson = jsonObject.get("desc");
                    extConfig.desc = descJson.getAsString();
                }
                if (jsonObject.has("title")) {
                    JsonElement titleJson = jsonObject.get("title");
                    extConfig.title = titleJson.getAsString();
                }
                if (jsonObject.has("button")) {
                    JsonElement buttonJson = jsonObject.get("button");
                    extConfig.button = buttonJson.getAsString();
                }
                if (jsonObject.has("iconUrl")) {
                    JsonElement iconUrlJson = jsonObject.get("iconUrl");
                    extConfig.iconUrl = iconUrlJson.getAsString();
                }
                if (jsonObject.has("imageUrl")) {
                    JsonElement imageUrlJson = jsonObject.get("imageUrl");
                    extConfig.imageUrl = imageUrlJson.getAsString();
                }
                // cardLinkInfo must be a JSON object here, because getAsJsonObject throws
                // IllegalStateException for a string or an array. The object is written back to
                // text with toString and handed to JsonUtil.stringToClass, so the resulting
                // LinkDataAccount depends on that helper.
                if (jsonObject.has("cardLinkInfo")) {
                    JsonObject cardLinkInfoJson = jsonObject.get("cardLinkInfo").getAsJsonObject();
                    extConfig.cardLinkInfo = JsonUtil.stringToClass(cardLinkInfoJson.toString(), LinkDataAccount.class);
                }
                if (jsonObject.has("type")) {
                    JsonElement typeJson = jsonObject.get("type");
                    extConfig.type = typeJson.getAsString();
                }
                if (jsonObject.has("userName")) {
                    JsonElement userNameJson = jsonObject.get("userName");
                    extConfig.userName = userNameJson.getAsString();
                }
                if (jsonObject.has("upgradeScore")) {
                    JsonElement upgradeScoreJson = jsonObject.get("upgradeScore");
                    extConfig.upgradeScore = upgradeScoreJson.getAsInt();
                }
                if (jsonObject.has("level")) {
                    JsonElement levelJson = jsonObject.get("level");
                    extConfig.level = levelJson.getAsString();
                }
                return extConfig;
            }

            public String getButton() {
                return button;
            }

            /**
             * Returns the link object converted in parse2Object, or null when the key was absent.
             */
            public LinkDataAccount getCardLinkInfo() {
                return cardLinkInfo;
            }

            public String getDesc() {
                return desc;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getImage() {
                return image;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLevel() {
                return level;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public int getUpgradeScore() {
                return upgradeScore;
            }

            public String getUserName() {
                return userName;
            }
        }

        /**
         * One item of a member info card. extConfig is public and holds the already parsed display
         * rule, unlike the raw extConfig string kept on the card itself.
         */
        @Keep
        public static class Content {
            /**
             * <pre>
             * title
             * </pre>
             */
            private String title;
            /**
             * <pre>
             * Action information (Jump link | photo list | photo gallery)
             * </pre>
             */
            private String linkInfo;
            /**
             * <pre>
             * Button display text
             * </pre>
             */
            private String btnText;
            /**
             * <pre>
             * position
             * </pre>
             */
            private int pos;
            /**
             * <pre>
             * Configuration of display rules, the underlying structure is not used yet
             * </pre>
             */
            public ExtConfig extConfig;
            /**
             * resource id
             */
            private int id;
            /**
             * <pre>
             * member id
             * </pre>
             */
            private long memberSysId;

            /**
             * Reads six optional scalar keys, then the nested extConfig. id, pos and memberSysId
             * go through getAsInt, and the rest go through getAsString.
             */
            public static Content parse2Object(JsonObject jsonObject) {
                Content content = new Content();
                if (jsonObject.has("btnText")) {
                    JsonElement btnTextJson = jsonObject.get("btnText");
                    content.btnText = btnTextJson.getAsString();
                }
                if (jsonObject.has("pos")) {
                    JsonElement posJson = jsonObject.get("pos");
                    content.pos = posJson.getAsInt();
                }
                if (jsonObject.has("id")) {
                    JsonElement idJson = jsonObject.get("id");
                    content.id = idJson.getAsInt();
                }
                if (jsonObject.has("memberSysId")) {
                    JsonElement memberSysIdJson = jsonObject.get("memberSysId");
                    content.memberSysId = memberSysIdJson.getAsInt();
                }
                if (jsonObject.has("linkInfo")) {
                    JsonElement linkInfoJson = jsonObject.get("linkInfo");
                    content.linkInfo = linkInfoJson.getAsString();
                }
                if (jsonObject.has("title")) {
                    JsonElement titleJson = jsonObject.get("title");
                    content.title = titleJson.getAsString();
                }
                // extConfig arrives as a string that itself holds JSON, so it is read with
                // getAsString and then parsed a second time. For example,
                // "extConfig":"{\"displayRule\":\"r1\"}" yields an ExtConfig whose displayRule is
                // "r1". An empty string is skipped and leaves extConfig null, while text that is
                // not a JSON object makes JsonParser or getAsJsonObject throw.
                if (jsonObject.has("extConfig")) {
                    String extConfig = jsonObject.get("extConfig").getAsString();
                    if (!TextUtils.isEmpty(extConfig)) {
                        content.extConfig = parseObject(new JsonParser().parse(extConfig).getAsJsonObject());
                    }
                }
                return content;
            }

            /**
             * Reads only the "displayRule" key and ignores any others, returning an ExtConfig with
             * a null displayRule when that key is absent. It is public and static, so any
             * JsonObject can be passed, not only one from Content.
             */
            public static ExtConfig parseObject(JsonObject jsonObject) {
                ExtConfig extConfig = new ExtConfig();
                if (jsonObject.has("displayRule")) {
                    JsonElement displayRuleJson = jsonObject.get("displayRule");
                    extConfig.displayRule = displayRuleJson.getAsString();
                }
                return extConfig;
            }

            public String getBtnText() {
                return btnText;
            }

            public String getLinkInfo() {
                return linkInfo;
            }

            public int getPos() {
                return pos;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Holds only the displayRule text taken from a content item's extConfig.
             */
            @Keep
            public static class ExtConfig {
                public String displayRule;
            }
        }
    }

    /**
     * user device information
     */
    @Keep
    public static class UserDeviceInfoDto extends HomeDto {

        /**
         * <pre>
         * content
         * </pre>
         */
        public List<UserDeviceInfoContent> contents;

        /**
         * <pre>
         * Extension information
         * </pre>
         */
        public String extConfig;
        /**
         * <pre>
         * Extension configuration information
         * </pre>
         */
        public ExtConfigDto extConfigVo;
        /**
         * <pre>
         * Action information (Jump link | photo list | photo gallery)
         * </pre>
         */
        public String linkInfo;

        /**
         * <pre>
         * position
         * </pre>
         */
        public int pos;

        /**
         * <pre>
         * main title
         * </pre>
         */
        public String title;

        /**
         * Builds a user device card. cardCode is required: without it, get returns null and
         * getAsString throws NullPointerException. The other keys are optional, and extConfig is
         * stored as a raw string for getExtConfigVo to convert later.
         */
        public static UserDeviceInfoDto parse2Object(JsonObject jsonObject) {
            UserDeviceInfoDto userDeviceInfoDto = new UserDeviceInfoDto();
            userDeviceInfoDto.cardCode = jsonObject.get("cardCode").getAsString();
            if (jsonObject.has("title")) {
                JsonElement titleJson = jsonObject.get("title");
                userDeviceInfoDto.title = titleJson.getAsString();
            }
            if (jsonObject.has("linkInfo")) {
                JsonElement linkInfoJson = jsonObject.get("linkInfo");
                userDeviceInfoDto.linkInfo = linkInfoJson.getAsString();
            }
            if (jsonObject.has("pos")) {
                JsonElement posJson = jsonObject.get("pos");
                userDeviceInfoDto.pos = posJson.getAsInt();
            }
            // Kept as text only. No parsing happens here, so a malformed extension does not fail
            // the card until getExtConfigVo is called.
            if (jsonObject.has("extConfig")) {
                JsonElement extConfigJson = jsonObject.get("extConfig");
                userDeviceInfoDto.extConfig = extConfigJson.getAsString();
            }
            if (jsonObject.has("contents")) {
                JsonArray contentsJson = jsonObject.get("contents").getAsJsonArray();
                userDeviceInfoDto.contents = new ArrayList<>();
                for (JsonElement jsonElement : contentsJson) {
                    JsonObject obj = jsonElement.getAsJsonObject();
                    userDeviceInfoDto.contents.add(UserDeviceInfoContent.parse2Object(obj));
                }
            }
            return userDeviceInfoDto;
        }

        /**
         * Converts extConfig through JsonUtil.stringToClass on first use and caches a non-null
         * result. If the conversion gives null, nothing is cached, so every later call repeats the
         * conversion and also returns null. Callers must null-check the result.
         */
        public ExtConfigDto getExtConfigVo() {
            if (extConfigVo == null) {
                extConfigVo = JsonUtil.stringToClass(extConfig, ExtConfigDto.class);
            }
            return extConfigVo;
        }

        public List<UserDeviceInfoContent> getContents() {
            return contents;
        }

        public int getPos() {
            return pos;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Extension information
         */
        @Keep
        public static class ExtConfigDto {
            /**
             * <pre>
             * Current features depend on the image
             * </pre>
             */
            private String deviceImgUrl;

            /**
             * <pre>
             * user device name
             * </pre>
             */
            private String deviceName;

            /**
             * <pre>
             * The device corresponds to the jump link
             * </pre>
             */
            private LinkDataAccount linkInfo;

            /**
             * <pre>
             * E-label information
             * </pre>
             */
            private EicCardInfoVo ecardInfo;

            public String getDeviceImgUrl() {
                return deviceImgUrl;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public EicCardInfoVo getEcardInfo() {
                return ecardInfo;
            }

            public LinkDataAccount getLinkInfo() {
                return linkInfo;
            }

            /**
             * E-label details nested inside the device extension. Its four fields have getters but
             * no setters, so they can only be filled during deserialization.
             */
            @Keep
            public static class EicCardInfoVo {

                /**
                 * <pre>
                 * describe
                 * </pre>
                 */
                private String description;

                /**
                 * <pre>
                 * E-label status
                 * </pre>
                 */
                private String eicCardStatus;
                /**
                 * Information to be restored to a blank card
                 */
                private LinkDataAccount linkInfo;
                /**
                 * Factory reset security days remaining
                 */
                private int securityDays;

                public String getDescription() {
                    return description;
                }

                public String getEicCardStatus() {
                    return eicCardStatus;
                }

                public LinkDataAccount getLinkInfo() {
                    return linkInfo;
                }

                /**
                 * securityDays is an int, so when the value is not supplied it reads 0.
                 */
                public int getSecurityDays() {
                    return securityDays;
                }
            }
        }

        /**
         * One item of a user device card. Its id is a long, but it is filled through getAsInt, so
         * it stays within the int range.
         */
        @Keep
        public static class UserDeviceInfoContent {
            /**
             * <pre>
             * resource id
             * </pre>
             */
            private long id;
            /**
             * <pre>
             * title
             * </pre>
             */
            private String title;
            /**
             * <pre>
             * resource type
             * </pre>
             */
            private String type;
            /**
             * <pre>
             * localized resource item display
             * </pre>
             */
            private String point;
            /**
             * <pre>
             * interest ownership
             * </pre>
             */
            private String claimType;
            /**
             * <pre>
             * position
             * </pre>
             */
            private int pos;

            /**
             * Reads six optional keys: claimType, point, title and type as strings, id and pos as
             * ints. A missing key leaves null or 0.
             */
            public static UserDeviceInfoContent parse2Object(JsonObject jsonObject) {
                UserDeviceInfoContent userDeviceInfoContent = new UserDeviceInfoContent();
                if (jsonObject.has("claimType")) {
                    JsonElement claimTypeJson = jsonObject.get("claimType");
                    userDeviceInfoContent.claimType = claimTypeJson.getAsString();
                }
                if (jsonObject.has("id")) {
                    JsonElement idJson = jsonObject.get("id");
                    userDeviceInfoContent.id = idJson.getAsInt();
                }
                if (jsonObject.has("pos")) {
                    JsonElement posJson = jsonObject.get("pos");
                    userDeviceInfoContent.pos = posJson.getAsInt();
                }
                if (jsonObject.has("point")) {
                    JsonElement pointJson = jsonObject.get("point");
                    userDeviceInfoContent.point = pointJson.getAsString();
                }
                if (jsonObject.has("title")) {
                    JsonElement titleJson = jsonObject.get("title");
                    userDeviceInfoContent.title = titleJson.getAsString();
                }
                if (jsonObject.has("type")) {
                    JsonElement typeJson = jsonObject.get("type");
                    userDeviceInfoContent.type = typeJson.getAsString();
                }
                return userDeviceInfoContent;
            }

            public String getClaimType() {
                return claimType;
            }

            public long getId() {
                return id;
            }

            public String getPoint() {
                return point;
            }

            public int getPos() {
                return pos;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }
    }

    /**
     * MemberCardInfo Information
     */
    @Keep
    public static class MemberCardInfoDto extends HomeDto {

        /**
         * contents, linkInfo and pos are filled only by parse2Object below. There are no setters,
         * so these fields cannot change after parsing.
         */
        private List<MemberCardInfoContent> contents;
        private String linkInfo;
        private int pos;

        /**
         * Builds a member card. cardCode is required and throws NullPointerException when absent.
         * linkInfo, pos and contents are optional, and each element of contents goes through
         * MemberCardInfoContent.parse2Object.
         */
        public static MemberCardInfoDto parse2Object(JsonObject jsonObject) {
            MemberCardInfoDto outMemberCardInfo = new MemberCardInfoDto();
            outMemberCardInfo.cardCode = jsonObject.get("cardCode").getAsString();
            if (jsonObject.has("linkInfo")) {
                JsonElement linkInfoJson = jsonObject.get("linkInfo");
                outMemberCardInfo.linkInfo = linkInfoJson.getAsString();
            }
            if (jsonObject.has("pos")) {
                JsonElement posJson = jsonObject.get("pos");
                outMemberCardInfo.pos = posJson.getAsInt();
            }
            if (jsonObject.has("contents")) {
                JsonArray contentsJson = jsonObject.get("contents").getAsJsonArray();
                outMemberCardInfo.contents = new ArrayList<>();
                for (JsonElement jsonElement : contentsJson) {
                    JsonObject obj = jsonElement.getAsJsonObject();
                    outMemberCardInfo.contents.add(MemberCardInfoContent.parse2Object(obj));
                }
            }
            return outMemberCardInfo;
        }

        public List<MemberCardInfoContent> getContents() {
            return contents;
        }

        public String getLinkInfo() {
            return linkInfo;
        }

        public int getPos() {
            return pos;
        }

        /**
         * One entry of a member card. Unlike most items, its extConfig is converted to an object
         * during parsing, while resourceRule stays raw text.
         */
        @Keep
        public static class MemberCardInfoContent {

            private MemberCardExtConfig extConfig;
            private long id;
            private String linkInfo;
            private int pos;
            private String resourceRule;//Extract the two fields inside.
            private String title;
            private String type;

            /**
             * Reads seven optional keys: pos and id as ints, linkInfo, type, title and
             * resourceRule as strings, and extConfig as a string converted to MemberCardExtConfig.
             */
            public static MemberCardInfoContent parse2Object(JsonObject jsonObject) {
                MemberCardInfoContent outMemberContent = new MemberCardInfoContent();
                if (jsonObject.has("pos")) {
                    JsonElement posJson = jsonObject.get("pos");
                    outMemberContent.pos = posJson.getAsInt();
                }
                if (jsonObject.has("id")) {
                    JsonElement idJson = jsonObject.get("id");
                    outMemberContent.id = idJson.getAsInt();
                }
                if (jsonObject.has("linkInfo")) {
                    JsonElement linkInfoJson = jsonObject.get("linkInfo");
                    outMemberContent.linkInfo = linkInfoJson.getAsString();
                }
                if (jsonObject.has("type")) {
                    JsonElement typeJson = jsonObject.get("type");
                    outMemberContent.type = typeJson.getAsString();
                }
                if (jsonObject.has("title")) {
                    JsonElement titleJson = jsonObject.get("title");
                    outMemberContent.title = titleJson.getAsString();
                }
                // resourceRule is stored exactly as received, with no conversion. getResourceRule
                // returns that raw text.
                if (jsonObject.has("resourceRule")) {
                    JsonElement resourceRule = jsonObject.get("resourceRule");
                    outMemberContent.resourceRule = resourceRule.getAsString();
                }
                // The value must be a JSON string holding the config, not a nested object, since
                // getAsString is applied first. No emptiness check comes before the call, so what
                // an empty string yields rests on JsonUtil.stringToClass.
                if (jsonObject.has("extConfig")) {
                    outMemberContent.extConfig = JsonUtil.stringToClass(jsonObject.get("extConfig").getAsString(), MemberCardExtConfig.class);
                }

                return outMemberContent;
            }

            public MemberCardExtConfig getExtConfig() {
                return extConfig;
            }

            public long getId() {
                return id;
            }

            public String getLinkInfo() {
                return linkInfo;
            }

            public int getPos() {
                return pos;
            }

            public String getResourceRule() {
                return resourceRule;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            /**
             * title is the only field of this entry that can be replaced after parsing, so a
             * caller can relabel an entry without rebuilding it.
             */
            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Config converted from an entry's extConfig string. It has no parser of its own, and
             * isUpdate is its only field with a setter, so only that flag can change after
             * conversion.
             */
            @Keep
            public static class MemberCardExtConfig {
                private int amount;
                private String col1;
                private String col2;
                private int exp;
                private String type;
                private boolean isUpdate;

                public int getAmount() {
                    return amount;
                }

                public String getCol1() {
                    return col1;
                }

                public String getCol2() {
                    return col2;
                }

                public int getExp() {
                    return exp;
                }

                public String getType() {
                    return type;
                }

                public boolean isUpdate() {
                    return isUpdate;
                }

                /**
                 * Flips isUpdate on this shared instance. Every holder of the same
                 * MemberCardInfoContent sees the change.
                 */
                public void setUpdate(boolean update) {
                    this.isUpdate = update;
                }
            }

            /**
             * Two text fields with getters. col2 is read through getCo12, not a getCol2 method.
             */
            @Keep
            public static class ResourceRule {
                private String col1;
                private String col2;

                public String getCo12() {
                    return col2;
                }

                public String getCol1() {
                    return col1;
                }
            }
        }
    }

    /**
     * Member entry
     */
    @Keep
    public static class OppoMemberInfoVo extends OppoMemberInfoDto {
        /**
         * Not read from JSON by parse2Object below. It stays null until a caller assigns a member
         * card to this entry.
         */
        public MemberCardInfoDto memberInfo;

        /**
         * Builds a member entry card. cardCode, pos, extConfig, title and contents are all
         * optional, and a missing cardCode keeps "". pos, title and contents go into the fields
         * inherited from OppoMemberInfoDto.
         */
        public static OppoMemberInfoVo parse2Object(JsonObject jsonObject) {
            OppoMemberInfoVo vipMemberInfo = new OppoMemberInfoVo();
            if (jsonObject.has("cardCode")) {
                vipMemberInfo.cardCode = jsonObject.get("cardCode").getAsString();
            }
            if (jsonObject.has("pos")) {
                vipMemberInfo.pos = jsonObject.get("pos").getAsInt();
            }
            // The extension string is deserialized with CardJsonHelper's Gson into extConfigDto.
            // The raw string is not stored, so getExtConfig on a parsed Vo returns null. The null
            // check cannot catch a JSON null, because has is true and get returns a JsonNull
            // element, and getAsString then throws.
            if (jsonObject.has("extConfig")) {
                JsonElement extConfigElement = jsonObject.get("extConfig");
                if (extConfigElement != null) {
                    String extConfig = extConfigElement.getAsString();
                    vipMemberInfo.extConfigDto = CardJsonHelper.getGson().fromJson(extConfig, OppoMemberInfoConfigDto.class);
                }
            }
            if (jsonObject.has("title")) {
                vipMemberInfo.title = jsonObject.get("title").getAsString();
            }
            // Each element goes through Content.parse2Object, which also parses every item's own
            // extConfig string. A bad item config therefore fails the whole card.
            if (jsonObject.has("contents")) {
                JsonArray jsonArray = jsonObject.get("contents").getAsJsonArray();
                vipMemberInfo.contents = new ArrayList<>();
                for (JsonElement jsonElement : jsonArray) {
                    JsonObject obj = jsonElement.getAsJsonObject();
                    vipMemberInfo.contents.add(Content.parse2Object(obj));
                }
            }
            return vipMemberInfo;
        }

    }

    /**
     * Pairs a member entry (vo) with a member card (dto) in two public fields. It has no logic of
     * its own, and either field may be null.
     */
    @Keep
    public static class OppoMemberTmpGroup {
        public OppoMemberInfoVo vo;
        public MemberCardInfoDto dto;
    }

    /**
     * Navigation entry information returned to the home page
     */
    @Keep
    public static class TopEntranceDto extends HomeDto {
        private List<EntranceContent> contents;
        private int pos;

        /**
         * Builds the top navigation card. cardCode is required and throws NullPointerException
         * when absent. pos and contents are optional, and each content element goes through
         * EntranceContent.parse2Object in order.
         */
        public static TopEntranceDto parse2Object(JsonObject jsonObject) {
            TopEntranceDto topEntranceDto = new TopEntranceDto();
            topEntranceDto.cardCode = jsonObject.get("cardCode").getAsString();
            if (jsonObject.has("pos")) {
                JsonElement posJson = jsonObject.get("pos");
                topEntranceDto.pos = posJson.getAsInt();
            }
            if (jsonObject.has("contents")) {
                JsonArray contentsJson = jsonObject.get("contents").getAsJsonArray();
                topEntranceDto.contents = new ArrayList<>();
                for (JsonElement jsonElement : contentsJson) {
                    JsonObject obj = jsonElement.getAsJsonObject();
                    topEntranceDto.contents.add(EntranceContent.parse2Object(obj));
                }
            }
            return topEntranceDto;
        }

        public List<EntranceContent> getContents() {
            return contents;
        }

        public int getPos() {
            return pos;
        }

        /**
         * There are two types of display in the home page, icon and theme icon
         */
        @Keep
        public static class EntranceContent {
            /**
             * A long filled through getAsLong, so ids beyond the int range are kept intact.
             */
            private long id;
            /**
             * icon display, icon address
             */
            private String imageUrl;
            private String linkInfo;
            private long memberSysId;
            /**
             * theme icon, theme integral
             */
            private String point;
            private int pos;
            private String ext;
            private String title;

            /**
             * Reads nine optional keys. id and memberSysId go through getAsLong, pos through
             * getAsInt, and the remaining keys as strings. ext is kept as raw text.
             */
            public static EntranceContent parse2Object(JsonObject jsonObject) {
                EntranceContent entranceContent = new EntranceContent();
                if (jsonObject.has("ext")) {
                    JsonElement extJson = jsonObject.get("ext");
                    entranceContent.ext = extJson.getAsString();
                }
                // getAsLong keeps large ids exactly, so 5000000000 stays 5000000000 instead of
                // being narrowed.
                if (jsonObject.has("id")) {
                    JsonElement idJson = jsonObject.get("id");
                    entranceContent.id = idJson.getAsLong();
                }
                if (jsonObject.has("pos")) {
                    JsonElement posJson = jsonObject.get("pos");
                    entranceContent.pos = posJson.getAsInt();
                }
                if (jsonObject.has("imageUrl")) {
                    JsonElement imageUrlJson = jsonObject.get("imageUrl");
                    entranceContent.imageUrl = imageUrlJson.getAsString();
                }
                if (jsonObject.has("linkInfo")) {
                    JsonElement linkInfoJson = jsonObject.get("linkInfo");
                    entranceContent.linkInfo = linkInfoJson.getAsString();
                }
                if (jsonObject.has("ext")) {
                    JsonElement extJson = jsonObject.get("ext");
                    entranceContent.ext = extJson.getAsString();
                }
                if (jsonObject.has("memberSysId")) {
                    JsonElement memberSysIdJson = jsonObject.get("memberSysId");
                    entranceContent.memberSysId = memberSysIdJson.getAsLong();
                }
                if (jsonObject.has("point")) {
                    JsonElement pointJson = jsonObject.get("point");
                    entranceContent.point = pointJson.getAsString();
                }
                if (jsonObject.has("title")) {
                    JsonElement titleJson = jsonObject.get("title");
                    entranceContent.title = titleJson.getAsString();
                }
                return entranceContent;
            }

            /**
             * Returns the raw ext string as received. It is not converted to EntranceExt here.
             */
            public String getExt() {
                return ext;
            }

            public long getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLinkInfo() {
                return linkInfo;
            }

            public long getMemberSysId() {
                return memberSysId;
            }

            public String getPoint() {
                return point;
            }

            public int getPos() {
                return pos;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Holds a dark-mode icon address, exposed through a getter only, so its value can come
             * only from deserialization.
             */
            @Keep
            public static class EntranceExt {
                /**
                 * Icon URL in dark mode
                 **/
                private String darkImageUrl;

                public String getDarkImageUrl() {
                    return darkImageUrl;
                }
            }

        }

    }

    /**
     * Mall rights card ("DOWN_SLIDE"): a titled group of at least four rights, each with its
     * image, texts and link.
     */
    @Keep
    public static class RightsSlideDto extends HomeDto {
        /**
         * These four fields have getters only. Nothing in this class assigns them, so their values
         * come from whatever builds the object.
         */
        private String btnText;
        private List<RightsSlideContent> contents;
        private String linkInfo;
        private String title;

        public String getBtnText() {
            return btnText;
        }

        public List<RightsSlideContent> getContents() {
            return contents;
        }

        public String getLinkInfo() {
            return linkInfo;
        }

        public String getTitle() {
            return title;
        }

        /**
         * One right inside a rights card: id, texts, image, label and link, all read-only through
         * getters.
         */
        @Keep
        public static class RightsSlideContent {
            private long id;
            private String title;
            private String subTitle;
            private String imageUrl;
            private String btnText;
            private String label;
            private String linkInfo;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getBtnText() {
                return btnText;
            }

            public String getLabel() {
                return label;
            }

            public String getLinkInfo() {
                return linkInfo;
            }
        }
    }
}
