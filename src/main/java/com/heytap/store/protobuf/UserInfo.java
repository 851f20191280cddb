/*
 * Holds an optional Meta value plus three strings as a protobuf message and converts it to and
 * from bytes with the Wire runtime. A built value is immutable. newBuilder copies all fields and
 * the unknown fields into a Builder, and build() makes a new instance. The nested adapter reads
 * fields into a Builder and keeps unknown tags. Nested Meta values are sized, written, read and
 * redacted only through Meta.ADAPTER.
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
 * Signed-in member info: open id and nickname, avatar.
 */
public final class UserInfo extends Message<UserInfo, UserInfo.Builder> {
  public static final ProtoAdapter<UserInfo> ADAPTER = new ProtoAdapter_UserInfo();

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
  public final String oid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickName;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar;

  /**
   * Attaches no unknown fields, so equality then rests on the four fields alone.
   */
  public UserInfo(Meta meta, String oid, String nickName, String avatar) {
    this(meta, oid, nickName, avatar, ByteString.EMPTY);
  }

  public UserInfo(Meta meta, String oid, String nickName, String avatar, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.oid = oid;
    this.nickName = nickName;
    this.avatar = avatar;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.oid = oid;
    builder.nickName = nickName;
    builder.avatar = avatar;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfo)) return false;
    UserInfo o = (UserInfo) other;
    // Unknown fields are compared first, so two values with equal known fields but different
    // preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && com.squareup.wire.internal.Internal.equals(oid, o.oid)
        && com.squareup.wire.internal.Internal.equals(nickName, o.nickName)
        && com.squareup.wire.internal.Internal.equals(avatar, o.avatar);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field with 0 meaning not computed; meta contributes its own
    // hashCode, or 0 when null, before the strings are folded in with factor 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (oid != null ? oid.hashCode() : 0);
      result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (oid != null) builder.append(", oid=").append(oid);
    if (nickName != null) builder.append(", nickName=").append(nickName);
    if (avatar != null) builder.append(", avatar=").append(avatar);
    // The first ", " is swapped for the prefix; with only oid "x" set the result is
    // "UserInfo{oid=x}", and a present meta is shown through its own toString.
    return builder.replace(0, 2, "UserInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserInfo, Builder> {
    public Meta meta;
    public String oid;
    public String nickName;
    public String avatar;

    public Builder() {
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder oid(String oid) {
      this.oid = oid;
      return this;
    }

    public Builder nickName(String nickName) {
      this.nickName = nickName;
      return this;
    }

    public Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    @Override
    public UserInfo build() {
      return new UserInfo(meta, oid, nickName, avatar, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInfo extends ProtoAdapter<UserInfo> {
    ProtoAdapter_UserInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class);
    }

    @Override
    public int encodedSize(UserInfo value) {
      // encodedSizeWithTag counts meta's key and length prefix as well as its body, so the total
      // matches the bytes encode writes.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.oid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.oid) : 0)
          + (value.nickName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickName) : 0)
          + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.avatar) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfo value) throws IOException {
      // Fields are written in tag order 1 to 4 and then the unknown bytes; decode switches on each
      // tag, so it does not need this order.
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.oid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.oid);
      if (value.nickName != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickName);
      if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatar);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message's bounds; a repeated tag
      // overwrites through its setter, so a second tag-1 record replaces the first Meta.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested Meta is read by its own adapter from within its length-prefixed bounds,
          // then the loop resumes with the next outer tag.
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          case 2: builder.oid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.nickName(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any tag this class does not define is read with the raw adapter for its wire type
            // and stored, so encode can write it back.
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
    public UserInfo redact(UserInfo value) {
      Builder builder = value.newBuilder();
      // meta is replaced by its redacted form only when present, so Meta.ADAPTER never receives
      // null. oid, nickName and avatar come over from newBuilder as they are, and unknown fields
      // are dropped.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
