/*
 * Carries an optional type string, a 64-bit count, a remark and a link as an immutable Wire
 * protobuf message; each field is null when absent. The Builder collects values through chained
 * setters, and build attaches any unknown fields gathered so far. The nested adapter writes each
 * set field under tags 1 to 4 and then the saved unknown bytes. Its decode rebuilds an instance
 * through the Builder. equals, hashCode and toString treat a null field as absent.
 */
package com.heytap.store.product.businessbase.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * One counted entry, e.g. the number of goods in the cart.
 */
public final class TypeCountDetail extends Message<TypeCountDetail, TypeCountDetail.Builder> {
  public static final ProtoAdapter<TypeCountDetail> ADAPTER = new ProtoAdapter_TypeCountDetail();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String type;

  /**
   * Boxed so that an unset count (null) can be told apart from an explicit 0. encode and
   * encodedSize skip only null, so a count of 0 is still written.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long count;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String remark;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String link;

  public TypeCountDetail(String type, Long count, String remark, String link) {
    this(type, count, remark, link, ByteString.EMPTY);
  }

  /**
   * Any field may be null. unknownFields holds the bytes of tags this class does not know, and the
   * shorter constructor passes ByteString.EMPTY.
   */
  public TypeCountDetail(String type, Long count, String remark, String link, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.count = count;
    this.remark = remark;
    this.link = link;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.count = count;
    builder.remark = remark;
    builder.link = link;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TypeCountDetail)) return false;
    TypeCountDetail o = (TypeCountDetail) other;
    // Fields are compared with null-aware equality. Two instances with equal fields but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(type, o.type)
        && com.squareup.wire.internal.Internal.equals(count, o.count)
        && com.squareup.wire.internal.Internal.equals(remark, o.remark)
        && com.squareup.wire.internal.Internal.equals(link, o.link);
  }

  @Override
  public int hashCode() {
    // Cached in the hashCode field inherited from Message, where 0 means not computed. Each null
    // field contributes 0: with unknown-field hash u and only type set, with hash t, the result is
    // ((u*37+t)*37)*37*37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (remark != null ? remark.hashCode() : 0);
      result = result * 37 + (link != null ? link.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (count != null) builder.append(", count=").append(count);
    if (remark != null) builder.append(", remark=").append(remark);
    if (link != null) builder.append(", link=").append(link);
    // If only count is set, to 5, the buffer holds ", count=5" and the result is
    // "TypeCountDetail{count=5}".
    return builder.replace(0, 2, "TypeCountDetail{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TypeCountDetail, Builder> {
    public String type;
    public Long count;
    public String remark;
    public String link;

    public Builder() {
    }

    public Builder type(String type) {
      this.type = type;
      return this;
    }

    public Builder count(Long count) {
      this.count = count;
      return this;
    }

    public Builder remark(String remark) {
      this.remark = remark;
      return this;
    }

    public Builder link(String link) {
      this.link = link;
      return this;
    }

    @Override
    public TypeCountDetail build() {
      return new TypeCountDetail(type, count, remark, link, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TypeCountDetail extends ProtoAdapter<TypeCountDetail> {
    ProtoAdapter_TypeCountDetail() {
      super(FieldEncoding.LENGTH_DELIMITED, TypeCountDetail.class);
    }

    @Override
    public int encodedSize(TypeCountDetail value) {
      // Mirrors encode field for field. The total must equal the bytes actually written, because
      // an enclosing message uses it as this message's length prefix.
      return (value.type != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.type) : 0)
          + (value.count != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.count) : 0)
          + (value.remark != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.remark) : 0)
          + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.link) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TypeCountDetail value) throws IOException {
      if (value.type != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type);
      // INT64 writes the count as a varint, so a negative count takes the full ten bytes.
      if (value.count != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.count);
      if (value.remark != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.remark);
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.link);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TypeCountDetail decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may arrive in any order. A tag that repeats overwrites the earlier value through its
      // setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.type(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.count(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.remark(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.link(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // peekFieldEncoding reports the wire type of the pending field, so the matching raw
            // adapter can consume exactly its bytes and keep them.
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
    public TypeCountDetail redact(TypeCountDetail value) {
      Builder builder = value.newBuilder();
      // Redaction changes none of the four fields here; it only removes the unknown bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
