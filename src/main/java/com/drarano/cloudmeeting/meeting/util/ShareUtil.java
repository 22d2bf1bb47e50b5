package com.drarano.cloudmeeting.meeting.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.drarano.cloudmeeting.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareUtil {

	public static IWXAPI wxApi;

	/**
	 * 当前手机上是否安装有微信
	 *
	 * @param context
	 * @return true 已安装, false 未安装
	 */
	public static boolean isWechatInstalled(Context context) {
		context = context.getApplicationContext();

		if (AppUtil.isAppInstalled(context, "com.tencent.mm")) {
			return true;
		}
		return false;
	}

	/**
	 * 分享一个网页
	 *
	 * @param context
	 * @param url 网页地址URL
	 * @param title 标题
	 * @param description 描述
	 * @param isCircle true 朋友圈, false 微信好友/群
	 */
	public static void shareWebpage(Context context, String url, String title, String description, boolean isCircle) {
		Context appContext = context.getApplicationContext();

		if (!isWechatInstalled(appContext)) {
			Toast.makeText(appContext, R.string.not_install_wechat, Toast.LENGTH_SHORT).show();
			return;
		}

		Resources res = context.getResources();
		wxApi = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		Bitmap thumb = BitmapFactory.decodeResource(res, R.mipmap.ic_launcher);
		byte[] thumbData = ImageUtils.toJpegBytes(thumb);
		// 缩略图压缩到32K以内
		while ((thumbData.length / 1024) > 31) {
			thumb = ImageUtils.scaleBitmap(thumb, 200);
			thumbData = ImageUtils.toJpegBytes(thumb);
		}
		sendWebpageToWx(url, thumb, title, description, isCircle);
	}

	/**
	 * 构造唯一的事务ID
	 * @param type
	 * @return
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Send webpage to WeChat
	 * @param url WebPage URL
	 * @param thumb The thumb
	 * @param title Title
	 * @param description Description
	 * @param isCircle true 朋友圈, false 微信好友/群
	 */
	private static void sendWebpageToWx(String url, Bitmap thumb, String title, String description, boolean isCircle) {
		WXWebpageObject webpageObj = new WXWebpageObject();
		webpageObj.webpageUrl = url;
		WXMediaMessage mediaMsg = new WXMediaMessage(webpageObj);
		mediaMsg.thumbData = ImageUtils.toJpegBytes(thumb);
		mediaMsg.title = title;
		mediaMsg.description = description;
		final SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = mediaMsg;
		if (isCircle) { // 朋友圈
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} else {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}
		wxApi.sendReq(req);
	}

	/**
	 * 发送短信
	 *
	 * @param context
	 * @param mobile 手机号码
	 * @param content 短信内容
	 */
	public static void sendSms(Context context, String mobile, String content) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobile));
		intent.putExtra("sms_body", content);
		context.startActivity(intent);
	}

	/**
	 * 分享文本
	 *
	 * @param context
	 * @param content
	 * @param title
	 */
	public static void shareText(Context context, String content, String title) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(content);

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, content);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(Intent.createChooser(intent, title));
	}

}
