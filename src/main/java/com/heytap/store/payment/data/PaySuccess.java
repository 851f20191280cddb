/*
 * Holds the answer to a payment success query as an immutable Wire protobuf message of two nested
 * messages: a Meta status at tag 1 and PaySuccessDetails at tag 2. Its adapter hands each nested
 * part to that type's ADAPTER, so sizing, encoding, decoding and redaction recurse one level.
 * Unknown tags read during decoding are kept and written back after the known fields.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * The answer to the pay success query.
 */
public final class PaySuccess extends Message<PaySuccess, PaySuccess.Builder> {
  public static final ProtoAdapter<PaySuccess> ADAPTER = new ProtoAdapter_PaySuccess();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.heytap.store.payment.data.Meta#ADAPTER"
  )
  public final Meta meta;

  /**
   * Null when the answer carries no tag 2, so callers must check it, as well as meta, before
   * reading the link.
   */
  @WireField(
      tag = 2,
      adapter = "com.heytap.store.payment.data.PaySuccessDetails#ADAPTER"
  )
  public final PaySuccessDetails details;

  public PaySuccess(Meta meta, PaySuccessDetails details) {
    this(meta, details, ByteString.EMPTY);
  }

  public PaySuccess(Meta meta, PaySuccessDetails details, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.details = details;
  }

  /**
   * Both nested values are immutable messages, so sharing them with the builder by reference is
   * enough.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.details = details;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PaySuccess)) return false;
    PaySuccess o = (PaySuccess) other;
    // Nested equality goes through Meta.equals and PaySuccessDetails.equals, which include their
    // own unknown bytes.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && com.squareup.wire.internal.Internal.equals(details, o.details);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (details != null ? details.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // With details absent, this gives for example "PaySuccess{meta=Meta{code=200}}".
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (details != null) builder.append(", details=").append(details);
    return builder.replace(0, 2, "PaySuccess{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PaySuccess, Builder> {
    public Meta meta;
    public PaySuccessDetails details;

    public Builder() {
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder details(PaySuccessDetails details) {
      this.details = details;
      return this;
    }

    @Override
    public PaySuccess build() {
      return new PaySuccess(meta, details, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PaySuccess extends ProtoAdapter<PaySuccess> {
    ProtoAdapter_PaySuccess() {
      super(FieldEncoding.LENGTH_DELIMITED, PaySuccess.class);
    }

    @Override
    public int encodedSize(PaySuccess value) {
      // The size of each nested part includes its tag and length prefix, and the total must match
      // encode exactly.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.details != null ? PaySuccessDetails.ADAPTER.encodedSizeWithTag(2, value.details) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PaySuccess value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.details != null) PaySuccessDetails.ADAPTER.encodeWithTag(writer, 2, value.details);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PaySuccess decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag replaces the previous nested value instead of merging with it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          case 2: builder.details(PaySuccessDetails.ADAPTER.decode(reader)); break;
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
    public PaySuccess redact(PaySuccess value) {
      Builder builder = value.newBuilder();
      // Both nested parts are redacted by their adapters, which also drops their unknown bytes,
      // before this message's own unknown bytes are cleared.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      if (builder.details != null) builder.details = PaySuccessDetails.ADAPTER.redact(builder.details);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
