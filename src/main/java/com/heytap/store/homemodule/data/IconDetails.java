/*
 * A Wire protobuf message with five optional fields, tags 1 to 5, each null when absent. Instances
 * are immutable: changes go through newBuilder, which copies the fields, and then build. The
 * nested ProtoAdapter reads and writes the wire format, keeping tags it does not know as unknown
 * fields so that decoding and re-encoding carries them along. FloatingAdData.fromIconDetails
 * copies these fields into the floating ad data.
 */
package com.heytap.store.homemodule.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * One configured entry (an icon or a new-user floating ad): picture, text and link.
 */
public final class IconDetails extends Message<IconDetails, IconDetails.Builder> {
  /**
   * The single adapter the Message base class uses to encode and decode this type.
   */
  public static final ProtoAdapter<IconDetails> ADAPTER = new ProtoAdapter_IconDetails();

  private static final long serialVersionUID = 0L;

  /**
   * Boxed types let a missing field stay null, and encoding skips null fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pic;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String link;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isLogin;

  public IconDetails(Long id, String title, String pic, String link, Boolean isLogin) {
    this(id, title, pic, link, isLogin, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes of tags that this class does not declare.
   */
  public IconDetails(Long id, String title, String pic, String link, Boolean isLogin, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.title = title;
    this.pic = pic;
    this.link = link;
    this.isLogin = isLogin;
  }

  /**
   * The copy carries the unknown fields too, so an edited message keeps them.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.title = title;
    builder.pic = pic;
    builder.link = link;
    builder.isLogin = isLogin;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IconDetails)) return false;
    IconDetails o = (IconDetails) other;
    // Unknown fields count here: two messages with equal known fields but different unknown bytes
    // are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(id, o.id)
        && com.squareup.wire.internal.Internal.equals(title, o.title)
        && com.squareup.wire.internal.Internal.equals(pic, o.pic)
        && com.squareup.wire.internal.Internal.equals(link, o.link)
        && com.squareup.wire.internal.Internal.equals(isLogin, o.isLogin);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field of the base class in which 0 means not yet computed. The result
    // folds in each field with a factor of 37, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (pic != null ? pic.hashCode() : 0);
      result = result * 37 + (link != null ? link.hashCode() : 0);
      result = result * 37 + (isLogin != null ? isLogin.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (title != null) builder.append(", title=").append(title);
    if (pic != null) builder.append(", pic=").append(pic);
    if (link != null) builder.append(", link=").append(link);
    if (isLogin != null) builder.append(", isLogin=").append(isLogin);
    // Each non-null field was added with a leading ", ", and the first two characters are swapped
    // for the class name. With id 5 and title "a" the result is IconDetails{id=5, title=a}; with
    // no fields set it is IconDetails{}.
    return builder.replace(0, 2, "IconDetails{").append('}').toString();
  }

  /**
   * Mutable fields with chaining setters; build does no checks, so any field may stay null.
   */
  public static final class Builder extends Message.Builder<IconDetails, Builder> {
    public Long id;
    public String title;
    public String pic;
    public String link;
    public Boolean isLogin;

    public Builder() {
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder pic(String pic) {
      this.pic = pic;
      return this;
    }

    public Builder link(String link) {
      this.link = link;
      return this;
    }

    public Builder isLogin(Boolean isLogin) {
      this.isLogin = isLogin;
      return this;
    }

    @Override
    public IconDetails build() {
      return new IconDetails(id, title, pic, link, isLogin, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IconDetails extends ProtoAdapter<IconDetails> {
    ProtoAdapter_IconDetails() {
      // Length-delimited, because a nested message is written as a length-prefixed run of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, IconDetails.class);
    }

    @Override
    public int encodedSize(IconDetails value) {
      // Must equal the bytes that encode writes: each non-null field with its tag, plus the raw
      // unknown bytes.
      return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.pic) : 0)
          + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.link) : 0)
          + (value.isLogin != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isLogin) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IconDetails value) throws IOException {
      if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.pic);
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.link);
      if (value.isLogin != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isLogin);
      // Unknown fields are written after all known ones, whatever their place in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IconDetails decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice keeps the last value, because each case overwrites the builder field.
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.pic(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.link(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.isLogin(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire encoding and kept as an unknown field.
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
    public IconDetails redact(IconDetails value) {
      Builder builder = value.newBuilder();
      // No field here is marked for redaction, so redaction only drops the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
