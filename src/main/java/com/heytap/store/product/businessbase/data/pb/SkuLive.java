/*
 * Immutable Wire protobuf message carrying an optional Meta under tag 1 and a repeated list of
 * SkuLiveDetails under tag 2, plus any unrecognized fields kept as raw bytes. Values move between
 * the message and its Builder: build() feeds the builder's fields to the constructor, and
 * newBuilder() copies them back out for editing. The nested adapter sizes, writes, reads and
 * redacts the message. On decode, fields are read tag by tag into a fresh Builder, and then
 * build() is called.
 */
package com.heytap.store.product.businessbase.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class SkuLive extends Message<SkuLive, SkuLive.Builder> {
  /**
   * The constructor passes this adapter to the Message superclass, which ties every instance to
   * this encoding.
   */
  public static final ProtoAdapter<SkuLive> ADAPTER = new ProtoAdapter_SkuLive();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
  )
  public final Meta meta;

  @WireField(
      tag = 2,
      adapter = "com.homestead.model.protobuf.SkuLiveDetails#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SkuLiveDetails> details;

  public SkuLive(Meta meta, List<SkuLiveDetails> details) {
    // Messages built without a decode step carry no unknown fields.
    this(meta, details, ByteString.EMPTY);
  }

  public SkuLive(Meta meta, List<SkuLiveDetails> details, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    // Meta is stored as given, but the list goes through Wire's immutableCopyOf helper before it
    // is kept.
    this.details = com.squareup.wire.internal.Internal.immutableCopyOf("details", details);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    // The builder gets a list from copyOf rather than the message's own list, so the message's
    // list is left unchanged when the builder is edited.
    builder.details = com.squareup.wire.internal.Internal.copyOf("details", details);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SkuLive)) return false;
    SkuLive o = (SkuLive) other;
    // Unknown fields count toward equality. Meta is compared null-safely, while details is
    // compared with equals directly, with no null check.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && details.equals(o.details);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field inherited from Message, and 0 means "not yet computed". A message
    // whose real hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + details.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (!details.isEmpty()) builder.append(", details=").append(details);
    // Each present part starts with ", ", and replace(0, 2, ...) swaps the first one for the
    // prefix. With only meta set, this gives "SkuLive{meta=...}". With nothing set, the empty
    // builder yields "SkuLive{}".
    return builder.replace(0, 2, "SkuLive{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SkuLive, Builder> {
    public Meta meta;

    public List<SkuLiveDetails> details;

    public Builder() {
      // Starting with a mutable list lets decode append each tag-2 entry straight onto it.
      details = com.squareup.wire.internal.Internal.newMutableList();
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder details(List<SkuLiveDetails> details) {
      // Null elements are rejected. The caller's list itself is stored, so later changes to it
      // show up in the builder.
      com.squareup.wire.internal.Internal.checkElementsNotNull(details);
      this.details = details;
      return this;
    }

    @Override
    public SkuLive build() {
      return new SkuLive(meta, details, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SkuLive extends ProtoAdapter<SkuLive> {
    ProtoAdapter_SkuLive() {
      super(FieldEncoding.LENGTH_DELIMITED, SkuLive.class);
    }

    @Override
    public int encodedSize(SkuLive value) {
      // An absent meta adds 0 bytes. The repeated adapter sums the tag and length prefix for each
      // element, and unknown fields add their raw byte count.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + SkuLiveDetails.ADAPTER.asRepeated().encodedSizeWithTag(2, value.details)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SkuLive value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      SkuLiveDetails.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.details);
      // Unknown fields were stored with their tags during decode, so they are written back
      // verbatim after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SkuLive decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            // If tag 1 appears more than once, the last value read wins.
            builder.meta(Meta.ADAPTER.decode(reader));
            break;
          case 2:
            builder.details.add(SkuLiveDetails.ADAPTER.decode(reader));
            break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unknown tag is read with the raw adapter for its wire type, so it survives a
            // later re-encode.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be handed back here to close this nested read.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SkuLive redact(SkuLive value) {
      Builder builder = value.newBuilder();
      // Meta is redacted through its own adapter, each detail is redacted in place in the
      // builder's list, and unknown fields are dropped.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      com.squareup.wire.internal.Internal.redactElements(builder.details, SkuLiveDetails.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
