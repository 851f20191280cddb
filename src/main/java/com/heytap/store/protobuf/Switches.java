/*
 * Defines an immutable protobuf message holding an optional Meta at tag 1 and a repeated list of
 * SwitchDetails at tag 2, and keeps any unrecognised fields as raw bytes. Instances come from
 * Builder.build(), or from ADAPTER.decode, which reads each tag into a fresh Builder. ADAPTER's
 * encodedSize and encode visit the fields in the same order and both skip a null meta, so the
 * reported size matches the bytes written. newBuilder turns a message back into a mutable Builder,
 * and redact works through it too.
 */
package com.heytap.store.protobuf;

import com.heytap.store.base.core.protobuf.Meta;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class Switches extends Message<Switches, Switches.Builder> {
    /**
     * Every constructor passes this one adapter to the superclass, so each instance encodes and
     * decodes through it.
     */
    public static final ProtoAdapter<Switches> ADAPTER = new ProtoAdapter_Switches();
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.homestead.model.protobuf.Meta#ADAPTER", tag = 1)
    public final Meta meta;
    @WireField(adapter = "com.homestead.model.protobuf.SwitchDetails#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<SwitchDetails> details;

    public Switches(Meta meta, List<SwitchDetails> details) {
        this(meta, details, ByteString.EMPTY);
    }

    /**
     * unknownFields is kept so that tags this class does not know survive a decode and re-encode.
     * details is stored as an immutable copy, so the message's list cannot be changed through the
     * field.
     */
    public Switches(Meta meta, List<SwitchDetails> details, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.meta = meta;
        this.details = com.squareup.wire.internal.Internal.immutableCopyOf("details", details);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.meta = meta;
        // The builder gets its own mutable copy, so adding to builder.details leaves this
        // message's list untouched.
        builder.details = com.squareup.wire.internal.Internal.copyOf("details", details);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Switches)) {
            return false;
        }
        Switches o = (Switches) other;
        if (unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(meta, o.meta) && details.equals(o.details)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Message caches the hash in hashCode, where 0 means not yet computed. A message whose
        // real hash is 0 therefore recomputes it on every call.
        int result = hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode() * 37;
        Meta meta = this.meta;
        // Fields are folded in with multiplier 37. With unknown-field hash u, meta hash m and list
        // hash d, the result is (u*37 + m)*37 + d in wrapping int arithmetic, and a null meta
        // counts as 0.
        result = ((result + (meta != null ? meta.hashCode() : 0)) * 37) + details.hashCode();
        hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (meta != null) {
            builder.append(", meta=");
            builder.append(meta);
        }
        if (!details.isEmpty()) {
            builder.append(", details=");
            builder.append(details);
        }
        // Each part starts with ", ", so replacing the first two characters turns that leading
        // separator into the class prefix. With no fields set, replace clamps to the empty buffer
        // and the result is Switches{}.
        StringBuilder replace = builder.replace(0, 2, "Switches{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<Switches, Builder> {
        public List<SwitchDetails> details = com.squareup.wire.internal.Internal.newMutableList();
        public Meta meta;

        public Builder meta(Meta meta) {
            this.meta = meta;
            return this;
        }

        /**
         * Throws if any element is null, then keeps the caller's list object itself, so changes
         * made to it before build() reach the message.
         */
        public Builder details(List<SwitchDetails> details) {
            com.squareup.wire.internal.Internal.checkElementsNotNull(details);
            this.details = details;
            return this;
        }

        public Switches build() {
            return new Switches(this.meta, this.details, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Switches extends ProtoAdapter<Switches> {
        ProtoAdapter_Switches() {
            super(FieldEncoding.LENGTH_DELIMITED, Switches.class);
        }

        public int encodedSize(Switches value) {
            return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0) + SwitchDetails.ADAPTER.asRepeated().encodedSizeWithTag(2, value.details) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, Switches value) throws IOException {
            if (value.meta != null) {
                Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
            }
            SwitchDetails.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.details);
            writer.writeBytes(value.unknownFields());
        }

        public Switches decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.meta(Meta.ADAPTER.decode(reader));
                            break;
                        case 2:
                            // Each tag 2 entry appends one element, so the entries keep their wire
                            // order.
                            builder.details.add(SwitchDetails.ADAPTER.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Unrecognised tags are read with their raw encoding and kept, so
                            // encode writes them back after the known fields.
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // nextTag returns -1 once the message's bytes are used up, and endMessage
                    // closes the scope that beginMessage opened.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        public Switches redact(Switches value) {
            Builder builder = value.newBuilder();
            if (builder.meta != null) {
                builder.meta = Meta.ADAPTER.redact(builder.meta);
            }
            // Each element of the builder's list copy is redacted in place. Unknown fields are
            // then dropped, so no raw bytes pass through redaction.
            com.squareup.wire.internal.Internal.redactElements(builder.details, SwitchDetails.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
