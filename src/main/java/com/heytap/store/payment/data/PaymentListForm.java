/*
 * Defines an immutable protocol buffer message, built on the Wire runtime, that describes one
 * payment option through string, numeric and flag fields, two repeated lists of FenQiParamsForm
 * entries and one nested sdk message. Values are gathered in the mutable Builder, and build() or
 * the public constructors freeze them, copying both lists into read-only lists. The private
 * adapter converts between wire bytes and messages: decode reads tag by tag into a Builder and
 * keeps unrecognised tags as unknown fields, while encode and encodedSize walk the same fields in
 * ascending tag order and must agree byte for byte. equals, hashCode, toString and newBuilder each
 * cover every field, so a new field has to be added to all of them as well as to the Builder, both
 * constructors and the adapter.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Instances do not change after construction; to alter one, call newBuilder(), set values, then
 * build(). A null scalar field means the value was absent on the wire or never set, and every
 * method below treats null as "not present" rather than as a default.
 */
public final class PaymentListForm extends Message<PaymentListForm, PaymentListForm.Builder> {
    /**
     * Shared adapter handed to the Message superclass by the full constructor; messages that nest
     * this one use it to encode, decode and size it.
     */
    public static final ProtoAdapter<PaymentListForm> ADAPTER = new ProtoAdapter_PaymentListForm();
    /**
     * decode and build leave an absent field null rather than filling in these values, so reading
     * a default requires an explicit null check by the caller.
     */
    public static final String DEFAULT_JUMPURL = "";
    public static final String DEFAULT_LABEL = "";
    public static final String DEFAULT_PAYMENTCODE = "";
    public static final String DEFAULT_PAYMENTDISPLAYLOGO = "";
    public static final String DEFAULT_PAYMENTDISPLAYNAME = "";
    public static final String DEFAULT_SLOGAN = "";
    /**
     * Fixed so that Java serialization of this message keeps a stable class version.
     */
    private static final long serialVersionUID = 0;
    /**
     * The numeric defaults chain to one another, so all four Double defaults are the same 0.0
     * value, both Integer defaults are 0 and both Boolean defaults are false.
     */
    public static final Double DEFAULT_GROUPPAYPERCENT = 0.0;
    public static final Double DEFAULT_AVAILABLECREDIT = PaymentListForm.DEFAULT_GROUPPAYPERCENT;
    public static final Double DEFAULT_AMOUNT = PaymentListForm.DEFAULT_AVAILABLECREDIT;
    public static final Integer DEFAULT_PRIORITY = 0;
    public static final Double DEFAULT_FIRSTFEE = PaymentListForm.DEFAULT_AMOUNT;
    public static final Integer DEFAULT_TYPE = PaymentListForm.DEFAULT_PRIORITY;
    public static final Boolean DEFAULT_SELECTED = Boolean.FALSE;
    public static final Boolean DEFAULT_ENABLE = PaymentListForm.DEFAULT_SELECTED;
    /**
     * The tag number, not the declaration order, fixes each field's place on the wire; tags 1 to
     * 17 are each used once, and renumbering a tag makes bytes written under the old number decode
     * into a different field or into unknown fields.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#DOUBLE", tag = 6)
    public final Double amount;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#DOUBLE", tag = 5)
    public final Double availableCredit;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 13)
    public final Boolean enable;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#DOUBLE", tag = 8)
    public final Double firstFee;
    /**
     * Never null once a message exists, because the constructor stores a read-only copy; an absent
     * list is empty, and each element takes its own tag 3 entry on the wire.
     */
    @WireField(adapter = "com.homestead.model.protobuf.FenQiParamsForm#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<FenQiParamsForm> fenQiParamsForm;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#DOUBLE", tag = 4)
    public final Double groupPayPercent;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 14)
    public final String jumpUrl;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String label;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String paymentCode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 16)
    public final String paymentDisplayLogo;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 15)
    public final String paymentDisplayName;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Integer priority;
    /**
     * Nested message that stays null when absent; redact replaces it with its own redacted form.
     */
    @WireField(adapter = "com.homestead.model.protobuf.HeytapSdkForm#ADAPTER", tag = 17)
    public final HeytapSdkForm sdk;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 12)
    public final Boolean selected;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String slogan;
    /**
     * Same element type and adapter as fenQiParamsForm but under tag 11, so the two lists stay
     * separate on the wire and in equals.
     */
    @WireField(adapter = "com.homestead.model.protobuf.FenQiParamsForm#ADAPTER", label = WireField.Label.REPEATED, tag = 11)
    public final List<FenQiParamsForm> sxhParamsForm;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 10)
    public final Integer type;

    /**
     * Mutable staging area for a message; each setter returns this builder so calls can be
     * chained. Scalar fields start null, and the two lists start as empty mutable lists so decode
     * can append to them directly.
     */
    public static final class Builder extends Message.Builder<PaymentListForm, Builder> {
        public Double amount;
        public Double availableCredit;
        public Boolean enable;
        public Double firstFee;
        public Double groupPayPercent;
        public String jumpUrl;
        public String label;
        public String paymentCode;
        public String paymentDisplayLogo;
        public String paymentDisplayName;
        public Integer priority;
        public HeytapSdkForm sdk;
        public Boolean selected;
        public String slogan;
        public Integer type;
        /**
         * Created mutable because decode appends each tag 3 element straight onto this list
         * instead of going through the setter.
         */
        public List<FenQiParamsForm> fenQiParamsForm = com.squareup.wire.internal.Internal.newMutableList();
        public List<FenQiParamsForm> sxhParamsForm = com.squareup.wire.internal.Internal.newMutableList();

        /**
         * Replaces the whole list rather than appending, and keeps the caller's list object
         * itself, so edits to it made before build() still show up in the built message; null
         * elements are rejected here, before build time.
         */
        public Builder fenQiParamsForm(List<FenQiParamsForm> fenQiParamsForm) {
            com.squareup.wire.internal.Internal.checkElementsNotNull(fenQiParamsForm);
            this.fenQiParamsForm = fenQiParamsForm;
            return this;
        }

        /**
         * Works like the fenQiParamsForm setter, including the null element check, but for the tag
         * 11 list.
         */
        public Builder sxhParamsForm(List<FenQiParamsForm> sxhParamsForm) {
            com.squareup.wire.internal.Internal.checkElementsNotNull(sxhParamsForm);
            this.sxhParamsForm = sxhParamsForm;
            return this;
        }

        @Override
        public PaymentListForm build() {
            // Arguments follow the constructor's parameter order, which is neither alphabetical
            // nor tag order; swapping two of the same type, such as the Double values, would still
            // compile but put data in the wrong fields. buildUnknownFields adds any unknown fields
            // gathered by decode or newBuilder.
            return new PaymentListForm(this.paymentCode, this.label, this.fenQiParamsForm, this.groupPayPercent, this.availableCredit, this.amount, this.priority, this.firstFee, this.slogan, this.type, this.sxhParamsForm, this.selected, this.enable, this.jumpUrl, this.paymentDisplayName, this.paymentDisplayLogo, this.sdk, super.buildUnknownFields());
        }

        /**
         * Setters like this one accept null, which clears the field so that encode omits its tag.
         */
        public Builder amount(Double amount) {
            this.amount = amount;
            return this;
        }

        public Builder availableCredit(Double availableCredit) {
            this.availableCredit = availableCredit;
            return this;
        }

        public Builder enable(Boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder firstFee(Double firstFee) {
            this.firstFee = firstFee;
            return this;
        }

        public Builder groupPayPercent(Double groupPayPercent) {
            this.groupPayPercent = groupPayPercent;
            return this;
        }

        public Builder jumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder paymentCode(String paymentCode) {
            this.paymentCode = paymentCode;
            return this;
        }

        public Builder paymentDisplayLogo(String paymentDisplayLogo) {
            this.paymentDisplayLogo = paymentDisplayLogo;
            return this;
        }

        public Builder paymentDisplayName(String paymentDisplayName) {
            this.paymentDisplayName = paymentDisplayName;
            return this;
        }

        public Builder priority(Integer priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Stores the nested message as given, without copying it.
         */
        public Builder sdk(HeytapSdkForm sdk) {
            this.sdk = sdk;
            return this;
        }

        public Builder selected(Boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder slogan(String slogan) {
            this.slogan = slogan;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }
    }

    public PaymentListForm(String paymentCode, String label, List<FenQiParamsForm> fenQiParamsForm, Double groupPayPercent, Double availableCredit, Double amount, Integer priority, Double firstFee, String slogan, Integer type, List<FenQiParamsForm> sxhParamsForm, Boolean selected, Boolean enable, String jumpUrl, String paymentDisplayName, String paymentDisplayLogo, HeytapSdkForm sdk) {
        // Creates a message with no unknown fields, for code that builds one directly rather than
        // by decoding bytes.
        this(paymentCode, label, fenQiParamsForm, groupPayPercent, availableCredit, amount, priority, firstFee, slogan, type, sxhParamsForm, selected, enable, jumpUrl, paymentDisplayName, paymentDisplayLogo, sdk, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PaymentListForm)) {
            return false;
        }
        PaymentListForm paymentListForm = (PaymentListForm) obj;
        // Lists are compared with equals directly because the constructor guarantees they are
        // never null, while nullable fields go through Internal.equals so that two nulls match.
        // Double fields use Double.equals, so NaN matches NaN while 0.0 and -0.0 differ. Unknown
        // fields are compared too, so two messages with equal known values but different
        // unrecognised tags are unequal.
        if (!unknownFields().equals(paymentListForm.unknownFields()) || !com.squareup.wire.internal.Internal.equals(this.paymentCode, paymentListForm.paymentCode) || !com.squareup.wire.internal.Internal.equals(this.label, paymentListForm.label) || !this.fenQiParamsForm.equals(paymentListForm.fenQiParamsForm) || !com.squareup.wire.internal.Internal.equals(this.groupPayPercent, paymentListForm.groupPayPercent) || !com.squareup.wire.internal.Internal.equals(this.availableCredit, paymentListForm.availableCredit) || !com.squareup.wire.internal.Internal.equals(this.amount, paymentListForm.amount) || !com.squareup.wire.internal.Internal.equals(this.priority, paymentListForm.priority) || !com.squareup.wire.internal.Internal.equals(this.firstFee, paymentListForm.firstFee) || !com.squareup.wire.internal.Internal.equals(this.slogan, paymentListForm.slogan) || !com.squareup.wire.internal.Internal.equals(this.type, paymentListForm.type) || !this.sxhParamsForm.equals(paymentListForm.sxhParamsForm) || !com.squareup.wire.internal.Internal.equals(this.selected, paymentListForm.selected) || !com.squareup.wire.internal.Internal.equals(this.enable, paymentListForm.enable) || !com.squareup.wire.internal.Internal.equals(this.jumpUrl, paymentListForm.jumpUrl) || !com.squareup.wire.internal.Internal.equals(this.paymentDisplayName, paymentListForm.paymentDisplayName) || !com.squareup.wire.internal.Internal.equals(this.paymentDisplayLogo, paymentListForm.paymentDisplayLogo) || !com.squareup.wire.internal.Internal.equals(this.sdk, paymentListForm.sdk)) {
            return false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int sdkHash;
        // this.hashCode is the cache field inherited from Message, where 0 means not yet computed;
        // a message whose real hash works out to 0 is therefore recomputed on each call. Caching
        // holds only because every field is final.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Starts from the unknown fields' hash and, for each field in tag order, multiplies the
        // running value by 37 and adds that field's hash, with null counting as 0; a running value
        // of 2 followed by a null field becomes 74. int overflow simply wraps around.
        int hash = ((((((((((((((((((((((((((((((((unknownFields().hashCode() * 37) + (this.paymentCode != null ? this.paymentCode.hashCode() : 0)) * 37) + (this.label != null ? this.label.hashCode() : 0)) * 37) + this.fenQiParamsForm.hashCode()) * 37) + (this.groupPayPercent != null ? this.groupPayPercent.hashCode() : 0)) * 37) + (this.availableCredit != null ? this.availableCredit.hashCode() : 0)) * 37) + (this.amount != null ? this.amount.hashCode() : 0)) * 37) + (this.priority != null ? this.priority.hashCode() : 0)) * 37) + (this.firstFee != null ? this.firstFee.hashCode() : 0)) * 37) + (this.slogan != null ? this.slogan.hashCode() : 0)) * 37) + (this.type != null ? this.type.hashCode() : 0)) * 37) + this.sxhParamsForm.hashCode()) * 37) + (this.selected != null ? this.selected.hashCode() : 0)) * 37) + (this.enable != null ? this.enable.hashCode() : 0)) * 37) + (this.jumpUrl != null ? this.jumpUrl.hashCode() : 0)) * 37) + (this.paymentDisplayName != null ? this.paymentDisplayName.hashCode() : 0)) * 37) + (this.paymentDisplayLogo != null ? this.paymentDisplayLogo.hashCode() : 0)) * 37;
        if (this.sdk != null) {
            sdkHash = this.sdk.hashCode();
        } else {
            sdkHash = 0;
        }
        // The sdk hash is added after the last multiply by 37 inside the long expression, so tag
        // 17 follows the same pattern as the fields before it.
        this.hashCode = hash + sdkHash;
        return this.hashCode;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " separator; null scalars and empty
        // lists are skipped, and unknown fields are never printed.
        StringBuilder builder = new StringBuilder();
        if (this.paymentCode != null) {
            builder.append(", paymentCode=").append(this.paymentCode);
        }
        if (this.label != null) {
            builder.append(", label=").append(this.label);
        }
        if (!this.fenQiParamsForm.isEmpty()) {
            builder.append(", fenQiParamsForm=").append(this.fenQiParamsForm);
        }
        if (this.groupPayPercent != null) {
            builder.append(", groupPayPercent=").append(this.groupPayPercent);
        }
        if (this.availableCredit != null) {
            builder.append(", availableCredit=").append(this.availableCredit);
        }
        if (this.amount != null) {
            builder.append(", amount=").append(this.amount);
        }
        if (this.priority != null) {
            builder.append(", priority=").append(this.priority);
        }
        if (this.firstFee != null) {
            builder.append(", firstFee=").append(this.firstFee);
        }
        if (this.slogan != null) {
            builder.append(", slogan=").append(this.slogan);
        }
        if (this.type != null) {
            builder.append(", type=").append(this.type);
        }
        if (!this.sxhParamsForm.isEmpty()) {
            builder.append(", sxhParamsForm=").append(this.sxhParamsForm);
        }
        if (this.selected != null) {
            builder.append(", selected=").append(this.selected);
        }
        if (this.enable != null) {
            builder.append(", enable=").append(this.enable);
        }
        if (this.jumpUrl != null) {
            builder.append(", jumpUrl=").append(this.jumpUrl);
        }
        if (this.paymentDisplayName != null) {
            builder.append(", paymentDisplayName=").append(this.paymentDisplayName);
        }
        if (this.paymentDisplayLogo != null) {
            builder.append(", paymentDisplayLogo=").append(this.paymentDisplayLogo);
        }
        if (this.sdk != null) {
            builder.append(", sdk=").append(this.sdk);
        }
        // replace(0, 2, ...) swaps the first ", " for the class name and opening brace. With only
        // label set to "a" the result is PaymentListForm{label=a}; when nothing is set the builder
        // is empty, replace clamps its end to the length, and the result is PaymentListForm{}.
        return builder.replace(0, 2, "PaymentListForm{").append('}').toString();
    }

    public PaymentListForm(String paymentCode, String label, List<FenQiParamsForm> fenQiParamsForm, Double groupPayPercent, Double availableCredit, Double amount, Integer priority, Double firstFee, String slogan, Integer type, List<FenQiParamsForm> sxhParamsForm, Boolean selected, Boolean enable, String jumpUrl, String paymentDisplayName, String paymentDisplayLogo, HeytapSdkForm sdk, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown fields, which unknownFields() later
        // returns.
        super(ADAPTER, unknownFields);
        this.paymentCode = paymentCode;
        this.label = label;
        // immutableCopyOf gives the message its own read-only list, so changes to the builder's
        // list after build() do not reach this message; the name string labels the error raised
        // when the argument is null.
        this.fenQiParamsForm = com.squareup.wire.internal.Internal.immutableCopyOf("fenQiParamsForm", fenQiParamsForm);
        this.groupPayPercent = groupPayPercent;
        this.availableCredit = availableCredit;
        this.amount = amount;
        this.priority = priority;
        this.firstFee = firstFee;
        this.slogan = slogan;
        this.type = type;
        this.sxhParamsForm = com.squareup.wire.internal.Internal.immutableCopyOf("sxhParamsForm", sxhParamsForm);
        this.selected = selected;
        this.enable = enable;
        this.jumpUrl = jumpUrl;
        this.paymentDisplayName = paymentDisplayName;
        this.paymentDisplayLogo = paymentDisplayLogo;
        this.sdk = sdk;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.paymentCode = this.paymentCode;
        builder.label = this.label;
        // copyOf hands the builder a fresh mutable list, so the builder can add to or edit it
        // without touching this message's read-only list.
        builder.fenQiParamsForm = com.squareup.wire.internal.Internal.copyOf("fenQiParamsForm", this.fenQiParamsForm);
        builder.groupPayPercent = this.groupPayPercent;
        builder.availableCredit = this.availableCredit;
        builder.amount = this.amount;
        builder.priority = this.priority;
        builder.firstFee = this.firstFee;
        builder.slogan = this.slogan;
        builder.type = this.type;
        builder.sxhParamsForm = com.squareup.wire.internal.Internal.copyOf("sxhParamsForm", this.sxhParamsForm);
        builder.selected = this.selected;
        builder.enable = this.enable;
        builder.jumpUrl = this.jumpUrl;
        builder.paymentDisplayName = this.paymentDisplayName;
        builder.paymentDisplayLogo = this.paymentDisplayLogo;
        // The nested message is shared by reference, not copied.
        builder.sdk = this.sdk;
        // Carries unknown fields over, so rebuilding without any edits gives a message equal to
        // this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Holds no state of its own, so the single ADAPTER instance serves every call.
     */
    private static final class ProtoAdapter_PaymentListForm extends ProtoAdapter<PaymentListForm> {
        @Override
        public PaymentListForm decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned by beginMessage must be passed back to endMessage, which returns
            // the reader to the bounds of the enclosing message.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 means no tags remain inside this message's bounds, so the gathered fields are
                // built into the result.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        // For scalar fields the setter overwrites, so if a tag occurs twice in the
                        // input the later value wins.
                        builder.paymentCode(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.label(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        // Each occurrence of a repeated tag appends one element, so three tag 3
                        // entries give a list of three in input order.
                        builder.fenQiParamsForm.add(FenQiParamsForm.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.groupPayPercent(ProtoAdapter.DOUBLE.decode(reader));
                        break;
                    case 5:
                        builder.availableCredit(ProtoAdapter.DOUBLE.decode(reader));
                        break;
                    case 6:
                        builder.amount(ProtoAdapter.DOUBLE.decode(reader));
                        break;
                    case 7:
                        builder.priority(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 8:
                        builder.firstFee(ProtoAdapter.DOUBLE.decode(reader));
                        break;
                    case 9:
                        builder.slogan(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 10:
                        builder.type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 11:
                        builder.sxhParamsForm.add(FenQiParamsForm.ADAPTER.decode(reader));
                        break;
                    case 12:
                        builder.selected(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 13:
                        builder.enable(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 14:
                        builder.jumpUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 15:
                        builder.paymentDisplayName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 16:
                        builder.paymentDisplayLogo(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 17:
                        builder.sdk(HeytapSdkForm.ADAPTER.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored on the builder, so re-encoding the message writes it back out
                        // instead of dropping it.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, PaymentListForm paymentListForm) throws IOException {
            // Fields are written in ascending tag order, and a null field writes nothing at all.
            if (paymentListForm.paymentCode != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, paymentListForm.paymentCode);
            }
            if (paymentListForm.label != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, paymentListForm.label);
            }
            // Repeated lists are never null here; an empty list writes nothing, and each element
            // gets its own tag 3 header.
            FenQiParamsForm.ADAPTER.asRepeated().encodeWithTag(writer, 3, paymentListForm.fenQiParamsForm);
            if (paymentListForm.groupPayPercent != null) {
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, paymentListForm.groupPayPercent);
            }
            if (paymentListForm.availableCredit != null) {
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, paymentListForm.availableCredit);
            }
            if (paymentListForm.amount != null) {
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, paymentListForm.amount);
            }
            if (paymentListForm.priority != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, paymentListForm.priority);
            }
            if (paymentListForm.firstFee != null) {
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 8, paymentListForm.firstFee);
            }
            if (paymentListForm.slogan != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, paymentListForm.slogan);
            }
            if (paymentListForm.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 10, paymentListForm.type);
            }
            FenQiParamsForm.ADAPTER.asRepeated().encodeWithTag(writer, 11, paymentListForm.sxhParamsForm);
            if (paymentListForm.selected != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 12, paymentListForm.selected);
            }
            if (paymentListForm.enable != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 13, paymentListForm.enable);
            }
            if (paymentListForm.jumpUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 14, paymentListForm.jumpUrl);
            }
            if (paymentListForm.paymentDisplayName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 15, paymentListForm.paymentDisplayName);
            }
            if (paymentListForm.paymentDisplayLogo != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 16, paymentListForm.paymentDisplayLogo);
            }
            if (paymentListForm.sdk != null) {
                HeytapSdkForm.ADAPTER.encodeWithTag(writer, 17, paymentListForm.sdk);
            }
            // Unknown fields are appended as the raw bytes they were read as, after all known
            // fields.
            writer.writeBytes(paymentListForm.unknownFields());
        }

        @Override
        public int encodedSize(PaymentListForm paymentListForm) {
            int sdkSize;
            // Must total exactly the bytes encode writes, because the length prefix written for
            // this message inside an enclosing one comes from this size; a field added to encode
            // but not here produces output that cannot be read back correctly.
            int size = (paymentListForm.paymentCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, paymentListForm.paymentCode) : 0) + (paymentListForm.label != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, paymentListForm.label) : 0) + FenQiParamsForm.ADAPTER.asRepeated().encodedSizeWithTag(3, paymentListForm.fenQiParamsForm) + (paymentListForm.groupPayPercent != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(4, paymentListForm.groupPayPercent) : 0) + (paymentListForm.availableCredit != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(5, paymentListForm.availableCredit) : 0) + (paymentListForm.amount != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(6, paymentListForm.amount) : 0) + (paymentListForm.priority != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, paymentListForm.priority) : 0) + (paymentListForm.firstFee != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(8, paymentListForm.firstFee) : 0) + (paymentListForm.slogan != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, paymentListForm.slogan) : 0) + (paymentListForm.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, paymentListForm.type) : 0) + FenQiParamsForm.ADAPTER.asRepeated().encodedSizeWithTag(11, paymentListForm.sxhParamsForm) + (paymentListForm.selected != null ? ProtoAdapter.BOOL.encodedSizeWithTag(12, paymentListForm.selected) : 0) + (paymentListForm.enable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(13, paymentListForm.enable) : 0) + (paymentListForm.jumpUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, paymentListForm.jumpUrl) : 0) + (paymentListForm.paymentDisplayName != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, paymentListForm.paymentDisplayName) : 0) + (paymentListForm.paymentDisplayLogo != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, paymentListForm.paymentDisplayLogo) : 0);
            if (paymentListForm.sdk != null) {
                sdkSize = HeytapSdkForm.ADAPTER.encodedSizeWithTag(17, paymentListForm.sdk);
            } else {
                sdkSize = 0;
            }
            // unknownFields().size() counts the raw bytes that writeBytes appends at the end of
            // encode.
            return size + sdkSize + paymentListForm.unknownFields().size();
        }

        @Override
        public PaymentListForm redact(PaymentListForm paymentListForm) {
            // Works on a copy from newBuilder, so the message passed in is left unchanged.
            Builder builder = paymentListForm.newBuilder();
            // No field of this class is marked as redacted, so scalar values pass through as they
            // are; only the list elements and the sdk message are replaced by the redacted forms
            // their own adapters produce.
            com.squareup.wire.internal.Internal.redactElements(builder.fenQiParamsForm, FenQiParamsForm.ADAPTER);
            com.squareup.wire.internal.Internal.redactElements(builder.sxhParamsForm, FenQiParamsForm.ADAPTER);
            if (builder.sdk != null) {
                builder.sdk = HeytapSdkForm.ADAPTER.redact(builder.sdk);
            }
            // Unknown fields are dropped, so the redacted result keeps only recognised fields.
            builder.clearUnknownFields();
            return builder.build();
        }

        ProtoAdapter_PaymentListForm() {
            // LENGTH_DELIMITED makes an enclosing message write this one as a length-prefixed
            // block of bytes, sized by encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, PaymentListForm.class);
        }
    }
}
