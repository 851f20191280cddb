/*
 * Defines an immutable protobuf message pairing an optional Meta (tag 1) with a repeated list of
 * TypeCountDetail entries (tag 2), and keeps unknown tags as raw bytes. ADAPTER.decode fills a new
 * Builder tag by tag and calls build(). encode and encodedSize visit meta, then detail, then the
 * unknown bytes, and both skip a null meta, so the computed size equals what is written.
 * newBuilder turns a message back into an editable Builder, which is how both callers and redact
 * derive a changed copy.
 */
package com.heytap.store.protobuf;

import com.heytap.store.base.core.protobuf.Meta;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class TypeCount extends Message<TypeCount, TypeCount.Builder> {
    public static final ProtoAdapter<TypeCount> ADAPTER = new ProtoAdapter_TypeCount();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.homestead.model.protobuf.Meta#ADAPTER", tag = 1)
    public final Meta meta;
    @WireField(adapter = "com.homestead.model.protobuf.TypeCountDetail#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<TypeCountDetail> detail;

    public TypeCount(Meta meta, List<TypeCountDetail> detail) {
        this(meta, detail, ByteString.EMPTY);
    }

    /**
     * detail goes through Internal.immutableCopyOf, so the stored list is read-only. unknownFields
     * is handed to Message so that unrecognised tags are re-emitted on encode.
     */
    public TypeCount(Meta meta, List<TypeCountDetail> detail, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.meta = meta;
        this.detail = com.squareup.wire.internal.Internal.immutableCopyOf("detail", detail);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.meta = meta;
        // The builder needs a fresh mutable copy because the message's own list is immutable and
        // the builder must be able to append to it.
        builder.detail = com.squareup.wire.internal.Internal.copyOf("detail", detail);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TypeCount)) {
            return false;
        }
        TypeCount o = (TypeCount) other;
        // Internal.equals compares meta null-safely. Two messages match only if their unknown
        // bytes, their meta and every detail entry are equal.
        if (unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.meta, o.meta) && this.detail.equals(o.detail)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode() * 37;
        Meta meta = this.meta;
        // For example, unknown-field hash u, a null meta and detail list hash d give (u*37 + 0)*37
        // + d. The value is stored in the inherited cache unless it is 0.
        result = ((result + (meta != null ? meta.hashCode() : 0)) * 37) + this.detail.hashCode();
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.meta != null) {
            builder.append(", meta=");
            builder.append(this.meta);
        }
        if (!this.detail.isEmpty()) {
            builder.append(", detail=");
            builder.append(this.detail);
        }
        // Turns the leading ", " of the first printed field into the TypeCount{ prefix. When both
        // fields are absent the result is TypeCount{}.
        StringBuilder replace = builder.replace(0, 2, "TypeCount{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<TypeCount, Builder> {
        public List<TypeCountDetail> detail = com.squareup.wire.internal.Internal.newMutableList();
        public Meta meta;

        public Builder meta(Meta meta) {
            this.meta = meta;
            return this;
        }

        /**
         * Throws if any element is null, then stores the same list object rather than a copy.
         * build() is what makes the immutable copy.
         */
        public Builder detail(List<TypeCountDetail> detail) {
            com.squareup.wire.internal.Internal.checkElementsNotNull(detail);
            this.detail = detail;
            return this;
        }

        public TypeCount build() {
            return new TypeCount(this.meta, this.detail, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TypeCount extends ProtoAdapter<TypeCount> {
        ProtoAdapter_TypeCount() {
            super(FieldEncoding.LENGTH_DELIMITED, TypeCount.class);
        }

        public int encodedSize(TypeCount value) {
            // An empty detail list adds 0 bytes, since a repeated field with no elements writes
            // nothing.
            return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0) + TypeCountDetail.ADAPTER.asRepeated().encodedSizeWithTag(2, value.detail) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TypeCount value) throws IOException {
            if (value.meta != null) {
                Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
            }
            TypeCountDetail.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.detail);
            writer.writeBytes(value.unknownFields());
        }

        public TypeCount decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            // If tag 1 appears more than once, the last decoded Meta replaces the
                            // earlier ones.
                            builder.meta(Meta.ADAPTER.decode(reader));
                            break;
                        case 2:
                            // Appends straight to the builder's list, which starts as
                            // Internal.newMutableList, rather than calling detail(), so no list is
                            // swapped in for each entry.
                            builder.detail.add(TypeCountDetail.ADAPTER.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // peekFieldEncoding picks the raw adapter that can consume the unknown
                            // value, which keeps the reader aligned on the next tag.
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    // No field is required, so an empty input yields a message with a null meta
                    // and an empty detail list.
                    return builder.build();
                }
            }
        }

        public TypeCount redact(TypeCount value) {
            Builder builder = value.newBuilder();
            if (builder.meta != null) {
                builder.meta = Meta.ADAPTER.redact(builder.meta);
            }
            // Each entry is replaced by TypeCountDetail.ADAPTER's redacted form, which for that
            // type only strips its unknown fields.
            com.squareup.wire.internal.Internal.redactElements(builder.detail, TypeCountDetail.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
