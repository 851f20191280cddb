/*
 * Defines an immutable protobuf message, built on the Wire library, that carries eleven optional
 * product and price fields, each keyed by a numeric tag from 1 to 11. Values are assembled through
 * the nested Builder, and build() freezes them into a message instance. The private adapter turns
 * instances into bytes and back: encodedSize and encode write only the non-null fields, in tag
 * order, and decode fills a fresh Builder tag by tag. Tags the adapter does not recognise are kept
 * as unknown fields, so a decode followed by an encode passes them through. equals and hashCode
 * both cover those unknown bytes along with every declared field.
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

public final class OldSkuInfo extends Message<OldSkuInfo, OldSkuInfo.Builder> {
    private static final long serialVersionUID = 0;
    /**
     * Shared adapter that the constructors pass to the Message superclass. Encoding, decoding,
     * size calculation and redaction for every instance all go through it.
     */
    public static final ProtoAdapter<OldSkuInfo> ADAPTER = new ProtoAdapter_OldSkuInfo();

    /**
     * Zero defaults for the two Long fields. DEFAULT_ACTIVITYID reuses this same constant, so both
     * stand for 0L.
     */
    public static final Long DEFAULT_PRODUCTID = Long.valueOf(0L);

    public static final String DEFAULT_PRODUCTNAME = "";

    public static final String DEFAULT_PRODUCTLOGO = "";

    public static final String DEFAULT_URL = "";

    /**
     * False default for the two Boolean fields. DEFAULT_STICKY points at this same constant.
     */
    public static final Boolean DEFAULT_SHOWSUBSIDYTAG = Boolean.valueOf(false);

    public static final String DEFAULT_PRICEPREFIX = "";

    public static final String DEFAULT_FUTUREPRICE = "";

    public static final String DEFAULT_RECYCLELINK = "";

    public static final Long DEFAULT_ACTIVITYID = DEFAULT_PRODUCTID;

    public static final String DEFAULT_RULE = "";

    public static final Boolean DEFAULT_STICKY = DEFAULT_SHOWSUBSIDYTAG;

    /**
     * Each tag number is this field's identity on the wire. Changing a tag breaks compatibility
     * with bytes written under the old number. A null field means "absent" and is never written.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long productId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String productName;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String productLogo;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String url;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean showSubsidyTag;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pricePrefix;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String futurePrice;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String recycleLink;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long activityId;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String rule;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean sticky;

    /**
     * Convenience constructor for messages with no unknown fields. It delegates with
     * ByteString.EMPTY as the unknown-field payload.
     */
    public OldSkuInfo(Long productId, String productName, String productLogo, String url, Boolean showSubsidyTag, String pricePrefix, String futurePrice, String recycleLink, Long activityId, String rule, Boolean sticky) {
        this(productId, productName, productLogo, url, showSubsidyTag, pricePrefix, futurePrice, recycleLink, activityId, rule, sticky, ByteString.EMPTY);
    }

    /**
     * Primary constructor that both Builder.build() and decode reach. It stores the arguments as
     * given, with no defaulting, so a null stays null rather than becoming the matching DEFAULT_
     * constant.
     */
    public OldSkuInfo(Long productId, String productName, String productLogo, String url, Boolean showSubsidyTag, String pricePrefix, String futurePrice, String recycleLink, Long activityId, String rule, Boolean sticky, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.productId = productId;
        this.productName = productName;
        this.productLogo = productLogo;
        this.url = url;
        this.showSubsidyTag = showSubsidyTag;
        this.pricePrefix = pricePrefix;
        this.futurePrice = futurePrice;
        this.recycleLink = recycleLink;
        this.activityId = activityId;
        this.rule = rule;
        this.sticky = sticky;
    }

    /**
     * Copies every field reference, plus the unknown-field bytes, into a new Builder. Changes made
     * through the builder then produce a new message and leave this one as it is.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.productId = this.productId;
        builder.productName = this.productName;
        builder.productLogo = this.productLogo;
        builder.url = this.url;
        builder.showSubsidyTag = this.showSubsidyTag;
        builder.pricePrefix = this.pricePrefix;
        builder.futurePrice = this.futurePrice;
        builder.recycleLink = this.recycleLink;
        builder.activityId = this.activityId;
        builder.rule = this.rule;
        builder.sticky = this.sticky;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Fields are compared with Wire's null-tolerant equality, where two nulls match. The unknown
     * fields take part too, so two messages that differ only in bytes carried from an unrecognised
     * tag are not equal.
     */
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof OldSkuInfo))
            return false;
        OldSkuInfo o = (OldSkuInfo)other;
        return (unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(this.productId, o.productId)
                && com.squareup.wire.internal.Internal.equals(this.productName, o.productName)
                && com.squareup.wire.internal.Internal.equals(this.productLogo, o.productLogo)
                && com.squareup.wire.internal.Internal.equals(this.url, o.url)
                && com.squareup.wire.internal.Internal.equals(this.showSubsidyTag, o.showSubsidyTag)
                && com.squareup.wire.internal.Internal.equals(this.pricePrefix, o.pricePrefix)
                && com.squareup.wire.internal.Internal.equals(this.futurePrice, o.futurePrice)
                && com.squareup.wire.internal.Internal.equals(this.recycleLink, o.recycleLink)
                && com.squareup.wire.internal.Internal.equals(this.activityId, o.activityId)
                && com.squareup.wire.internal.Internal.equals(this.rule, o.rule)
                && com.squareup.wire.internal.Internal.equals(this.sticky, o.sticky));
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means "not yet computed". A
     * message whose real hash comes out as 0 is therefore recomputed on every call, though the
     * answer stays the same.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int result1;
            // The seed is the unknown-field hash. Each declared field then folds in with the step
            // h = (h + fieldHash) * 37, and a null field adds 0.
            result = unknownFields().hashCode();
            Long l = this.productId;
            if (l != null) {
                result1 = l.hashCode();
            } else {
                result1 = 0;
            }
            // Worked example: with unknownFields hashing to 0 and productId = 5L, whose Long hash
            // is 5, this gives (0*37 + 5)*37 = 185. A null productName then leaves 185 + 0 before
            // the next multiply by 37.
            int i3 = (result * 37 + result1) * 37;
            String str2 = this.productName;
            if (str2 != null) {
                result1 = str2.hashCode();
            } else {
                result1 = 0;
            }
            i3 = (i3 + result1) * 37;
            str2 = this.productLogo;
            if (str2 != null) {
                result1 = str2.hashCode();
            } else {
                result1 = 0;
            }
            i3 = (i3 + result1) * 37;
            str2 = this.url;
            if (str2 != null) {
                result1 = str2.hashCode();
            } else {
                result1 = 0;
            }
            i3 = (i3 + result1) * 37;
            Boolean bool = this.showSubsidyTag;
            if (bool != null) {
                result1 = bool.hashCode();
            } else {
                result1 = 0;
            }
            i3 = (i3 + result1) * 37;
            String str3 = this.pricePrefix;
            if (str3 != null) {
                result1 = str3.hashCode();
            } else {
                result1 = 0;
            }
            i3 = (i3 + result1) * 37;
            str3 = this.futurePrice;
            if (str3 != null) {
                result1 = str3.hashCode();
            } else {
                result1 = 0;
            }
            i3 = (i3 + result1) * 37;
            str3 = this.recycleLink;
            if (str3 != null) {
                result1 = str3.hashCode();
            } else {
                result1 = 0;
            }
            i3 = (i3 + result1) * 37;
            l = this.activityId;
            if (l != null) {
                result1 = l.hashCode();
            } else {
                result1 = 0;
            }
            i3 = (i3 + result1) * 37;
            str3 = this.rule;
            if (str3 != null) {
                result1 = str3.hashCode();
            } else {
                result1 = 0;
            }
            i3 = (i3 + result1) * 37;
            bool = this.sticky;
            if (bool != null) {
                result1 = bool.hashCode();
            } else {
                result1 = 0;
            }
            // The last field, sticky, is added without a final multiply by 37, which closes the
            // chain. The order of the fields here fixes the hash value, so reordering them changes
            // every hash.
            result = i3 + result1;
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Lists only the non-null fields. Each one is written with a leading ", " so the first can be
     * trimmed off at the end.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.productId != null)
            builder.append(", productId=").append(this.productId);
        if (this.productName != null)
            builder.append(", productName=").append(this.productName);
        if (this.productLogo != null)
            builder.append(", productLogo=").append(this.productLogo);
        if (this.url != null)
            builder.append(", url=").append(this.url);
        if (this.showSubsidyTag != null)
            builder.append(", showSubsidyTag=").append(this.showSubsidyTag);
        if (this.pricePrefix != null)
            builder.append(", pricePrefix=").append(this.pricePrefix);
        if (this.futurePrice != null)
            builder.append(", futurePrice=").append(this.futurePrice);
        if (this.recycleLink != null)
            builder.append(", recycleLink=").append(this.recycleLink);
        if (this.activityId != null)
            builder.append(", activityId=").append(this.activityId);
        if (this.rule != null)
            builder.append(", rule=").append(this.rule);
        if (this.sticky != null)
            builder.append(", sticky=").append(this.sticky);
        // Swaps the leading ", " for the class prefix. When every field is null the builder is
        // empty, and because replace clamps the end index to the length, the result is
        // "OldSkuInfo{}".
        return builder.replace(0, 2, "OldSkuInfo{").append('}').toString();
    }

    /**
     * Mutable holder that collects field values before build(). Its public fields and its chained
     * setters write the same slots, and decode fills it through the setters.
     */
    public static final class Builder extends Message.Builder<OldSkuInfo, Builder> {
        public Long productId;

        public String productName;

        public String productLogo;

        public String url;

        public Boolean showSubsidyTag;

        public String pricePrefix;

        public String futurePrice;

        public String recycleLink;

        public Long activityId;

        public String rule;

        public Boolean sticky;

        /**
         * Each setter overwrites the slot and returns this, so calls can be chained. Passing null
         * clears the field back to "absent".
         */
        public Builder productId(Long productId) {
            this.productId = productId;
            return this;
        }

        public Builder productName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder productLogo(String productLogo) {
            this.productLogo = productLogo;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder showSubsidyTag(Boolean showSubsidyTag) {
            this.showSubsidyTag = showSubsidyTag;
            return this;
        }

        public Builder pricePrefix(String pricePrefix) {
            this.pricePrefix = pricePrefix;
            return this;
        }

        public Builder futurePrice(String futurePrice) {
            this.futurePrice = futurePrice;
            return this;
        }

        public Builder recycleLink(String recycleLink) {
            this.recycleLink = recycleLink;
            return this;
        }

        public Builder activityId(Long activityId) {
            this.activityId = activityId;
            return this;
        }

        public Builder rule(String rule) {
            this.rule = rule;
            return this;
        }

        public Builder sticky(Boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        /**
         * Creates the immutable message from the current slots and any unknown fields gathered by
         * addUnknownField during decoding. The builder stays usable after the call.
         */
        public OldSkuInfo build() {
            return new OldSkuInfo(this.productId, this.productName, this.productLogo, this.url, this.showSubsidyTag, this.pricePrefix, this.futurePrice, this.recycleLink, this.activityId, this.rule, this.sticky, super.buildUnknownFields());
        }
    }

    /**
     * Adapter for the message as a whole. It declares LENGTH_DELIMITED because an encoded message
     * is framed by a byte-count prefix whenever it is embedded in another message.
     */
    private static final class ProtoAdapter_OldSkuInfo extends ProtoAdapter<OldSkuInfo> {
        ProtoAdapter_OldSkuInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, OldSkuInfo.class);
        }

        /**
         * The total must match exactly the bytes that encode writes, including the unknown fields,
         * since a length prefix is computed from it. Worked example: productId = 5 costs 2 bytes
         * (a 1-byte key for tag 1 plus a 1-byte varint), and productName = "abc" costs 5 bytes
         * (key, length byte, 3 UTF-8 bytes). Negative INT64 values take the full 10-byte varint.
         */
        public int encodedSize(OldSkuInfo value) {
            int size = value.productId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.productId) : 0;
            size += value.productName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.productName) : 0;
            size += value.productLogo != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.productLogo) : 0;
            size += value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.url) : 0;
            size += value.showSubsidyTag != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.showSubsidyTag) : 0;
            size += value.pricePrefix != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.pricePrefix) : 0;
            size += value.futurePrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.futurePrice) : 0;
            size += value.recycleLink != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.recycleLink) : 0;
            size += value.activityId != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.activityId) : 0;
            size += value.rule != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.rule) : 0;
            size += value.sticky != null ? ProtoAdapter.BOOL.encodedSizeWithTag(11, value.sticky) : 0;
            // Unknown fields are held as already-encoded bytes, keys included, so their raw byte
            // count is added as it stands.
            return size + value.unknownFields().size();
        }

        /**
         * Writes the present fields in ascending tag order and skips nulls, so a null is never
         * turned into a default value on the wire. The unknown bytes are appended last, unchanged.
         */
        public void encode(ProtoWriter writer, OldSkuInfo value) throws IOException {
            if (value.productId != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.productId);
            if (value.productName != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.productName);
            if (value.productLogo != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.productLogo);
            if (value.url != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url);
            if (value.showSubsidyTag != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.showSubsidyTag);
            if (value.pricePrefix != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.pricePrefix);
            if (value.futurePrice != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.futurePrice);
            if (value.recycleLink != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.recycleLink);
            if (value.activityId != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 9, value.activityId);
            if (value.rule != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.rule);
            if (value.sticky != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.sticky);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * beginMessage returns a token that must be handed back to endMessage once nextTag reports
         * -1 at the end of this message. Together they bound the read to this message's own bytes.
         */
        public OldSkuInfo decode(ProtoReader reader) throws IOException {
            OldSkuInfo.Builder builder = new OldSkuInfo.Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                FieldEncoding fieldEncoding;
                // A field that appears more than once is passed to its setter each time, so the
                // last occurrence wins.
                switch (tag) {
                    case 1:
                        builder.productId (ProtoAdapter.INT64.decode(reader));
                        continue;
                    case 2:
                        builder.productName (ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 3:
                        builder.productLogo (ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 4:
                        builder.url (ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 5:
                        builder.showSubsidyTag (ProtoAdapter.BOOL.decode(reader));
                        continue;
                    case 6:
                        builder.pricePrefix (ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 7:
                        builder.futurePrice (ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 8:
                        builder.recycleLink (ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 9:
                        builder.activityId (ProtoAdapter.INT64.decode(reader));
                        continue;
                    case 10:
                        builder.rule (ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 11:
                        builder.sticky (ProtoAdapter.BOOL.decode(reader));
                        continue;
                }
                // Any tag not matched above lands here. Its encoding is peeked so the raw value
                // can be read whole and kept with its tag, and encode later writes it back out.
                fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField (tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            reader.endMessage(token);
            // Fields missing from the input stay null in the result; the DEFAULT_ constants are
            // not applied.
            return builder.build();
        }

        /**
         * Returns a copy with the unknown fields removed. None of the declared fields is cleared
         * here, so all eleven values carry over into the copy.
         */
        public OldSkuInfo redact(OldSkuInfo value) {
            OldSkuInfo.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
