/*
 * Holds one phone number and whether it is ticked in a multi-number choice.
 */
package com.drarano.cloudmeeting.meeting.util.chosecountry;

/**
 * 多号码选择项
 */
public class PhoneItem {
    public String phoneNumber;
    public boolean isChecked;
}
