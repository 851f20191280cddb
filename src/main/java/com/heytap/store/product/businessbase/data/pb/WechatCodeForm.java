/*
 * Pairs an optional meta value with an optional image string in an immutable Wire protobuf
 * message. The Builder sets the two fields, and build adds any unknown fields gathered while
 * decoding. The nested adapter writes meta under tag 1, the string under tag 2 and then the
 * unknown bytes. Its decode reads tags until the end of the message and rebuilds an instance
 * through the Builder. Value equality, hashing and printing cover both fields and the unknown
 * bytes.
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
 * The poster's mini program code, as an image string.
 */
public final class WechatCodeForm extends Message<WechatCodeForm, WechatCodeForm.Builder> {
  public static final ProtoAdapter<WechatCodeForm> ADAPTER = new ProtoAdapter_WechatCodeForm();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.heytap.store.product.businessbase.data.pb.Meta#ADAPTER"
  )
  public final Meta meta;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imageStr;

  public WechatCodeForm(Meta meta, String imageStr) {
    this(meta, imageStr, ByteString.EMPTY);
  }

  public WechatCodeForm(Meta meta, String imageStr, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.imageStr = imageStr;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.imageStr = imageStr;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WechatCodeForm)) return false;
    WechatCodeForm o = (WechatCodeForm) other;
    // Both fields are compared with null-aware equality, and the unknown bytes must also match for
    // two forms to be equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && com.squareup.wire.internal.Internal.equals(imageStr, o.imageStr);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      // With unknown-field hash u, meta hash m and string hash s, the cached result is
      // (u*37+m)*37+s. A null field contributes 0 in place of its hash.
      result = result * 37 + (imageStr != null ? imageStr.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (imageStr != null) builder.append(", imageStr=").append(imageStr);
    // toString prints imageStr in full, so a long image string makes an equally long text. With
    // both fields null the result is "WechatCodeForm{}".
    return builder.replace(0, 2, "WechatCodeForm{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WechatCodeForm, Builder> {
    public Meta meta;
    public String imageStr;

    public Builder() {
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder imageStr(String imageStr) {
      this.imageStr = imageStr;
      return this;
    }

    @Override
    public WechatCodeForm build() {
      return new WechatCodeForm(meta, imageStr, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WechatCodeForm extends ProtoAdapter<WechatCodeForm> {
    ProtoAdapter_WechatCodeForm() {
      super(FieldEncoding.LENGTH_DELIMITED, WechatCodeForm.class);
    }

    @Override
    public int encodedSize(WechatCodeForm value) {
      // Counts the same pieces encode writes: each present field with its tag, then the unknown
      // bytes.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.imageStr != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.imageStr) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WechatCodeForm value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.imageStr != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imageStr);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WechatCodeForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Stops when nextTag returns -1, at the end of this message. The token from beginMessage is
      // passed back to endMessage afterwards to close it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          case 2: builder.imageStr(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire type and saved, so
            // re-encoding keeps it.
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
    public WechatCodeForm redact(WechatCodeForm value) {
      Builder builder = value.newBuilder();
      // The meta is redacted through its own adapter; imageStr passes through unchanged and the
      // unknown fields are cleared.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
