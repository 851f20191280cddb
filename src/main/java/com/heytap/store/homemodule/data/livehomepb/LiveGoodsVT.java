/*
 * Holds a protobuf message with an int64 skuId (tag 1), a string iconUrl (tag 2), a double price
 * (tag 3) and a string originPrice (tag 4), and converts it to and from the wire format through
 * the Wire runtime. The Builder gathers values, build() makes an immutable message, and
 * newBuilder() copies one back into an editable Builder. The nested adapter decodes tag by tag
 * into a Builder and encodes field by field, and its encodedSize must agree with encode for every
 * mix of null and present fields. Unrecognised tags are kept as raw unknown fields, take part in
 * equals and hashCode, and are dropped only by redact.
 */
package com.heytap.store.homemodule.data.livehomepb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class LiveGoodsVT extends Message<LiveGoodsVT, LiveGoodsVT.Builder> {
    public static final ProtoAdapter<LiveGoodsVT> ADAPTER = new ProtoAdapter_LiveGoodsVT();
    public static final String DEFAULT_ICONURL = "";
    public static final String DEFAULT_ORIGINPRICE = "";
    /**
     * Decode leaves a field null, not set to these constants, when its tag is absent.
     */
    public static final Double DEFAULT_PRICE = Double.valueOf(0.0d);
    public static final Long DEFAULT_SKUID = 0L;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String iconUrl;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String originPrice;
    /**
     * Every field is nullable; null means absent, and the adapter then neither writes nor counts
     * it.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#DOUBLE", tag = 3)
    public final Double price;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long skuId;

    public static final class Builder extends Message.Builder<LiveGoodsVT, Builder> {
        public String iconUrl;
        public String originPrice;
        public Double price;
        public Long skuId;

        /**
         * Carries the unknown fields collected during decode into the message so encode re-emits
         * them.
         */
        @Override
        public LiveGoodsVT build() {
            return new LiveGoodsVT(this.skuId, this.iconUrl, this.price, this.originPrice, super.buildUnknownFields());
        }

        public Builder iconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder originPrice(String originPrice) {
            this.originPrice = originPrice;
            return this;
        }

        public Builder price(Double price) {
            this.price = price;
            return this;
        }

        public Builder skuId(Long skuId) {
            this.skuId = skuId;
            return this;
        }
    }

    private static final class ProtoAdapter_LiveGoodsVT extends ProtoAdapter<LiveGoodsVT> {
        @Override
        public LiveGoodsVT decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must reach endMessage to restore the enclosing message's
            // read limit.
            long token = reader.beginMessage();
            while (true) {
                int f = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up.
                if (f == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (f == 1) {
                    builder.skuId(ProtoAdapter.INT64.decode(reader));
                } else if (f == 2) {
                    builder.iconUrl(ProtoAdapter.STRING.decode(reader));
                } else if (f == 3) {
                    builder.price(ProtoAdapter.DOUBLE.decode(reader));
                } else if (f != 4) {
                    // Reads the unknown value with the raw adapter for its wire type and stores it
                    // with its tag for later re-encoding.
                    FieldEncoding g = reader.peekFieldEncoding();
                    builder.addUnknownField(f, g, g.rawProtoAdapter().decode(reader));
                } else {
                    builder.originPrice(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, LiveGoodsVT value) throws IOException {
            // Fields are written in tag order and nulls are skipped; only null counts as absent,
            // so 0, 0.0 and empty strings are still written.
            Long l = value.skuId;
            if (l != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, l);
            }
            String str = value.iconUrl;
            if (str != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, str);
            }
            Double d2 = value.price;
            if (d2 != null) {
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, d2);
            }
            String str2 = value.originPrice;
            if (str2 != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, str2);
            }
            // Unknown fields go last as raw bytes that already carry their own tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(LiveGoodsVT value) {
            Long l = value.skuId;
            int i = 0;
            // INT64 is a varint, so skuId 1 costs 2 bytes (key plus one data byte) while any
            // negative id costs 11.
            int encodedSizeWithTag = l != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, l) : 0;
            String str = value.iconUrl;
            int encodedSizeWithTag2 = encodedSizeWithTag + (str != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, str) : 0);
            Double d2 = value.price;
            // DOUBLE is a fixed 64-bit value: one key byte plus 8 data bytes, so a present price
            // always adds 9.
            int encodedSizeWithTag3 = encodedSizeWithTag2 + (d2 != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(3, d2) : 0);
            String str2 = value.originPrice;
            if (str2 != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(4, str2);
            }
            return encodedSizeWithTag3 + i + value.unknownFields().size();
        }

        @Override
        public LiveGoodsVT redact(LiveGoodsVT value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        ProtoAdapter_LiveGoodsVT() {
            // LENGTH_DELIMITED is the wire type this message takes when embedded in another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, LiveGoodsVT.class);
        }
    }

    public LiveGoodsVT(Long skuId2, String iconUrl2, Double price2, String originPrice2) {
        this(skuId2, iconUrl2, price2, originPrice2, ByteString.EMPTY);
    }

    /**
     * The four-argument constructor passes ByteString.EMPTY, so messages built in code carry no
     * unknown fields.
     */
    public LiveGoodsVT(Long skuId2, String iconUrl2, Double price2, String originPrice2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.skuId = skuId2;
        this.iconUrl = iconUrl2;
        this.price = price2;
        this.originPrice = originPrice2;
    }

    /**
     * Copies all four fields and the unknown fields into a new Builder, leaving this instance
     * untouched.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.skuId = this.skuId;
        builder.iconUrl = this.iconUrl;
        builder.price = this.price;
        builder.originPrice = this.originPrice;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveGoodsVT)) {
            return false;
        }
        LiveGoodsVT o = (LiveGoodsVT) other;
        // Unknown fields are compared first, then each field with null equal only to null. price
        // goes through Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
        if (!unknownFields().equals(o.unknownFields()) || !com.squareup.wire.internal.Internal.equals(this.skuId, o.skuId) || !com.squareup.wire.internal.Internal.equals(this.iconUrl, o.iconUrl) || !com.squareup.wire.internal.Internal.equals(this.price, o.price) || !com.squareup.wire.internal.Internal.equals(this.originPrice, o.originPrice)) {
            return false;
        }
        return true;
    }

    /**
     * Caches in the inherited hashCode field, which works because all fields are final; a result
     * of exactly 0 is recomputed on every call.
     */
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int i2 = 0;
        // Each step multiplies the running total by 37 before adding the next field's hash,
        // counting null as 0, in the same order equals checks.
        int result = (unknownFields().hashCode() * 37) + (this.skuId != null ? this.skuId.hashCode() : 0);
        int i3 = result * 37;
        String str = this.iconUrl;
        int result2 = (i3 + (str != null ? str.hashCode() : 0)) * 37;
        Double d2 = this.price;
        int result3 = (result2 + (d2 != null ? d2.hashCode() : 0)) * 37;
        String str2 = this.originPrice;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        int i4 = result3 + i2;
        this.hashCode = i4;
        return i4;
    }

    /**
     * Appends ", name=value" for each present field, then replaces the first two characters with
     * the class prefix. With every field null the buffer is empty, replace clamps its end to 0,
     * and the output is "LiveGoodsVT{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.skuId != null) {
            builder.append(", skuId=");
            builder.append(this.skuId);
        }
        if (this.iconUrl != null) {
            builder.append(", iconUrl=");
            builder.append(this.iconUrl);
        }
        if (this.price != null) {
            builder.append(", price=");
            builder.append(this.price);
        }
        if (this.originPrice != null) {
            builder.append(", originPrice=");
            builder.append(this.originPrice);
        }
        StringBuilder replace = builder.replace(0, 2, "LiveGoodsVT{");
        replace.append('}');
        return replace.toString();
    }
}
