/*
 * Immutable Wire protobuf message holding two optional strings: price at tag 1 and imageUrl at tag
 * 2. Callers build it directly or through Builder, and newBuilder() does the reverse by copying
 * both strings and any unknown fields into a fresh Builder. The nested adapter converts between
 * the message and the wire format. Its encode writes each non-null string and then the retained
 * unknown bytes, and its decode rebuilds a Builder tag by tag. equals and hashCode depend on both
 * strings plus the unknown fields.
 */
package com.heytap.store.product.businessbase.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RankingGoodsDetailVT extends Message<RankingGoodsDetailVT, RankingGoodsDetailVT.Builder> {
    /**
     * Every constructor passes this adapter to Message, which ties each instance to
     * ProtoAdapter_RankingGoodsDetailVT for encoding.
     */
    public static final ProtoAdapter<RankingGoodsDetailVT> ADAPTER = new ProtoAdapter_RankingGoodsDetailVT();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_PRICE = "";

    public static final String DEFAULT_IMAGEURL = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String price;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String imageUrl;

    public RankingGoodsDetailVT(String price, String imageUrl) {
        // Starts with no unknown fields, so encoding yields only the strings that are present.
        this(price, imageUrl, ByteString.EMPTY);
    }

    public RankingGoodsDetailVT(String price, String imageUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.price = price;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RankingGoodsDetailVT)) return false;
        RankingGoodsDetailVT o = (RankingGoodsDetailVT) other;
        // Unknown fields are compared first. The strings then compare by value, and null equals
        // only null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(price, o.price)
                && Internal.equals(imageUrl, o.imageUrl);
    }

    @Override
    public int hashCode() {
        // After the first computation the result is cached in the inherited hashCode field; a
        // computed value of 0 looks the same as "not cached" and is recomputed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (price != null ? price.hashCode() : 0);
            // With both strings null the result is unknownFields().hashCode() multiplied by 37
            // twice, that is by 1369.
            result = result * 37 + (imageUrl != null ? imageUrl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (price != null) builder.append(", price=").append(price);
        if (imageUrl != null) builder.append(", imageUrl=").append(imageUrl);
        // Null strings are left out entirely, so price "9" with a null imageUrl produces
        // "RankingGoodsDetailVT{price=9}".
        return builder.replace(0, 2, "RankingGoodsDetailVT{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.price = price;
        builder.imageUrl = imageUrl;
        // Copying the unknown fields lets an untouched Builder rebuild an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Setters return this for chaining. build() accepts null for either string, and a null string
     * is simply not encoded.
     */
    public static final class Builder extends Message.Builder<RankingGoodsDetailVT, Builder> {
        public String price;

        public String imageUrl;

        public Builder() {
        }

        public Builder price(String price) {
            this.price = price;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        @Override
        public RankingGoodsDetailVT build() {
            return new RankingGoodsDetailVT(price, imageUrl, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RankingGoodsDetailVT extends ProtoAdapter<RankingGoodsDetailVT> {
        ProtoAdapter_RankingGoodsDetailVT() {
            super(FieldEncoding.LENGTH_DELIMITED, RankingGoodsDetailVT.class);
        }

        @Override
        public int encodedSize(RankingGoodsDetailVT value) {
            // For example, price "12" costs 1 key byte, 1 length byte and 2 UTF-8 bytes, 4 in
            // total; a null field adds nothing.
            return (value.price != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.price) : 0)
                    + (value.imageUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.imageUrl) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RankingGoodsDetailVT value) throws IOException {
            if (value.price != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.price);
            if (value.imageUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imageUrl);
            // Unknown bytes follow the known fields, which keeps unrecognised tags intact across a
            // decode and encode cycle.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RankingGoodsDetailVT decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop, and nextTag yields -1 once this
            // message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // A repeated tag 1 overwrites the earlier string, so the last value read
                        // is kept.
                        builder.price(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.imageUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        // Unrecognised tags are decoded by their wire type and stored, so encode
                        // can write them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RankingGoodsDetailVT redact(RankingGoodsDetailVT value) {
            // Neither string is altered; redaction here only strips the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
