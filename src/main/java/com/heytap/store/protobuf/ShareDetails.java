/*
 * Converts a four-string message to and from protobuf bytes using the Wire runtime. A built value
 * cannot be changed. To edit one, call newBuilder, which copies the fields and unknown fields into
 * a mutable Builder, and then call build() for a new instance. The nested adapter held in ADAPTER
 * sizes, writes, reads and redacts values. decode fills a Builder tag by tag and ends with
 * build(), so unknown tags read from input are kept and written back out by encode.
 */
package com.heytap.store.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * Share content of a page: title, description, picture and link.
 */
public final class ShareDetails extends Message<ShareDetails, ShareDetails.Builder> {
  /**
   * Single stateless adapter for the type; every constructor hands it to Message, so each instance
   * encodes through the nested class below.
   */
  public static final ProtoAdapter<ShareDetails> ADAPTER = new ProtoAdapter_ShareDetails();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imageUrl;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  /**
   * For values built in code, so no unknown fields are attached and equals and hashCode then
   * depend on the four strings alone.
   */
  public ShareDetails(String title, String content, String imageUrl, String url) {
    this(title, content, imageUrl, url, ByteString.EMPTY);
  }

  public ShareDetails(String title, String content, String imageUrl, String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.content = content;
    this.imageUrl = imageUrl;
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.content = content;
    builder.imageUrl = imageUrl;
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ShareDetails)) return false;
    ShareDetails o = (ShareDetails) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(title, o.title)
        && com.squareup.wire.internal.Internal.equals(content, o.content)
        && com.squareup.wire.internal.Internal.equals(imageUrl, o.imageUrl)
        && com.squareup.wire.internal.Internal.equals(url, o.url);
  }

  @Override
  public int hashCode() {
    // Message keeps the computed hash in a field where 0 means not computed yet, so a combination
    // whose hash happens to be 0 is recomputed on each call. Each step multiplies by 37 and adds
    // the next field's hash, with null adding 0, so field order matters.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (imageUrl != null ? imageUrl.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (content != null) builder.append(", content=").append(content);
    if (imageUrl != null) builder.append(", imageUrl=").append(imageUrl);
    if (url != null) builder.append(", url=").append(url);
    // Each present field added ", name=value"; replace swaps the leading ", " for the prefix. With
    // only url "u" set, ", url=u" becomes "ShareDetails{url=u}"; with nothing set the buffer is
    // empty, replace clamps its end to 0 and the result is "ShareDetails{}".
    return builder.replace(0, 2, "ShareDetails{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ShareDetails, Builder> {
    public String title;
    public String content;
    public String imageUrl;
    public String url;

    public Builder() {
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder imageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public ShareDetails build() {
      return new ShareDetails(title, content, imageUrl, url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ShareDetails extends ProtoAdapter<ShareDetails> {
    ProtoAdapter_ShareDetails() {
      super(FieldEncoding.LENGTH_DELIMITED, ShareDetails.class);
    }

    @Override
    public int encodedSize(ShareDetails value) {
      // Must equal the byte count encode writes, field for field; a null field adds nothing,
      // matching encode skipping it. Example: title "ab" alone costs one key byte, one length byte
      // and two data bytes, so the result is 4.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
          + (value.imageUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.imageUrl) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ShareDetails value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
      if (value.imageUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imageUrl);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url);
      // Unknown bytes go after the known fields, so fields this class does not know survive a read
      // followed by a write.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ShareDetails decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds beginMessage opened; a tag that appears twice
      // overwrites through its setter, so the last value read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.imageUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored rather than
            // skipped, so encode can write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must follow the loop and take the same token, closing the bounds beginMessage opened.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ShareDetails redact(ShareDetails value) {
      Builder builder = value.newBuilder();
      // The four strings are carried over unchanged; only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
