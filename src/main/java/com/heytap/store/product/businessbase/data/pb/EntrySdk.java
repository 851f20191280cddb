/*
 * Holds the instalment channel parameters of an entry as an immutable Wire protobuf message with
 * two optional strings, appId at tag 1 and sdk at tag 2. Builder collects values, and build()
 * freezes them together with any unknown fields. ADAPTER is the codec: decode fills a Builder
 * field by field, and encode writes only non-null fields followed by the stored unknown bytes.
 * Because unrecognised tags are kept rather than dropped, decoding and then re-encoding preserves
 * fields this class does not name.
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
 * The instalment channel's parameters of an entry.
 */
public final class EntrySdk extends Message<EntrySdk, EntrySdk.Builder> {
  public static final ProtoAdapter<EntrySdk> ADAPTER = new ProtoAdapter_EntrySdk();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sdk;

  public EntrySdk(String appId, String sdk) {
    this(appId, sdk, ByteString.EMPTY);
  }

  public EntrySdk(String appId, String sdk, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appId = appId;
    this.sdk = sdk;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appId = appId;
    builder.sdk = sdk;
    // Copying the unknown fields lets a message rebuilt through newBuilder keep them when it is
    // encoded again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EntrySdk)) return false;
    EntrySdk o = (EntrySdk) other;
    // Unknown fields count toward equality: two messages with equal appId and sdk but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(appId, o.appId)
        && com.squareup.wire.internal.Internal.equals(sdk, o.sdk);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Message's hashCode field starts at 0 and caches the result, so a hash that really computes
    // to 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (appId != null ? appId.hashCode() : 0);
      result = result * 37 + (sdk != null ? sdk.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (appId != null) builder.append(", appId=").append(appId);
    if (sdk != null) builder.append(", sdk=").append(sdk);
    // Each present field adds a leading ", " that replace(0, 2, ...) swaps for the class name. For
    // example, appId "a" gives ", appId=a" and then EntrySdk{appId=a}; with both fields null, the
    // empty builder yields EntrySdk{}.
    return builder.replace(0, 2, "EntrySdk{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EntrySdk, Builder> {
    public String appId;
    public String sdk;

    public Builder() {
    }

    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    public Builder sdk(String sdk) {
      this.sdk = sdk;
      return this;
    }

    @Override
    public EntrySdk build() {
      return new EntrySdk(appId, sdk, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EntrySdk extends ProtoAdapter<EntrySdk> {
    ProtoAdapter_EntrySdk() {
      super(FieldEncoding.LENGTH_DELIMITED, EntrySdk.class);
    }

    @Override
    public int encodedSize(EntrySdk value) {
      // Null fields add nothing, so this sum matches exactly what encode writes.
      return (value.appId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.appId) : 0)
          + (value.sdk != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sdk) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EntrySdk value) throws IOException {
      if (value.appId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appId);
      if (value.sdk != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sdk);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EntrySdk decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a tag appears twice, the later value is
      // kept because the Builder setter overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.appId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.sdk(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read raw according to its wire encoding and kept as an unknown field,
          // so encode writes it back.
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
    public EntrySdk redact(EntrySdk value) {
      Builder builder = value.newBuilder();
      // No field is marked for redaction, so appId and sdk survive and only the unknown fields are
      // removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
