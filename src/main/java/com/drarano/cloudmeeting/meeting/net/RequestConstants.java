/*
 * Holds the server and web page addresses for each deployment environment and picks one set when
 * the class is loaded. Every URL array lists its entries in DEV, TEST, RELEASE order, and the
 * chosen entry is found by indexing with env's ordinal. Adding an environment therefore means
 * adding an entry to every array, in the same position as the new enum constant.
 */
package com.drarano.cloudmeeting.meeting.net;

import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

public class RequestConstants {

	// 服务环境
	public enum ENV {
		/** 开发环境 */
		DEV,
		/** 测试环境 */
		TEST,
		/** 发布环境 */
		RELEASE
	}
	/**
	 * Changing this one constant switches every derived URL below; with RELEASE (ordinal 2), each
	 * lookup takes the third array entry.
	 */
	public static final ENV env = ENV.RELEASE;

	public static final String[] apiBaseUrls = new String[]{
			"https://api-dev.example",
			"https://api-test.example", "https://api.example"
	};

	//购买协议
	public static final String[] buyAgreementUrls = new String[]{
			"https://web-dev.example/meetingAgreement/BuyAgreement.html",
			"https://web-test.example/meetingAgreement/BuyAgreement.html",
			"https://web.example/meetingAgreement/BuyAgreement.html"
	};
	public static final String buyAgreementUrl = buyAgreementUrls[env.ordinal()];

	//注册协议
	public static final String[] regAgreementUrls = new String[]{
			"https://web-dev.example/meetingAgreement/RegAgreement.html",
			"https://web-test.example/meetingAgreement/RegAgreement.html",
			"https://web.example/meetingAgreement/RegAgreement.html"
	};

	public static final String regAgreementUrl = regAgreementUrls[env.ordinal()];

	//应用超市
	public static final String[] applyMoreUrls = new String[]{
			"https://web-dev.example/guide/H5/applyMore.html",
			"http://web-test.example/guide/H5/applyMore.html",
			"https://web.example/guide/H5/applyMore.html"
	};
	/**
	 * MeetingUtils.getChannel() runs once, during static initialisation of this class, and its
	 * result followed by "-android" becomes the type query value appended to the selected page.
	 */
	public static final String applyMoreUrl = applyMoreUrls[env.ordinal()] + "?type=" + MeetingUtils.getChannel() + "-android";

	//使用说明
	public static final String[] instructionsUrls = new String[]{
			"https://web-dev.example/instructions1.8/instructions.html",
			"https://web-test.example/instructions1.8/instructions.html",
			"https://web.example/instructions1.8/instructions.html"
	};

	public static final String instructionsUrl = instructionsUrls[env.ordinal()];

	//快速入门
	public static final String[] guideUrls = new String[]{
			"http://web-dev.example/guide2/guide.html",
			"http://web-test.example/guide2/guide.html",
			"http://web.example/guide2/guide.html"
	};

	public static final String guideUrl = guideUrls[env.ordinal()];

	/**
	 * API endpoints join the selected base URL with a fixed path; with RELEASE, this is the third
	 * base entry followed by /api/upgrade/newVersion.do.
	 */
	public static final String upgradeUrl = apiBaseUrls[env.ordinal()]
			+ "/api/upgrade/newVersion.do";

	//获取验证码
	public static final String verificationCodeUrl = apiBaseUrls[env.ordinal()]
			+ "/api/zoom/user/GetVerificationCode.do";

	//校验
	public static final String validationUrl = apiBaseUrls[env.ordinal()]
			+ "/api/zoom/user/Validation.do";

	//获取短链接
	public static final String shortLinksUrl = apiBaseUrls[env.ordinal()]
			+ "/api/sxMeetings/meetings/get_meetings_short_links.do";

}
