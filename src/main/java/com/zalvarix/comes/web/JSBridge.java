/*
 * Lets JavaScript in a WebView page call into the app and be called back. Page scripts call the
 * annotated entry points: getData hands out the account token, while gotoNative and doAction
 * choose a branch by a string name and parse their JSON string arguments. Any unrecognized name
 * shows a toast asking for an app update. Some branches store a JSON object of callback names in
 * mJsonCallback, and the later on… methods read its succeedCallback or failedCallback entry and
 * post a javascript: URL so the named page function runs. Those methods therefore depend on an
 * earlier call having stored a callback object.
 */
package com.zalvarix.comes.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.OSUtils;
import com.zalvarix.coming.core.lib.util.ThreadHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JSBridge {
	private WebView mWebView;
	private Context mContext;
	private WebListener mWebListener;

	/**
	 * Set by actionPostPicFeed from the page's parentId and childId; each falls back to 0 when its
	 * key is missing or not an int.
	 */
	private int mParentId;
	private int mChildId;

	/**
	 * Written by gotoLogin and by some doAction branches; read by the share, send and login result
	 * methods. Each store replaces the previous one, so only the latest request's callbacks can be
	 * fired.
	 */
	private JSONObject mJsonCallback = null;

	JSBridge(Context context, WebView webView) {
		mContext = context;
		mWebView = webView;
	}

	JSBridge(Context context, WebView webView,
			Fragment fragment) {
		mContext = context;
		mWebView = webView;
	}

	/**
	 * A null type is ignored, and "sendToken" is the only type recognized.
	 */
	@JavascriptInterface
	public void setData(String dataType, String data) {
		if (dataType == null) {
			return;
		}
		switch (dataType) {
			case "sendToken":
				Log.d("JSBridge", "sendToekn");
				if (TextUtils.isEmpty(data)) {
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Returns the account token for "getToken"; a null or unrecognized type yields an empty
	 * string, and the data argument is not consulted.
	 */
	@JavascriptInterface
	public String getData(String dataType, String data) {
		if (dataType == null) {
			return "";
		}
		String ret = "";
		switch (dataType) {
			case "getToken":
				Log.d("JSBridge", "getToken");
				ret = AccountUtils.getToken();
				break;
			default:
				break;
		}
		return ret;
	}

	/**
	 * Each shorter overload delegates with null for the missing argument, so getData() ends up
	 * returning an empty string.
	 */
	@JavascriptInterface
	public String getData(String dataType) {
		return getData(dataType, null);
	}

	@JavascriptInterface
	public String getData() {
		return getData(null);
	}

	/**
	 * For every branch that parses data, malformed JSON is logged and the handler still runs with
	 * a null object. A null page is ignored, and an unknown page triggers the update toast.
	 */
	@JavascriptInterface
	public void gotoNative(String page, String data) {
		if (page == null) {
			return;
		}

		switch (page) {
			case "gotoFeedSearch":
				JSONObject searchInfo = null;
				// Without data the no-argument search is used; with data the parsed object is
				// passed, or null if parsing failed.
				if (data == null) {
					gotoFeedSearch();
				} else {
					try {
						searchInfo = new JSONObject(data);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					gotoFeedSearch(searchInfo);
				}
				break;
			case "gotoFeedDetail":
				if (data != null) {
					JSONObject jsonObject = null;

					try {
						jsonObject = new JSONObject(data);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					gotoFeedDetail(jsonObject);
				}
				break;					
			case "gotoSectionDetail":
				if (data != null) {
					JSONObject section = null;

					try {
						section = new JSONObject(data);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					gotoSectionDetail(section);
				}
				break;
			case "gotoLogin":
				// Optional data becomes the callback object that onLoginSuccessFromH5 reads later;
				// if it is absent or cannot be parsed, the previous value stays.
				if (data != null) {
					try {
						mJsonCallback = new JSONObject(data);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				gotoLogin();
				break;
			case "gotoBrowser":
				// The data string is passed through unchanged as the URL, even when it is null.
				String url = data;
				OSUtils.openBrowser(mContext, url);
				break;
			default:
				newVersionWarn();
				break;
		}
	}

	private void gotoLogin() {
	}

	@JavascriptInterface
	public void gotoNative(String page) {
		gotoNative(page, null);
	}

	/**
	 * The callback and the args strings are parsed independently, and either one becomes null if
	 * it fails to parse; each case then checks for the objects it needs before acting.
	 */
	@JavascriptInterface
	public void doAction(String action, String callback, String args) {
		if (action == null) {
			return;
		}

		JSONObject json_callback = null;
		if (callback != null) {
			try {
				json_callback = new JSONObject(callback);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		JSONObject data = null;
		if (args != null) {
			try {
				data = new JSONObject(args);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		switch (action) {
			case "actionPostNormalFeed":
				if (data != null && json_callback != null) {
					mJsonCallback = json_callback;
					actionPostNormalFeed(data);
				}
				break;
			case "actionPostPicFeed":
				if (data != null) {
					// Picture posts require only args, so a missing callback replaces
					// mJsonCallback with null.
					mJsonCallback = json_callback;
					actionPostPicFeed(data);
				}
				break;

			case "actionShare":
				if (data != null && json_callback != null) {
					// Copies go into final locals because the anonymous Runnable can capture only
					// effectively final variables; the share itself then runs on the UI thread.
					final JSONObject finalJsonObject = data;
					final JSONObject finalJsonCallback = json_callback;
					mJsonCallback = json_callback;

					ThreadHelper.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							actionShare(finalJsonObject, finalJsonCallback);
						}
					});
				}
				break;
			case "actionSetTitle":
				if (data != null) {
					actionSetTitle(data);
				}
				break;	
			case "setShareContent":
				if (data != null && json_callback != null) {
					mJsonCallback = json_callback;

					ThreadHelper.runOnUIThread(new Runnable() {
						@Override
						public void run() {
						}
					});
				}
				break;
			case "shareScreenShot":

				break;
			// 退出网页
			case "finish":
				// Closes the page only when the bridge was built with an Activity context;
				// otherwise nothing happens.
				if (mContext instanceof Activity) {
					((Activity) mContext).finish();
				}
				break;
			case "delCloseBtn":

				break;
			case "setAlertContent":

				break;
			default:
				newVersionWarn();
				break;
		}
	}

	private void actionPostNormalFeed(JSONObject data) {
		// Each lookup sits in its own try block, so a missing key logs and keeps its default
		// instead of skipping the remaining keys.
		try {
			data.getInt("parentId"); 
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			data.getInt("childId"); 
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String title = "";
		try {
			title = data.getString("title");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String content = "";
		try {
			content = data.getString("content");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String hint_connect = "";
		try {
			hint_connect = data.getString("hintContent");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String album_name;
		// Checking both has and isNull skips absent keys as well as explicit JSON null values.
		if (data.has("albumName") && !data.isNull("albumName")) {
			album_name = data.optString("albumName");
		}

	}
	
	private void actionPostPicFeed(JSONObject data) {
		// Defaults to declaration, so a page that omits type still takes the screenshot path
		// below.
		String type = "declaration";
		try {
			type = data.getString("type");
		} catch (JSONException e) {
		}
		try {
			// Stored in fields so the ids outlive this call; a missing or non-integer value resets
			// the field to 0 rather than keeping the previous request's id.
			mParentId = data.getInt("parentId"); 
		} catch (JSONException e) {
			mParentId = 0;
		}
	

		try {
			mChildId = data.getInt("childId"); 
		} catch (JSONException e) {
			mChildId = 0;
		}
		
		
		String title = "";
		try {
			title = data.getString("title");
		} catch (JSONException e) {
		}
		
		

		String content = "";
		try {
			content = data.getString("content");
		} catch (JSONException e) {
		}
		

		// Only the declaration type captures the page; other types do nothing further here.
		if (type.equals("declaration")) {
			final String finalTitle = title;
			final String finalContent = content;

			// Snapshot the current page into a bitmap on the WebView's thread
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					// capturePicture records the whole page content, so the bitmap takes the
					// page's full width and height rather than the visible area. RGB_565 uses two
					// bytes per pixel, e.g. a 1080 by 4000 page needs about 8.6 MB.
					Picture snapShot = mWebView.capturePicture();
					Bitmap bmp = Bitmap.createBitmap(snapShot.getWidth(),
							snapShot.getHeight(), Bitmap.Config.RGB_565);
					Canvas canvas = new Canvas(bmp);
					snapShot.draw(canvas);

					getMySubjects(finalTitle, finalContent, bmp);
				}
			});
		}
	}

	public void getMySubjects(final String title, final String content, final Bitmap photo) {
		if (mContext != null) {
		}
	}

	private void sendPostImmidiately(final int parentId, final int childId,
			final String title, final String content, final Bitmap photo) {
	}

	/**
	 * Converts the array to strings in order. A null or empty array yields an empty list, and an
	 * element whose read throws is skipped so the later ones are still added.
	 */
	private List<String> parsePicArray(JSONArray photos) {
		List<String> resultList = new ArrayList<String>();
		if (null != photos) {
			int len = photos.length();
			if (len >= 1) {
				for (int i = 0; i < len; i++) {
					try {
						resultList.add(photos.getString(i));
					} catch (JSONException e) {

					}
				}
			}
		}
		return resultList;
	}

	/**
	 * title keeps a fixed default when the key is missing; isEmpty then screens out an empty title
	 * sent by the page.
	 */
	private void actionSetTitle(JSONObject data) {
		if (data != null) {
			String title = "示例教育";
			try {
				title = data.getString("title");
			} catch (JSONException e) {
			}
			if (!TextUtils.isEmpty(title)) {
			}
		}
	}

	/**
	 * Reached on the UI thread through doAction; each share field stays an empty string when its
	 * key is missing.
	 */
	private void actionShare(JSONObject data, JSONObject callback) {
		if (mContext instanceof Activity) {
		}
		String title = "";
		try {
			title = data.getString("title");
		} catch (JSONException e) {
		}
		String content = "";
		try {
			content = data.getString("content");
		} catch (JSONException e) {
		}
		String actionUrl = "";
		try {
			actionUrl = data.getString("url");
		} catch (JSONException e) {
		}
		String imgUrl = "";
		try {
			imgUrl = data.getString("imgUrl");
		} catch (JSONException e) {
		}
	}
	
	/**
	 * Section ids come from albumId and childAlbumId; each stays 0 if its key is missing or not an
	 * int.
	 */
	private void gotoSectionDetail(JSONObject section) {
		if (section != null) {
			int parentId = 0, childId = 0;
			try {
				parentId = section.getInt("albumId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				childId = section.getInt("childAlbumId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void gotoFeedDetail(JSONObject jsonObject) {
		int postMasterId;
		if (jsonObject != null) {
			try {
				postMasterId = jsonObject.getInt("postMasterId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void gotoFeedSearch(JSONObject info) {
		if (info != null) {
			String key_word;
			try {
				key_word = info.getString("keyword");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void gotoFeedSearch() {
	}

	// Current time in seconds since the epoch
	public String getTime() {
		// Integer division drops the milliseconds, e.g. 12345 ms becomes "12".
		long timestamp = System.currentTimeMillis() / 1000;
		return String.valueOf(timestamp);
	}

	/**
	 * Appends () to the stored succeedCallback name to build a javascript: URL, so a name foo runs
	 * foo() in the page. The load is posted to run on the WebView's thread, and a missing key
	 * throws and is only logged.
	 */
	public void onShareSession(String type, String channel, String resultMsg, Bitmap webImage) {
		try {
			String callbackName = mJsonCallback.getString("succeedCallback");
			if (callbackName != null && !TextUtils.isEmpty(callbackName)) {
				final String callbackUrl = "javascript:" + callbackName + "()";
				mWebView.post(new Runnable() {
					@Override
					public void run() {
						mWebView.loadUrl(callbackUrl);
					}
				});
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same succeedCallback flow as onShareSession, triggered when the share goes to
	 * the timeline.
	 */
	public void onShareTimeline(String type, String channel, String resultMsg, Bitmap webImage) {
		try {
			String callbackName = mJsonCallback.getString("succeedCallback");
			if (callbackName != null && !TextUtils.isEmpty(callbackName)) {
				final String callbackUrl = "javascript:" + callbackName + "()";
				mWebView.post(new Runnable() {
					@Override
					public void run() {
						mWebView.loadUrl(callbackUrl);
					}
				});
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void newVersionWarn() {
		Toast.makeText(mContext, "请更新至最新版本app", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reports a successful send to the page through the succeedCallback entry of the callback
	 * object stored by the last post action.
	 */
	public void onSendSucceed() {
		try {
			String callbackName = mJsonCallback.getString("succeedCallback");
			if (callbackName != null && !TextUtils.isEmpty(callbackName)) {
				final String callbackUrl = "javascript:" + callbackName + "()";
				mWebView.post(new Runnable() {
					@Override
					public void run() {
						mWebView.loadUrl(callbackUrl);
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads failedCallback instead of succeedCallback, so the callback object needs both keys for
	 * the page to learn either outcome.
	 */
	public void onSendFailed() {
		try {
			String callbackName = mJsonCallback.getString("failedCallback");
			if (callbackName != null && !TextUtils.isEmpty(callbackName)) {
				final String callbackUrl = "javascript:" + callbackName + "()";
				mWebView.post(new Runnable() {
					@Override
					public void run() {
						mWebView.loadUrl(callbackUrl);
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void onLoginSuccessFromH5() {
		// Checks mJsonCallback and mWebView for null first, so a login started without callback
		// data ends here with no page call.
		if (mJsonCallback != null && mWebView != null) {
			try {
				String callbackName = mJsonCallback
						.getString("succeedCallback");
				if (callbackName != null && !TextUtils.isEmpty(callbackName)) {
					final String callbackUrl = "javascript:" + callbackName
							+ "()";
					mWebView.post(new Runnable() {
						@Override
						public void run() {
							mWebView.loadUrl(callbackUrl);
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void getLoginCookie(@NonNull String username,
			@NonNull String password) {
	}

	interface WebListener {
	}
}
