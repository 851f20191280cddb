/*
 * Holds one instalment option as a Wire protobuf message with eight optional fields on tags 1 to
 * 8, each null when absent. The instances are immutable. Changes go through newBuilder(), edits on
 * the Builder, and build(), which also carries over any unknown fields.
 * ProtoAdapter_FenQiParamsForm converts to and from the wire format. It writes only non-null
 * fields and keeps unrecognised tags as raw bytes, so a decode followed by an encode passes them
 * through. equals and hashCode both include those unknown bytes.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 分期信息
 */
public final class FenQiParamsForm extends Message<FenQiParamsForm, FenQiParamsForm.Builder> {
    /**
     * The same shared adapter is handed to every instance through the super constructor.
     */
    public static final ProtoAdapter<FenQiParamsForm> ADAPTER = new ProtoAdapter_FenQiParamsForm();

    private static final long serialVersionUID = 0L;

    /**
     * These DEFAULT_ constants are not used by build() or decode() here; a field missing from the
     * input stays null rather than taking its default.
     */
    public static final String DEFAULT_QISHU = "";

    public static final Double DEFAULT_TOTALFEE = 0.0D;

    public static final Double DEFAULT_EACHFEE = 0.0D;

    public static final Double DEFAULT_EACHRATE = 0.0D;

    public static final Integer DEFAULT_ISFREE = 0;

    public static final Integer DEFAULT_FQTYPE = 0;

    public static final String DEFAULT_PERDAYAMOUNT = "";

    public static final Boolean DEFAULT_SELECTED = false;

    /**
     * 分期期数
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String qiShu;

    /**
     * 分期（总）金额
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double totalFee;

    /**
     * 每期金额
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double eachFee;

    /**
     * 分期费率
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double eachRate;

    /**
     * 是否免息
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer isFree;

    /**
     * 分期类型
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer fqType;

    /**
     * 每日金额
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String perDayAmount;

    /**
     * 是否选中
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean selected;

    /**
     * Delegates with ByteString.EMPTY, so a form built this way starts with no unknown fields.
     */
    public FenQiParamsForm(String qiShu, Double totalFee, Double eachFee, Double eachRate,
                           Integer isFree, Integer fqType, String perDayAmount, Boolean selected) {
        this(qiShu, totalFee, eachFee, eachRate, isFree, fqType, perDayAmount, selected, ByteString.EMPTY);
    }

    public FenQiParamsForm(String qiShu, Double totalFee, Double eachFee, Double eachRate,
                           Integer isFree, Integer fqType, String perDayAmount, Boolean selected,
                           ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes, which unknownFields()
        // later returns.
        super(ADAPTER, unknownFields);
        this.qiShu = qiShu;
        this.totalFee = totalFee;
        this.eachFee = eachFee;
        this.eachRate = eachRate;
        this.isFree = isFree;
        this.fqType = fqType;
        this.perDayAmount = perDayAmount;
        this.selected = selected;
    }

    /**
     * Copies every field and the unknown bytes, so calling build() on an unedited builder yields a
     * form equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.qiShu = qiShu;
        builder.totalFee = totalFee;
        builder.eachFee = eachFee;
        builder.eachRate = eachRate;
        builder.isFree = isFree;
        builder.fqType = fqType;
        builder.perDayAmount = perDayAmount;
        builder.selected = selected;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FenQiParamsForm)) return false;
        FenQiParamsForm o = (FenQiParamsForm) other;
        // Unknown fields are compared too, so two forms with the same eight values but different
        // unrecognised bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(qiShu, o.qiShu)
                && Internal.equals(totalFee, o.totalFee)
                && Internal.equals(eachFee, o.eachFee)
                && Internal.equals(eachRate, o.eachRate)
                && Internal.equals(isFree, o.isFree)
                && Internal.equals(fqType, o.fqType)
                && Internal.equals(perDayAmount, o.perDayAmount)
                && Internal.equals(selected, o.selected);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning "not yet computed",
        // so a hash that really works out to 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with 0 for null. For
            // example, qiShu "3" adds 51 here before the seven further multiplications.
            result = result * 37 + (qiShu != null ? qiShu.hashCode() : 0);
            result = result * 37 + (totalFee != null ? totalFee.hashCode() : 0);
            result = result * 37 + (eachFee != null ? eachFee.hashCode() : 0);
            result = result * 37 + (eachRate != null ? eachRate.hashCode() : 0);
            result = result * 37 + (isFree != null ? isFree.hashCode() : 0);
            result = result * 37 + (fqType != null ? fqType.hashCode() : 0);
            result = result * 37 + (perDayAmount != null ? perDayAmount.hashCode() : 0);
            result = result * 37 + (selected != null ? selected.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every present field is written with a leading ", ". For example, qiShu=3 and
        // selected=true give ", qiShu=3, selected=true".
        StringBuilder builder = new StringBuilder();
        if (qiShu != null) builder.append(", qiShu=").append(qiShu);
        if (totalFee != null) builder.append(", totalFee=").append(totalFee);
        if (eachFee != null) builder.append(", eachFee=").append(eachFee);
        if (eachRate != null) builder.append(", eachRate=").append(eachRate);
        if (isFree != null) builder.append(", isFree=").append(isFree);
        if (fqType != null) builder.append(", fqType=").append(fqType);
        if (perDayAmount != null) builder.append(", perDayAmount=").append(perDayAmount);
        if (selected != null) builder.append(", selected=").append(selected);
        // Swaps the first ", " for the class prefix, giving "FenQiParamsForm{qiShu=3,
        // selected=true}". When all fields are null the buffer is empty, and the result is
        // "FenQiParamsForm{}".
        return builder.replace(0, 2, "FenQiParamsForm{").append('}').toString();
    }

    /**
     * A mutable builder whose fields are public; each setter returns this so calls can be chained.
     */
    public static final class Builder extends Message.Builder<FenQiParamsForm, Builder> {
        public String qiShu;

