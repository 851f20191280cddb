/*
 * Immutable Wire protobuf message that pairs a Meta value (tag 1) with a GoodsDetailRank value
 * (tag 2), and either one may be null. Instances come from the constructors or from
 * Builder.build(), and newBuilder() copies the fields and unknown fields back into a Builder for
 * editing. The nested adapter is the single ADAPTER used for serialization. Its encode writes the
 * two fields and then any retained unknown bytes, and its decode fills a Builder tag by tag.
 * Equality, hashing and toString all use the same two fields.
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

public final class RankDetail extends Message<RankDetail, RankDetail.Builder> {
    /**
     * Every constructor passes this adapter to Message, so serialization of any instance goes
     * through ProtoAdapter_RankDetail.
     */
    public static final ProtoAdapter<RankDetail> ADAPTER = new ProtoAdapter_RankDetail();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
    )
    public final Meta meta;

    @WireField(
            tag = 2,
            adapter = "com.homestead.model.protobuf.GoodsDetailRank#ADAPTER"
    )
    public final GoodsDetailRank detail;

    public RankDetail(Meta meta, GoodsDetailRank detail) {
        // Starts with no unknown fields, so an instance built this way encodes to only its two
        // known fields.
        this(meta, detail, ByteString.EMPTY);
    }

    public RankDetail(Meta meta, GoodsDetailRank detail, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.meta = meta;
        this.detail = detail;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RankDetail)) return false;
        RankDetail o = (RankDetail) other;
        // Unknown fields take part in equality, so two messages with the same meta and detail but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(meta, o.meta)
                && Internal.equals(detail, o.detail);
    }

    @Override
    public int hashCode() {
        // The result is cached in the hashCode field inherited from Message, where 0 means not yet
        // computed, so a hash that really works out to 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash, with null counting as 0, which
            // matches the null-aware comparison in equals.
            result = result * 37 + (meta != null ? meta.hashCode() : 0);
            result = result * 37 + (detail != null ? detail.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (meta != null) builder.append(", meta=").append(meta);
        if (detail != null) builder.append(", detail=").append(detail);
        // Each present field is appended with a leading ", ", and replacing the first two
        // characters swaps that separator for the class prefix: with only meta set, ", meta=X"
        // becomes "RankDetail{meta=X}". With both fields null the buffer is empty, replace just
        // inserts the prefix, and the result is "RankDetail{}".
        return builder.replace(0, 2, "RankDetail{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.meta = meta;
        builder.detail = detail;
        // Carrying the unknown fields over means build() on an untouched Builder yields a message
        // equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable counterpart whose setters return this for chaining. build() does no validation, so a
     * field left unset stays null in the message.
     */
    public static final class Builder extends Message.Builder<RankDetail, Builder> {
        public Meta meta;

        public GoodsDetailRank detail;

        public Builder() {
        }

        public Builder meta(Meta meta) {
            this.meta = meta;
            return this;
        }

        public Builder detail(GoodsDetailRank detail) {
            this.detail = detail;
            return this;
        }

        @Override
        public RankDetail build() {
            return new RankDetail(meta, detail, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RankDetail extends ProtoAdapter<RankDetail> {
        ProtoAdapter_RankDetail() {
            super(FieldEncoding.LENGTH_DELIMITED, RankDetail.class);
        }

        @Override
        public int encodedSize(RankDetail value) {
            // Each present field adds its tag key plus its length-prefixed body, and a null field
            // adds 0 bytes. Retained unknown bytes are counted as they are, so the total matches
            // exactly what encode writes.
            return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
                    + (value.detail != null ? GoodsDetailRank.ADAPTER.encodedSizeWithTag(2, value.detail) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RankDetail value) throws IOException {
            if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
            if (value.detail != null) GoodsDetailRank.ADAPTER.encodeWithTag(writer, 2, value.detail);
            // Unknown fields are written after the known ones, so data under tags this class does
            // not recognise passes through unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RankDetail decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage after the loop to close
            // this message's length-delimited scope. nextTag returns -1 once that scope is used
            // up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // If tag 1 appears more than once, each decode replaces the previous
                        // value, so the last occurrence wins.
                        builder.meta(Meta.ADAPTER.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.detail(GoodsDetailRank.ADAPTER.decode(reader));
                        break;
                    }
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // in the Builder, which keeps it for re-encoding.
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
        public RankDetail redact(RankDetail value) {
            Builder builder = value.newBuilder();
            // Nested messages are redacted through their own adapters and unknown fields are
            // dropped, so the copy keeps only what those adapters leave.
            if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
            if (builder.detail != null) builder.detail = GoodsDetailRank.ADAPTER.redact(builder.detail);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
