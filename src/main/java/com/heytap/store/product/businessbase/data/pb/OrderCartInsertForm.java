/*
 * Holds one protobuf message with three optional fields, a nested Meta plus cartId and
 * cartDraftMark, and converts it to and from bytes through the Wire runtime. Instances are
 * immutable: edits go through newBuilder, the Builder setters and build, which keeps any unknown
 * fields met while decoding. The private adapter does the byte work, and a null field counts as
 * absent, so encoding, hashing and printing all skip it.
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
 * The answer to putting goods in the cart (or a similar insert): status, the cart entry and its draft mark.
 */
public final class OrderCartInsertForm extends Message<OrderCartInsertForm, OrderCartInsertForm.Builder> {
  public static final ProtoAdapter<OrderCartInsertForm> ADAPTER = new ProtoAdapter_OrderCartInsertForm();

  private static final long serialVersionUID = 0L;

  /**
   * Tags here must match those in encodedSize, encode and decode; renumbering breaks reading bytes
   * written by the other side.
   */
  @WireField(
      tag = 1,
      adapter = "com.heytap.store.product.businessbase.data.pb.Meta#ADAPTER"
  )
  public final Meta meta;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cartId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cartDraftMark;

  public OrderCartInsertForm(Meta meta, String cartId, String cartDraftMark) {
    this(meta, cartId, cartDraftMark, ByteString.EMPTY);
  }

  /**
   * Values are stored as given, nulls included; nothing is validated, so every field is optional.
   */
  public OrderCartInsertForm(Meta meta, String cartId, String cartDraftMark, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.cartId = cartId;
    this.cartDraftMark = cartDraftMark;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.cartId = cartId;
    builder.cartDraftMark = cartDraftMark;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Equality also compares unknown-field bytes, so a decoded copy carrying an extra unknown tag
   * differs from one without it.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OrderCartInsertForm)) return false;
    OrderCartInsertForm o = (OrderCartInsertForm) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && com.squareup.wire.internal.Internal.equals(cartId, o.cartId)
        && com.squareup.wire.internal.Internal.equals(cartDraftMark, o.cartDraftMark);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field; 0 means not yet computed, so a hash that really
    // is 0 is recomputed on each call. With all three fields null the result is the unknown-fields
    // hash multiplied by 37 three times.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (cartId != null ? cartId.hashCode() : 0);
      result = result * 37 + (cartDraftMark != null ? cartDraftMark.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (cartId != null) builder.append(", cartId=").append(cartId);
    if (cartDraftMark != null) builder.append(", cartDraftMark=").append(cartDraftMark);
    // Each present field added a leading ", ", and replacing the first two characters turns that
    // into the opening, e.g. only cartId "c1" gives "OrderCartInsertForm{cartId=c1}"; with nothing
    // set the result is "OrderCartInsertForm{}".
    return builder.replace(0, 2, "OrderCartInsertForm{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OrderCartInsertForm, Builder> {
    public Meta meta;
    public String cartId;
    public String cartDraftMark;

    public Builder() {
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder cartId(String cartId) {
      this.cartId = cartId;
      return this;
    }

    public Builder cartDraftMark(String cartDraftMark) {
      this.cartDraftMark = cartDraftMark;
      return this;
    }

    @Override
    public OrderCartInsertForm build() {
      return new OrderCartInsertForm(meta, cartId, cartDraftMark, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OrderCartInsertForm extends ProtoAdapter<OrderCartInsertForm> {
    ProtoAdapter_OrderCartInsertForm() {
      super(FieldEncoding.LENGTH_DELIMITED, OrderCartInsertForm.class);
    }

    @Override
    public int encodedSize(OrderCartInsertForm value) {
      // Must equal what encode writes, since a nested message's length prefix comes from this
      // size; e.g. cartId "ab" alone costs 1 key byte, 1 length byte and 2 data bytes, 4 in all.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.cartId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cartId) : 0)
          + (value.cartDraftMark != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cartDraftMark) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OrderCartInsertForm value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.cartId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cartId);
      if (value.cartDraftMark != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cartDraftMark);
      // Unknown bytes are appended unchanged after the known fields, so fields this code does not
      // know survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OrderCartInsertForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after the loop to restore the
      // enclosing message's read limit.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears again replaces the earlier value through the setter rather than
          // merging with it, meta included.
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          case 2: builder.cartId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.cartDraftMark(ProtoAdapter.STRING.decode(reader)); break;
          // Other tags are read raw using the encoding peeked from the stream and kept, so encode
          // writes them back.
          default: {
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
    public OrderCartInsertForm redact(OrderCartInsertForm value) {
      Builder builder = value.newBuilder();
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      // Unknown fields are dropped because their contents cannot be inspected for redaction;
      // cartId and cartDraftMark pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
