/*
 * Holds eight optional tracking values, seven strings and one boolean, as an immutable protobuf
 * message. A nested Builder assembles the message, and a private adapter converts it to and from
 * the wire format. Decoding runs through the adapter into a Builder and then build(), while
 * newBuilder() copies a message back into a Builder for edits. Any tag the adapter does not know
 * is kept as raw unknown-field bytes, which count in equals, hashCode, size and encoding, so that
 * data survives a decode-then-encode pass. A field that is absent stays null rather than taking a
 * default.
 */
package com.heytap.store.product.businessbase.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TrackData extends Message<TrackData, TrackData.Builder> {
  /**
   * The single adapter for this type: every constructor hands it to the Message base, and callers
   * use it to encode or decode instances.
   */
  public static final ProtoAdapter<TrackData> ADAPTER = new ProtoAdapter_TrackData();

  private static final long serialVersionUID = 0L;

  /**
   * Decode never writes these constants into a field: a tag missing from the input leaves the
   * matching field null, so readers must handle null themselves.
   */
  public static final String DEFAULT_LOGID = "";

  public static final String DEFAULT_EXPID = "";

  public static final String DEFAULT_TRANSPARENT = "";

  public static final String DEFAULT_STRATEGYID = "";

  public static final String DEFAULT_SCENEID = "";

  public static final String DEFAULT_RETRIEVEID = "";

  public static final String DEFAULT_SECTIONID = "";

  public static final Boolean DEFAULT_RECOMMENDATION = false;

  /**
   * Tags 1 to 8 declared on these fields must match the numbers used in encodedSize, encode and
   * decode below; changing one in only some of those places breaks reading of data written before
   * the change.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String logId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String expId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String transparent;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String strategyId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sceneId;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String retrieveId;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sectionId;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean recommendation;

  public TrackData(String logId, String expId, String transparent, String strategyId, String sceneId, String retrieveId, String sectionId, Boolean recommendation) {
    // Passes empty unknown fields, so a message made this way carries only the eight known values.
    this(logId, expId, transparent, strategyId, sceneId, retrieveId, sectionId, recommendation, ByteString.EMPTY);
  }

  public TrackData(String logId, String expId, String transparent, String strategyId, String sceneId, String retrieveId, String sectionId, Boolean recommendation, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.logId = logId;
    this.expId = expId;
    this.transparent = transparent;
    this.strategyId = strategyId;
    this.sceneId = sceneId;
    this.retrieveId = retrieveId;
    this.sectionId = sectionId;
    this.recommendation = recommendation;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown bytes, so calling build() on an untouched builder gives
    // a message equal to this one.
    Builder builder = new Builder();
    builder.logId = logId;
    builder.expId = expId;
    builder.transparent = transparent;
    builder.strategyId = strategyId;
    builder.sceneId = sceneId;
    builder.retrieveId = retrieveId;
    builder.sectionId = sectionId;
    builder.recommendation = recommendation;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TrackData)) return false;
    TrackData o = (TrackData) other;
    // Unknown fields are compared first, so two messages with the same eight values but different
    // preserved unknown bytes are not equal; each per-field check treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(logId, o.logId)
        && com.squareup.wire.internal.Internal.equals(expId, o.expId)
        && com.squareup.wire.internal.Internal.equals(transparent, o.transparent)
        && com.squareup.wire.internal.Internal.equals(strategyId, o.strategyId)
        && com.squareup.wire.internal.Internal.equals(sceneId, o.sceneId)
        && com.squareup.wire.internal.Internal.equals(retrieveId, o.retrieveId)
        && com.squareup.wire.internal.Internal.equals(sectionId, o.sectionId)
        && com.squareup.wire.internal.Internal.equals(recommendation, o.recommendation);
  }

  @Override
  public int hashCode() {
    // The result is cached in the hashCode field inherited from Message, with 0 meaning not yet
    // computed; a message whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      // Starts from the unknown-field hash u and folds each field in as result*37 plus its hash, 0
      // for null, with int overflow wrapping. With only sectionId set to "a" (hash 97), the result
      // is u*37^8 + 97*37, because the null recommendation after it multiplies by 37 once more.
      result = unknownFields().hashCode();
      result = result * 37 + (logId != null ? logId.hashCode() : 0);
      result = result * 37 + (expId != null ? expId.hashCode() : 0);
      result = result * 37 + (transparent != null ? transparent.hashCode() : 0);
      result = result * 37 + (strategyId != null ? strategyId.hashCode() : 0);
      result = result * 37 + (sceneId != null ? sceneId.hashCode() : 0);
      result = result * 37 + (retrieveId != null ? retrieveId.hashCode() : 0);
      result = result * 37 + (sectionId != null ? sectionId.hashCode() : 0);
      result = result * 37 + (recommendation != null ? recommendation.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is written with a leading ", ", and null fields are left out entirely.
    if (logId != null) builder.append(", logId=").append(logId);
    if (expId != null) builder.append(", expId=").append(expId);
    if (transparent != null) builder.append(", transparent=").append(transparent);
    if (strategyId != null) builder.append(", strategyId=").append(strategyId);
    if (sceneId != null) builder.append(", sceneId=").append(sceneId);
    if (retrieveId != null) builder.append(", retrieveId=").append(retrieveId);
    if (sectionId != null) builder.append(", sectionId=").append(sectionId);
    if (recommendation != null) builder.append(", recommendation=").append(recommendation);
    // replace(0, 2, ...) swaps the first ", " for the type name, so a message with only sceneId
    // "s" gives "TrackData{sceneId=s}". With every field null the buffer is empty, the replace
    // just inserts at 0, and the result is "TrackData{}".
    return builder.replace(0, 2, "TrackData{").append('}').toString();
  }

  /**
   * Mutable counterpart used to assemble a message. Its fields are public, each setter returns the
   * builder for chaining, and no value is checked, so any of them may be left null.
   */
  public static final class Builder extends Message.Builder<TrackData, Builder> {
    public String logId;

    public String expId;

    public String transparent;

    public String strategyId;

    public String sceneId;

    public String retrieveId;

    public String sectionId;

    public Boolean recommendation;

    public Builder() {
    }

    public Builder logId(String logId) {
      this.logId = logId;
      return this;
    }

    public Builder expId(String expId) {
      this.expId = expId;
      return this;
    }

    public Builder transparent(String transparent) {
      this.transparent = transparent;
      return this;
    }

    public Builder strategyId(String strategyId) {
      this.strategyId = strategyId;
      return this;
    }

    public Builder sceneId(String sceneId) {
      this.sceneId = sceneId;
      return this;
    }

    public Builder retrieveId(String retrieveId) {
      this.retrieveId = retrieveId;
      return this;
    }

    public Builder sectionId(String sectionId) {
      this.sectionId = sectionId;
      return this;
    }

    public Builder recommendation(Boolean recommendation) {
      this.recommendation = recommendation;
      return this;
    }

    @Override
    public TrackData build() {
      // Hands over the collected unknown fields too, so bytes gathered during decode end up in the
      // built message.
      return new TrackData(logId, expId, transparent, strategyId, sceneId, retrieveId, sectionId, recommendation, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TrackData extends ProtoAdapter<TrackData> {
    ProtoAdapter_TrackData() {
      // LENGTH_DELIMITED is the wire type used when this message is nested inside another as a
      // length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, TrackData.class);
    }

    @Override
    public int encodedSize(TrackData value) {
      // Must agree byte for byte with encode: the same null checks and tags apply, and the unknown
      // bytes are counted at their raw size because encode writes them unchanged.
      return (value.logId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.logId) : 0)
          + (value.expId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.expId) : 0)
          + (value.transparent != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.transparent) : 0)
          + (value.strategyId != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.strategyId) : 0)
          + (value.sceneId != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.sceneId) : 0)
          + (value.retrieveId != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.retrieveId) : 0)
          + (value.sectionId != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.sectionId) : 0)
          + (value.recommendation != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.recommendation) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TrackData value) throws IOException {
      // A null field writes nothing, not even its tag, which is how absence is kept across a round
      // trip.
      if (value.logId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.logId);
      if (value.expId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.expId);
      if (value.transparent != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.transparent);
      if (value.strategyId != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.strategyId);
      if (value.sceneId != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sceneId);
      if (value.retrieveId != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.retrieveId);
      if (value.sectionId != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sectionId);
      if (value.recommendation != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.recommendation);
      // Preserved unknown fields are written after all known fields, whatever their position in
      // the original input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TrackData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage after the loop to close this
      // message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. If a tag shows up more than
      // once, the later value replaces the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.logId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.expId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.transparent(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.strategyId(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.sceneId(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.retrieveId(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.sectionId(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.recommendation(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire encoding and stored
            // with that tag, so encode writes it back out unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TrackData redact(TrackData value) {
      // Only the unknown fields are dropped; all eight known values are plain strings or a boolean
      // and are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
