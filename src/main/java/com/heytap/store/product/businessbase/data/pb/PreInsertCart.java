/*
 * Holds an immutable pre-add-to-cart protobuf message with three optional fields, a nested Meta, a
 * cart SKU string and an evaluation ID, and converts it to and from the wire format with the Wire
 * library. Instances come from the constructors or from Builder.build(), and newBuilder() copies
 * one back into a Builder for edits. The nested adapter decodes by filling a Builder tag by tag.
 * It encodes only the non-null fields, followed by any unknown fields kept from decoding, and its
 * encodedSize must report exactly the bytes encode writes.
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
 * 预加购信息
 */
public final class PreInsertCart extends Message<PreInsertCart, PreInsertCart.Builder> {

    /**
     * Shared codec that the constructor hands to the Message superclass; nested Meta fields are
     * encoded and decoded through Meta.ADAPTER.
     */
    public static final ProtoAdapter<PreInsertCart> ADAPTER = new ProtoAdapter_PreInsertCart();

    private static final long serialVersionUID = 0L;

    /**
     * Decode never substitutes these defaults, so a field missing from the input stays null in the
     * message.
     */
    public static final String DEFAULT_SKUINDEX = "";

    public static final Long DEFAULT_EVALUATIONID = 0L;

    /**
     * Meta信息
     */
    @WireField(
            tag = 1,
            adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
    )
    public final Meta meta;

    /**
     * 购物车sku
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String skuIndex;

    /**
     * 测评ID
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long evaluationId;

    public PreInsertCart(Meta meta, String skuIndex, Long evaluationId) {
        this(meta, skuIndex, evaluationId, ByteString.EMPTY);
    }

    /**
     * unknownFields holds bytes for tags this class does not recognise, so they survive a decode
     * then encode round trip; the shorter constructor passes an empty ByteString.
     */
    public PreInsertCart(Meta meta, String skuIndex, Long evaluationId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.meta = meta;
        this.skuIndex = skuIndex;
        this.evaluationId = evaluationId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.meta = meta;
        builder.skuIndex = skuIndex;
        builder.evaluationId = evaluationId;
        // Copying the unknown fields makes build() on an unchanged builder produce a message equal
        // to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PreInsertCart)) return false;
        PreInsertCart o= (PreInsertCart) other;
        // Unknown fields take part in the comparison, so two messages with the same three fields
        // but different unrecognised bytes are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(meta, o.meta)
                && com.squareup.wire.internal.Internal.equals(skuIndex, o.skuIndex)
                && com.squareup.wire.internal.Internal.equals(evaluationId, o.evaluationId);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, where 0 means not yet computed; a
        // result that is itself 0 is therefore recomputed on every call, and a null field adds 0
        // at its step of the 37 multiplier.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (meta != null ? meta.hashCode() : 0);
            result = result * 37 + (skuIndex != null ? skuIndex.hashCode() : 0);
            result = result * 37 + (evaluationId != null ? evaluationId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (meta != null) builder.append(", meta=").append(meta);
        if (skuIndex != null) builder.append(", skuIndex=").append(skuIndex);
        if (evaluationId != null) builder.append(", evaluationId=").append(evaluationId);
        // Each present field is written with a leading ", " and replace swaps the first two
        // characters for the type name; with no fields set the builder is empty, replace clamps
        // the end to length 0, and the result is PreInsertCart{}.
        return builder.replace(0, 2, "PreInsertCart{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PreInsertCart, Builder> {

        public Meta meta;

        public String skuIndex;

        public Long evaluationId;

        public Builder() {
        }

        /**
         * Meta信息
         */
        public Builder meta(Meta meta) {
            this.meta = meta;
            return this;
        }

        /**
         * 购物车sku
         */
        public Builder skuIndex(String skuIndex) {
            this.skuIndex = skuIndex;
            return this;
        }

        /**
         * 测评ID
         */
        public Builder evaluationId(Long evaluationId) {
            this.evaluationId = evaluationId;
            return this;
        }

        @Override
        public PreInsertCart build() {
            // Fields never set on the builder stay null in the built message.
            return new PreInsertCart(meta, skuIndex, evaluationId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PreInsertCart extends ProtoAdapter<PreInsertCart> {
        ProtoAdapter_PreInsertCart() {
            super(FieldEncoding.LENGTH_DELIMITED, PreInsertCart.class);
        }

        @Override
        public PreInsertCart decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 at the end of this message; if a tag appears twice, the setter
            // overwrites the earlier value, so the last one wins.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
                    case 2: builder.skuIndex(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.evaluationId(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read raw with their wire encoding and kept on the
                        // builder so encode can write them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // endMessage takes the token from beginMessage to close this message's bounds within
            // the outer stream.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, PreInsertCart value) throws IOException {
            if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
            if (value.skuIndex != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.skuIndex);
            // INT64 writes a varint: evaluationId 5 gives key byte 24 (tag 3 shifted left by 3,
            // wire type 0) plus one value byte, 2 bytes in all.
            if (value.evaluationId != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.evaluationId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(PreInsertCart value) {
            // Uses the same null checks as encode so the size matches the bytes written; skuIndex
            // "abc" counts 1 key byte, 1 length byte and 3 text bytes, 5 in all.
            return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
                    + (value.skuIndex != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.skuIndex) : 0)
                    + (value.evaluationId != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.evaluationId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public PreInsertCart redact(PreInsertCart value) {
            Builder builder = value.newBuilder();
            // Only the nested Meta is passed through its own redaction; skuIndex and evaluationId
            // are kept as they are, while unknown fields are dropped.
            if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