        public Double totalFee;

        public Double eachFee;

        public Double eachRate;

        public Integer isFree;

        public Integer fqType;

        public String perDayAmount;

        public Boolean selected;

        public Builder qiShu(String qiShu) {
            this.qiShu = qiShu;
            return this;
        }

        public Builder totalFee(Double totalFee) {
            this.totalFee = totalFee;
            return this;
        }

        public Builder eachFee(Double eachFee) {
            this.eachFee = eachFee;
            return this;
        }

        public Builder eachRate(Double eachRate) {
            this.eachRate = eachRate;
            return this;
        }

        public Builder isFree(Integer isFree) {
            this.isFree = isFree;
            return this;
        }

        public Builder fqType(Integer fqType) {
            this.fqType = fqType;
            return this;
        }

        public Builder perDayAmount(String perDayAmount) {
            this.perDayAmount = perDayAmount;
            return this;
        }

        public Builder selected(Boolean selected) {
            this.selected = selected;
            return this;
        }

        @Override
        public FenQiParamsForm build() {
            // buildUnknownFields() gathers whatever addUnknownField or addUnknownFields put into
            // this builder, such as tags decode() did not recognise.
            return new FenQiParamsForm(qiShu, totalFee, eachFee, eachRate, isFree, fqType, perDayAmount, selected, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FenQiParamsForm extends ProtoAdapter<FenQiParamsForm> {
        ProtoAdapter_FenQiParamsForm() {
            // LENGTH_DELIMITED is how this message is framed when it is nested as a field of
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, FenQiParamsForm.class);
        }

        @Override
        public int encodedSize(FenQiParamsForm value) {
            // The same null checks as encode() are used, so the size always matches the bytes
            // written. For example, a non-null totalFee costs 9 bytes: 1 for tag 2 and 8 for the
            // double.
            return (value.qiShu != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.qiShu) : 0)
                    + (value.totalFee != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.totalFee) : 0)
                    + (value.eachFee != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.eachFee) : 0)
                    + (value.eachRate != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.eachRate) : 0)
                    + (value.isFree != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.isFree) : 0)
                    + (value.fqType != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.fqType) : 0)
                    + (value.perDayAmount != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.perDayAmount) : 0)
                    + (value.selected != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.selected) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FenQiParamsForm value) throws IOException {
            // Fields are written in tag order and nulls are skipped entirely, so an absent field
            // and a null field encode the same way.
            if (value.qiShu != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.qiShu);
            if (value.totalFee != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.totalFee);
            if (value.eachFee != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.eachFee);
            if (value.eachRate != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.eachRate);
            if (value.isFree != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.isFree);
            if (value.fqType != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.fqType);
            if (value.perDayAmount != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.perDayAmount);
            if (value.selected != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.selected);
            // The raw unknown bytes are appended after the known fields, unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FenQiParamsForm decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks this message's bounds; nextTag returns -1 once
            // they are reached, and endMessage must get the same token.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag appears more than once, the setter simply overwrites, so the last
                    // value read wins.
                    case 1: builder.qiShu(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.totalFee(ProtoAdapter.DOUBLE.decode(reader)); break;
                    case 3: builder.eachFee(ProtoAdapter.DOUBLE.decode(reader)); break;
                    case 4: builder.eachRate(ProtoAdapter.DOUBLE.decode(reader)); break;
                    case 5: builder.isFree(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.fqType(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.perDayAmount(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.selected(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored, so re-encoding the result keeps it.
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
        public FenQiParamsForm redact(FenQiParamsForm value) {
            // No known field is treated as sensitive here. Redaction keeps all eight values and
            // drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
