/*
 * Holds one coupon record as an immutable protobuf message and converts it to and from the
 * protobuf wire format with Square's Wire library. Instances come from the 21-value constructor or
 * from a Builder, and the nested adapter's decode fills a Builder tag by tag before calling build.
 * The adapter's encode writes each non-null field under its tag, then appends any unknown bytes
 * kept from an earlier decode, and encodedSize must predict that byte count exactly. The tag
 * numbers in the field annotations, encodedSize, encode and the decode switch must stay in step,
 * or data written under one tag is read back into another field. equals, hashCode and toString
 * cover all 21 fields, and hashCode is cached once computed.
 */
package com.heytap.store.product.businessbase.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GoodsCouponsInfo extends Message<GoodsCouponsInfo, GoodsCouponsInfo.Builder> {
    /**
     * Single shared codec for this type, handed to the Message superclass in the constructor so
     * the inherited encode and decode entry points route through the nested adapter class.
     */
    public static final ProtoAdapter<GoodsCouponsInfo> ADAPTER = new ProtoAdapter_GoodsCouponsInfo();
    /**
     * Neither the constructor nor the Builder substitutes these defaults, so a field that was
     * never set stays null, is left out of the encoded bytes and is skipped by toString; code
     * reading a field must handle null itself.
     */
    public static final Long DEFAULT_COUPONSACTIVITYID = 0L;
    public static final String DEFAULT_COUPONSNAME = "";
    public static final Double DEFAULT_DISCOUNTFEE = Double.valueOf(0.0d);
    public static final String DEFAULT_LABEL = "";
    public static final String DEFAULT_USEBRIEF = "";
    public static final String DEFAULT_USEDESCRIPTION = "";
    public static final String DEFAULT_EFFECTUSETIME = "";
    public static final String DEFAULT_COUPONMID = "";
    public static final Integer DEFAULT_ISCASHING = 0;
    public static final Integer DEFAULT_STATUS = 0;
    public static final Integer DEFAULT_DISCOUNTTYPE = 0;
    public static final String DEFAULT_STATUSSTR = "";
    public static final String DEFAULT_DISCOUNTFEESTR = "";
    public static final String DEFAULT_USETIMEBRIEF = "";
    public static final String DEFAULT_LINK = "";
    public static final Long DEFAULT_SURPLUSCOUNT = 0L;
    public static final Boolean DEFAULT_LINKGOODSNUMPASSONE = false;
    public static final String DEFAULT_PRICEPREFIX = "";
    public static final String DEFAULT_PRICESUFFIX = "";
    public static final String DEFAULT_CURRENCYTAG = "";
    public static final Integer DEFAULT_TYPE = 0;
    /**
     * Fixed serial version so Java serialization of a message does not depend on a computed class
     * hash.
     */
    private static final long serialVersionUID = 0;
    /**
     * Each annotation pairs a field with its wire tag and scalar codec; the tag here must equal
     * the one used in encodedSize, encode and the decode switch, and changing it makes previously
     * stored or sent bytes decode into the wrong field or into unknown fields.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long couponsActivityId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String couponsName;
    /**
     * DOUBLE is written as a fixed 64-bit value, so a set discountFee always costs 9 bytes: one
     * key byte for tag 3 plus 8 value bytes, whatever the number.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#DOUBLE", tag = 3)
    public final Double discountFee;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String label;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String useBrief;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String useDescription;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String effectUseTime;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String couponMid;
    /**
     * INT32 uses plain varint encoding, so a negative value such as -1 is sign-extended to 64 bits
     * and takes 10 value bytes plus 1 key byte, while 0 through 127 take a single value byte.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 9)
    public final Integer isCashing;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 10)
    public final Integer status;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 11)
    public final Integer discountType;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 12)
    public final String statusStr;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 13)
    public final String discountFeeStr;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 14)
    public final String useTimeBrief;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 15)
    public final String link;
    /**
     * From tag 16 on, the key (tag shifted left by 3, plus the wire type) is at least 128, so each
     * of these last six fields needs a two-byte key; surplusCount = 5 therefore encodes to 2 + 1 =
     * 3 bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 16)
    public final Long surplusCount;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 17)
    public final Boolean linkGoodsNumPassOne;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 18)
    public final String pricePrefix;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 19)
    public final String priceSuffix;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 20)
    public final String currencyTag;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 21)
    public final Integer type;

    /**
     * Convenience form for building a fresh message with no carried-over unknown fields; it
     * delegates with an empty byte string so the full constructor is the only place fields are
     * assigned.
     */
    public GoodsCouponsInfo(Long couponsActivityId, String couponsName, Double discountFee, String label, String useBrief, String useDescription, String effectUseTime, String couponMid, Integer isCashing, Integer status, Integer discountType, String statusStr, String discountFeeStr, String useTimeBrief, String link, Long surplusCount, Boolean linkGoodsNumPassOne, String pricePrefix, String priceSuffix, String currencyTag, Integer type) {
        this(couponsActivityId, couponsName, discountFee, label, useBrief, useDescription, effectUseTime, couponMid, isCashing, status, discountType, statusStr, discountFeeStr, useTimeBrief, link, surplusCount, linkGoodsNumPassOne, pricePrefix, priceSuffix, currencyTag, type, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build; byteString holds unknown fields kept from decoding,
     * which encode writes back out unchanged after the known fields.
     */
    public GoodsCouponsInfo(Long couponsActivityId, String couponsName, Double discountFee, String label, String useBrief, String useDescription, String effectUseTime, String couponMid, Integer isCashing, Integer status, Integer discountType, String statusStr, String discountFeeStr, String useTimeBrief, String link, Long surplusCount, Boolean linkGoodsNumPassOne, String pricePrefix, String priceSuffix, String currencyTag, Integer type, ByteString byteString) {
        // The adapter and unknown bytes must reach the superclass first, because the Message base
        // keeps them and later serves unknownFields() to equals, hashCode, newBuilder and encode.
        super(ADAPTER, byteString);
        // Values are stored exactly as passed, with no null check, range check or default
        // substitution.
        this.couponsActivityId = couponsActivityId;
        this.couponsName = couponsName;
        this.discountFee = discountFee;
        this.label = label;
        this.useBrief = useBrief;
        this.useDescription = useDescription;
        this.effectUseTime = effectUseTime;
        this.couponMid = couponMid;
        this.isCashing = isCashing;
        this.status = status;
        this.discountType = discountType;
        this.statusStr = statusStr;
        this.discountFeeStr = discountFeeStr;
        this.useTimeBrief = useTimeBrief;
        this.link = link;
        this.surplusCount = surplusCount;
        this.linkGoodsNumPassOne = linkGoodsNumPassOne;
        this.pricePrefix = pricePrefix;
        this.priceSuffix = priceSuffix;
        this.currencyTag = currencyTag;
        this.type = type;
    }

    /**
     * Two messages are equal only when their unknown bytes and all 21 known fields match pairwise;
     * the identity test returns early and the instanceof test also rejects null.
     */
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GoodsCouponsInfo)) {
            return false;
        }
        GoodsCouponsInfo goodsCouponsInfo = (GoodsCouponsInfo) obj;
        // Unknown fields are compared first, so two messages with identical known values but
        // different retained unknown bytes are not equal; the remaining comparisons run in tag
        // order and stop at the first mismatch.
        if (!(unknownFields().equals(goodsCouponsInfo.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.couponsActivityId, goodsCouponsInfo.couponsActivityId) && com.squareup.wire.internal.Internal.equals(this.couponsName, goodsCouponsInfo.couponsName) && com.squareup.wire.internal.Internal.equals(this.discountFee, goodsCouponsInfo.discountFee) && com.squareup.wire.internal.Internal.equals(this.label, goodsCouponsInfo.label) && com.squareup.wire.internal.Internal.equals(this.useBrief, goodsCouponsInfo.useBrief) && com.squareup.wire.internal.Internal.equals(this.useDescription, goodsCouponsInfo.useDescription) && com.squareup.wire.internal.Internal.equals(this.effectUseTime, goodsCouponsInfo.effectUseTime) && com.squareup.wire.internal.Internal.equals(this.couponMid, goodsCouponsInfo.couponMid) && com.squareup.wire.internal.Internal.equals(this.isCashing, goodsCouponsInfo.isCashing) && com.squareup.wire.internal.Internal.equals(this.status, goodsCouponsInfo.status) && com.squareup.wire.internal.Internal.equals(this.discountType, goodsCouponsInfo.discountType) && com.squareup.wire.internal.Internal.equals(this.statusStr, goodsCouponsInfo.statusStr) && com.squareup.wire.internal.Internal.equals(this.discountFeeStr, goodsCouponsInfo.discountFeeStr) && com.squareup.wire.internal.Internal.equals(this.useTimeBrief, goodsCouponsInfo.useTimeBrief) && com.squareup.wire.internal.Internal.equals(this.link, goodsCouponsInfo.link) && com.squareup.wire.internal.Internal.equals(this.surplusCount, goodsCouponsInfo.surplusCount) && com.squareup.wire.internal.Internal.equals(this.linkGoodsNumPassOne, goodsCouponsInfo.linkGoodsNumPassOne) && com.squareup.wire.internal.Internal.equals(this.pricePrefix, goodsCouponsInfo.pricePrefix) && com.squareup.wire.internal.Internal.equals(this.priceSuffix, goodsCouponsInfo.priceSuffix) && com.squareup.wire.internal.Internal.equals(this.currencyTag, goodsCouponsInfo.currencyTag) && com.squareup.wire.internal.Internal.equals(this.type, goodsCouponsInfo.type))) {
            z = false;
        }
        return z;
    }

    /**
     * Combines the unknown bytes and the 21 fields in tag order as a base-37 polynomial, treating
     * null as 0, and stores the result in the inherited hashCode field; caching works only because
     * every field is final.
     */
    public int hashCode() {
        // A stored value of 0 means not yet computed, so a message whose real hash happens to be 0
        // is recomputed on every call, which gives the same answer each time.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Worked case: with unknown-bytes hash u and only type = 5 set, the seed u*37 is
        // multiplied by 37 twenty more times, giving u*37^21 + 5 in wrapping int arithmetic;
        // overflow is silent and harmless here.
        int hashCode = unknownFields().hashCode() * 37;
        Long couponsActivityId = this.couponsActivityId;
        int hashCode2 = (hashCode + (couponsActivityId != null ? couponsActivityId.hashCode() : 0)) * 37;
        String couponsName = this.couponsName;
        int hashCode3 = (hashCode2 + (couponsName != null ? couponsName.hashCode() : 0)) * 37;
        // Double.hashCode follows the bit pattern, so 0.0 and -0.0 hash differently while all NaN
        // values with the canonical pattern hash alike.
        Double discountFee = this.discountFee;
        int hashCode4 = (hashCode3 + (discountFee != null ? discountFee.hashCode() : 0)) * 37;
        String label = this.label;
        int hashCode5 = (hashCode4 + (label != null ? label.hashCode() : 0)) * 37;
        String useBrief = this.useBrief;
        int hashCode6 = (hashCode5 + (useBrief != null ? useBrief.hashCode() : 0)) * 37;
        String useDescription = this.useDescription;
        int hashCode7 = (hashCode6 + (useDescription != null ? useDescription.hashCode() : 0)) * 37;
        String effectUseTime = this.effectUseTime;
        int hashCode8 = (hashCode7 + (effectUseTime != null ? effectUseTime.hashCode() : 0)) * 37;
        String couponMid = this.couponMid;
        int hashCode9 = (hashCode8 + (couponMid != null ? couponMid.hashCode() : 0)) * 37;
        Integer isCashing = this.isCashing;
        int hashCode10 = (hashCode9 + (isCashing != null ? isCashing.hashCode() : 0)) * 37;
        Integer status = this.status;
        int hashCode11 = (hashCode10 + (status != null ? status.hashCode() : 0)) * 37;
        Integer discountType = this.discountType;
        int hashCode12 = (hashCode11 + (discountType != null ? discountType.hashCode() : 0)) * 37;
        String statusStr = this.statusStr;
        int hashCode13 = (hashCode12 + (statusStr != null ? statusStr.hashCode() : 0)) * 37;
        String discountFeeStr = this.discountFeeStr;
        int hashCode14 = (hashCode13 + (discountFeeStr != null ? discountFeeStr.hashCode() : 0)) * 37;
        String useTimeBrief = this.useTimeBrief;
        int hashCode15 = (hashCode14 + (useTimeBrief != null ? useTimeBrief.hashCode() : 0)) * 37;
        String link = this.link;
        int hashCode16 = (hashCode15 + (link != null ? link.hashCode() : 0)) * 37;
        Long surplusCount = this.surplusCount;
        int hashCode17 = (hashCode16 + (surplusCount != null ? surplusCount.hashCode() : 0)) * 37;
        Boolean linkGoodsNumPassOne = this.linkGoodsNumPassOne;
        int hashCode18 = (hashCode17 + (linkGoodsNumPassOne != null ? linkGoodsNumPassOne.hashCode() : 0)) * 37;
        String pricePrefix = this.pricePrefix;
        int hashCode19 = (hashCode18 + (pricePrefix != null ? pricePrefix.hashCode() : 0)) * 37;
        String priceSuffix = this.priceSuffix;
        int hashCode20 = (hashCode19 + (priceSuffix != null ? priceSuffix.hashCode() : 0)) * 37;
        String currencyTag = this.currencyTag;
        int hashCode21 = (hashCode20 + (currencyTag != null ? currencyTag.hashCode() : 0)) * 37;
        Integer type = this.type;
        // The last term is added without a further multiplication by 37, so type moves the hash by
        // exactly its own hash value.
        int hashCode22 = hashCode21 + (type != null ? type.hashCode() : 0);
        this.hashCode = hashCode22;
        return hashCode22;
    }

    /**
     * Builds the text from only the non-null fields, each prefixed with ", name=", then swaps the
     * first two characters for the opening brace; values print raw, strings unquoted, and unknown
     * fields are never shown.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Every segment starts with the same two-character separator, which is what lets the
        // single replace at the end strip the first one whichever field happens to come first.
        if (this.couponsActivityId != null) {
            sb.append(", couponsActivityId=");
            sb.append(this.couponsActivityId);
        }
        if (this.couponsName != null) {
            sb.append(", couponsName=");
            sb.append(this.couponsName);
        }
        if (this.discountFee != null) {
            sb.append(", discountFee=");
            sb.append(this.discountFee);
        }
        if (this.label != null) {
            sb.append(", label=");
            sb.append(this.label);
        }
        if (this.useBrief != null) {
            sb.append(", useBrief=");
            sb.append(this.useBrief);
        }
        if (this.useDescription != null) {
            sb.append(", useDescription=");
            sb.append(this.useDescription);
        }
        if (this.effectUseTime != null) {
            sb.append(", effectUseTime=");
            sb.append(this.effectUseTime);
        }
        if (this.couponMid != null) {
            sb.append(", couponMid=");
            sb.append(this.couponMid);
        }
        if (this.isCashing != null) {
            sb.append(", isCashing=");
            sb.append(this.isCashing);
        }
        if (this.status != null) {
            sb.append(", status=");
            sb.append(this.status);
        }
        if (this.discountType != null) {
            sb.append(", discountType=");
            sb.append(this.discountType);
        }
        if (this.statusStr != null) {
            sb.append(", statusStr=");
            sb.append(this.statusStr);
        }
        if (this.discountFeeStr != null) {
            sb.append(", discountFeeStr=");
            sb.append(this.discountFeeStr);
        }
        if (this.useTimeBrief != null) {
            sb.append(", useTimeBrief=");
            sb.append(this.useTimeBrief);
        }
        if (this.link != null) {
            sb.append(", link=");
            sb.append(this.link);
        }
        if (this.surplusCount != null) {
            sb.append(", surplusCount=");
            sb.append(this.surplusCount);
        }
        if (this.linkGoodsNumPassOne != null) {
            sb.append(", linkGoodsNumPassOne=");
            sb.append(this.linkGoodsNumPassOne);
        }
        if (this.pricePrefix != null) {
            sb.append(", pricePrefix=");
            sb.append(this.pricePrefix);
        }
        if (this.priceSuffix != null) {
            sb.append(", priceSuffix=");
            sb.append(this.priceSuffix);
        }
        if (this.currencyTag != null) {
            sb.append(", currencyTag=");
            sb.append(this.currencyTag);
        }
        if (this.type != null) {
            sb.append(", type=");
            sb.append(this.type);
        }
        // With couponsName = "A" and type = 2 the buffer holds ", couponsName=A, type=2" and
        // becomes "GoodsCouponsInfo{couponsName=A, type=2}"; when every field is null the buffer
        // is empty, replace clamps its end to length 0, and the output is "GoodsCouponsInfo{}".
        StringBuilder replace = sb.replace(0, 2, "GoodsCouponsInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Returns a mutable copy seeded with every current field and the unknown bytes, so
     * toBuilder-style edits followed by build produce a new message while this one is left as it
     * was.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.couponsActivityId = this.couponsActivityId;
        builder.couponsName = this.couponsName;
        builder.discountFee = this.discountFee;
        builder.label = this.label;
        builder.useBrief = this.useBrief;
        builder.useDescription = this.useDescription;
        builder.effectUseTime = this.effectUseTime;
        builder.couponMid = this.couponMid;
        builder.isCashing = this.isCashing;
        builder.status = this.status;
        builder.discountType = this.discountType;
        builder.statusStr = this.statusStr;
        builder.discountFeeStr = this.discountFeeStr;
        builder.useTimeBrief = this.useTimeBrief;
        builder.link = this.link;
        builder.surplusCount = this.surplusCount;
        builder.linkGoodsNumPassOne = this.linkGoodsNumPassOne;
        builder.pricePrefix = this.pricePrefix;
        builder.priceSuffix = this.priceSuffix;
        builder.currencyTag = this.currencyTag;
        builder.type = this.type;
        // Copying unknown fields keeps data from tags this class does not know, so an
        // edit-and-rebuild cycle still writes those bytes back on encode.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable staging area for one message; the public fields can be set directly or through the
     * chaining setters, and nothing is validated until build copies the values into a new
     * immutable instance.
     */
    public static final class Builder extends Message.Builder<GoodsCouponsInfo, Builder> {
        /**
         * Fields are listed alphabetically here, unlike the tag order used everywhere else; their
         * order has no effect on encoding.
         */
        public String couponMid;
        public Long couponsActivityId;
        public String couponsName;
        public String currencyTag;
        public Double discountFee;
        public String discountFeeStr;
        public Integer discountType;
        public String effectUseTime;
        public Integer isCashing;
        public String label;
        public String link;
        public Boolean linkGoodsNumPassOne;
        public String pricePrefix;
        public String priceSuffix;
        public Integer status;
        public String statusStr;
        public Long surplusCount;
        public Integer type;
        public String useBrief;
        public String useDescription;
        public String useTimeBrief;

        /**
         * Each setter overwrites any earlier value and returns this, so chained calls apply in
         * order and the last one wins; decode relies on this when a tag repeats.
         */
        public Builder couponsActivityId(Long couponsActivityId) {
            this.couponsActivityId = couponsActivityId;
            return this;
        }

        public Builder couponsName(String couponsName) {
            this.couponsName = couponsName;
            return this;
        }

        public Builder discountFee(Double discountFee) {
            this.discountFee = discountFee;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder useBrief(String useBrief) {
            this.useBrief = useBrief;
            return this;
        }

        public Builder useDescription(String useDescription) {
            this.useDescription = useDescription;
            return this;
        }

        public Builder effectUseTime(String effectUseTime) {
            this.effectUseTime = effectUseTime;
            return this;
        }

        public Builder couponMid(String couponMid) {
            this.couponMid = couponMid;
            return this;
        }

        public Builder isCashing(Integer isCashing) {
            this.isCashing = isCashing;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder discountType(Integer discountType) {
            this.discountType = discountType;
            return this;
        }

        public Builder statusStr(String statusStr) {
            this.statusStr = statusStr;
            return this;
        }

        public Builder discountFeeStr(String discountFeeStr) {
            this.discountFeeStr = discountFeeStr;
            return this;
        }

        public Builder useTimeBrief(String useTimeBrief) {
            this.useTimeBrief = useTimeBrief;
            return this;
        }

        public Builder link(String link) {
            this.link = link;
            return this;
        }

        public Builder surplusCount(Long surplusCount) {
            this.surplusCount = surplusCount;
            return this;
        }

        public Builder linkGoodsNumPassOne(Boolean linkGoodsNumPassOne) {
            this.linkGoodsNumPassOne = linkGoodsNumPassOne;
            return this;
        }

        public Builder pricePrefix(String pricePrefix) {
            this.pricePrefix = pricePrefix;
            return this;
        }

        public Builder priceSuffix(String priceSuffix) {
            this.priceSuffix = priceSuffix;
            return this;
        }

        public Builder currencyTag(String currencyTag) {
            this.currencyTag = currencyTag;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        /**
         * Captures the current field values and the unknown bytes gathered by addUnknownField or
         * addUnknownFields; the Builder stays usable, so later edits and another build yield a
         * separate message.
         */
        public GoodsCouponsInfo build() {
            return new GoodsCouponsInfo(this.couponsActivityId, this.couponsName, this.discountFee, this.label, this.useBrief, this.useDescription, this.effectUseTime, this.couponMid, this.isCashing, this.status, this.discountType, this.statusStr, this.discountFeeStr, this.useTimeBrief, this.link, this.surplusCount, this.linkGoodsNumPassOne, this.pricePrefix, this.priceSuffix, this.currencyTag, this.type, super.buildUnknownFields());
        }
    }

    /**
     * Codec used through ADAPTER; encodedSize and encode walk the fields in the same tag order
     * with the same null checks, and decode reverses encode by dispatching on each tag read.
     */
    private static final class ProtoAdapter_GoodsCouponsInfo extends ProtoAdapter<GoodsCouponsInfo> {
        ProtoAdapter_GoodsCouponsInfo() {
            // LENGTH_DELIMITED marks that this message, when nested in another, is written as a
            // length prefix followed by its bytes, and that prefix is taken from encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, GoodsCouponsInfo.class);
        }

        /**
         * Sums key plus value bytes for each non-null field and then the raw unknown bytes; any
         * field written by encode but not counted here, or the reverse, makes an enclosing length
         * prefix wrong and corrupts the bytes after it.
         */
        public int encodedSize(GoodsCouponsInfo goodsCouponsInfo) {
            Long couponsActivityId = goodsCouponsInfo.couponsActivityId;
            // Seeds the running total with tag 1 instead of 0 so the later fields can simply add;
            // a null contributes nothing, as in encode.
            int encodedSizeWithTag = couponsActivityId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, couponsActivityId) : 0;
            String couponsName = goodsCouponsInfo.couponsName;
            if (couponsName != null) {
                // A string costs key + length varint + UTF-8 bytes, so "abc" under tag 2 is 1 + 1
                // + 3 = 5 bytes; text over 127 bytes needs a second length byte.
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(2, couponsName);
            }
            Double discountFee = goodsCouponsInfo.discountFee;
            if (discountFee != null) {
                encodedSizeWithTag += ProtoAdapter.DOUBLE.encodedSizeWithTag(3, discountFee);
            }
            String label = goodsCouponsInfo.label;
            if (label != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(4, label);
            }
            String useBrief = goodsCouponsInfo.useBrief;
            if (useBrief != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(5, useBrief);
            }
            String useDescription = goodsCouponsInfo.useDescription;
            if (useDescription != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(6, useDescription);
            }
            String effectUseTime = goodsCouponsInfo.effectUseTime;
            if (effectUseTime != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(7, effectUseTime);
            }
            String couponMid = goodsCouponsInfo.couponMid;
            if (couponMid != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(8, couponMid);
            }
            Integer isCashing = goodsCouponsInfo.isCashing;
            if (isCashing != null) {
                encodedSizeWithTag += ProtoAdapter.INT32.encodedSizeWithTag(9, isCashing);
            }
            Integer status = goodsCouponsInfo.status;
            if (status != null) {
                encodedSizeWithTag += ProtoAdapter.INT32.encodedSizeWithTag(10, status);
            }
            Integer discountType = goodsCouponsInfo.discountType;
            if (discountType != null) {
                encodedSizeWithTag += ProtoAdapter.INT32.encodedSizeWithTag(11, discountType);
            }
            String statusStr = goodsCouponsInfo.statusStr;
            if (statusStr != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(12, statusStr);
            }
            String discountFeeStr = goodsCouponsInfo.discountFeeStr;
            if (discountFeeStr != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(13, discountFeeStr);
            }
            String useTimeBrief = goodsCouponsInfo.useTimeBrief;
            if (useTimeBrief != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(14, useTimeBrief);
            }
            String link = goodsCouponsInfo.link;
            if (link != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(15, link);
            }
            Long surplusCount = goodsCouponsInfo.surplusCount;
            if (surplusCount != null) {
                encodedSizeWithTag += ProtoAdapter.INT64.encodedSizeWithTag(16, surplusCount);
            }
            Boolean linkGoodsNumPassOne = goodsCouponsInfo.linkGoodsNumPassOne;
            if (linkGoodsNumPassOne != null) {
                // BOOL is a one-byte varint, so a set linkGoodsNumPassOne costs 2 key bytes plus 1
                // value byte, true or false alike.
                encodedSizeWithTag += ProtoAdapter.BOOL.encodedSizeWithTag(17, linkGoodsNumPassOne);
            }
            String pricePrefix = goodsCouponsInfo.pricePrefix;
            if (pricePrefix != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(18, pricePrefix);
            }
            String priceSuffix = goodsCouponsInfo.priceSuffix;
            if (priceSuffix != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(19, priceSuffix);
            }
            String currencyTag = goodsCouponsInfo.currencyTag;
            if (currencyTag != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(20, currencyTag);
            }
            Integer type = goodsCouponsInfo.type;
            // Unknown fields are counted by their raw byte length because encode writes them
            // verbatim with no extra key or length.
            return encodedSizeWithTag + (type != null ? ProtoAdapter.INT32.encodedSizeWithTag(21, type) : 0) + goodsCouponsInfo.unknownFields().size();
        }

        /**
         * Writes non-null fields strictly in ascending tag order and then the unknown bytes; a
         * null field produces no bytes at all, while an explicit 0 or empty string is still
         * written.
         */
        public void encode(ProtoWriter writer, GoodsCouponsInfo goodsCouponsInfo) throws IOException {
            Long couponsActivityId = goodsCouponsInfo.couponsActivityId;
            if (couponsActivityId != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, couponsActivityId);
            }
            String couponsName = goodsCouponsInfo.couponsName;
            if (couponsName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, couponsName);
            }
            Double discountFee = goodsCouponsInfo.discountFee;
            if (discountFee != null) {
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, discountFee);
            }
            String label = goodsCouponsInfo.label;
            if (label != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, label);
            }
            String useBrief = goodsCouponsInfo.useBrief;
            if (useBrief != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, useBrief);
            }
            String useDescription = goodsCouponsInfo.useDescription;
            if (useDescription != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, useDescription);
            }
            String effectUseTime = goodsCouponsInfo.effectUseTime;
            if (effectUseTime != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, effectUseTime);
            }
            String couponMid = goodsCouponsInfo.couponMid;
            if (couponMid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, couponMid);
            }
            Integer isCashing = goodsCouponsInfo.isCashing;
            if (isCashing != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 9, isCashing);
            }
            Integer status = goodsCouponsInfo.status;
            if (status != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 10, status);
            }
            Integer discountType = goodsCouponsInfo.discountType;
            if (discountType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 11, discountType);
            }
            String statusStr = goodsCouponsInfo.statusStr;
            if (statusStr != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, statusStr);
            }
            String discountFeeStr = goodsCouponsInfo.discountFeeStr;
            if (discountFeeStr != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 13, discountFeeStr);
            }
            String useTimeBrief = goodsCouponsInfo.useTimeBrief;
            if (useTimeBrief != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 14, useTimeBrief);
            }
            String link = goodsCouponsInfo.link;
            if (link != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 15, link);
            }
            Long surplusCount = goodsCouponsInfo.surplusCount;
            if (surplusCount != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 16, surplusCount);
            }
            Boolean linkGoodsNumPassOne = goodsCouponsInfo.linkGoodsNumPassOne;
            if (linkGoodsNumPassOne != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 17, linkGoodsNumPassOne);
            }
            String pricePrefix = goodsCouponsInfo.pricePrefix;
            if (pricePrefix != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 18, pricePrefix);
            }
            String priceSuffix = goodsCouponsInfo.priceSuffix;
            if (priceSuffix != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 19, priceSuffix);
            }
            String currencyTag = goodsCouponsInfo.currencyTag;
            if (currencyTag != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 20, currencyTag);
            }
            Integer type = goodsCouponsInfo.type;
            if (type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 21, type);
            }
            // Unknown bytes always go last, so after a decode and re-encode an unknown field that
            // first appeared between known tags ends up after tag 21; protobuf readers accept
            // fields in any order.
            writer.writeBytes(goodsCouponsInfo.unknownFields());
        }

        /**
         * Reads tags until the message ends and routes each known one into the matching Builder
         * setter; fields absent from the input stay null, and the Builder then produces the
         * message.
         */
        public GoodsCouponsInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be passed to endMessage so the reader can check it
            // stopped exactly at this message's boundary, which matters when the message is
            // nested.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 signals the end of this message's bytes, the only way out of the
                // loop; a read failure escapes as IOException instead.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // When a tag appears more than once, each decode replaces the earlier
                        // value through the setter, so the last occurrence wins.
                        builder.couponsActivityId(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.couponsName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.discountFee(ProtoAdapter.DOUBLE.decode(reader));
                        break;
                    case 4:
                        builder.label(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.useBrief(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.useDescription(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.effectUseTime(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.couponMid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.isCashing(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 10:
                        builder.status(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 11:
                        builder.discountType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 12:
                        builder.statusStr(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 13:
                        builder.discountFeeStr(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 14:
                        builder.useTimeBrief(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 15:
                        builder.link(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 16:
                        builder.surplusCount(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 17:
                        builder.linkGoodsNumPassOne(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 18:
                        builder.pricePrefix(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 19:
                        builder.priceSuffix(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 20:
                        builder.currencyTag(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 21:
                        builder.type(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Any tag not in 1 through 21 is read with the raw codec for its wire
                        // encoding and kept in the Builder, so newer senders' fields survive a
                        // decode and re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            // Closing the message before build ensures the reader has consumed exactly this
            // message's bytes, leaving it positioned for whatever follows.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy with the unknown bytes dropped; the known fields all carry over
         * unchanged.
         */
        public GoodsCouponsInfo redact(GoodsCouponsInfo goodsCouponsInfo) {
            Builder newBuilder = goodsCouponsInfo.newBuilder();
            // Clearing unknown fields is the only change made, so unrecognised data cannot pass
            // through a redacted copy.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
