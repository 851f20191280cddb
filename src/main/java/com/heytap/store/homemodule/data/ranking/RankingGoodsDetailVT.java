/*
 * A Wire protobuf message holding two optional strings: a price under tag 1 and an image URL under
 * tag 2. A nested ProtoAdapter sizes, encodes, decodes and redacts it. Decoding reads tags into a
 * Builder and keeps any unrecognised field as unknown bytes. build() passes those bytes to the
 * three-argument constructor, so encode writes them back after the known fields. Instances are
 * immutable; newBuilder copies both strings and the unknown bytes so a changed copy can be built.
 */
package com.heytap.store.homemodule.data.ranking;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class RankingGoodsDetailVT extends Message<RankingGoodsDetailVT, RankingGoodsDetailVT.Builder> {
    private static final long serialVersionUID = 0;

    /**
     * Declared before price but carries tag 2; source order has no effect on the wire, where
     * encode always writes tag 1 first.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String imageUrl;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String price;
    public static final ProtoAdapter<RankingGoodsDetailVT> ADAPTER = new ProtoAdapter_RankingGoodsDetailVT();
    /**
     * These defaults are not applied by the constructors or the builder: an unset field stays
     * null, and null fields are skipped when sizing and encoding.
     */
    public static final String DEFAULT_PRICE = "";
    public static final String DEFAULT_IMAGEURL = "";

    private static final class ProtoAdapter_RankingGoodsDetailVT extends ProtoAdapter<RankingGoodsDetailVT> {
        ProtoAdapter_RankingGoodsDetailVT() {
            super(FieldEncoding.LENGTH_DELIMITED, RankingGoodsDetailVT.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(RankingGoodsDetailVT value) {
            int priceSize;
            int imageUrlSize;
            String price = value.price;
            if (price != null) {
                // Must match exactly what encode writes: a one-byte key, a length varint and the
                // UTF-8 bytes, so price "9.99" costs 1 + 1 + 4 = 6 bytes.
                priceSize = ProtoAdapter.STRING.encodedSizeWithTag(1, price);
            } else {
                priceSize = 0;
            }
            String imageUrl = value.imageUrl;
            if (imageUrl != null) {
                imageUrlSize = ProtoAdapter.STRING.encodedSizeWithTag(2, imageUrl);
            } else {
                imageUrlSize = 0;
            }
            int fieldsSize = priceSize + imageUrlSize;
            // Unknown fields count as their raw byte length because encode copies them through
            // unchanged.
            int unknownSize = value.unknownFields().size();
            return fieldsSize + unknownSize;
        }

        @Override // com.squareup.wire.ProtoAdapter
        public RankingGoodsDetailVT decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token closes this message's length-delimited scope in endMessage; nextTag
            // returns -1 once that scope is exhausted.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    if (tag != 1) {
                        if (tag != 2) {
                            // Any other tag is read with its own wire encoding and kept, so fields
                            // from a newer schema survive a decode and re-encode.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        } else {
                            // A repeated tag overwrites the earlier value, so the last occurrence
                            // wins.
                            builder.imageUrl(ProtoAdapter.STRING.decode(reader));
                        }
                    } else {
                        builder.price(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, RankingGoodsDetailVT value) throws IOException {
            String price = value.price;
            if (price != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, price);
            }
            String imageUrl = value.imageUrl;
            if (imageUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, imageUrl);
            }
            // Unknown bytes go after the known fields, which is also where a decode of this output
            // finds them again.
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public RankingGoodsDetailVT redact(RankingGoodsDetailVT value) {
            Builder builder = value.newBuilder();
            // Neither string is marked redacted, so only the unknown bytes are dropped.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public RankingGoodsDetailVT(String price, String imageUrl) {
        // For messages that carry no unknown fields.
        this(price, imageUrl, ByteString.EMPTY);
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.price = this.price;
        builder.imageUrl = this.imageUrl;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RankingGoodsDetailVT)) {
            return false;
        }
        RankingGoodsDetailVT o = (RankingGoodsDetailVT) other;
        return unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.price, o.price) && com.squareup.wire.internal.Internal.equals(this.imageUrl, o.imageUrl);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The hash is cached once computed
        int cached = this.hashCode;
        // A hash that happens to compute to 0 looks uncached and is recomputed on every call.
        if (cached != 0) {
            return cached;
        }
        // The unknown bytes, price and imageUrl are folded in that fixed order with multiplier 37,
        // consistent with the fields equals compares.
        int result = (unknownFields().hashCode() * 37) + (this.price != null ? this.price.hashCode() : 0);
        int hashCode = (result * 37) + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.price != null) {
            builder.append(", price=");
            builder.append(this.price);
        }
        if (this.imageUrl != null) {
            builder.append(", imageUrl=");
            builder.append(this.imageUrl);
        }
        // Each present field is written with a leading ", "; replacing the first two characters
        // swaps that separator for the class name, so price "5" alone gives
        // RankingGoodsDetailVT{price=5}, and with both null the empty buffer becomes
        // RankingGoodsDetailVT{}.
        return builder.replace(0, 2, "RankingGoodsDetailVT{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RankingGoodsDetailVT, Builder> {
        public String imageUrl;
        public String price;

        @Override // com.squareup.wire.Message.Builder
        public RankingGoodsDetailVT build() {
            // buildUnknownFields collects whatever bytes were added through addUnknownField or
            // addUnknownFields, such as those gathered during decode.
            return new RankingGoodsDetailVT(this.price, this.imageUrl, super.buildUnknownFields());
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder price(String price) {
            this.price = price;
            return this;
        }
    }

    public RankingGoodsDetailVT(String price, String imageUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.price = price;
        this.imageUrl = imageUrl;
    }
}
