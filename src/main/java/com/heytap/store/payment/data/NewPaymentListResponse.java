/*
 * Holds the payment list response as an immutable Wire protobuf message: a Meta status, an
 * OtherParamsForm and a repeated list of PaymentDetailForm entries. Its adapter delegates the
 * nested parts to Meta.ADAPTER, OtherParamsForm.ADAPTER and PaymentDetailForm.ADAPTER, so sizing,
 * writing, reading and redaction recurse into them. The Builder starts with an empty list and
 * decoding appends to it, so a response without tag 3 has an empty details list, not a null one.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * The cashier's answer: the orders to pay and the page's other settings.
 */
public final class NewPaymentListResponse extends Message<NewPaymentListResponse, NewPaymentListResponse.Builder> {
  public static final ProtoAdapter<NewPaymentListResponse> ADAPTER = new ProtoAdapter_NewPaymentListResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.heytap.store.payment.data.Meta#ADAPTER"
  )
  public final Meta meta;

  @WireField(
      tag = 2,
      adapter = "com.heytap.store.payment.data.OtherParamsForm#ADAPTER"
  )
  public final OtherParamsForm otherParams;

  /**
   * REPEATED means each element is written as its own tag 3 entry, and each tag 3 that is read
   * appends one element.
   */
  @WireField(
      tag = 3,
      adapter = "com.heytap.store.payment.data.PaymentDetailForm#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PaymentDetailForm> details;

  public NewPaymentListResponse(Meta meta, OtherParamsForm otherParams, List<PaymentDetailForm> details) {
    this(meta, otherParams, details, ByteString.EMPTY);
  }

  public NewPaymentListResponse(Meta meta, OtherParamsForm otherParams, List<PaymentDetailForm> details, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.otherParams = otherParams;
    // details is read below without null checks in equals, hashCode, toString and the adapter, so
    // the value stored here must never be null.
    this.details = com.squareup.wire.internal.Internal.immutableCopyOf("details", details);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.otherParams = otherParams;
    // redact below replaces elements of builder.details in place, so the list placed here must
    // accept element replacement.
    builder.details = com.squareup.wire.internal.Internal.copyOf("details", details);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NewPaymentListResponse)) return false;
    NewPaymentListResponse o = (NewPaymentListResponse) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && com.squareup.wire.internal.Internal.equals(otherParams, o.otherParams)
        && details.equals(o.details);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (otherParams != null ? otherParams.hashCode() : 0);
      // The list's hash covers every element in order; the rest of the chain uses the same
      // multiplier of 37 and the same cache as the other messages.
      result = result * 37 + details.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (otherParams != null) builder.append(", otherParams=").append(otherParams);
    // An empty list is left out like a null field, so a response with no details prints without a
    // details entry.
    if (!details.isEmpty()) builder.append(", details=").append(details);
    return builder.replace(0, 2, "NewPaymentListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NewPaymentListResponse, Builder> {
    public Meta meta;
    public OtherParamsForm otherParams;
    public List<PaymentDetailForm> details;

    /**
     * Starts with an empty list so that decode can append to details without setting it first.
     */
    public Builder() {
      details = com.squareup.wire.internal.Internal.newMutableList();
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder otherParams(OtherParamsForm otherParams) {
      this.otherParams = otherParams;
      return this;
    }

    public Builder details(List<PaymentDetailForm> details) {
      // Null elements are checked before the list is taken; the list itself is kept by reference,
      // so later edits by the caller change what build sees.
      com.squareup.wire.internal.Internal.checkElementsNotNull(details);
      this.details = details;
      return this;
    }

    @Override
    public NewPaymentListResponse build() {
      return new NewPaymentListResponse(meta, otherParams, details, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NewPaymentListResponse extends ProtoAdapter<NewPaymentListResponse> {
    ProtoAdapter_NewPaymentListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, NewPaymentListResponse.class);
    }

    @Override
    public int encodedSize(NewPaymentListResponse value) {
      // The repeated adapter sums the tagged size of each element and gives 0 for an empty list,
      // so this field needs no null check, unlike the single fields.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.otherParams != null ? OtherParamsForm.ADAPTER.encodedSizeWithTag(2, value.otherParams) : 0)
          + PaymentDetailForm.ADAPTER.asRepeated().encodedSizeWithTag(3, value.details)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NewPaymentListResponse value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.otherParams != null) OtherParamsForm.ADAPTER.encodeWithTag(writer, 2, value.otherParams);
      PaymentDetailForm.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.details);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NewPaymentListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          case 2: builder.otherParams(OtherParamsForm.ADAPTER.decode(reader)); break;
          // Each tag 3 adds one element, so wire order becomes list order and duplicate entries
          // are kept.
          case 3: builder.details.add(PaymentDetailForm.ADAPTER.decode(reader)); break;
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
    public NewPaymentListResponse redact(NewPaymentListResponse value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted through their own adapters, and redactElements replaces each
      // detail in the builder's list with its redacted form before this message's unknown bytes
      // are cleared.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      if (builder.otherParams != null) builder.otherParams = OtherParamsForm.ADAPTER.redact(builder.otherParams);
      com.squareup.wire.internal.Internal.redactElements(builder.details, PaymentDetailForm.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
