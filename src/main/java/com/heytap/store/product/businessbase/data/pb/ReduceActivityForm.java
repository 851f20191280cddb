/*
 * Immutable Wire protobuf message carrying two doubles, reduce (tag 1) and reduceZj (tag 2), and
 * two 64-bit integers, startTime (tag 3) and endTime (tag 4). All four are boxed, so each can be
 * null when absent. Instances come from the constructors or from Builder, and newBuilder() copies
 * all four values and the unknown fields back for changes. The nested adapter writes the non-null
 * fields in tag order followed by the retained unknown bytes. It reads them back through a Builder
 * and keeps any tags it does not recognise. equals, hashCode and toString all cover the same four
 * fields.
 */
package com.heytap.store.product.businessbase.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ReduceActivityForm extends Message<ReduceActivityForm, ReduceActivityForm.Builder> {
    /**
     * Every constructor passes this adapter to Message, so all encoding and decoding of this type
     * goes through ProtoAdapter_ReduceActivityForm.
     */
    public static final ProtoAdapter<ReduceActivityForm> ADAPTER = new ProtoAdapter_ReduceActivityForm();

    private static final long serialVersionUID = 0L;

    public static final Double DEFAULT_REDUCE = 0D;

    public static final Double DEFAULT_REDUCEZJ = 0D;

    public static final Long DEFAULT_STARTTIME = 0L;

    public static final Long DEFAULT_ENDTIME = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double reduce;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double reduceZj;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long startTime;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long endTime;

    public ReduceActivityForm(Double reduce, Double reduceZj, Long startTime, Long endTime) {
        // Starts with no unknown fields, so the encoded form holds only the non-null numeric
        // fields.
        this(reduce, reduceZj, startTime, endTime, ByteString.EMPTY);
    }

    public ReduceActivityForm(Double reduce, Double reduceZj, Long startTime, Long endTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.reduce = reduce;
        this.reduceZj = reduceZj;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReduceActivityForm)) return false;
        ReduceActivityForm o = (ReduceActivityForm) other;
        // Doubles compare through Double.equals, so 0.0 and -0.0 differ while NaN equals NaN. The
        // longs compare by value, and null equals only null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(reduce, o.reduce)
                && Internal.equals(reduceZj, o.reduceZj)
                && Internal.equals(startTime, o.startTime)
                && Internal.equals(endTime, o.endTime);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed,
        // so a hash that happens to be 0 is recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (reduce != null ? reduce.hashCode() : 0);
            result = result * 37 + (reduceZj != null ? reduceZj.hashCode() : 0);
            result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
            // Each field is folded in with the multiplier 37. Double.hashCode and Long.hashCode
            // mix the high and low 32 bits of the 64-bit value, and a null field contributes 0.
            result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (reduce != null) builder.append(", reduce=").append(reduce);
        if (reduceZj != null) builder.append(", reduceZj=").append(reduceZj);
        if (startTime != null) builder.append(", startTime=").append(startTime);
        if (endTime != null) builder.append(", endTime=").append(endTime);
        // Fields appear in tag order and null ones are skipped. For example, reduce 5.0 and
        // endTime 100 with the rest null give "ReduceActivityForm{reduce=5.0, endTime=100}", and
        // with all four null the result is "ReduceActivityForm{}".
        return builder.replace(0, 2, "ReduceActivityForm{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.reduce = reduce;
        builder.reduceZj = reduceZj;
        builder.startTime = startTime;
        builder.endTime = endTime;
        // Copying the unknown fields lets an unmodified Builder rebuild a message equal to this
        // one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable holder with public fields and chaining setters. build() performs no range or
     * ordering checks on the four values, so startTime may exceed endTime and any field may stay
     * null.
     */
    public static final class Builder extends Message.Builder<ReduceActivityForm, Builder> {
        public Double reduce;

        public Double reduceZj;

        public Long startTime;

        public Long endTime;

        public Builder() {
        }

        public Builder reduce(Double reduce) {
            this.reduce = reduce;
            return this;
        }

        public Builder reduceZj(Double reduceZj) {
            this.reduceZj = reduceZj;
            return this;
        }

        public Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        @Override
        public ReduceActivityForm build() {
            // buildUnknownFields gathers everything added through addUnknownField or
            // addUnknownFields, so decoded unknown tags survive into the message.
            return new ReduceActivityForm(reduce, reduceZj, startTime, endTime, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ReduceActivityForm extends ProtoAdapter<ReduceActivityForm> {
        ProtoAdapter_ReduceActivityForm() {
            super(FieldEncoding.LENGTH_DELIMITED, ReduceActivityForm.class);
        }

        @Override
        public int encodedSize(ReduceActivityForm value) {
            // Each double costs 1 key byte plus 8 fixed bytes, so reduce alone adds 9. INT64 is a
            // varint, so startTime 0 costs 2 bytes, while any negative value costs 11 because it
            // is sign-extended to 10 varint bytes.
            return (value.reduce != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.reduce) : 0)
                    + (value.reduceZj != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.reduceZj) : 0)
                    + (value.startTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.startTime) : 0)
                    + (value.endTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.endTime) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ReduceActivityForm value) throws IOException {
            if (value.reduce != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.reduce);
            if (value.reduceZj != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.reduceZj);
            if (value.startTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.startTime);
            if (value.endTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.endTime);
            // Unknown bytes come last, after the four known tags, so re-encoding a decoded message
            // keeps the fields it did not recognise.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ReduceActivityForm decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs with endMessage after the loop to close this message's
            // length-delimited scope, and nextTag returns -1 when that scope ends.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // A zero on the wire decodes to 0.0 and is stored, which is distinct from
                        // an absent tag, which leaves the field null.
                        builder.reduce(ProtoAdapter.DOUBLE.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.reduceZj(ProtoAdapter.DOUBLE.decode(reader));
                        break;
                    }
                    case 3: {
                        // For every tag in this switch, a later duplicate replaces the earlier
                        // value.
                        builder.startTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.endTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    default: {
                        // Other tags are read with the raw adapter for the wire type just peeked
                        // and kept in the Builder for re-encoding.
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
        public ReduceActivityForm redact(ReduceActivityForm value) {
            // All four numbers pass through unchanged; only the unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
