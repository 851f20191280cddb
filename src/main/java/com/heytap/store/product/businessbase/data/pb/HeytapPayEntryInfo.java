/*
 * Wraps a Meta message and an EntryInfoDetail message into one protobuf message for the pay entry.
 * Each nested field's size, encoding, decoding and redaction are delegated to that type's own
 * ADAPTER. Decoding fills a Builder tag by tag. Encoding writes the present fields and then the
 * preserved unknown bytes. newBuilder copies a message back into a Builder for changes.
 */
package com.heytap.store.product.businessbase.data.pb;

import com.heytap.store.base.core.protobuf.Meta;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * heytap pay入口信息
 */
public final class HeytapPayEntryInfo extends Message<HeytapPayEntryInfo, HeytapPayEntryInfo.Builder> {
    public static final ProtoAdapter<HeytapPayEntryInfo> ADAPTER = new ProtoAdapter_HeytapPayEntryInfo();

    private static final long serialVersionUID = 0L;

    /**
     * 基础信息
     */
    @WireField(
            tag = 1,
            adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
    )
    public final Meta meta;

    /**
     * 详细信息
     */
    @WireField(
            tag = 2,
            adapter = "com.homestead.model.protobuf.EntryInfoDetail#ADAPTER"
    )
    public final EntryInfoDetail detail;

    public HeytapPayEntryInfo(Meta meta, EntryInfoDetail detail) {
        this(meta, detail, ByteString.EMPTY);
    }

    /**
     * Either nested message may be null. A null field is omitted when encoding and is skipped by
     * hashCode and toString.
     */
    public HeytapPayEntryInfo(Meta meta, EntryInfoDetail detail, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.meta = meta;
        this.detail = detail;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.meta = meta;
        builder.detail = detail;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HeytapPayEntryInfo)) return false;
        HeytapPayEntryInfo other = (HeytapPayEntryInfo) o;
        // Nested messages are compared with their own equals, so equality is deep, and the unknown
        // fields must also match.
        return unknownFields().equals(other.unknownFields())
                && com.squareup.wire.internal.Internal.equals(meta, other.meta)
                && com.squareup.wire.internal.Internal.equals(detail, other.detail);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Nested hashes come from their own hashCode, with null counting as 0, and the
            // combined result is cached in the inherited field.
            result = result * 37 + (meta != null ? meta.hashCode() : 0);
            result = result * 37 + (detail != null ? detail.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nested toString output is embedded as is, giving "HeytapPayEntryInfo{meta=...,
        // detail=...}". With both fields null the output is "HeytapPayEntryInfo{}".
        if (meta != null) builder.append(", meta=").append(meta);
        if (detail != null) builder.append(", detail=").append(detail);
        return builder.replace(0, 2, "HeytapPayEntryInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_HeytapPayEntryInfo extends ProtoAdapter<HeytapPayEntryInfo> {
        ProtoAdapter_HeytapPayEntryInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, HeytapPayEntryInfo.class);
        }

        @Override
        public int encodedSize(HeytapPayEntryInfo value) {
            // Each nested field costs its tag byte, a varint length and the nested message's own
            // encodedSize. For example, a detail whose encoding is 5 bytes adds 1 + 1 + 5 = 7.
            return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
                    + (value.detail != null ? EntryInfoDetail.ADAPTER.encodedSizeWithTag(2, value.detail) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HeytapPayEntryInfo value) throws IOException {
            if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
            if (value.detail != null) EntryInfoDetail.ADAPTER.encodeWithTag(writer, 2, value.detail);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HeytapPayEntryInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // A second tag 1 replaces the earlier meta rather than merging with it.
                        builder.meta(Meta.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.detail(EntryInfoDetail.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public HeytapPayEntryInfo redact(HeytapPayEntryInfo value) {
            Builder builder = value.newBuilder();
            if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
            // Redaction recurses into each nested message so that its own redaction rules apply,
            // and then drops the unknown fields at this level.
            if (builder.detail != null) builder.detail = EntryInfoDetail.ADAPTER.redact(builder.detail);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<HeytapPayEntryInfo, Builder> {
        public Meta meta;

        public EntryInfoDetail detail;

        public Builder() {
        }

        /**
         * 基础信息
         */
        public Builder meta(Meta meta) {
            this.meta = meta;
            return this;
        }

        /**
         * 详细信息
         */
        public Builder detail(EntryInfoDetail detail) {
            this.detail = detail;
            return this;
        }

        @Override
        public HeytapPayEntryInfo build() {
            // The nested messages are handed over by reference, not copied, together with the
            // unknown fields the builder collected.
            return new HeytapPayEntryInfo(meta, detail, super.buildUnknownFields());
        }
    }
}
