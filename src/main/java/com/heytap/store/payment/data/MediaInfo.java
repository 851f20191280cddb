/*
 * Holds one media entry as an immutable Wire protobuf message of five optional fields, any of
 * which may be null when its tag is absent. Instances come from the Builder or from
 * ADAPTER.decode, which reads tagged fields into a Builder and then calls build. ADAPTER.encode
 * writes the set fields in tag order, followed by any unrecognised fields kept from decoding.
 * equals, hashCode and toString work on the known fields plus those retained unknown bytes, and
 * redact returns a copy without the unknown bytes.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * One picture or video of a new product.
 */
public final class MediaInfo extends Message<MediaInfo, MediaInfo.Builder> {
  /**
   * Shared codec for this type; the constructors hand it to the Message base so the message can
   * serialise itself through it.
   */
  public static final ProtoAdapter<MediaInfo> ADAPTER = new ProtoAdapter_MediaInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Tags 1 to 5 are the fields' identities on the wire; renumbering one makes bytes written by the
   * other side land in the wrong field or end up in unknownFields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pic;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String skipLink;

  /**
   * Convenience constructor for messages built in code, starting with no unknown fields.
   */
  public MediaInfo(Long id, Integer type, String pic, String video, String skipLink) {
    this(id, type, pic, video, skipLink, ByteString.EMPTY);
  }

  public MediaInfo(Long id, Integer type, String pic, String video, String skipLink, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.type = type;
    this.pic = pic;
    this.video = video;
    this.skipLink = skipLink;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so editing that builder and
   * calling build yields a new message while this one stays unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.type = type;
    builder.pic = pic;
    builder.video = video;
    builder.skipLink = skipLink;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MediaInfo)) return false;
    MediaInfo o = (MediaInfo) other;
    // Unknown bytes take part, so two messages with equal known fields but different retained
    // extras are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(id, o.id)
        && com.squareup.wire.internal.Internal.equals(type, o.type)
        && com.squareup.wire.internal.Internal.equals(pic, o.pic)
        && com.squareup.wire.internal.Internal.equals(video, o.video)
        && com.squareup.wire.internal.Internal.equals(skipLink, o.skipLink);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really comes out as 0 is simply recomputed on each call. Each step multiplies the
    // running result by 37 and adds the next field's hash, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (pic != null ? pic.hashCode() : 0);
      result = result * 37 + (video != null ? video.hashCode() : 0);
      result = result * 37 + (skipLink != null ? skipLink.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", and the final replace swaps the first
    // two characters for the type name: id=7 and type=1 give ", id=7, type=1" and then
    // "MediaInfo{id=7, type=1}". With every field null the builder is empty, replace clamps its
    // end to length 0 and the result is "MediaInfo{}".
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (type != null) builder.append(", type=").append(type);
    if (pic != null) builder.append(", pic=").append(pic);
    if (video != null) builder.append(", video=").append(video);
    if (skipLink != null) builder.append(", skipLink=").append(skipLink);
    return builder.replace(0, 2, "MediaInfo{").append('}').toString();
  }

  /**
   * Mutable staging area; setters return the builder for chaining and check nothing, so any field
   * may stay null.
   */
  public static final class Builder extends Message.Builder<MediaInfo, Builder> {
    public Long id;
    public Integer type;
    public String pic;
    public String video;
    public String skipLink;

    public Builder() {
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder pic(String pic) {
      this.pic = pic;
      return this;
    }

    public Builder video(String video) {
      this.video = video;
      return this;
    }

    public Builder skipLink(String skipLink) {
      this.skipLink = skipLink;
      return this;
    }

    @Override
    public MediaInfo build() {
      // buildUnknownFields carries over any unknown fields added through addUnknownFields or
      // addUnknownField.
      return new MediaInfo(id, type, pic, video, skipLink, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MediaInfo extends ProtoAdapter<MediaInfo> {
    ProtoAdapter_MediaInfo() {
      // LENGTH_DELIMITED because a message nested in another is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, MediaInfo.class);
    }

    @Override
    public int encodedSize(MediaInfo value) {
      // Must agree byte for byte with encode: a null field costs nothing, and the retained unknown
      // bytes count at their raw size because encode writes them verbatim.
      return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
          + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.type) : 0)
          + (value.pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.pic) : 0)
          + (value.video != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.video) : 0)
          + (value.skipLink != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.skipLink) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MediaInfo value) throws IOException {
      if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.type);
      if (value.pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.pic);
      if (value.video != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.video);
      if (value.skipLink != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.skipLink);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MediaInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds; a tag seen twice overwrites the
      // earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.pic(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.video(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.skipLink(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read in its raw wire form and stored, so re-encoding passes
            // it on instead of losing it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the scope that beginMessage opened, using the token that holds the
      // enclosing limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MediaInfo redact(MediaInfo value) {
      // No field here is nested, so redact only drops the unknown bytes and keeps all five known
      // values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
