/*
 * Holds an immutable protobuf message made of an optional nested Meta and an optional link string,
 * and converts it to and from the wire format. Instances come from the constructors, from
 * Builder.build, or from ADAPTER.decode, which fills a Builder tag by tag. newBuilder goes the
 * other way, so a copy can be edited and rebuilt. ADAPTER's encodedSize and encode must agree
 * field for field. Tags the adapter does not know are kept as unknown fields, so they survive a
 * decode and re-encode.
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
 * Where to go after a payment succeeded.
 */
public final class PaySuccessMoreLink extends Message<PaySuccessMoreLink, PaySuccessMoreLink.Builder> {
  /**
   * Field annotations name adapters by the path Class#ADAPTER, as with Meta below, so this field's
   * name is how other messages' annotations reach it.
   */
  public static final ProtoAdapter<PaySuccessMoreLink> ADAPTER = new ProtoAdapter_PaySuccessMoreLink();

  private static final long serialVersionUID = 0L;

  /**
   * Tag numbers are the wire identity of each field, so changing one makes earlier encoded bytes
   * decode into the wrong field or into unknown fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.heytap.store.payment.data.Meta#ADAPTER"
  )
  public final Meta meta;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String link;

  public PaySuccessMoreLink(Meta meta, String link) {
    this(meta, link, ByteString.EMPTY);
  }

  public PaySuccessMoreLink(Meta meta, String link, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.link = link;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.link = link;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PaySuccessMoreLink)) return false;
    PaySuccessMoreLink o = (PaySuccessMoreLink) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && com.squareup.wire.internal.Internal.equals(link, o.link);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed; a hash that
    // really comes out 0 is just recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (link != null ? link.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (link != null) builder.append(", link=").append(link);
    // Every part starts with ", ", so replacing the first two characters gives
    // PaySuccessMoreLink{link=a} for a null meta and link "a"; with both null, the empty builder
    // becomes PaySuccessMoreLink{}.
    return builder.replace(0, 2, "PaySuccessMoreLink{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PaySuccessMoreLink, Builder> {
    public Meta meta;
    public String link;

    public Builder() {
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder link(String link) {
      this.link = link;
      return this;
    }

    @Override
    public PaySuccessMoreLink build() {
      return new PaySuccessMoreLink(meta, link, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PaySuccessMoreLink extends ProtoAdapter<PaySuccessMoreLink> {
    ProtoAdapter_PaySuccessMoreLink() {
      super(FieldEncoding.LENGTH_DELIMITED, PaySuccessMoreLink.class);
    }

    @Override
    public int encodedSize(PaySuccessMoreLink value) {
      // This size must match what encode writes, because an enclosing message writes it as the
      // length prefix; for example, link "ab" costs one key byte, one length byte and two data
      // bytes, 4 in all.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.link) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PaySuccessMoreLink value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.link);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PaySuccessMoreLink decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds; a second tag 2 overwrites the
      // first link, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          case 2: builder.link(ProtoAdapter.STRING.decode(reader)); break;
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
    public PaySuccessMoreLink redact(PaySuccessMoreLink value) {
      Builder builder = value.newBuilder();
      // Only the nested message is redacted, the link is kept, and unknown fields are dropped.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
