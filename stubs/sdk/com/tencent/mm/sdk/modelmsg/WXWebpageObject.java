/*
 * Stand-in for the WeChat SDK (outside code not available here): web page content (its address) of
 * a shared message.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	public String webpageUrl;

	public WXWebpageObject() {
	}
}
