/*
 * Holds an immutable protobuf message of seven optional price-display strings, the original,
 * selling, market and buy prices plus a prefix, a suffix and a currency tag, and converts it to
 * and from the wire format with the Wire library. All seven fields use tags 1 to 7 and the STRING
 * adapter, so prices travel as text and nothing here parses or formats numbers. Messages come from
 * the constructors or from Builder.build(), and newBuilder() copies one back into a Builder for
 * edits. The nested adapter fills a Builder tag by tag when decoding and, when encoding, writes
 * the non-null fields in tag order followed by the unknown fields kept from decoding.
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

/**
 * 价格信息
 */
public final class PriceVo extends Message<PriceVo, PriceVo.Builder> {

    /**
     * Shared codec that every constructor hands to the Message superclass; toString, equals and
     * encoding all rely on the fields it describes.
     */
    public static final ProtoAdapter<PriceVo> ADAPTER = new ProtoAdapter_PriceVo();

    /**
     * Fixed serial version for Java serialization of the message, which Wire's Message supports.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Decode never applies these defaults: a price field absent from the input stays null, and
     * encode then leaves it out again.
     */
    public static final String DEFAULT_ORIGINALPRICE = "";

    public static final String DEFAULT_PRICE = "";

    public static final String DEFAULT_MARKETPRICE = "";

    public static final String DEFAULT_BUYPRICE = "";

    public static final String DEFAULT_PREFIX = "";

    public static final String DEFAULT_SUFFIX = "";

    public static final String DEFAULT_CURRENCYTAG = "";

    /**
     * 原价
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String originalPrice;

    /**
     * 售价
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String price;

    /**
     * 市场价
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String marketPrice;

    /**
     * Tag 4 is a plain string like the other prices, and it is handled in every method between
     * marketPrice and prefix.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String buyPrice;

    /**
     * 价格前缀
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String prefix;

    /**
     * 价格后缀
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String suffix;

    /**
     * 货币标识
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String currencyTag;

    /**
     * The argument order follows the tag order 1 to 7; since all seven are Strings, swapped
     * arguments still compile, so callers must keep this order.
     */
    public PriceVo(String originalPrice, String price, String marketPrice, String buyPrice,
                   String prefix, String suffix, String currencyTag) {
        this(originalPrice, price, marketPrice, buyPrice, prefix, suffix, currencyTag, ByteString.EMPTY);
    }

    /**
     * unknownFields keeps bytes for tags this class does not recognise, so a newer sender's extra
     * fields survive being decoded and re-encoded here.
     */
    public PriceVo(String originalPrice, String price, String marketPrice, String buyPrice,
                   String prefix, String suffix, String currencyTag, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.originalPrice = originalPrice;
        this.price = price;
        this.marketPrice = marketPrice;
        this.buyPrice = buyPrice;
        this.prefix = prefix;
        this.suffix = suffix;
        this.currencyTag = currencyTag;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.originalPrice = originalPrice;
        builder.price = price;
        builder.marketPrice = marketPrice;
        builder.buyPrice = buyPrice;
        builder.prefix = prefix;
        builder.suffix = suffix;
        builder.currencyTag = currencyTag;
        // Carrying the unknown fields over means build() on an untouched builder returns a message
        // equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PriceVo)) return false;
        PriceVo o= (PriceVo) other;
        // Unrecognised bytes are compared as well, so two prices with identical strings but
        // different unknown fields are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(originalPrice, o.originalPrice)
                && com.squareup.wire.internal.Internal.equals(price, o.price)
                && com.squareup.wire.internal.Internal.equals(marketPrice, o.marketPrice)
                && com.squareup.wire.internal.Internal.equals(buyPrice, o.buyPrice)
                && com.squareup.wire.internal.Internal.equals(prefix, o.prefix)
                && com.squareup.wire.internal.Internal.equals(suffix, o.suffix)
                && com.squareup.wire.internal.Internal.equals(currencyTag, o.currencyTag);
    }

