/*
 * Holds the icon entries of one configured block as an immutable Wire protobuf message: an
 * optional Meta at tag 1 and a repeated IconDetails list at tag 2. ProtoAdapter_Icons decodes
 * bytes into a Builder and builds the message, and it also encodes the message back to bytes. Tags
 * it does not recognise are kept as unknownFields, so they are written out again. To change a
 * message, call newBuilder, edit the builder and build a new instance.
 */
package com.heytap.store.homemodule.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Configured entries, e.g. the new-user floating ad.
 */
public final class Icons extends Message<Icons, Icons.Builder> {
  public static final ProtoAdapter<Icons> ADAPTER = new ProtoAdapter_Icons();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.heytap.store.homemodule.data.protobuf.Meta#ADAPTER"
  )
  public final com.heytap.store.homemodule.data.protobuf.Meta meta;

  /**
   * A tag that is absent decodes to an empty list rather than null, because the Builder starts
   * with an empty mutable list.
   */
  @WireField(
      tag = 2,
      adapter = "com.heytap.store.homemodule.data.IconDetails#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<IconDetails> details;

  public Icons(com.heytap.store.homemodule.data.protobuf.Meta meta, List<IconDetails> details) {
    this(meta, details, ByteString.EMPTY);
  }

  public Icons(com.heytap.store.homemodule.data.protobuf.Meta meta, List<IconDetails> details, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    // The constructor keeps an immutable copy, so later edits to the caller's list, including a
    // Builder's, don't reach this message.
    this.details = com.squareup.wire.internal.Internal.immutableCopyOf("details", details);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    // The builder gets a mutable copy, so editing it leaves this message's list unchanged.
    builder.details = com.squareup.wire.internal.Internal.copyOf("details", details);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Icons)) return false;
    Icons o = (Icons) other;
    // Unknown fields take part in equality, so two messages with equal meta and details but
    // different unread tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && details.equals(o.details);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A cached value of 0 means "not yet computed", so a hash that really works out to 0 is
    // recomputed on every call. Caching holds because every field is final and the list is
    // immutable.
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
    // Each part starts with ", ", so replacing the first two characters gives for example
    // "Icons{meta=…}". With nothing set the builder is empty; replace clamps its end to the length
    // and the result is "Icons{}".
    return builder.replace(0, 2, "Icons{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Icons, Builder> {
    public com.heytap.store.homemodule.data.protobuf.Meta meta;
    public List<IconDetails> details;

    public Builder() {
      // The list starts empty so decode can append one element per tag-2 field straight away.
      details = com.squareup.wire.internal.Internal.newMutableList();
    }

    public Builder meta(com.heytap.store.homemodule.data.protobuf.Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder details(List<IconDetails> details) {
      // A list holding a null element is rejected. The accepted list is stored as it is and only
      // copied when build calls the constructor.
      com.squareup.wire.internal.Internal.checkElementsNotNull(details);
      this.details = details;
      return this;
    }

    @Override
    public Icons build() {
      return new Icons(meta, details, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Icons extends ProtoAdapter<Icons> {
    ProtoAdapter_Icons() {
      super(FieldEncoding.LENGTH_DELIMITED, Icons.class);
    }

    @Override
    public int encodedSize(Icons value) {
      // This must agree with encode field for field. Meta counts only when set, the repeated
      // adapter adds one tagged entry per detail (0 for an empty list), and the raw unknown bytes
      // are added unchanged.
      return (value.meta != null ? com.heytap.store.homemodule.data.protobuf.Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + IconDetails.ADAPTER.asRepeated().encodedSizeWithTag(2, value.details)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Icons value) throws IOException {
      if (value.meta != null) com.heytap.store.homemodule.data.protobuf.Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      IconDetails.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.details);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Icons decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is handed back to endMessage after the loop. nextTag returns
      // -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta(com.heytap.store.homemodule.data.protobuf.Meta.ADAPTER.decode(reader)); break;
          // Each tag-2 entry on the wire appends one element, so several entries yield the list in
          // wire order; a second tag 1 instead replaces the earlier Meta.
          case 2: builder.details.add(IconDetails.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read according to its wire type and stored, so encode writes
            // it again after the known fields.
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
    public Icons redact(Icons value) {
      Builder builder = value.newBuilder();
      if (builder.meta != null) builder.meta = com.heytap.store.homemodule.data.protobuf.Meta.ADAPTER.redact(builder.meta);
      // Each detail is redacted in place in the builder's copied list, leaving the original
      // message's list untouched.
      com.squareup.wire.internal.Internal.redactElements(builder.details, IconDetails.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
