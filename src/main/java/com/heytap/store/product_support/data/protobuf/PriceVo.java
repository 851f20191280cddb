/*
 * A Wire protobuf message carrying seven optional string values under tags 1 to 7, with a nested
 * adapter for the binary form and a mutable Builder. Decoding reads each tag into a Builder, and
 * build() produces the immutable PriceVo. Encoding writes each non-null field in tag order, then
 * any bytes kept for unrecognised tags. newBuilder() copies every value back out, so a decode,
 * build and encode round trip keeps unknown data. equals and hashCode take the unknown bytes into
 * account, and the hash is cached in the inherited hashCode field.
 */
package com.heytap.store.product_support.data.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class PriceVo extends Message<PriceVo, PriceVo.Builder> {

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor decode apply these defaults, so a field that is missing on the
     * wire stays null rather than becoming one of these values.
     */
    public static final String DEFAULT_BUYPRICE = "";
    public static final String DEFAULT_CURRENCYTAG = "";
    public static final String DEFAULT_MARKETPRICE = "";
    public static final String DEFAULT_ORIGINALPRICE = "";
    public static final String DEFAULT_PREFIX = "";
    public static final String DEFAULT_PRICE = "";
    public static final String DEFAULT_SUFFIX = "";
    /**
     * This is a single shared instance, passed to the superclass by every constructor. It is
     * declared before any instance field, so it is already set when a PriceVo is built.
     */
    public static final ProtoAdapter<PriceVo> ADAPTER = new ProtoAdapter_PriceVo();
    /**
     * Each field may be null, which means absent. The tag numbers here must match the ones used in
     * encodedSize, encode and decode, or values will land in the wrong field after a round trip.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String originalPrice;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String price;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String marketPrice;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String buyPrice;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String prefix;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String suffix;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String currencyTag;

    /**
     * Builds a message with no unknown fields, as a value created in code rather than decoded.
     */
    public PriceVo(String originalPrice, String price, String marketPrice, String buyPrice, String prefix, String suffix, String currencyTag) {
        this(originalPrice, price, marketPrice, buyPrice, prefix, suffix, currencyTag, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags other than 1 to 7. Keeping them here means they
     * are written out again by encode rather than dropped.
     */
    public PriceVo(String originalPrice, String price, String marketPrice, String buyPrice, String prefix, String suffix, String currencyTag, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.originalPrice = originalPrice;
        this.price = price;
        this.marketPrice = marketPrice;
        this.buyPrice = buyPrice;
        this.prefix = prefix;
        this.suffix = suffix;
        this.currencyTag = currencyTag;
    }

    /**
     * The unknown fields are copied too, so calling build() on an unmodified builder gives a
     * message equal to this one.
     */
    public PriceVo.Builder newBuilder() {
        PriceVo.Builder builder = new PriceVo.Builder();
        builder.originalPrice = this.originalPrice;
        builder.price = this.price;
        builder.marketPrice = this.marketPrice;
        builder.buyPrice = this.buyPrice;
        builder.prefix = this.prefix;
        builder.suffix = this.suffix;
        builder.currencyTag = this.currencyTag;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof PriceVo)) {
            return false;
        } else {
            PriceVo that = (PriceVo)other;
            // Unknown fields are compared first. Two messages with the same seven strings but
            // different unknown bytes are therefore not equal, which keeps equals consistent with
            // hashCode.
            return !this.unknownFields().equals(that.unknownFields()) ? false : (!com.squareup.wire.internal.Internal.equals(this.originalPrice, that.originalPrice) ? false : (!com.squareup.wire.internal.Internal.equals(this.price, that.price) ? false : (!com.squareup.wire.internal.Internal.equals(this.marketPrice, that.marketPrice) ? false : (!com.squareup.wire.internal.Internal.equals(this.buyPrice, that.buyPrice) ? false : (!com.squareup.wire.internal.Internal.equals(this.prefix, that.prefix) ? false : (!com.squareup.wire.internal.Internal.equals(this.suffix, that.suffix) ? false : com.squareup.wire.internal.Internal.equals(this.currencyTag, that.currencyTag)))))));
        }
    }

    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. A hash that really works
        // out to 0 is recomputed on every call but stays correct.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with 0 for a null field.
            // For example, if only currencyTag is set, the result is u·37^7 + h, where u is the
            // unknown-fields hash and h is the hash of currencyTag.
            result = result * 37 + (this.originalPrice != null ? this.originalPrice.hashCode() : 0);
            result = result * 37 + (this.price != null ? this.price.hashCode() : 0);
            result = result * 37 + (this.marketPrice != null ? this.marketPrice.hashCode() : 0);
            result = result * 37 + (this.buyPrice != null ? this.buyPrice.hashCode() : 0);
            result = result * 37 + (this.prefix != null ? this.prefix.hashCode() : 0);
            result = result * 37 + (this.suffix != null ? this.suffix.hashCode() : 0);
            result = result * 37 + (this.currencyTag != null ? this.currencyTag.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.originalPrice != null) {
            builder.append(", originalPrice=");
            builder.append(this.originalPrice);
        }

        if (this.price != null) {
            builder.append(", price=");
            builder.append(this.price);
        }

        if (this.marketPrice != null) {
            builder.append(", marketPrice=");
            builder.append(this.marketPrice);
        }

        if (this.buyPrice != null) {
            builder.append(", buyPrice=");
            builder.append(this.buyPrice);
        }

        if (this.prefix != null) {
            builder.append(", prefix=");
            builder.append(this.prefix);
        }

        if (this.suffix != null) {
            builder.append(", suffix=");
            builder.append(this.suffix);
        }

        if (this.currencyTag != null) {
            builder.append(", currencyTag=");
            builder.append(this.currencyTag);
        }

        // Every append starts with ", ", and the first two characters are replaced by the header.
        // Only price="9" gives ", price=9", which becomes "PriceVo{price=9}". With every field
        // null the buffer is empty, replace clamps its end to length 0, and the result is
        // "PriceVo{}".
        builder.replace(0, 2, "PriceVo{");
        builder.append('}');
        return builder.toString();
    }

    /**
     * This is a LENGTH_DELIMITED adapter, so when nested in another message a PriceVo is written
     * as a length prefix followed by its bytes.
     */
    private static final class ProtoAdapter_PriceVo extends ProtoAdapter<PriceVo> {
        ProtoAdapter_PriceVo() {
            super(FieldEncoding.LENGTH_DELIMITED, PriceVo.class);
        }

        /**
         * Adds up the tag, length and UTF-8 bytes of each non-null field, plus the raw unknown
         * bytes. It must skip exactly the same null fields as encode, or the length prefix written
         * by an enclosing message will be wrong.
         */
        public int encodedSize(PriceVo value) {
            return (value.originalPrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.originalPrice) : 0) + (value.price != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.price) : 0) + (value.marketPrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.marketPrice) : 0) + (value.buyPrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.buyPrice) : 0) + (value.prefix != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.prefix) : 0) + (value.suffix != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.suffix) : 0) + (value.currencyTag != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.currencyTag) : 0) + value.unknownFields().size();
        }

        /**
         * Fields are written in tag order, and unknown bytes are appended after all of them.
         * Re-encoded output can therefore order tags differently from the input while still
         * decoding to an equal message.
         */
        public void encode(ProtoWriter writer, PriceVo value) throws IOException {
            if (value.originalPrice != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.originalPrice);
            }

            if (value.price != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.price);
            }

            if (value.marketPrice != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.marketPrice);
            }

            if (value.buyPrice != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.buyPrice);
            }

            if (value.prefix != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.prefix);
            }

            if (value.suffix != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.suffix);
            }

            if (value.currencyTag != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.currencyTag);
            }

            writer.writeBytes(value.unknownFields());
        }

        public PriceVo decode(ProtoReader reader) throws IOException {
            PriceVo.Builder builder = new PriceVo.Builder();
            // The token marks the bounds of this message. endMessage must receive that same token
            // once nextTag reports the end, so the reader returns to the enclosing message's
            // position.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // -1 means no tags remain within this message's bounds.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    // If a tag appears more than once, each setter overwrites the previous value,
                    // so the last occurrence wins.
                    case 1:
                        builder.originalPrice(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.price(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.marketPrice(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.buyPrice(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.prefix(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.suffix(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.currencyTag(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // The wire type of an unrecognised tag is peeked first so that its raw
                        // value is read with the matching adapter and stored as an unknown field,
                        // rather than being skipped.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * Only the unknown fields are removed. None of the seven strings is marked as redacted, so
         * all of them are kept as they are.
         */
        public PriceVo redact(PriceVo value) {
            PriceVo.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The fields are public and have no required checks, so build() never fails on missing values;
     * any field left unset simply comes out null.
     */
    public static final class Builder extends Message.Builder<PriceVo, PriceVo.Builder> {
        public String buyPrice;
        public String currencyTag;
        public String marketPrice;
        public String originalPrice;
        public String prefix;
        public String price;
        public String suffix;

        public Builder() {
        }

        public PriceVo.Builder buyPrice(String buyPrice) {
            this.buyPrice = buyPrice;
            return this;
        }

        public PriceVo.Builder currencyTag(String currencyTag) {
            this.currencyTag = currencyTag;
            return this;
        }

        public PriceVo.Builder marketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
            return this;
        }

        public PriceVo.Builder originalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
            return this;
        }

        public PriceVo.Builder prefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public PriceVo.Builder price(String price) {
            this.price = price;
            return this;
        }

        public PriceVo.Builder suffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public PriceVo build() {
            // buildUnknownFields gathers whatever was added through addUnknownField during decode
            // or addUnknownFields in newBuilder, giving empty bytes if nothing was added.
            return new PriceVo(this.originalPrice, this.price, this.marketPrice, this.buyPrice, this.prefix, this.suffix, this.currencyTag, super.buildUnknownFields());
        }
    }
}
