/*
 * Defines an immutable two-field protobuf message of optional strings, built with the Wire
 * library, along with its Builder and a private adapter. Messages come from the constructors or
 * the Builder, and newBuilder copies one back for editing. The adapter sizes and encodes tags 1
 * and 2 in order, skipping nulls, then appends any unknown field bytes. Its decode reads tags into
 * a Builder, keeps unrecognized ones, and returns the result of build.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class OtherParamsForm extends Message<OtherParamsForm, OtherParamsForm.Builder> {
  public static final ProtoAdapter<OtherParamsForm> ADAPTER = new ProtoAdapter_OtherParamsForm();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing shown applies these defaults, so a field that is unset or absent from decoded bytes
   * stays null.
   */
  public static final String DEFAULT_HUABEITIPSPIC = "";

  public static final String DEFAULT_HUABEITIPSBUTTONURL = "";

  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String huabeiTipsPic;

  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String huabeiTipsButtonUrl;

  public OtherParamsForm(String huabeiTipsPic, String huabeiTipsButtonUrl) {
    // Convenience form for a message with no unknown fields.
    this(huabeiTipsPic, huabeiTipsButtonUrl, ByteString.EMPTY);
  }

  public OtherParamsForm(String huabeiTipsPic, String huabeiTipsButtonUrl,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.huabeiTipsPic = huabeiTipsPic;
    this.huabeiTipsButtonUrl = huabeiTipsButtonUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.huabeiTipsPic = huabeiTipsPic;
    builder.huabeiTipsButtonUrl = huabeiTipsButtonUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OtherParamsForm)) return false;
    OtherParamsForm o = (OtherParamsForm) other;
    // Unknown fields count toward equality along with both strings, and null equals only null.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(huabeiTipsPic, o.huabeiTipsPic)
        && com.squareup.wire.internal.Internal.equals(huabeiTipsButtonUrl, o.huabeiTipsButtonUrl);
  }

  @Override
  public int hashCode() {
    // Cached in the base class field, with zero meaning not yet computed. Each field is added
    // after the running value is multiplied by 37, so swapping the two values changes the hash.
    int result = this.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (huabeiTipsPic != null ? huabeiTipsPic.hashCode() : 0);
      result = result * 37 + (huabeiTipsButtonUrl != null ? huabeiTipsButtonUrl.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (huabeiTipsPic != null) builder.append(", huabeiTipsPic=").append(huabeiTipsPic);
    if (huabeiTipsButtonUrl != null) builder.append(", huabeiTipsButtonUrl=").append(huabeiTipsButtonUrl);
    // With only huabeiTipsPic "x" set, ", huabeiTipsPic=x" becomes
    // "OtherParamsForm{huabeiTipsPic=x}". With neither field set, the empty buffer becomes
    // "OtherParamsForm{}".
    return builder.replace(0, 2, "OtherParamsForm{").append('}').toString();
  }

  /**
   * Unsynchronized mutable holder whose setters return the builder for chaining. With no list to
   * prepare, its constructor does nothing.
   */
  public static final class Builder extends Message.Builder<OtherParamsForm, Builder> {
    public String huabeiTipsPic;

    public String huabeiTipsButtonUrl;

    public Builder() {
    }

    public Builder huabeiTipsPic(String huabeiTipsPic) {
      this.huabeiTipsPic = huabeiTipsPic;
      return this;
    }

    public Builder huabeiTipsButtonUrl(String huabeiTipsButtonUrl) {
      this.huabeiTipsButtonUrl = huabeiTipsButtonUrl;
      return this;
    }

    @Override
    public OtherParamsForm build() {
      return new OtherParamsForm(huabeiTipsPic, huabeiTipsButtonUrl, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OtherParamsForm extends ProtoAdapter<OtherParamsForm> {
    ProtoAdapter_OtherParamsForm() {
      super(FieldEncoding.LENGTH_DELIMITED, OtherParamsForm.class);
    }

    @Override
    public int encodedSize(OtherParamsForm value) {
      // Must match encode byte for byte: a null field adds 0, and unknown fields add their raw
      // length.
      return (value.huabeiTipsPic != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.huabeiTipsPic) : 0)
          + (value.huabeiTipsButtonUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.huabeiTipsButtonUrl) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OtherParamsForm value) throws IOException {
      if (value.huabeiTipsPic != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.huabeiTipsPic);
      if (value.huabeiTipsButtonUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.huabeiTipsButtonUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OtherParamsForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The same token must reach endMessage so the reader can resume an enclosing message. A
      // repeated tag overwrites the earlier value, so the last one wins.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.huabeiTipsPic(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.huabeiTipsButtonUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read raw by their wire type and kept so that re-encoding
            // writes them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public OtherParamsForm redact(OtherParamsForm value) {
      // Only unknown fields are dropped; both string fields pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
