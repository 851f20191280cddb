/*
 * Holds an optional Meta value and three strings as a protobuf message, converted to and from
 * bytes with the Wire runtime. A built instance is immutable. newBuilder copies every field and
 * the unknown fields into a Builder, and build() produces a new value. The nested adapter in
 * ADAPTER does sizing, writing, reading and redaction. decode fills a Builder field by field and
 * keeps unknown tags so they are written back on encode.
 */
package com.heytap.store.protobuf;

import com.heytap.store.base.core.protobuf.Meta;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * A token for the online customer service, with the user id and the service page url.
 */
public final class UserToken extends Message<UserToken, UserToken.Builder> {
  public static final ProtoAdapter<UserToken> ADAPTER = new ProtoAdapter_UserToken();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.heytap.store.base.core.protobuf.Meta#ADAPTER"
  )
  public final Meta meta;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String userIdStr;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String zhiChiUrl;

  /**
   * Attaches no unknown fields, so values made this way compare and hash on the four fields alone.
   */
  public UserToken(Meta meta, String token, String userIdStr, String zhiChiUrl) {
    this(meta, token, userIdStr, zhiChiUrl, ByteString.EMPTY);
  }

  public UserToken(Meta meta, String token, String userIdStr, String zhiChiUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.token = token;
    this.userIdStr = userIdStr;
    this.zhiChiUrl = zhiChiUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.token = token;
    builder.userIdStr = userIdStr;
    builder.zhiChiUrl = zhiChiUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserToken)) return false;
    UserToken o = (UserToken) other;
    // Unknown fields are compared first; beyond that, each field is compared null-safely, so a
    // null token and an empty token are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && com.squareup.wire.internal.Internal.equals(token, o.token)
        && com.squareup.wire.internal.Internal.equals(userIdStr, o.userIdStr)
        && com.squareup.wire.internal.Internal.equals(zhiChiUrl, o.zhiChiUrl);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, where 0 means not yet computed. Each field's hash, or 0 for
    // null, is added after multiplying by 37, so swapping two string values changes the result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (userIdStr != null ? userIdStr.hashCode() : 0);
      result = result * 37 + (zhiChiUrl != null ? zhiChiUrl.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (token != null) builder.append(", token=").append(token);
    if (userIdStr != null) builder.append(", userIdStr=").append(userIdStr);
    if (zhiChiUrl != null) builder.append(", zhiChiUrl=").append(zhiChiUrl);
    // Absent fields are omitted and the first ", " becomes the prefix; with only token "t" set the
    // result is "UserToken{token=t}".
    return builder.replace(0, 2, "UserToken{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserToken, Builder> {
    public Meta meta;
    public String token;
    public String userIdStr;
    public String zhiChiUrl;

    public Builder() {
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    public Builder userIdStr(String userIdStr) {
      this.userIdStr = userIdStr;
      return this;
    }

    public Builder zhiChiUrl(String zhiChiUrl) {
      this.zhiChiUrl = zhiChiUrl;
      return this;
    }

    @Override
    public UserToken build() {
      return new UserToken(meta, token, userIdStr, zhiChiUrl, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserToken extends ProtoAdapter<UserToken> {
    ProtoAdapter_UserToken() {
      super(FieldEncoding.LENGTH_DELIMITED, UserToken.class);
    }

    @Override
    public int encodedSize(UserToken value) {
      // Must match encode byte for byte: each present field counts its key, length prefix and
      // body, and the unknown bytes are added last.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.token) : 0)
          + (value.userIdStr != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.userIdStr) : 0)
          + (value.zhiChiUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.zhiChiUrl) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserToken value) throws IOException {
      // Fields are written in tag order, skipping nulls, then the unknown bytes.
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token);
      if (value.userIdStr != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.userIdStr);
      if (value.zhiChiUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.zhiChiUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserToken decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local holds the reader's marker for beginMessage and endMessage and is unrelated to
      // the token field; builder.token below is the Builder's setter.
      long token = reader.beginMessage();
      // Runs until nextTag returns -1 at this message's end; a tag seen twice overwrites, so the
      // last value read is kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          case 2: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.userIdStr(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.zhiChiUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are decoded with the raw adapter for their wire type and stored as
            // unknown fields rather than skipped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage with the same marker, after all tags are
      // consumed.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UserToken redact(UserToken value) {
      Builder builder = value.newBuilder();
      // Only meta goes through Meta.ADAPTER's redaction, and only when it is present. token,
      // userIdStr and zhiChiUrl come over from newBuilder, and unknown fields are cleared next.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
