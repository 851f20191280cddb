/*
 * Converts a message of three strings and one nullable Boolean to and from protobuf bytes with the
 * Wire runtime. Values cannot be changed once built. newBuilder copies every field and the unknown
 * fields into a Builder, and build() creates a new instance. The nested adapter stored in ADAPTER
 * sizes, writes, reads and redacts values. decode gathers fields into a Builder and keeps unknown
 * tags, so encode writes them back.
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
 * One switch of the config API: its code, name, on/off value and string value.
 */
public final class SwitchDetails extends Message<SwitchDetails, SwitchDetails.Builder> {
  public static final ProtoAdapter<SwitchDetails> ADAPTER = new ProtoAdapter_SwitchDetails();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * Boxed so the field has three states: null means it was absent on the wire, while true and
   * false were sent, so code that unboxes it must handle null first.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean switchValue;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String value;

  public SwitchDetails(String code, String name, Boolean switchValue, String value) {
    this(code, name, switchValue, value, ByteString.EMPTY);
  }

  public SwitchDetails(String code, String name, Boolean switchValue, String value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.name = name;
    this.switchValue = switchValue;
    this.value = value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.name = name;
    builder.switchValue = switchValue;
    builder.value = value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SwitchDetails)) return false;
    SwitchDetails o = (SwitchDetails) other;
    // Internal.equals compares null-safely, so null and Boolean.FALSE count as different values
    // here.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(code, o.code)
        && com.squareup.wire.internal.Internal.equals(name, o.name)
        && com.squareup.wire.internal.Internal.equals(switchValue, o.switchValue)
        && com.squareup.wire.internal.Internal.equals(value, o.value);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not computed. Boolean.hashCode
    // gives 1231 for true and 1237 for false and null adds 0, so all three switch states change
    // the result differently.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (switchValue != null ? switchValue.hashCode() : 0);
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (name != null) builder.append(", name=").append(name);
    if (switchValue != null) builder.append(", switchValue=").append(switchValue);
    if (value != null) builder.append(", value=").append(value);
    // Leading ", " from the first present field is replaced by the prefix; switchValue false alone
    // gives "SwitchDetails{switchValue=false}".
    return builder.replace(0, 2, "SwitchDetails{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SwitchDetails, Builder> {
    public String code;
    public String name;
    public Boolean switchValue;
    public String value;

    public Builder() {
    }

    public Builder code(String code) {
      this.code = code;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder switchValue(Boolean switchValue) {
      this.switchValue = switchValue;
      return this;
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    @Override
    public SwitchDetails build() {
      return new SwitchDetails(code, name, switchValue, value, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SwitchDetails extends ProtoAdapter<SwitchDetails> {
    ProtoAdapter_SwitchDetails() {
      super(FieldEncoding.LENGTH_DELIMITED, SwitchDetails.class);
    }

    @Override
    public int encodedSize(SwitchDetails value) {
      // Presence is tested with != null, not by value, so false is still counted: tag 3 costs one
      // key byte plus one varint byte, 2 bytes in all. The sum must match what encode writes.
      return (value.code != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.code) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.switchValue != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.switchValue) : 0)
          + (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SwitchDetails value) throws IOException {
      if (value.code != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      // Written for false as well as true, matching encodedSize, since only null skips the field.
      if (value.switchValue != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.switchValue);
      if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SwitchDetails decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Runs until nextTag returns -1 at this message's end; a field seen twice keeps the last
      // value, since each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.code(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          // Any tag-3 varint becomes a Boolean, so the field turns non-null even when false was
          // sent.
          case 3: builder.switchValue(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.value(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 to 4 are read with the raw adapter for their wire type and kept as
            // unknown fields instead of being lost.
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
    public SwitchDetails redact(SwitchDetails value) {
      Builder builder = value.newBuilder();
      // The four fields come over from newBuilder unchanged; the result differs from the input
      // only in having no unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