    @Override
    public int hashCode() {
        // Caches the result in the inherited hashCode field, with 0 meaning not computed; each
        // field is folded in by multiplying by 37 and adding its hash, or 0 when null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (originalPrice != null ? originalPrice.hashCode() : 0);
            result = result * 37 + (price != null ? price.hashCode() : 0);
            result = result * 37 + (marketPrice != null ? marketPrice.hashCode() : 0);
            result = result * 37 + (buyPrice != null ? buyPrice.hashCode() : 0);
            result = result * 37 + (prefix != null ? prefix.hashCode() : 0);
            result = result * 37 + (suffix != null ? suffix.hashCode() : 0);
            result = result * 37 + (currencyTag != null ? currencyTag.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (originalPrice != null) builder.append(", originalPrice=").append(originalPrice);
        if (price != null) builder.append(", price=").append(price);
        if (marketPrice != null) builder.append(", marketPrice=").append(marketPrice);
        if (buyPrice != null) builder.append(", buyPrice=").append(buyPrice);
        if (prefix != null) builder.append(", prefix=").append(prefix);
        if (suffix != null) builder.append(", suffix=").append(suffix);
        if (currencyTag != null) builder.append(", currencyTag=").append(currencyTag);
        // With only price "9.9" set, the builder holds ", price=9.9", replace turns the leading ",
        // " into the type name, and the result is PriceVo{price=9.9}; with nothing set it is
        // PriceVo{}.
        return builder.replace(0, 2, "PriceVo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PriceVo, Builder> {

        public String originalPrice;

        public String price;

        public String marketPrice;

        public String buyPrice;

        public String prefix;

        public String suffix;

        public String currencyTag;

        public Builder() {
        }

        /**
         * 原价
         */
        public Builder originalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
            return this;
        }

        /**
         * 售价
         */
        public Builder price(String price) {
            this.price = price;
            return this;
        }

        /**
         * 市场价
         */
        public Builder marketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
            return this;
        }

        public Builder buyPrice(String buyPrice) {
            this.buyPrice = buyPrice;
            return this;
        }

        /**
         * 价格前缀
         */
        public Builder prefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        /**
         * 价格后缀
         */
        public Builder suffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        /**
         * 货币标识
         */
        public Builder currencyTag(String currencyTag) {
            this.currencyTag = currencyTag;
            return this;
        }

        @Override
        public PriceVo build() {
            // Unset fields become null, not the DEFAULT_ values, and any unknown fields added to
            // the builder are attached to the message.
            return new PriceVo(originalPrice, price, marketPrice, buyPrice, prefix, suffix, currencyTag, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PriceVo extends ProtoAdapter<PriceVo> {
        ProtoAdapter_PriceVo() {
            super(FieldEncoding.LENGTH_DELIMITED, PriceVo.class);
        }

        @Override
        public PriceVo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 when this message ends; a repeated tag calls the same setter
            // again, so the last value read for a field wins.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.originalPrice(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.price(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.marketPrice(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.buyPrice(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.prefix(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.suffix(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.currencyTag(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any tag outside 1 to 7 is read raw using its own wire encoding and kept
                        // so encode can write it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // Closes the bounds opened by beginMessage, using the token it returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, PriceVo value) throws IOException {
            // Null fields write nothing at all, while an empty string still writes its key and a
            // zero length, so null and "" remain distinct after a round trip.
            if (value.originalPrice != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.originalPrice);
            if (value.price != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.price);
            if (value.marketPrice != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.marketPrice);
            if (value.buyPrice != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.buyPrice);
            if (value.prefix != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.prefix);
            if (value.suffix != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.suffix);
            if (value.currencyTag != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.currencyTag);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(PriceVo value) {
            // Uses the same null checks as encode so the size matches the written bytes; price
            // "9.9" counts key byte 18 (tag 2 shifted left by 3, wire type 2), one length byte and
            // 3 text bytes, 5 in all.
            return (value.originalPrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.originalPrice) : 0)
                    + (value.price != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.price) : 0)
                    + (value.marketPrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.marketPrice) : 0)
                    + (value.buyPrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.buyPrice) : 0)
                    + (value.prefix != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.prefix) : 0)
                    + (value.suffix != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.suffix) : 0)
                    + (value.currencyTag != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.currencyTag) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public PriceVo redact(PriceVo value) {
            // No price string is cleared here: all seven fields are kept as they are and only the
            // unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

}
