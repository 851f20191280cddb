/*
 * Wire protobuf message with three optional fields: code (tag 1, int32) and errorMessage and
 * errorType (tags 2 and 3, strings). An instance never changes. newBuilder copies its fields and
 * unknown fields into a Builder, and build makes a new instance. ProtoAdapter_Meta writes the set
 * fields in tag order followed by the unknown fields. It reads fields by tag and keeps
 * unrecognized tags as unknown fields, so they survive a decode and re-encode. redact drops only
 * the unknown fields. equals and hashCode both take the unknown fields into account.
 */
package com.heytap.store.base.core.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * Response status of the store API: code (200 ok, 403 not logged in), error message and type.
 */
public final class Meta extends Message<Meta, Meta.Builder> {
  /**
   * The single adapter that the constructors pass to Message and that does all encoding and
   * decoding.
   */
  public static final ProtoAdapter<Meta> ADAPTER = new ProtoAdapter_Meta();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorMessage;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errorType;

  /**
   * Convenience form with no unknown fields.
   */
  public Meta(Integer code, String errorMessage, String errorType) {
    this(code, errorMessage, errorType, ByteString.EMPTY);
  }

  public Meta(Integer code, String errorMessage, String errorType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.errorMessage = errorMessage;
    this.errorType = errorType;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.errorMessage = errorMessage;
    builder.errorType = errorType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Meta)) return false;
    Meta o = (Meta) other;
    // Unknown fields take part, so two Metas with equal fields but different unknown bytes are not
    // equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(code, o.code)
        && com.squareup.wire.internal.Internal.equals(errorMessage, o.errorMessage)
        && com.squareup.wire.internal.Internal.equals(errorType, o.errorType);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field, where 0 means not yet computed, so a hash that works out
    // to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with a null field counting as
      // 0.
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (errorMessage != null ? errorMessage.hashCode() : 0);
      result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (errorMessage != null) builder.append(", errorMessage=").append(errorMessage);
    if (errorType != null) builder.append(", errorType=").append(errorType);
    // Each present field adds ", name=value", and replace(0, 2) swaps the leading ", " for
    // "Meta{". Example: only code 200 gives "Meta{code=200}", and no fields give "Meta{}".
    return builder.replace(0, 2, "Meta{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Meta, Builder> {
    public Integer code;
    public String errorMessage;
    public String errorType;

    public Builder() {
    }

    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    public Builder errorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
      return this;
    }

    public Builder errorType(String errorType) {
      this.errorType = errorType;
      return this;
    }

    @Override
    public Meta build() {
      // buildUnknownFields returns the unknown fields collected through addUnknownField or
      // addUnknownFields.
      return new Meta(code, errorMessage, errorType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Meta extends ProtoAdapter<Meta> {
    ProtoAdapter_Meta() {
      super(FieldEncoding.LENGTH_DELIMITED, Meta.class);
    }

    @Override
    public int encodedSize(Meta value) {
      // encodedSizeWithTag counts tag and length bytes as well, and null fields add nothing,
      // matching what encode writes.
      return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
          + (value.errorMessage != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.errorMessage) : 0)
          + (value.errorType != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.errorType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Meta value) throws IOException {
      if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      if (value.errorMessage != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.errorMessage);
      if (value.errorType != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.errorType);
      // Unknown fields are written last, after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Meta decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is handed to endMessage, which closes this message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 when the message ends.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the last value wins because the builder setter
          // overwrites.
          case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.errorMessage(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.errorType(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is read raw with its wire encoding and kept, so it can be
            // written back.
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
    public Meta redact(Meta value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are cleared; code, errorMessage and errorType are kept, since none is
      // marked as redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
