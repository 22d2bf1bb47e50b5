// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.fragment;

public class SelectCountryCodeFragment {
    public static class CountryCodeItem {
        public String countryCode, isoCountryCode, countryName, number, displayNumber;
        public int callType;

        public CountryCodeItem(String countryCode, String isoCountryCode, String countryName) {
            this.countryCode = countryCode;
            this.isoCountryCode = isoCountryCode;
            this.countryName = countryName;
        }

        public CountryCodeItem(String countryCode, String isoCountryCode, String countryName, String number, String displayNumber, int callType) {
            this(countryCode, isoCountryCode, countryName);
            this.number = number;
            this.displayNumber = displayNumber;
            this.callType = callType;
        }

        public static CountryCodeItem readFromPreference(String key) { return null; }
    }
}
