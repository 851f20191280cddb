/*
 * Holds one protobuf message with four optional fields (url, text, rankId and link on tags 1 to 4)
 * for the Wire runtime. Callers fill a Builder, and build() calls the full constructor with the
 * builder's unknown-field bytes. The nested adapter decodes wire bytes into a Builder field by
 * field and encodes only the non-null fields, followed by any preserved unknown tags. equals,
 * hashCode and toString all treat null as "field absent".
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

public final class GoodsDetailRank extends Message<GoodsDetailRank, GoodsDetailRank.Builder> {
    public static final ProtoAdapter<GoodsDetailRank> ADAPTER = new ProtoAdapter_GoodsDetailRank();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_URL = "";

    public static final String DEFAULT_TEXT = "";

    public static final Long DEFAULT_RANKID = 0L;

    public static final String DEFAULT_LINK = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String url;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long rankId;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String link;

    public GoodsDetailRank(String url, String text, Long rankId, String link) {
        this(url, text, rankId, link, ByteString.EMPTY);
    }

    public GoodsDetailRank(String url, String text, Long rankId, String link, ByteString unknownFields) {
        // Fields are stored as given, with no copying or null checks, so null is the only marker
        // of an unset field.
        super(ADAPTER, unknownFields);
        this.url = url;
        this.text = text;
        this.rankId = rankId;
        this.link = link;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = url;
        builder.text = text;
        builder.rankId = rankId;
        builder.link = link;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GoodsDetailRank)) return false;
        GoodsDetailRank o = (GoodsDetailRank) other;
        // Every field is compared null-safely, and unknown-field bytes must match too, so a
        // message decoded with extra unrecognised tags differs from one built with the same four
        // values.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(url, o.url)
                && com.squareup.wire.internal.Internal.equals(text, o.text)
                && com.squareup.wire.internal.Internal.equals(rankId, o.rankId)
                && com.squareup.wire.internal.Internal.equals(link, o.link);
    }

    @Override
    public int hashCode() {
        // A zero cache value means "compute"; after that the four nullable fields are mixed in
        // with the factor 37, each null field contributing 0, and the result is stored because the
        // fields never change.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (text != null ? text.hashCode() : 0);
            result = result * 37 + (rankId != null ? rankId.hashCode() : 0);
            result = result * 37 + (link != null ? link.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (url != null) builder.append(", url=").append(url);
        if (text != null) builder.append(", text=").append(text);
        if (rankId != null) builder.append(", rankId=").append(rankId);
        if (link != null) builder.append(", link=").append(link);
        // Only non-null fields are printed; the first ", " is replaced with the class header, so a
        // message with only rankId 5 prints "GoodsDetailRank{rankId=5}".
        return builder.replace(0, 2, "GoodsDetailRank{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GoodsDetailRank, Builder> {
        public String url;

        public String text;

        public Long rankId;

        public String link;

        public Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder rankId(Long rankId) {
            this.rankId = rankId;
            return this;
        }

        public Builder link(String link) {
            this.link = link;
            return this;
        }

        @Override
        public GoodsDetailRank build() {
            return new GoodsDetailRank(url, text, rankId, link, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GoodsDetailRank extends ProtoAdapter<GoodsDetailRank> {
        ProtoAdapter_GoodsDetailRank() {
            super(FieldEncoding.LENGTH_DELIMITED, GoodsDetailRank.class);
        }

        @Override
        public int encodedSize(GoodsDetailRank value) {
            // Sizes each present field as its tag key plus its payload. For example, rankId 1
            // costs 2 bytes (key (3<<3)|0 = 24 in one varint byte, then value 1 in one byte), and
            // url "ab" costs 4 bytes (key, length 2, then two bytes). A negative rankId takes the
            // 10-byte varint form of int64.
            return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
                    + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text) : 0)
                    + (value.rankId != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.rankId) : 0)
                    + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.link) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public GoodsDetailRank decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // The loop ends when nextTag() returns -1. If a tag appears twice, the later value
            // overwrites the earlier one through the setter.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.rankId(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.link(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are kept as raw values with their field encoding, so encode
                        // can write them back.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // Closes the bounds opened by beginMessage; the token must come from the same reader
            // call.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, GoodsDetailRank value) throws IOException {
            // The write order follows tag order, and a field is skipped when it is null, which is
            // why encodedSize omits it too.
            if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
            if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
            if (value.rankId != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.rankId);
            if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.link);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GoodsDetailRank redact(GoodsDetailRank value) {
            // Only unknown fields are dropped; url, text, rankId and link are copied through
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
