/*
 * Carries the server's reply to a coupon claim as an immutable Wire protobuf message: a nested
 * Meta at tag 1, then the strings positiveText, negativeText and link at tags 2 to 4, each null
 * when absent. HomeGetCouponResult.fromGetCouponResponse reads meta's code, errorMessage and
 * errorType, plus these strings, to decide success and whether to show a dialog.
 * ProtoAdapter_CouponsResult moves bytes through the Builder and keeps unrecognised tags as
 * unknownFields for a round trip.
 */
package com.heytap.store.homemodule.data.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * The answer to claiming a coupon: its status, and for a failure the dialog to show (buttons and link).
 */
public final class CouponsResult extends Message<CouponsResult, CouponsResult.Builder> {
  /**
   * Shared by every instance through the constructor; encode, decode, size and redact all run
   * through it.
   */
  public static final ProtoAdapter<CouponsResult> ADAPTER = new ProtoAdapter_CouponsResult();

  private static final long serialVersionUID = 0L;

  /**
   * When the reply has no tag 1 this is null, and fromGetCouponResponse then reports failure with
   * errorTypeLocal -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.heytap.store.homemodule.data.protobuf.Meta#ADAPTER"
  )
  public final Meta meta;

  /**
   * A non-empty value on a failed reply makes fromGetCouponResponse set showDialog.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String positiveText;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String negativeText;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String link;

  public CouponsResult(Meta meta, String positiveText, String negativeText, String link) {
    // A message built in code starts with no unknown fields.
    this(meta, positiveText, negativeText, link, ByteString.EMPTY);
  }

  public CouponsResult(Meta meta, String positiveText, String negativeText, String link, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.positiveText = positiveText;
    this.negativeText = negativeText;
    this.link = link;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.positiveText = positiveText;
    builder.negativeText = negativeText;
    builder.link = link;
    // Unknown fields are kept, so a message rebuilt from this builder re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CouponsResult)) return false;
    CouponsResult o = (CouponsResult) other;
    // Unknown bytes count, so matching known fields alone don't make two messages equal;
    // Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && com.squareup.wire.internal.Internal.equals(positiveText, o.positiveText)
        && com.squareup.wire.internal.Internal.equals(negativeText, o.negativeText)
        && com.squareup.wire.internal.Internal.equals(link, o.link);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A cached 0 stands for "not computed", so a hash that is truly 0 is recomputed each call.
    // Each field multiplies the running value by 37 and adds its hash, or 0 when null. With
    // unknown-field hash h and only link set, the result is h*37*37*37*37 plus link's hash, with
    // int overflow wrapping.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (positiveText != null ? positiveText.hashCode() : 0);
      result = result * 37 + (negativeText != null ? negativeText.hashCode() : 0);
      result = result * 37 + (link != null ? link.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (positiveText != null) builder.append(", positiveText=").append(positiveText);
    if (negativeText != null) builder.append(", negativeText=").append(negativeText);
    if (link != null) builder.append(", link=").append(link);
    // With only positiveText "OK" set, the output is "CouponsResult{positiveText=OK}"; with
    // nothing set it is "CouponsResult{}".
    return builder.replace(0, 2, "CouponsResult{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CouponsResult, Builder> {
    public Meta meta;
    public String positiveText;
    public String negativeText;
    public String link;

    public Builder() {
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder positiveText(String positiveText) {
      this.positiveText = positiveText;
      return this;
    }

    public Builder negativeText(String negativeText) {
      this.negativeText = negativeText;
      return this;
    }

    public Builder link(String link) {
      this.link = link;
      return this;
    }

    @Override
    public CouponsResult build() {
      return new CouponsResult(meta, positiveText, negativeText, link, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CouponsResult extends ProtoAdapter<CouponsResult> {
    ProtoAdapter_CouponsResult() {
      super(FieldEncoding.LENGTH_DELIMITED, CouponsResult.class);
    }

    @Override
    public int encodedSize(CouponsResult value) {
      // This must stay in step with encode: a null field adds 0, a present one adds its tag and
      // value size, and Meta's size comes from Meta.ADAPTER.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.positiveText != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.positiveText) : 0)
          + (value.negativeText != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.negativeText) : 0)
          + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.link) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CouponsResult value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.positiveText != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.positiveText);
      if (value.negativeText != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.negativeText);
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.link);
      // Unknown fields are appended last as raw bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CouponsResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1, and the token from beginMessage closes this
      // message at endMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A second tag 1 replaces the first Meta instead of merging with it.
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          case 2: builder.positiveText(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.negativeText(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.link(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read by its wire type and saved, so encode writes it again.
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
    public CouponsResult redact(CouponsResult value) {
      Builder builder = value.newBuilder();
      // Meta is redacted by its own adapter, the strings stay as they are, and unknown fields are
      // dropped.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
