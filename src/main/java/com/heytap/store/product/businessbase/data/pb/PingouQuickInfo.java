/*
 * Wraps a Meta and a PingouQuickForm into one protobuf message under tags 1 and 2 and converts it
 * to and from bytes with Wire. Both nested values are written length-delimited by their own
 * adapters, so this adapter only sizes, writes and reads the two children plus unknown fields.
 * Either field may be null and is then absent on the wire.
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
 * The answer to the group buy query.
 */
public final class PingouQuickInfo extends Message<PingouQuickInfo, PingouQuickInfo.Builder> {
  public static final ProtoAdapter<PingouQuickInfo> ADAPTER = new ProtoAdapter_PingouQuickInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.heytap.store.product.businessbase.data.pb.Meta#ADAPTER"
  )
  public final Meta meta;

  /**
   * Nested message: its bytes sit inside this one behind tag 2 and a length prefix.
   */
  @WireField(
      tag = 2,
      adapter = "com.heytap.store.product.businessbase.data.pb.PingouQuickForm#ADAPTER"
  )
  public final PingouQuickForm form;

  public PingouQuickInfo(Meta meta, PingouQuickForm form) {
    this(meta, form, ByteString.EMPTY);
  }

  public PingouQuickInfo(Meta meta, PingouQuickForm form, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.form = form;
  }

  /**
   * The builder holds references to the child messages, which are immutable, so no copy is made.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.form = form;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PingouQuickInfo)) return false;
    PingouQuickInfo o = (PingouQuickInfo) other;
    // Nested messages compare with their own equals, so a difference deep inside form, including
    // its unknown fields, makes the two wrappers unequal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && com.squareup.wire.internal.Internal.equals(form, o.form);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (form != null ? form.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (form != null) builder.append(", form=").append(form);
    return builder.replace(0, 2, "PingouQuickInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PingouQuickInfo, Builder> {
    public Meta meta;
    public PingouQuickForm form;

    public Builder() {
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder form(PingouQuickForm form) {
      this.form = form;
      return this;
    }

    @Override
    public PingouQuickInfo build() {
      return new PingouQuickInfo(meta, form, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PingouQuickInfo extends ProtoAdapter<PingouQuickInfo> {
    ProtoAdapter_PingouQuickInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PingouQuickInfo.class);
    }

    @Override
    public int encodedSize(PingouQuickInfo value) {
      // Each nested size includes the child's key and length prefix, e.g. a form whose own
      // encodedSize is 10 adds 1 key byte, 1 length byte and 10, so 12.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.form != null ? PingouQuickForm.ADAPTER.encodedSizeWithTag(2, value.form) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PingouQuickInfo value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      // Null children are skipped instead of written as empty messages, so decode later sees the
      // field as absent rather than as an empty form.
      if (value.form != null) PingouQuickForm.ADAPTER.encodeWithTag(writer, 2, value.form);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PingouQuickInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          // The child adapter decodes only the bytes inside the length prefix and returns a
          // complete PingouQuickForm; a second tag 2 replaces it rather than merging.
          case 2: builder.form(PingouQuickForm.ADAPTER.decode(reader)); break;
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
    public PingouQuickInfo redact(PingouQuickInfo value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into each non-null child through its adapter, so form loses its own
      // unknown fields too, then this wrapper drops its own.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      if (builder.form != null) builder.form = PingouQuickForm.ADAPTER.redact(builder.form);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
