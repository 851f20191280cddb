/*
 * Holds two optional strings under tags 1 and 2 as an immutable Wire message, built through its
 * Builder and read or written by the private adapter. Both fields stay plain text: price is never
 * parsed as a number, so whatever text arrives is kept and written back unchanged. Unknown tags
 * are kept alongside and written out after the two known fields.
 */
package com.heytap.store.product_support.data.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * A member price tip: its label and price.
 */
public final class VipDiscounts extends Message<VipDiscounts, VipDiscounts.Builder> {
  public static final ProtoAdapter<VipDiscounts> ADAPTER = new ProtoAdapter_VipDiscounts();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String label;

  /**
   * Text, not a numeric type; no arithmetic or formatting is applied to it here.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String price;

  public VipDiscounts(String label, String price) {
    this(label, price, ByteString.EMPTY);
  }

  public VipDiscounts(String label, String price, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.label = label;
    this.price = price;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.label = label;
    builder.price = price;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VipDiscounts)) return false;
    VipDiscounts o = (VipDiscounts) other;
    // Unknown bytes count toward equality; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(label, o.label)
        && com.squareup.wire.internal.Internal.equals(price, o.price);
  }

  /**
   * With unknown-bytes hash u and only label set, the result is (u * 37 + label.hashCode()) * 37 +
   * 0, cached until the next call; a result of 0 is recomputed each time.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (price != null ? price.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (label != null) builder.append(", label=").append(label);
    if (price != null) builder.append(", price=").append(price);
    // With only price "9" set, ", price=9" becomes VipDiscounts{price=9}; with neither set the
    // result is VipDiscounts{}.
    return builder.replace(0, 2, "VipDiscounts{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VipDiscounts, Builder> {
    public String label;
    public String price;

    public Builder() {
    }

    public Builder label(String label) {
      this.label = label;
      return this;
    }

    public Builder price(String price) {
      this.price = price;
      return this;
    }

    @Override
    public VipDiscounts build() {
      return new VipDiscounts(label, price, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VipDiscounts extends ProtoAdapter<VipDiscounts> {
    ProtoAdapter_VipDiscounts() {
      super(FieldEncoding.LENGTH_DELIMITED, VipDiscounts.class);
    }

    /**
     * A label "ab" adds 1 key byte + 1 length byte + 2 payload bytes = 4; with price null the
     * total is 4 plus the unknown byte count.
     */
    @Override
    public int encodedSize(VipDiscounts value) {
      return (value.label != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.label) : 0)
          + (value.price != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.price) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VipDiscounts value) throws IOException {
      if (value.label != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.label);
      if (value.price != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.price);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * If a tag appears twice the later value replaces the earlier one; unrecognised tags are kept
     * as unknown fields.
     */
    @Override
    public VipDiscounts decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.label(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.price(ProtoAdapter.STRING.decode(reader)); break;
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

    /**
     * No nested messages and no redacted fields, so the only change is dropping the unknown bytes.
     */
    @Override
    public VipDiscounts redact(VipDiscounts value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
