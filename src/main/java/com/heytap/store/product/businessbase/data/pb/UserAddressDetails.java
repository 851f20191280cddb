/*
 * Defines an immutable protocol buffer message for one user address, built on the Wire library,
 * with fifteen fields carrying tags 1 to 15. The fields are ids, region names with numeric ids,
 * receiver, mobile, address, isDefault, addressNum and a repeated list of UserAddressIllegalChar
 * entries. Instances come from the Builder, either filled by hand or by the nested adapter's
 * decode, which reads tags from a ProtoReader and passes each value to the matching setter. The
 * adapter's encode and encodedSize walk the same fields in tag order and must agree byte for byte,
 * skipping null fields and appending unknown fields kept from decoding. newBuilder, equals,
 * hashCode and toString read that same field set plus the unknown-field bytes.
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

public final class UserAddressDetails extends Message<UserAddressDetails, UserAddressDetails.Builder> {
    /**
     * Shared codec for this message; the constructor hands it to the Message base class, and
     * WireField annotations refer to adapters in the same Class#ADAPTER form.
     */
    public static final ProtoAdapter<UserAddressDetails> ADAPTER = new ProtoAdapter_UserAddressDetails();
    /**
     * The DEFAULT_ constants hold zero or empty values for each scalar field, but decode never
     * applies them: a field absent from the input stays null in the built message, so readers
     * wanting 0 or "" must fall back to these constants themselves.
     */
    public static final String DEFAULT_ADDRESS = "";
    public static final Integer DEFAULT_ADDRESSNUM = 0;
    public static final String DEFAULT_CITY = "";
    public static final Long DEFAULT_CITYID = 0L;
    public static final String DEFAULT_DISTRICT = "";
    public static final Long DEFAULT_DISTRICTID = 0L;
    public static final Long DEFAULT_ID = 0L;
    public static final Integer DEFAULT_ISDEFAULT = 0;
    public static final String DEFAULT_MOBILE = "";
    public static final String DEFAULT_PROVINCE = "";
    public static final Long DEFAULT_PROVINCEID = 0L;
    public static final String DEFAULT_RECEIVER = "";
    public static final String DEFAULT_TOWN = "";
    public static final Long DEFAULT_TOWNID = 0L;
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared in a different order from their tags. Encode, decode, the full
     * constructor and build all follow tag order (id is 1, addressNum is 15), so a new field needs
     * an unused tag and must be added in each of those places.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 12)
    public final String address;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 15)
    public final Integer addressNum;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String city;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 7)
    public final Long cityId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String district;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 8)
    public final Long districtId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 13)
    public final Integer isDefault;
    /**
     * The only repeated field; after construction it is a list, possibly empty, never left unset,
     * and an empty list means no entries rather than an absent field.
     */
    @WireField(adapter = "com.homestead.model.protobuf.UserAddressIllegalChar#ADAPTER", label = WireField.Label.REPEATED, tag = 14)
    public final List<UserAddressIllegalChar> illegalChars;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 11)
    public final String mobile;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String province;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long provinceId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String receiver;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String town;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 9)
    public final Long townId;

    /**
     * Mutable staging object: every setter returns this for chaining, only the list setter
     * validates anything, and build() accepts any field still null.
     */
    public static final class Builder extends Message.Builder<UserAddressDetails, Builder> {
        public String address;
        public Integer addressNum;
        public String city;
        public Long cityId;
        public String district;
        public Long districtId;
        public Long id;
        public Integer isDefault;
        /**
         * Starts as an empty mutable list so decode can append one element per tag-14 record
         * directly, without going through the illegalChars setter.
         */
        public List<UserAddressIllegalChar> illegalChars = com.squareup.wire.internal.Internal.newMutableList();
        public String mobile;
        public String province;
        public Long provinceId;
        public String receiver;
        public String town;
        public Long townId;

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder addressNum(Integer addressNum) {
            this.addressNum = addressNum;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder cityId(Long cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder districtId(Long districtId) {
            this.districtId = districtId;
            return this;
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        /**
         * Rejects a list containing null elements, then stores the caller's list itself; the built
         * message gets its own list through immutableCopyOf in the constructor.
         */
        public Builder illegalChars(List<UserAddressIllegalChar> illegalChars) {
            com.squareup.wire.internal.Internal.checkElementsNotNull(illegalChars);
            this.illegalChars = illegalChars;
            return this;
        }

        public Builder isDefault(Integer isDefault) {
            this.isDefault = isDefault;
            return this;
        }

        public Builder mobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder provinceId(Long provinceId) {
            this.provinceId = provinceId;
            return this;
        }

        public Builder receiver(String receiver) {
            this.receiver = receiver;
            return this;
        }

        public Builder town(String town) {
            this.town = town;
            return this;
        }

        public Builder townId(Long townId) {
            this.townId = townId;
            return this;
        }

        /**
         * Arguments are passed in tag order to match the constructor, not in field order.
         * buildUnknownFields supplies the bytes gathered by addUnknownField during decode or
         * addUnknownFields from newBuilder.
         */
        public UserAddressDetails build() {
            return new UserAddressDetails(this.id, this.province, this.city, this.district, this.town, this.provinceId, this.cityId, this.districtId, this.townId, this.receiver, this.mobile, this.address, this.isDefault, this.illegalChars, this.addressNum, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserAddressDetails 
		extends ProtoAdapter<UserAddressDetails> {
        ProtoAdapter_UserAddressDetails() {
            // LENGTH_DELIMITED because an embedded message of this type is written as a
            // length-prefixed field inside its parent.
            super(FieldEncoding.LENGTH_DELIMITED, UserAddressDetails.class);
        }

		/**
		 * Reads fields in whatever order they arrive, storing each through the builder, until the
		 * reader reports the end of this message, then builds.
		 */
		public UserAddressDetails decode(ProtoReader reader) 
			throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag returns
            // -1, which happens at the end of this message's own bytes, so a nested message stops
            // at its length prefix.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // A scalar tag seen more than once simply calls its setter again, so the last
                // value on the wire wins; for example tag 1 read as 3 then 7 leaves id as 7.
                switch (tag) {
                    case 1:
                        builder.id(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.province(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.city(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.district(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.town(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.provinceId(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 7:
                        builder.cityId(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 8:
                        builder.districtId(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 9:
                        builder.townId(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 10:
                        builder.receiver(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        builder.mobile(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 12:
                        builder.address(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 13:
                        builder.isDefault(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 14:
                        // Each tag-14 record adds one decoded element, so the list keeps the order
                        // the records appeared on the wire.
                        builder.illegalChars.add(UserAddressIllegalChar.ADAPTER.decode(reader));
                        break;
                    case 15:
                        builder.addressNum(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Tags this class does not declare are read with the raw adapter for their
                        // wire encoding and kept in the builder, so encode writes them back and a
                        // decode-encode round trip does not drop them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Writes fields in ascending tag order. Only null is skipped, so an empty string or a zero
         * is still written; isDefault = 0 becomes two bytes, key 0x68 (13 shifted left by 3,
         * varint type) then 0.
         */
        public void encode(ProtoWriter writer, UserAddressDetails value) 
			throws IOException {
            if (value.id != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
            }
            if (value.province != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.province);
            }
            if (value.city != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.city);
            }
            if (value.district != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.district);
            }
            if (value.town != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.town);
            }
            if (value.provinceId != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 6, value.provinceId);
            }
            if (value.cityId != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 7, value.cityId);
            }
            if (value.districtId != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 8, value.districtId);
            }
            if (value.townId != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 9, value.townId);
            }
            if (value.receiver != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.receiver);
            }
            if (value.mobile != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.mobile);
            }
            if (value.address != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.address);
            }
            if (value.isDefault != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 13, value.isDefault);
            }
            // No null check here because the list is always present; each element becomes its own
            // tag-14 record, and an empty list writes no bytes.
            UserAddressIllegalChar.ADAPTER.asRepeated().encodeWithTag(writer, 14, value.illegalChars);
            if (value.addressNum != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 15, value.addressNum);
            }
            // Unknown fields go last, after every declared field, in the raw form kept when
            // decoding.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Must return exactly the byte count encode writes for the same value, since an enclosing
         * message uses it as this message's length prefix. For id = 5 and address "ab": id costs
         * key 0x08 plus varint 5, 2 bytes; address costs key, length 2 and two bytes, 4 bytes;
         * total 6 plus unknown-field bytes.
         */
        public int encodedSize(UserAddressDetails value) {
            int encodedSizeWithTag;
            // addressNum's size is kept apart and only added at the return, which gives the same
            // total as summing it into the running count.
            int addressNumSize = 0;
            // The first field initialises the running total instead of adding to it; every later
            // field adds its tagged size only when not null.
            if (value.id != null) {
                encodedSizeWithTag = ProtoAdapter.INT64.encodedSizeWithTag(1, value.id);
            } else {
                encodedSizeWithTag = 0;
            }
            if (value.province != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(2, value.province);
            }
            if (value.city != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(3, value.city);
            }
            if (value.district != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(4, value.district);
            }
            if (value.town != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(5, value.town);
            }
            if (value.provinceId != null) {
                encodedSizeWithTag += ProtoAdapter.INT64.encodedSizeWithTag(6, value.provinceId);
            }
            if (value.cityId != null) {
                encodedSizeWithTag += ProtoAdapter.INT64.encodedSizeWithTag(7, value.cityId);
            }
            if (value.districtId != null) {
                encodedSizeWithTag += ProtoAdapter.INT64.encodedSizeWithTag(8, value.districtId);
            }
            if (value.townId != null) {
                encodedSizeWithTag += ProtoAdapter.INT64.encodedSizeWithTag(9, value.townId);
            }
            if (value.receiver != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(10, value.receiver);
            }
            if (value.mobile != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(11, value.mobile);
            }
            if (value.address != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(12, value.address);
            }
            if (value.isDefault != null) {
                encodedSizeWithTag += ProtoAdapter.INT32.encodedSizeWithTag(13, value.isDefault);
            }
            // Added unconditionally, matching encode; an empty list contributes 0.
            encodedSizeWithTag += UserAddressIllegalChar.ADAPTER.asRepeated().encodedSizeWithTag(14, value.illegalChars);
            if (value.addressNum != null) {
                addressNumSize = ProtoAdapter.INT32.encodedSizeWithTag(15, value.addressNum);
            }
            return (addressNumSize + encodedSizeWithTag) + value.unknownFields().size();
        }

        /**
         * Builds a copy for logging or display: no scalar field is marked for redaction so all are
         * kept, each list element is passed through its own adapter's redaction, and unknown
         * fields are dropped because their content cannot be inspected field by field.
         */
        public UserAddressDetails redact(UserAddressDetails value) {
            Builder newBuilder = value.newBuilder();
            com.squareup.wire.internal.Internal.redactElements(newBuilder.illegalChars, UserAddressIllegalChar.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Convenience constructor for values made in code, starting with no unknown fields.
     */
    public UserAddressDetails(Long id, String province, String city, String district, String town, Long provinceId, Long cityId, Long districtId, Long townId, String receiver, String mobile, String address, Integer isDefault, List<UserAddressIllegalChar> illegalChars, Integer addressNum) {
        this(id, province, city, district, town, provinceId, cityId, districtId, townId, receiver, mobile, address, isDefault, illegalChars, addressNum, ByteString.EMPTY);
    }

    /**
     * byteString holds the unknown-field bytes and is handed to the Message base class along with
     * ADAPTER.
     */
    public UserAddressDetails(Long id, String province, String city, String district, String town, Long provinceId, Long cityId, Long districtId, Long townId, String receiver, String mobile, String address, Integer isDefault, List<UserAddressIllegalChar> illegalChars, Integer addressNum, ByteString byteString) {
        super(ADAPTER, byteString);
        this.id = id;
        this.province = province;
        this.city = city;
        this.district = district;
        this.town = town;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.townId = townId;
        this.receiver = receiver;
        this.mobile = mobile;
        this.address = address;
        this.isDefault = isDefault;
        // equals, hashCode and toString use illegalChars without null checks, relying on this call
        // to always leave a list in the field.
        this.illegalChars = com.squareup.wire.internal.Internal.immutableCopyOf("illegalChars", illegalChars);
        this.addressNum = addressNum;
    }

    /**
     * Returns a builder preset with every field of this message, so a changed copy is made by
     * editing the builder and calling build(); this message stays as it is.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
		builder.id = this.id;
		builder.province = this.province;
		builder.city = this.city;
		builder.district = this.district;
		builder.town = this.town;
		builder.provinceId = this.provinceId;
		builder.cityId = this.cityId;
		builder.districtId = this.districtId;
		builder.townId = this.townId;
		builder.receiver = this.receiver;
		builder.mobile = this.mobile;
		builder.address = this.address;
		builder.isDefault = this.isDefault;
		// The message's list comes from immutableCopyOf, so it goes through copyOf rather than
		// direct assignment, leaving the builder a list it can add to.
		builder.illegalChars = com.squareup.wire.internal.Internal.copyOf("illegalChars", this.illegalChars);
		builder.addressNum = this.addressNum;
		// Carrying the unknown fields over means a message rebuilt from this builder still
		// re-encodes them.
		builder.addUnknownFields(unknownFields());
		return builder;
    }

    /**
     * Two messages are equal only if their unknown-field bytes and all fifteen fields match; since
     * the class is final, the instanceof test only admits this exact type.
     */
    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserAddressDetails)) {
            return false;
        }
        UserAddressDetails userAddressDetails = (UserAddressDetails) obj;
        // Unknown fields are compared first. Nullable fields go through Internal.equals, which
        // treats two nulls as equal, while illegalChars uses List.equals, comparing elements in
        // order, so the same entries in another order are unequal.
        if (unknownFields().equals(userAddressDetails.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.id, userAddressDetails.id) && com.squareup.wire.internal.Internal.equals(this.province, userAddressDetails.province) && com.squareup.wire.internal.Internal.equals(this.city, userAddressDetails.city) && com.squareup.wire.internal.Internal.equals(this.district, userAddressDetails.district) && com.squareup.wire.internal.Internal.equals(this.town, userAddressDetails.town) && com.squareup.wire.internal.Internal.equals(this.provinceId, userAddressDetails.provinceId) && com.squareup.wire.internal.Internal.equals(this.cityId, userAddressDetails.cityId) && com.squareup.wire.internal.Internal.equals(this.districtId, userAddressDetails.districtId) && com.squareup.wire.internal.Internal.equals(this.townId, userAddressDetails.townId) && com.squareup.wire.internal.Internal.equals(this.receiver, userAddressDetails.receiver) && com.squareup.wire.internal.Internal.equals(this.mobile, userAddressDetails.mobile) && com.squareup.wire.internal.Internal.equals(this.address, userAddressDetails.address) && com.squareup.wire.internal.Internal.equals(this.isDefault, userAddressDetails.isDefault) && this.illegalChars.equals(userAddressDetails.illegalChars) && com.squareup.wire.internal.Internal.equals(this.addressNum, userAddressDetails.addressNum)) {
            return equal;
        }
        equal = false;
        return equal;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed;
        // this works because every field is final, though a value whose hash really is 0 is
        // recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int fieldHash;
        // Each step folds one field as result = (result + fieldHash) * 37, with null counting as
        // 0. Earlier fields are multiplied by 37 more often than later ones, so moving a value
        // between fields changes the hash; int overflow just wraps.
        result = (unknownFields().hashCode() * 37);
        if (this.id != null) {
            fieldHash = this.id.hashCode();
        } else {
            fieldHash = 0;
        }
        result = ((result + fieldHash) * 37);
        if (this.province != null) {
            fieldHash = this.province.hashCode();
        } else {
            fieldHash = 0;
        }
        result = ((result + fieldHash) * 37);
        if (this.city != null) {
            fieldHash = this.city.hashCode();
        } else {
            fieldHash = 0;
        }
        result = ((result + fieldHash) * 37);
        if (this.district != null) {
            fieldHash = this.district.hashCode();
        } else {
            fieldHash = 0;
        }
        result = ((result + fieldHash) * 37);
        if (this.town != null) {
            fieldHash = this.town.hashCode();
        } else {
            fieldHash = 0;
        }
        result = ((result + fieldHash) * 37);
        if (this.provinceId != null) {
            fieldHash = this.provinceId.hashCode();
        } else {
            fieldHash = 0;
        }
        result = ((result + fieldHash) * 37);
        if (this.cityId != null) {
            fieldHash = this.cityId.hashCode();
        } else {
            fieldHash = 0;
        }
        result = ((result + fieldHash) * 37);
        if (this.districtId != null) {
            fieldHash = this.districtId.hashCode();
        } else {
            fieldHash = 0;
        }
        result = ((result + fieldHash) * 37);
        if (this.townId != null) {
            fieldHash = this.townId.hashCode();
        } else {
            fieldHash = 0;
        }
        result = ((result + fieldHash) * 37);
        if (this.receiver != null) {
            fieldHash = this.receiver.hashCode();
        } else {
            fieldHash = 0;
        }
        result = ((result + fieldHash) * 37);
        if (this.mobile != null) {
            fieldHash = this.mobile.hashCode();
        } else {
            fieldHash = 0;
        }
        result = ((result + fieldHash) * 37);
        if (this.address != null) {
            fieldHash = this.address.hashCode();
        } else {
            fieldHash = 0;
        }
        result = ((result + fieldHash) * 37);
        if (this.isDefault != null) {
            fieldHash = this.isDefault.hashCode();
        } else {
            fieldHash = 0;
        }
        // The last two steps fold isDefault and then illegalChars, whose list hash depends on
        // element order, and finally addressNum, which is added without a trailing multiply.
        fieldHash = ((result + fieldHash) * 37) + this.illegalChars.hashCode();
        result = (fieldHash * 37) + (this.addressNum != null ? this.addressNum.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    /**
     * Lists only fields that are set, so a message built from an empty builder prints as
     * UserAddressDetails{}.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.id != null) {
            stringBuilder.append(", id=").append(this.id);
        }
        if (this.province != null) {
            stringBuilder.append(", province=").append(this.province);
        }
        if (this.city != null) {
            stringBuilder.append(", city=").append(this.city);
        }
        if (this.district != null) {
            stringBuilder.append(", district=").append(this.district);
        }
        if (this.town != null) {
            stringBuilder.append(", town=").append(this.town);
        }
        if (this.provinceId != null) {
            stringBuilder.append(", provinceId=").append(this.provinceId);
        }
        if (this.cityId != null) {
            stringBuilder.append(", cityId=").append(this.cityId);
        }
        if (this.districtId != null) {
            stringBuilder.append(", districtId=").append(this.districtId);
        }
        if (this.townId != null) {
            stringBuilder.append(", townId=").append(this.townId);
        }
        if (this.receiver != null) {
            stringBuilder.append(", receiver=").append(this.receiver);
        }
        if (this.mobile != null) {
            stringBuilder.append(", mobile=").append(this.mobile);
        }
        if (this.address != null) {
            stringBuilder.append(", address=").append(this.address);
        }
        if (this.isDefault != null) {
            stringBuilder.append(", isDefault=").append(this.isDefault);
        }
        // The list is printed only when it has entries, the same way the scalar fields are printed
        // only when not null.
        if (!this.illegalChars.isEmpty()) {
            stringBuilder.append(", illegalChars=").append(this.illegalChars);
        }
        if (this.addressNum != null) {
            stringBuilder.append(", addressNum=").append(this.addressNum);
        }
        // Every part starts with ", ", so the first two characters are swapped for the class name
        // and brace: ", id=5" becomes "UserAddressDetails{id=5}". With nothing appended, replace
        // clamps its end to the empty length and yields "UserAddressDetails{}".
        return stringBuilder.replace(0, 2, "UserAddressDetails{").append('}').toString();
    }
}
