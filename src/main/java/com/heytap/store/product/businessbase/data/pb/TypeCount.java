/*
 * Pairs an optional Meta message with an ordered list of TypeCountDetail entries as an immutable
 * protobuf message. A Builder assembles it, and a private adapter handles the wire format. Each
 * list entry travels as its own tag-2 record, and decode appends the entries one at a time to the
 * builder's list, so their order is kept. Unknown tags are preserved as raw bytes and take part in
 * equality, hashing and encoding.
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

public final class TypeCount extends Message<TypeCount, TypeCount.Builder> {
  public static final ProtoAdapter<TypeCount> ADAPTER = new ProtoAdapter_TypeCount();

  private static final long serialVersionUID = 0L;

  /**
   * 元数据
   */
  @WireField(
      tag = 1,
      adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
  )
  public final Meta meta;

  /**
   * An absent field decodes to an empty list because the builder starts with one; equals, hashCode
   * and toString call this list without a null check.
   */
  @WireField(
      tag = 2,
      adapter = "com.homestead.model.protobuf.TypeCountDetail#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TypeCountDetail> detail;

  public TypeCount(Meta meta, List<TypeCountDetail> detail) {
    this(meta, detail, ByteString.EMPTY);
  }

  public TypeCount(Meta meta, List<TypeCountDetail> detail, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.detail = com.squareup.wire.internal.Internal.immutableCopyOf("detail", detail);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.detail = com.squareup.wire.internal.Internal.copyOf("detail", detail);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TypeCount)) return false;
    TypeCount o = (TypeCount) other;
    // detail is compared with List.equals, so the same entries in a different order make the
    // messages unequal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && detail.equals(o.detail);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // With meta null and an empty list, the fold gives u*37*37 + 1, that is u*1369 + 1, because
      // an empty list's hash is 1 rather than 0.
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + detail.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    // An empty list is left out, so a message holding only an empty list and no meta prints
    // "TypeCount{}".
    if (!detail.isEmpty()) builder.append(", detail=").append(detail);
    return builder.replace(0, 2, "TypeCount{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TypeCount, Builder> {
    public Meta meta;

    public List<TypeCountDetail> detail;

    public Builder() {
      // Starts with an empty mutable list so decode can append entries straight to builder.detail
      // without going through the setter.
      detail = com.squareup.wire.internal.Internal.newMutableList();
    }

    /**
     * 元数据
     */
    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder detail(List<TypeCountDetail> detail) {
      // Rejects a list holding null entries before storing it. The caller's list itself is kept,
      // so changes the caller makes to it before build() show up in the message.
      com.squareup.wire.internal.Internal.checkElementsNotNull(detail);
      this.detail = detail;
      return this;
    }

    @Override
    public TypeCount build() {
      // Unknown fields collected during decode go in with meta and the list.
      return new TypeCount(meta, detail, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TypeCount extends ProtoAdapter<TypeCount> {
    ProtoAdapter_TypeCount() {
      super(FieldEncoding.LENGTH_DELIMITED, TypeCount.class);
    }

    @Override
    public int encodedSize(TypeCount value) {
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + TypeCountDetail.ADAPTER.asRepeated().encodedSizeWithTag(2, value.detail)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TypeCount value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      TypeCountDetail.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.detail);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TypeCount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          // Each tag-2 record adds one entry, so entries stay in input order and are never merged.
          case 2: builder.detail.add(TypeCountDetail.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TypeCount redact(TypeCount value) {
      Builder builder = value.newBuilder();
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      // Each entry in the builder's list is redacted with TypeCountDetail's adapter, as meta is
      // with its own, before the unknown fields are dropped.
      com.squareup.wire.internal.Internal.redactElements(builder.detail, TypeCountDetail.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
