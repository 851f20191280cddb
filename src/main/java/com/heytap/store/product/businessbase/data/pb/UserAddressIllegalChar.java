/*
 * Wraps one optional string, under tag 1, in an immutable Wire protobuf message together with any
 * unknown fields met while decoding. The Builder sets the string, and build combines it with the
 * unknown fields it has collected. The nested adapter sizes, writes and reads the message. Its
 * redact returns a copy without the unknown fields.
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
 * A character not allowed in an address.
 */
public final class UserAddressIllegalChar extends Message<UserAddressIllegalChar, UserAddressIllegalChar.Builder> {
  public static final ProtoAdapter<UserAddressIllegalChar> ADAPTER = new ProtoAdapter_UserAddressIllegalChar();

  private static final long serialVersionUID = 0L;

  /**
   * Null means the field was absent on the wire, and it is then neither encoded nor printed. An
   * empty string is not null, so it is still encoded.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String illegalChar;

  public UserAddressIllegalChar(String illegalChar) {
    this(illegalChar, ByteString.EMPTY);
  }

  public UserAddressIllegalChar(String illegalChar, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.illegalChar = illegalChar;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.illegalChar = illegalChar;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserAddressIllegalChar)) return false;
    UserAddressIllegalChar o = (UserAddressIllegalChar) other;
    // Equal only when both the string and the unknown bytes match; two null strings count as
    // equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(illegalChar, o.illegalChar);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With unknown-field hash u and string hash c, the cached value is u*37+c, or u*37 when the
      // string is null.
      result = result * 37 + (illegalChar != null ? illegalChar.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (illegalChar != null) builder.append(", illegalChar=").append(illegalChar);
    // With illegalChar null the buffer is empty, and the result is "UserAddressIllegalChar{}".
    return builder.replace(0, 2, "UserAddressIllegalChar{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserAddressIllegalChar, Builder> {
    public String illegalChar;

    public Builder() {
    }

    public Builder illegalChar(String illegalChar) {
      this.illegalChar = illegalChar;
      return this;
    }

    @Override
    public UserAddressIllegalChar build() {
      return new UserAddressIllegalChar(illegalChar, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserAddressIllegalChar extends ProtoAdapter<UserAddressIllegalChar> {
    ProtoAdapter_UserAddressIllegalChar() {
      super(FieldEncoding.LENGTH_DELIMITED, UserAddressIllegalChar.class);
    }

    @Override
    public int encodedSize(UserAddressIllegalChar value) {
      // Counts the tag, the length prefix and the UTF-8 bytes of the string, plus the raw unknown
      // bytes, matching what encode writes.
      return (value.illegalChar != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.illegalChar) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserAddressIllegalChar value) throws IOException {
      if (value.illegalChar != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.illegalChar);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserAddressIllegalChar decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until the end of this message. Every tag other than 1 is kept as an unknown field
      // rather than rejected.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.illegalChar(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build receives the unknown fields added in the loop, so encoding the result writes them
      // out again.
      return builder.build();
    }

    @Override
    public UserAddressIllegalChar redact(UserAddressIllegalChar value) {
      Builder builder = value.newBuilder();
      // The string itself is left as is; only unknown bytes are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
