/*
 * Immutable Wire protobuf message with two optional strings: deeplink under tag 1 and streamCode
 * under tag 2, plus unrecognized fields kept as raw bytes. The Builder collects the strings and
 * build() hands them to the constructor. The nested adapter sizes, writes and reads the message
 * tag by tag, so a field that was never set stays null rather than taking a default. Redaction
 * keeps both strings and removes only the unknown fields.
 */
package com.heytap.store.product.businessbase.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class SkuLiveDetails extends Message<SkuLiveDetails, SkuLiveDetails.Builder> {
  /**
   * The constructor passes this adapter to the Message superclass, linking each instance to its
   * encoding.
   */
  public static final ProtoAdapter<SkuLiveDetails> ADAPTER = new ProtoAdapter_SkuLiveDetails();

  public static final String DEFAULT_DEEPLINK = "";

  public static final String DEFAULT_STREAMCODE = "";

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String deeplink;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String streamCode;

  public SkuLiveDetails(String deeplink, String streamCode) {
    // Instances made directly, rather than by decoding, start with no unknown fields.
    this(deeplink, streamCode, ByteString.EMPTY);
  }

  public SkuLiveDetails(String deeplink, String streamCode, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.deeplink = deeplink;
    this.streamCode = streamCode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.deeplink = deeplink;
    builder.streamCode = streamCode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SkuLiveDetails)) return false;
    SkuLiveDetails o = (SkuLiveDetails) other;
    // Both strings are compared null-safely, so two messages with the same unset field, and the
    // same unknown bytes, are equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(deeplink, o.deeplink)
        && com.squareup.wire.internal.Internal.equals(streamCode, o.streamCode);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode cache uses 0 as "not computed". Each null string contributes 0 before
    // the next multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (deeplink != null ? deeplink.hashCode() : 0);
      result = result * 37 + (streamCode != null ? streamCode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (deeplink != null) builder.append(", deeplink=").append(deeplink);
    if (streamCode != null) builder.append(", streamCode=").append(streamCode);
    // Each set field is prefixed with ", ", and the first two characters are then replaced by
    // "SkuLiveDetails{". With only streamCode set to "x", this gives
    // "SkuLiveDetails{streamCode=x}".
    return builder.replace(0, 2, "SkuLiveDetails{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SkuLiveDetails, Builder> {
    public String deeplink;

    public String streamCode;

    /**
     * Both fields start as null, meaning absent on the wire.
     */
    public Builder() {
    }

    public Builder deeplink(String deeplink) {
      this.deeplink = deeplink;
      return this;
    }

    public Builder streamCode(String streamCode) {
      this.streamCode = streamCode;
      return this;
    }

    @Override
    public SkuLiveDetails build() {
      return new SkuLiveDetails(deeplink, streamCode, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SkuLiveDetails extends ProtoAdapter<SkuLiveDetails> {
    ProtoAdapter_SkuLiveDetails() {
      super(FieldEncoding.LENGTH_DELIMITED, SkuLiveDetails.class);
    }

    @Override
    public int encodedSize(SkuLiveDetails value) {
      // A null string adds 0 bytes. A set string, even an empty one, adds its tag, its length
      // prefix and its UTF-8 bytes.
      return (value.deeplink != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.deeplink) : 0)
          + (value.streamCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.streamCode) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SkuLiveDetails value) throws IOException {
      // A null field is skipped entirely, and an empty string is still written with its tag.
      if (value.deeplink != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.deeplink);
      if (value.streamCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.streamCode);
      // Unknown fields go last, exactly as they were captured during decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SkuLiveDetails decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag signals the end of this message with -1.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.deeplink(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.streamCode(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags other than 1 and 2 are decoded by wire type and kept, so re-encoding does not
            // lose them.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested read opened by beginMessage, using its token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SkuLiveDetails redact(SkuLiveDetails value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are cleared, and both strings pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
