/*
 * Pairs an optional meta block at tag 1 with a single optional string at tag 2, and converts
 * between this object and protobuf bytes through the static ADAPTER. Decoding fills a Builder and
 * builds at the end of the input; newBuilder copies a message back into a Builder for edits.
 * redact keeps the string, passes meta through its adapter's redact and drops unknown fields.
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
 * Result of an operation request; msg carries the returned value (e.g. the app secret).
 */
public final class Operation extends Message<Operation, Operation.Builder> {
  public static final ProtoAdapter<Operation> ADAPTER = new ProtoAdapter_Operation();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.heytap.store.base.core.protobuf.Meta#ADAPTER"
  )
  public final Meta meta;

  /**
   * Null means absent and is skipped by encode and encodedSize; an empty string is still written.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  /**
   * Builds with no unknown fields, as for a message created in code.
   */
  public Operation(Meta meta, String msg) {
    this(meta, msg, ByteString.EMPTY);
  }

  public Operation(Meta meta, String msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Operation)) return false;
    Operation o = (Operation) other;
    // Unknown fields are compared first, then meta and msg with null-aware checks.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && com.squareup.wire.internal.Internal.equals(msg, o.msg);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result; 0 means it has not been computed yet.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      // With unknown-field hash h, a null meta and a null msg, the result is h*37*37.
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (msg != null) builder.append(", msg=").append(msg);
    // Replacing the leading ", " gives e.g. Operation{msg=ok}; with both fields null the output is
    // Operation{}.
    return builder.replace(0, 2, "Operation{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Operation, Builder> {
    public Meta meta;
    public String msg;

    public Builder() {
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public Operation build() {
      return new Operation(meta, msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Operation extends ProtoAdapter<Operation> {
    ProtoAdapter_Operation() {
      super(FieldEncoding.LENGTH_DELIMITED, Operation.class);
    }

    @Override
    public int encodedSize(Operation value) {
      // Has to add up to exactly what encode writes, so both keep the same null checks.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Operation value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      // Unknown fields are written after the known ones, as the raw bytes kept from decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Operation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until -1; a second tag 2 replaces the earlier msg.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          // Tags other than 1 and 2 are kept with their wire encoding so re-encoding does not lose
          // them.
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
    public Operation redact(Operation value) {
      Builder builder = value.newBuilder();
      // msg passes through unchanged; only meta is redacted by its own adapter, and the next line
      // removes unknown fields.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
