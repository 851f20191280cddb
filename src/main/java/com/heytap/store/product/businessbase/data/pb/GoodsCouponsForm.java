/*
 * Holds one protobuf message whose fields are an optional Meta (tag 1), a repeated
 * GoodsCouponsInfo list (tag 2) and an optional maxCouponInfo string (tag 3), using the Wire
 * runtime. Values are gathered in the Builder, and build() passes them, with any collected
 * unknown-field bytes, to the full constructor. The nested adapter turns wire bytes into a Builder
 * and back. Tags it does not recognise are kept as unknownFields, so they survive a
 * decode-then-encode round trip, and they also count in equals and hashCode.
 */
package com.heytap.store.product.businessbase.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class GoodsCouponsForm extends Message<GoodsCouponsForm, GoodsCouponsForm.Builder> {
    public static final ProtoAdapter<GoodsCouponsForm> ADAPTER = new ProtoAdapter_GoodsCouponsForm();

    private static final long serialVersionUID = 0;

    public static final String DEFAULT_MAXCOUPONINFO = "";

    @WireField(
            tag = 1,
            adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
    )
    public final Meta meta;

    @WireField(
            tag = 2,
            adapter = "com.homestead.model.protobuf.GoodsCouponsInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<GoodsCouponsInfo> list;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String maxCouponInfo;

    public GoodsCouponsForm(Meta meta, List<GoodsCouponsInfo> list, String maxCouponInfo) {
        this(meta, list, maxCouponInfo, ByteString.EMPTY);
    }

    public GoodsCouponsForm(Meta meta, List<GoodsCouponsInfo> list, String maxCouponInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.meta = meta;
        // The message keeps its own unmodifiable copy of the list, so later edits to the caller's
        // or builder's list never reach a built message.
        this.list = com.squareup.wire.internal.Internal.immutableCopyOf("list", list);
        this.maxCouponInfo = maxCouponInfo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.meta = meta;
        // The builder gets a mutable copy, so editing builder.list leaves this message's immutable
        // list untouched.
        builder.list = com.squareup.wire.internal.Internal.copyOf("list", list);
        builder.maxCouponInfo = maxCouponInfo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GoodsCouponsForm)) return false;
        GoodsCouponsForm o = (GoodsCouponsForm) other;
        // Unknown fields are part of equality: two messages with identical known fields but
        // different unrecognised tags are not equal. The list needs no null guard because the
        // constructor always replaces it with a copy.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(meta, o.meta)
                && list.equals(o.list)
                && com.squareup.wire.internal.Internal.equals(maxCouponInfo, o.maxCouponInfo);
    }

    @Override
    public int hashCode() {
        // Caches the result in Message's hashCode field, with 0 meaning "not yet computed";
        // because every field is final the cache stays valid. Each field is folded in by
        // multiplying the running value by 37 and adding the field's hash, with 0 for a null
        // field.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (meta != null ? meta.hashCode() : 0);
            result = result * 37 + list.hashCode();
            result = result * 37 + (maxCouponInfo != null ? maxCouponInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (meta != null) builder.append(", meta=").append(meta);
        if (!list.isEmpty()) builder.append(", list=").append(list);
        if (maxCouponInfo != null) builder.append(", maxCouponInfo=").append(maxCouponInfo);
        // Each present field is prefixed with ", ", and replace(0, 2, ...) swaps the first prefix
        // for the header. For example, only maxCouponInfo "x" gives ", maxCouponInfo=x", which
        // becomes "GoodsCouponsForm{maxCouponInfo=x}". With nothing set the buffer is empty, the
        // end index is clipped to 0, and the result is "GoodsCouponsForm{}".
        return builder.replace(0, 2, "GoodsCouponsForm{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GoodsCouponsForm, Builder> {
        public Meta meta;

        public List<GoodsCouponsInfo> list;

        public String maxCouponInfo;

        public Builder() {
            // The builder starts with an empty mutable list, so decode can append each tag-2
            // element straight to builder.list.
            list = com.squareup.wire.internal.Internal.newMutableList();
        }

        public Builder meta(Meta meta) {
            this.meta = meta;
            return this;
        }

        public Builder list(List<GoodsCouponsInfo> list) {
            // Rejects null elements but keeps the caller's list object itself, so changes the
            // caller makes before build() still show up in the built message.
            com.squareup.wire.internal.Internal.checkElementsNotNull(list);
            this.list = list;
            return this;
        }

        public Builder maxCouponInfo(String maxCouponInfo) {
            this.maxCouponInfo = maxCouponInfo;
            return this;
        }

        @Override
        public GoodsCouponsForm build() {
            return new GoodsCouponsForm(meta, list, maxCouponInfo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GoodsCouponsForm extends ProtoAdapter<GoodsCouponsForm> {
        ProtoAdapter_GoodsCouponsForm() {
            super(FieldEncoding.LENGTH_DELIMITED, GoodsCouponsForm.class);
        }

        @Override
        public int encodedSize(GoodsCouponsForm value) {
            // This must match encode exactly: null singular fields add 0 because encode skips
            // them, and the repeated adapter sizes each element with its own tag 2 header.
            return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
                    + GoodsCouponsInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.list)
                    + (value.maxCouponInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.maxCouponInfo) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public GoodsCouponsForm decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // nextTag() returns -1 at the end of this message. Every tag-2 occurrence appends one
            // element in arrival order, while a repeated tag 1 or 3 overwrites the earlier value.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
                    case 2: builder.list.add(GoodsCouponsInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.maxCouponInfo(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognised tags are read raw according to their wire type and stored,
                        // so re-encoding writes them back unchanged.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // The token from beginMessage must be handed back here to close this nested message's
            // bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, GoodsCouponsForm value) throws IOException {
            if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
            // No null check is needed because the list is never null; an empty list writes no
            // bytes.
            GoodsCouponsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list);
            if (value.maxCouponInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.maxCouponInfo);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GoodsCouponsForm redact(GoodsCouponsForm value) {
            Builder builder = value.newBuilder();
            if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
            // Redaction runs meta and every list element through their adapters and drops unknown
            // fields, but copies maxCouponInfo unchanged.
            com.squareup.wire.internal.Internal.redactElements(builder.list, GoodsCouponsInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
