/*
 * Holds three optional strings at tags 1 to 3, title, url and link, and turns them into protobuf
 * bytes and back through the static ADAPTER. Banners and Icons both use this adapter for their
 * repeated entries, so a change here changes how both encode. With no list field, the Builder
 * needs no setup and each setter simply stores its value and returns the builder.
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
 * One icon or text entry of an operation slot: title, picture url and link.
 */
public final class IconDetails extends Message<IconDetails, IconDetails.Builder> {
  public static final ProtoAdapter<IconDetails> ADAPTER = new ProtoAdapter_IconDetails();

  private static final long serialVersionUID = 0L;

  /**
   * Null means absent on the wire; an empty string is a present value and is still encoded with
   * its tag.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String link;

  public IconDetails(String title, String url, String link) {
    this(title, url, link, ByteString.EMPTY);
  }

  /**
   * No checks on the strings; any of them may be null.
   */
  public IconDetails(String title, String url, String link, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.url = url;
    this.link = link;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.url = url;
    builder.link = link;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IconDetails)) return false;
    IconDetails o = (IconDetails) other;
    // Strings are compared null-aware, so two entries that both lack a url still match.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(title, o.title)
        && com.squareup.wire.internal.Internal.equals(url, o.url)
        && com.squareup.wire.internal.Internal.equals(link, o.link);
  }

  @Override
  public int hashCode() {
    // Computed once and cached; a stored 0 means not yet computed, so a real hash of 0 is
    // recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields fold in with factor 37 in tag order; e.g. unknown-field hash h and title "a" (hash
      // 97) give h*37+97 before url is added.
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (link != null ? link.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (url != null) builder.append(", url=").append(url);
    if (link != null) builder.append(", link=").append(link);
    // Only non-null fields print; with all three null the result is IconDetails{}.
    return builder.replace(0, 2, "IconDetails{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IconDetails, Builder> {
    public String title;
    public String url;
    public String link;

    public Builder() {
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder link(String link) {
      this.link = link;
      return this;
    }

    @Override
    public IconDetails build() {
      return new IconDetails(title, url, link, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IconDetails extends ProtoAdapter<IconDetails> {
    ProtoAdapter_IconDetails() {
      // Length-delimited so each entry can sit inside a Banners or Icons list as its own nested
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, IconDetails.class);
    }

    @Override
    public int encodedSize(IconDetails value) {
      // Must match encode byte for byte: the same three null checks plus the raw unknown-field
      // bytes.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.url) : 0)
          + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.link) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IconDetails value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.link);
      // Unknown fields are written last, as the raw bytes kept when decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IconDetails decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; a repeated tag 1, 2 or 3 overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.link(ProtoAdapter.STRING.decode(reader)); break;
          // Other tags are read in their own wire encoding and kept as unknown fields.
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
    public IconDetails redact(IconDetails value) {
      // None of the three strings is redacted; only unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
