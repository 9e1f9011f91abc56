package com.miritro.getdetails.truecallerhistory.callerhistory.CountrySelectClass;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * Phone number field of the other version's screens. A number is read in its international form
 * ("+91 98765 43210") or, without "+", as a number of the default country, and checked with
 * libphonenumber.
 */
public class PhoneEditText extends AppCompatEditText {
    public String defaultCountry = "";

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /** The region (ISO 3166 code such as "IN") of numbers typed without "+". */
    public void setDefaultCountry(String regionCode) {
        defaultCountry = regionCode.toUpperCase(Locale.ROOT);
    }

    private Phonenumber.PhoneNumber parse() {
        try {
            return PhoneNumberUtil.getInstance().parse(String.valueOf(getText()), defaultCountry);
        } catch (NumberParseException e) {
            return null;
        }
    }

    public boolean isValid() {
        Phonenumber.PhoneNumber number = parse();
        return number != null && PhoneNumberUtil.getInstance().isValidNumber(number);
    }

    /** The number in E.164 form ("+919876543210"), or null when it can't be read. */
    public String getPhoneNumber() {
        Phonenumber.PhoneNumber number = parse();
        return number == null ? null : PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /** The country of the typed number, or the default one when it has none. */
    public Country getcontryname() {
        Phonenumber.PhoneNumber number = parse();
        String region = number == null ? null : PhoneNumberUtil.getInstance().getRegionCodeForNumber(number);
        return new Country(region == null ? defaultCountry : region);
    }

    public static final class Country {
        public final String code;

        public Country(String code) {
            this.code = code;
        }

        public String getName() {
            return new Locale("", code).getDisplayCountry(Locale.ENGLISH);
        }
    }
}
